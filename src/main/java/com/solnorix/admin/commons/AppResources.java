/*
 * Groups integer Android resource ids by kind (layouts, view ids, strings and styles) so code can
 * pass them to lookups such as Activity.getString. Each value is a compile-time constant, so javac
 * copies it into the calling classes. After any change every caller must be recompiled, and each
 * value must match the id the app's resources were built with.
 */
package com.solnorix.admin.commons;

public final class AppResources {

    public static final class Layouts {

        public static final int view_plate_number = 2130903081;

        public static final int custom_progress_dialog = 2130903047;
    }

    public static final class Ids {

        public static final int tv_plate_first = 2131230900;

        public static final int tv_plate_last = 2131230901;

        public static final int message = 2131230797;

        public static final int ll_container = 2131230899;
    }

    public static final class Strings {

        public static final int ac_format_count_down = 2131296257;

        public static final int plate_type_yellow_green = 2131296352;

        public static final int plate_type_yellow = 2131296351;

        public static final int plate_type_white = 2131296350;

        public static final int plate_type_green = 2131296349;

        public static final int plate_type_blue_white_grad = 2131296348;

        public static final int plate_type_blue = 2131296347;

        public static final int plate_type_black = 2131296346;

        /**
         * Same value as WlqqResources.Strings.app_name, the only string value the two classes
         * share.
         */
        public static final int app_name = 2131296265;

        public static final int ac_reget_auth_code = 2131296258;

        /**
         * SequentialUploadTask shows this string by default in its progress dialog.
         */
        public static final int ac_file_uploading = 2131296256;
    }

    public static final class Styles {

        public static final int AppBaseTheme = 2131034112;

        public static final int new_ac_btn_blue_style = 2131034131;

        public static final int ac_btn_blue_style = 2131034127;

        public static final int progress_dialog = 2131034133;

        public static final int CustomProgressBarStyleLarge = 2131034116;
    }
}
