/*
 * Groups, per custom view, an array of attribute resource ids with a set of int constants that
 * index into it, so a view can read each styled attribute by position rather than by id. Every
 * index constant equals the position of its attribute in the array of the same name. Each array
 * holds exactly as many entries as its group has index constants, counted from zero up. The class
 * holds no state beyond these compile-time constants and has no methods.
 */
package com.solnorix.phantom.plugin.storecollect;

public final class StyleableIds {

    /**
     * Each group below pairs indices named after the view and attribute with an array named after
     * the view alone. A TypedArray obtained for one of these arrays returns values in the array's
     * order, which is why the index constants must follow that order.
     */
    public static final class Styleable {

        /**
         * Indices 0 to 6 cover all seven FlatButton entries. If the array were reordered without
         * renumbering these, a read of index 6 would return whatever attribute moved into the
         * seventh slot instead of the corner radius.
         */
        public static final int FlatButton_shadowEnabled = 0;
        public static final int FlatButton_buttonColor = 1;
        public static final int FlatButton_shadowColor = 2;
        public static final int FlatButton_disableColor = 3;
        public static final int FlatButton_disableShadowColor = 4;
        public static final int FlatButton_shadowHeight = 5;
        public static final int FlatButton_cornerRadius = 6;

        /**
         * Seven ids in ascending order, one per FlatButton index constant above.
         */
        public static final int[] FlatButton = {
                2130771968,
                2130771969,
                2130771970,
                2130771971,
                2130771972,
                2130771973,
                2130771974
        };

        /**
         * Eight indices, 0 to 7, for the FloatingActionsMenu array.
         */
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        public static final int FloatingActionsMenu_fab_expandDirection = 7;

        /**
         * Entry order matches the index constants, so FloatingActionsMenu_fab_expandDirection,
         * value 7, selects the last of the eight ids.
         */
        public static final int[] FloatingActionsMenu = {
                2130771975,
                2130771976,
                2130771977,
                2130771978,
                2130771979,
                2130771980,
                2130771981,
                2130771982
        };

        /**
         * Sixteen indices, 0 to 15, the largest group after the title bar widget.
         */
        public static final int HorizontalFlowChartView_circle_sum = 0;
        public static final int HorizontalFlowChartView_big_circle_radius = 1;
        public static final int HorizontalFlowChartView_small_circle_radius = 2;
        public static final int HorizontalFlowChartView_big_line_width = 3;
        public static final int HorizontalFlowChartView_big_line_height = 4;
        public static final int HorizontalFlowChartView_small_line_height = 5;
        public static final int HorizontalFlowChartView_big_color = 6;
        public static final int HorizontalFlowChartView_small_color = 7;
        public static final int HorizontalFlowChartView_has_text = 8;
        public static final int HorizontalFlowChartView_text_color = 9;
        public static final int HorizontalFlowChartView_text_size = 10;
        public static final int HorizontalFlowChartView_touch_circle_color = 11;
        public static final int HorizontalFlowChartView_loading_rate = 12;
        public static final int HorizontalFlowChartView_text_gravity = 13;
        public static final int HorizontalFlowChartView_text_offset = 14;
        public static final int HorizontalFlowChartView_touchable = 15;

        /**
         * Sixteen ids. Adding an attribute means appending an id here and adding a constant with
         * value 16, keeping the array and the indices in step.
         */
        public static final int[] HorizontalFlowChartView = {
                2130771983,
                2130771984,
                2130771985,
                2130771986,
                2130771987,
                2130771988,
                2130771989,
                2130771990,
                2130771991,
                2130771992,
                2130771993,
                2130771994,
                2130771995,
                2130771996,
                2130771997,
                2130771998
        };

        /**
         * Eight indices, 0 to 7, for ReceiptTitleIndicator.
         */
        public static final int ReceiptTitleIndicator_receiptTitlePadding = 0;
        public static final int ReceiptTitleIndicator_receiptClipPadding = 1;
        public static final int ReceiptTitleIndicator_receiptTextColor = 2;
        public static final int ReceiptTitleIndicator_receiptTextSizeNormal = 3;
        public static final int ReceiptTitleIndicator_receiptTextSizeSelected = 4;
        public static final int ReceiptTitleIndicator_receiptFooterLineHeight = 5;
        public static final int ReceiptTitleIndicator_receiptFooterColor = 6;
        public static final int ReceiptTitleIndicator_receiptFooterTriangleHeight = 7;

        /**
         * Eight ids matching the ReceiptTitleIndicator indices in order.
         */
        public static final int[] ReceiptTitleIndicator = {
                2130771999,
                2130772000,
                2130772001,
                2130772002,
                2130772003,
                2130772004,
                2130772005,
                2130772006
        };

