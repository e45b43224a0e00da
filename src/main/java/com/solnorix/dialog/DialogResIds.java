/*
 * Groups fixed integer resource identifiers for dialog layouts, strings, views, drawables, colors
 * and styles into nested constant holders, so callers can refer to them without a generated
 * resource class. Every value is a hard-coded literal, so if the underlying resource numbering
 * changes these constants must be updated by hand to match. No two constants in the class share a
 * value, even where names repeat across groups.
 */
package com.solnorix.dialog;

/**
 *   dialog资源id
 */
public final class DialogResIds {

    /**
     * layout ids
     */
    public static final class LayoutIds {
        /**
         * The four layout values form the run 2130903084 to 2130903087, but not in declaration
         * order: the two-button layout takes 087 and the three-button layout 086.
         */
        public static final int wlqq_dialog_base_layout = 2130903084;
        public static final int wlqq_dialog_single_btn = 2130903085;
        public static final int wlqq_dialog_two_btn = 2130903087;
        public static final int wlqq_dialog_three_btn = 2130903086;
    }

    /**
     * string ids
     */
    public static final class StringIds {
        /**
         * Values run 2131296276 to 2131296280 with the title last, so they cannot be derived from
         * declaration order.
         */
        public static final int dialog_default_title = 2131296280;
        public static final int dialog_default_content = 2131296276;
        public static final int dialog_default_left_btn = 2131296277;
        public static final int dialog_default_middle_btn = 2131296278;
        public static final int dialog_default_right_btn = 2131296279;
    }

    /**
     * view ids
     */
    public static final class ViewIds {
        /**
         * The first eight view ids fill 2131230720 to 2131230727 with no gaps; the last three form
         * a separate run from 2131230906 to 2131230908.
         */
        public static final int dialog_container = 2131230725; // 弹出框容器
        public static final int dialog_tv_title = 2131230727; // 弹出框标题
        public static final int dialog_tv_content = 2131230726; // 弹出框内容
        public static final int dialog_btn = 2131230721; // 弹出框按钮
        public static final int dialog_btn_left = 2131230722; // 弹出框左边按钮
        public static final int dialog_btn_right = 2131230724; // 弹出框右边按钮
        public static final int dialog_btn_middle = 2131230723; // 弹出框中间按钮
        public static final int dialog_anchor = 2131230720;
        public static final int close_dialog = 2131230907;

        public static final int flag_view = 2131230906;
        public static final int dialog_et_content = 2131230908;
    }

    /**
     * drawable ids
     */
    public static final class DrawableIds {
        public static final int wlqq_dialog_left_btn_bg_sel = 2130837613;
        public static final int wlqq_dialog_right_btn_bg_sel = 2130837614;
        public static final int wlqq_dialog_btn_bg_sel = 2130837611;
        /**
         * Despite its name this entry sits with the drawables, and its value lies between the
         * neighbouring drawable values 2130837611 and 2130837613.
         */
        public static final int wlqq_dialog_btn_text_color = 2130837612;

        /**
         * Shares its name with ColorIds.dialog_bg but not its value, so callers must qualify which
         * group they mean.
         */
        public static final int dialog_bg = 2130837542;
        public static final int dialog_btn_disable_drawable = 2130837543;
        public static final int dialog_left_btn_nor_drawable = 2130837545;
        public static final int dialog_left_btn_pre_drawable = 2130837546;
        public static final int dialog_edit_bg = 2130837544;

        public static final int dialog_right_btn_nor_drawable = 2130837547;
        public static final int dialog_right_btn_pre_drawable = 2130837548;

        public static final int bg_middle_pressed = 2130837523;
        public static final int bg_middle = 2130837522;

        public static final int mid_pressed_bg = 2130837582;

        public static final int tint_gray_drawable = 2130837616;
        public static final int white_drawable = 2130837617;
        public static final int icon_close_new = 2130837562;

    }

    /**
     * color ids
     */
    public static final class ColorIds {
        /**
         * Color values fall in two runs, 2131099694 to 2131099701 and 2131099729 to 2131099733.
         */
        public static final int dialog_white = 2131099700;
        public static final int dialog_seperator_line = 2131099697;
        public static final int wlqq_first_text_color = 2131099729;
        public static final int wlqq_second_text_color = 2131099732;
        public static final int wlqq_third_text_color = 2131099733;
        public static final int wlqq_fourth_text_color = 2131099730;
        public static final int wlqq_high_light_text_color = 2131099731;
        public static final int dialog_important_alert_content_color = 2131099695; //#明显的警告性
        public static final int dialog_ordinary_alert_content_color = 2131099696; //#普通的提示性 普遍使用颜色
        public static final int dialog_warn_alert_content_color = 2131099699; //#危险提示性

        public static final int edittext_color = 2131099701;

        public static final int dialog_bg = 2131099694;
        public static final int dialog_title_bg = 2131099698;

    }

    /**
     * style ids
     */
    public static final class StyleIds {
        /**
         * The fourth text style's value, 2131034124, lies between the first and second, so these
         * do not follow the numbering of their names.
         */
        public static final int Wlqq_First_Text_Style = 2131034123;
        public static final int Wlqq_Second_Text_Style = 2131034125;
        public static final int Wlqq_Third_Text_Style = 2131034126;
        public static final int Wlqq_Fourth_Text_Style = 2131034124;
        /**
         * Same value as R.style.AppBaseTheme in com.solnorix.host.client; both must change together.
         */
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034114;
        public static final int Dialog_Style = 2131034117;
    }
}
