/*
 * Holds fixed integer resource identifiers, grouped into nested holder classes by kind: layouts,
 * view ids and strings.
 */
package com.solnorix.swipemenulistview;

public final class ResourceIds {

    /**
     * Each value is a compile-time constant, so any code that reads it has the number inlined and
     * must be rebuilt if a value here changes.
     */
    public static final class LayoutIds {

        public static final int listview_foot = 2130903073;
        public static final int listview_head = 2130903074;
    }

    /**
     * View ids for the widgets named with head_ and foot_ prefixes; the values need not be in any
     * order.
     */
    public static final class IdResources {

        public static final int foot_progress = 2131230880;
        public static final int foot_promt = 2131230881;
        public static final int head_arrowImageView = 2131230883;
        public static final int head_contentLayout = 2131230882;
        public static final int head_progressBar = 2131230884;
        public static final int head_tipsTextView = 2131230885;

    }

    /**
     * String ids, plain int fields with no lookup logic of their own.
     */
    public static final class StringIds {

        public static final int final_update_time = 2131296290;
        public static final int last_update = 2131296329;
        public static final int listview_foot_loading = 2131296333;
        public static final int loading_data = 2131296335;
        public static final int no_more_data = 2131296343;
        public static final int pull_to_refresh = 2131296366;
        public static final int refreshing = 2131296367;
        public static final int release_to_refresh = 2131296369;
    }
}
