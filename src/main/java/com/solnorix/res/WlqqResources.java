/*
 * Holds integer Android resource ids for layouts, view ids and strings, grouped by kind in nested
 * classes. Each value is a compile-time constant that javac copies into its callers, so a change
 * needs every user recompiled and must match the id the resources were built with.
 */
package com.solnorix.res;

public final class WlqqResources {

    /**
     * Layout ids; none of them has the same value as an id in AppResources.Layouts.
     */
    public static final class Layouts {

        public static final int wlqq_widget_base_title_bar = 2130903088;

        public static final int wlqq_widget_network_hint = 2130903089;

        public static final int custom_toast = 2130903048;

        public static final int full_toast_layout = 2130903057;

        public static final int list_error_view_layout = 2130903071;

        public static final int listview_head = 2130903074;

        public static final int listview_foot = 2130903073;

        public static final int list_first_in_view_layout = 2130903072;

        public static final int list_empty_layout = 2130903070;

        public static final int menu_animation_button = 2130903075;
    }

    /**
     * View ids; every value here is distinct, and none equals an id in AppResources.Ids, so maps
     * keyed by id, such as ViewHolder's SparseArray cache, keep them apart.
     */
    public static final class Ids {

        /**
         * Names such as gone, visible, left and TOP are declared as view ids like the rest of this
         * class and are to be used as ids.
         */
        public static final int gone = 2131230774;

        public static final int visible = 2131230776;

        public static final int invisible = 2131230775;

        public static final int up = 2131230738;

        public static final int content = 2131230846;

        public static final int hint_text = 2131230912;

        public static final int left = 2131230735;

        public static final int right = 2131230736;

        public static final int normal = 2131230734;

        public static final int mini = 2131230733;

        public static final int fab_label = 2131230729;

        public static final int fab_expand_menu_button = 2131230728;

        public static final int firstInImg = 2131230879;

        public static final int head_contentLayout = 2131230882;

        public static final int head_tipsTextView = 2131230885;

        public static final int head_progressBar = 2131230884;

        public static final int head_arrowImageView = 2131230883;

        public static final int foot_progress = 2131230880;

        public static final int foot_promt = 2131230881;

        public static final int load_error_img = 2131230876;

        public static final int load_error_tip = 2131230877;

        public static final int empty_img = 2131230874;

        public static final int empt_data = 2131230875;

        public static final int listReloadBtn = 2131230878;

        public static final int toast_text = 2131230798;

        public static final int right_view = 2131230888;

        public static final int left_view = 2131230887;

        public static final int tips = 2131230847;

        public static final int title = 2131230845;

        public static final int middle_view = 2131230886;

        public static final int left_btn_container = 2131230910;

        public static final int BOTTOM = 2131230739;

        public static final int right_btn_container = 2131230911;

        public static final int CENTER = 2131230740;

        public static final int detail_btn = 2131230913;

        public static final int title_container = 2131230909;

        public static final int down = 2131230737;

        public static final int TOP = 2131230741;
    }

    /**
     * String ids; only app_name has the same value as an entry in AppResources.Strings.
     */
    public static final class Strings {

        public static final int no_more_data = 2131296343;

        public static final int no_network_tip = 2131296344;

        public static final int loading_data = 2131296335;

        public static final int list_reload_refresh = 2131296332;

        public static final int list_load_error = 2131296331;

        public static final int view_detail = 2131296414;

        public static final int listview_foot_loading = 2131296333;

        public static final int empty_data_tip = 2131296282;

        public static final int listview_loading = 2131296334;

        public static final int pull_to_refresh = 2131296366;

        public static final int release_to_refresh = 2131296369;

        public static final int refreshing = 2131296367;

        public static final int last_update = 2131296329;

        public static final int final_update_time = 2131296290;

        /**
         * Same value as AppResources.Strings.app_name, so either constant resolves to the same
         * string.
         */
        public static final int app_name = 2131296265;

        public static final int action_settings = 2131296259;

        public static final int back = 2131296266;
    }
}