        /**
         * Six indices, 0 to 5.
         */
        public static final int RoundImageView_border = 0;
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_border_color = 2;
        public static final int RoundImageView_shadow = 3;
        public static final int RoundImageView_shadow_color = 4;
        public static final int RoundImageView_shadow_radius = 5;

        /**
         * Six ids; RoundImageView_shadow_radius, value 5, is the last valid index.
         */
        public static final int[] RoundImageView = {
                2130772007,
                2130772008,
                2130772009,
                2130772010,
                2130772011,
                2130772012
        };

        /**
         * Seven indices, 0 to 6, for SearchBar; SearchView below is a separate one-attribute
         * group.
         */
        public static final int SearchBar_colorBackground = 0;
        public static final int SearchBar_hintColor = 1;
        public static final int SearchBar_searchHint = 2;
        public static final int SearchBar_searchTextColor = 3;
        public static final int SearchBar_searchTextSize = 4;
        public static final int SearchBar_searchInputType = 5;
        public static final int SearchBar_showSearch = 6;

        /**
         * Seven ids for the SearchBar indices, in order.
         */
        public static final int[] SearchBar = {
                2130772013,
                2130772014,
                2130772015,
                2130772016,
                2130772017,
                2130772018,
                2130772019
        };

        /**
         * The only index for SearchView, so 0 is the sole valid position.
         */
        public static final int SearchView_search_hint = 0;

        /**
         * A single-entry array; any index other than 0 lies outside it.
         */
        public static final int[] SearchView = {
                2130772020
        };

        /**
         * Thirty-two indices, 0 to 31. They are grouped as left button, title and right button
         * settings for text, colour, size, background, visibility and drawables, and end with the
         * bold title flag.
         */
        public static final int TitleBarWidget_titleBarBackground = 0;
        public static final int TitleBarWidget_leftBtnText = 1;
        public static final int TitleBarWidget_titleText = 2;
        public static final int TitleBarWidget_rightBtnText = 3;
        public static final int TitleBarWidget_leftBtnTextColor = 4;
        public static final int TitleBarWidget_titleBarTextColor = 5;
        public static final int TitleBarWidget_rightBtnTextColor = 6;
        public static final int TitleBarWidget_leftBtnTextSize = 7;
        public static final int TitleBarWidget_titleTextSize = 8;
        public static final int TitleBarWidget_rightBtnTextSize = 9;
        public static final int TitleBarWidget_leftBtnBackground = 10;
        public static final int TitleBarWidget_titleBackground = 11;
        public static final int TitleBarWidget_rightBtnBackground = 12;
        public static final int TitleBarWidget_leftBtnVisibility = 13;
        public static final int TitleBarWidget_titleVisibility = 14;
        public static final int TitleBarWidget_rightBtnVisibility = 15;
        public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
        public static final int TitleBarWidget_leftBtnDrawableTop = 17;
        public static final int TitleBarWidget_leftBtnDrawableRight = 18;
        public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
        public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
        public static final int TitleBarWidget_titleDrawableLeft = 21;
        public static final int TitleBarWidget_titleDrawableTop = 22;
        public static final int TitleBarWidget_titleDrawableRight = 23;
        public static final int TitleBarWidget_titleDrawableBottom = 24;
        public static final int TitleBarWidget_titleDrawablePadding = 25;
        public static final int TitleBarWidget_rightBtnDrawableLeft = 26;
        public static final int TitleBarWidget_rightBtnDrawableTop = 27;
        public static final int TitleBarWidget_rightBtnDrawableRight = 28;
        public static final int TitleBarWidget_rightBtnDrawableBottom = 29;
        public static final int TitleBarWidget_rightBtnDrawablePadding = 30;
        public static final int TitleBarWidget_titleTextBold = 31;

        /**
         * Thirty-two ids, one for each TitleBarWidget index; TitleBarWidget_titleTextBold, value
         * 31, selects the final entry.
         */
        public static final int[] TitleBarWidget = {
                2130772021,
                2130772022,
                2130772023,
                2130772024,
                2130772025,
                2130772026,
                2130772027,
                2130772028,
                2130772029,
                2130772030,
                2130772031,
                2130772032,
                2130772033,
                2130772034,
                2130772035,
                2130772036,
                2130772037,
                2130772038,
                2130772039,
                2130772040,
                2130772041,
                2130772042,
                2130772043,
                2130772044,
                2130772045,
                2130772046,
                2130772047,
                2130772048,
                2130772049,
                2130772050,
                2130772051,
                2130772052
        };
    }
}
