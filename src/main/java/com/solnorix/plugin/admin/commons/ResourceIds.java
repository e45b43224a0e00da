/*
 * Maps names to fixed integer identifiers for drawables, layouts, view ids, colors, dimensions,
 * strings, styles and styleable attributes, with one nested static class per kind, so callers
 * write forms such as ResourceIds.ColorIds.white. Every member is either a static final field or
 * an empty constructor, so the class holds no logic, shares no changing state and needs no call
 * order. The int ranges of the nested classes do not overlap: styleable array entries fall between
 * 2130771968 and 2130772052, drawables between 2130837504 and 2130837617, and so on up to strings
 * near 2131296414. Because of this, a value shows which group it belongs to.
 */
package com.solnorix.plugin.admin.commons;

/**
 * Each int field is static final and set from a literal, so it is a compile-time constant. Java
 * copies its value into every class that reads it when that class is compiled. Changing a number
 * here therefore has no effect on callers until they are recompiled. The int[] fields in
 * StyleableIds are not constant expressions, so they are read from this class at run time.
 */
public final class ResourceIds {
    /**
     * The constructor does nothing, and an instance carries no state because every member is
     * static. The same holds for each nested class's constructor.
     */
    public ResourceIds() {
    }

    /**
     * Drawable ids lie between 2130837504 and 2130837617. Fields are listed by name, not by value,
     * so the value order does not follow the listing. For example, mc2 (2130837615) sits between
     * loading (2130837581) and mid_pressed_bg (2130837582). The values are not contiguous: nothing
     * maps to 2130837512 through 2130837514. Every value in this class is distinct, so no two
     * drawable names share an id.
     */
    public static final class DrawableIds {
        public DrawableIds() {
        }

        /**
         * This is the lowest drawable value, 2130837504. The next two fields follow it by one
         * each, but later fields skip numbers, so the position of a field cannot be used to work
         * out its value.
         */
        public static final int ac_btn_solid_blue_bg = 2130837504;
        public static final int ac_icon_photo = 2130837505;
        public static final int ac_shape_blue_solid_disabled = 2130837506;
        public static final int ac_shape_blue_solid_normal = 2130837507;
        public static final int ac_shape_blue_solid_pressed = 2130837508;
        public static final int apc_icon_blue_circle = 2130837509;
        public static final int apc_icon_del = 2130837510;
        public static final int apc_icon_gray_circle = 2130837511;
        public static final int bg_btn_bluesolid = 2130837515;
        public static final int bg_color_blue = 2130837516;
        public static final int bg_color_green_white = 2130837517;
        public static final int bg_color_yellow = 2130837518;
        public static final int bg_custom_dialog = 2130837519;
        public static final int bg_middle = 2130837522;
        public static final int bg_middle_pressed = 2130837523;
        public static final int btn_blue_solid_disable = 2130837524;
        public static final int btn_bluesolid_normal = 2130837525;
        public static final int btn_bluesolid_press = 2130837526;
        /**
         * car_01 through car_06 hold the consecutive values 2130837531 to 2130837536. Arithmetic
         * such as car_01 + 2 reaching car_03 works only while these exact literals stay as they
         * are. Nothing in the class enforces the run, so look each one up by name.
         */
        public static final int car_01 = 2130837531;
        public static final int car_02 = 2130837532;
        public static final int car_03 = 2130837533;
        public static final int car_04 = 2130837534;
        public static final int car_05 = 2130837535;
        public static final int car_06 = 2130837536;
        public static final int common_select_item_border = 2130837537;
        public static final int common_select_item_border_selected = 2130837538;
        public static final int common_select_list_item_selector = 2130837539;
        public static final int custom_progress_indeterminate = 2130837540;
        public static final int default_head_pic = 2130837541;
        public static final int dialog_bg = 2130837542;
        public static final int dialog_btn_disable_drawable = 2130837543;
        public static final int dialog_edit_bg = 2130837544;
        public static final int dialog_left_btn_nor_drawable = 2130837545;
        public static final int dialog_left_btn_pre_drawable = 2130837546;
        public static final int dialog_right_btn_nor_drawable = 2130837547;
        public static final int dialog_right_btn_pre_drawable = 2130837548;
        /**
         * first_in_c1 through first_in_c6 also form one consecutive run, 2130837550 to 2130837555.
         * The same caution as for the car_ fields applies if code loops over them by offset.
         */
        public static final int first_in_c1 = 2130837550;
        public static final int first_in_c2 = 2130837551;
        public static final int first_in_c3 = 2130837552;
        public static final int first_in_c4 = 2130837553;
        public static final int first_in_c5 = 2130837554;
        public static final int first_in_c6 = 2130837555;
        public static final int icon_add = 2130837556;
        public static final int icon_blue = 2130837558;
        public static final int icon_clear_text = 2130837561;
        public static final int icon_close_new = 2130837562;
        public static final int icon_green_right = 2130837566;
        public static final int icon_location_back = 2130837567;
        public static final int icon_nav_arrow_back = 2130837568;
        public static final int icon_yellow_left = 2130837576;
        public static final int item_border = 2130837577;
        public static final int item_border_selected = 2130837578;
        public static final int list_error_img = 2130837579;
        public static final int list_selector = 2130837580;
        public static final int loading = 2130837581;
        /**
         * The name mc2 also appears in ColorIds with a different value, 2131099715. An unqualified
         * or wrongly imported mc2 therefore yields an id from the other group. Qualify it with its
         * nested class.
         */
        public static final int mc2 = 2130837615;
        public static final int mid_pressed_bg = 2130837582;
        public static final int new_ac_btn_solid_blue_bg = 2130837583;
        public static final int new_ac_shape_blue_solid_normal = 2130837584;
        public static final int new_ac_shape_blue_solid_pressed = 2130837585;
        public static final int selector_blue_gray_circle_bg = 2130837588;
        public static final int shape_blue_plate_bg = 2130837592;
        public static final int shape_cricle_mbutton = 2130837594;
        public static final int shape_cricle_mbutton_blue = 2130837595;
        public static final int shape_green_plate_bg = 2130837596;
        public static final int shape_last_green_plate_bg = 2130837599;
        public static final int shape_white_plate_bg = 2130837602;
        public static final int shape_yellow_plate_bg = 2130837603;
        public static final int test_shape = 2130837604;
        public static final int text_normal = 2130837605;
        public static final int thumbnails = 2130837606;
        /**
         * tint_gray_drawable (2130837616) and white_drawable (2130837617) sit above their
         * alphabetical neighbours in value. Sorting these fields by name does not sort them by
         * number.
         */
        public static final int tint_gray_drawable = 2130837616;
        public static final int title_btn_normal = 2130837607;
        public static final int title_btn_pressed = 2130837608;
        public static final int wb_back_btn_normal = 2130837609;
        public static final int wb_back_btn_pressed = 2130837610;
        public static final int white_drawable = 2130837617;
        /**
         * Four wlqq_dialog_* drawables run from 2130837611 to 2130837614. They sit just below mc2
         * and the two highest drawable values, which are listed earlier.
         */
        public static final int wlqq_dialog_btn_bg_sel = 2130837611;
        public static final int wlqq_dialog_btn_text_color = 2130837612;
        public static final int wlqq_dialog_left_btn_bg_sel = 2130837613;
        public static final int wlqq_dialog_right_btn_bg_sel = 2130837614;
    }

    /**
     * Layout ids run in ascending value order as listed, from 2130903047 to 2130903089, with
     * skipped numbers, for example 2130903051 to 2130903056. Here the field order happens to match
     * the value order.
     */
    public static final class LayoutIds {
        public static final int custom_progress_dialog = 2130903047;
        public static final int custom_toast = 2130903048;
        public static final int datepicker_item_birth_year = 2130903049;
        public static final int datepicker_view_changebirth = 2130903050;
        public static final int full_toast_layout = 2130903057;
        public static final int header = 2130903060;
        public static final int item_list_select = 2130903061;
        public static final int item_select = 2130903064;
        public static final int item_simple_select = 2130903065;
        public static final int layout_list_select_fragment = 2130903066;
        public static final int layout_multi_list_select_fragment = 2130903067;
        public static final int layout_select_fragment = 2130903068;
        public static final int layout_simple_select_fragment = 2130903069;
        public static final int list_empty_layout = 2130903070;
        public static final int list_error_view_layout = 2130903071;
        public static final int list_first_in_view_layout = 2130903072;
        public static final int listview_foot = 2130903073;
        public static final int listview_head = 2130903074;
        public static final int menu_animation_button = 2130903075;
        public static final int view_plate_number = 2130903081;
        /**
         * The four wlqq_dialog_* layouts take 2130903084 through 2130903087 in a row. The title
         * bar and network hint layouts follow at 2130903088 and 2130903089.
         */
        public static final int wlqq_dialog_base_layout = 2130903084;
        public static final int wlqq_dialog_single_btn = 2130903085;
        public static final int wlqq_dialog_three_btn = 2130903086;
        public static final int wlqq_dialog_two_btn = 2130903087;
        public static final int wlqq_widget_base_title_bar = 2130903088;
        public static final int wlqq_widget_network_hint = 2130903089;

        /**
         * The constructor is empty. Every member is a static constant, so creating a LayoutIds
         * changes nothing.
         */
        public LayoutIds() {
        }
    }

    /**
     * View ids fall between 2131230720 and 2131230913. Every value in this class is distinct, so
     * each name picks out one id. The listing is alphabetical and case-sensitive, with the
     * upper-case names first, so value order jumps around. For example, btn_cancel is 2131230871
     * but btn_confirm is the lower 2131230805.
     */
    public static final class IdRes {
        /**
         * BOTTOM, CENTER and TOP take 2131230739 to 2131230741, in the same band as the ordinary
         * view ids such as title_bar. The number alone cannot separate these from the other names
         * in this group.
         */
        public static final int BOTTOM = 2131230739;
        public static final int CENTER = 2131230740;
        public static final int TOP = 2131230741;
        public static final int btn_cancel = 2131230871;
        public static final int btn_confirm = 2131230805;
        public static final int close_dialog = 2131230907;
        public static final int content = 2131230846;
        public static final int detail_btn = 2131230913;
        /**
         * dialog_anchor holds 2131230720, the lowest id in the class. It starts a run of dialog_*
         * values, 2131230720 through 2131230727, which is broken in the listing by
         * dialog_et_content at 2131230908.
         */
        public static final int dialog_anchor = 2131230720;
        public static final int dialog_btn = 2131230721;
        public static final int dialog_btn_left = 2131230722;
        public static final int dialog_btn_middle = 2131230723;
        public static final int dialog_btn_right = 2131230724;
        public static final int dialog_container = 2131230725;
        public static final int dialog_et_content = 2131230908;
        public static final int dialog_tv_content = 2131230726;
        public static final int dialog_tv_title = 2131230727;
        public static final int divider = 2131230857;
        public static final int down = 2131230737;
        public static final int empt_data = 2131230875;
        public static final int empty_img = 2131230874;
        public static final int fab_expand_menu_button = 2131230728;
        public static final int fab_label = 2131230729;
        public static final int firstInImg = 2131230879;
        public static final int flag_view = 2131230906;
        public static final int foot_progress = 2131230880;
        public static final int foot_promt = 2131230881;
        /**
         * gone, invisible and visible hold 2131230774 to 2131230776. They are ids in this table
         * like any other, not the integer constants a view uses for its own visibility state, so
         * the two kinds are not interchangeable.
         */
        public static final int gone = 2131230774;
        public static final int gridview = 2131230873;
        public static final int head_arrowImageView = 2131230883;
        public static final int head_contentLayout = 2131230882;
        public static final int head_progressBar = 2131230884;
        public static final int head_tipsTextView = 2131230885;
        public static final int hint_text = 2131230912;
        public static final int id_dynamic_view_tag = 2131230730;
        public static final int invisible = 2131230775;
        /**
         * iv_cancel (2131230869) and iv_cancle (2131230801) are two separate constants with
         * different values. Using one where the other is meant looks up a different id.
         */
        public static final int iv_cancel = 2131230869;
        public static final int iv_cancle = 2131230801;
        public static final int iv_loading = 2131230867;
        public static final int iv_status = 2131230855;
        public static final int left = 2131230735;
        public static final int left_btn_container = 2131230910;
        public static final int left_view = 2131230887;
        public static final int listReloadBtn = 2131230878;
        public static final int ll_container = 2131230899;
        public static final int ll_opt = 2131230870;
        public static final int load_error_img = 2131230876;
        public static final int load_error_tip = 2131230877;
        public static final int lv_list = 2131230868;
        public static final int message = 2131230797;
        public static final int middle_view = 2131230886;
        public static final int mini = 2131230733;
        /**
         * The same simple name, no_network_tip, exists in StringIds as 2131296344. Passing this
         * view id where a string id is expected refers to the wrong kind of resource.
         */
        public static final int no_network_tip = 2131230731;
        public static final int normal = 2131230734;
        public static final int right = 2131230736;
        public static final int right_btn_container = 2131230911;
        public static final int right_view = 2131230888;
        public static final int rl_container = 2131230865;
        public static final int tempValue = 2131230799;
        public static final int tips = 2131230847;
        public static final int title = 2131230845;
        public static final int title_bar = 2131230732;
        public static final int title_container = 2131230909;
        public static final int toast_text = 2131230798;
        public static final int tv_name = 2131230856;
        /**
         * tv_plate_first and tv_plate_last are adjacent values, 2131230900 and 2131230901.
         * ll_container at 2131230899 sits directly below them.
         */
        public static final int tv_plate_first = 2131230900;
        public static final int tv_plate_last = 2131230901;
        public static final int tv_return_parent = 2131230872;
        public static final int tv_title = 2131230800;
        public static final int up = 2131230738;
        public static final int view_space = 2131230866;
        public static final int visible = 2131230776;
        /**
         * The three wv_birth_* ids run backwards against their names: year is 2131230802, month
         * 2131230803 and day 2131230804. Do not assume day-month-year name order matches value
         * order.
         */
        public static final int wv_birth_day = 2131230804;
        public static final int wv_birth_month = 2131230803;
        public static final int wv_birth_year = 2131230802;

        public IdRes() {
        }
    }

    /**
     * Color ids lie between 2131099648 and 2131099736. They are listed by name, not by value.
     */
    public static final class ColorIds {
        public static final int ac1 = 2131099648;
        public static final int ac2 = 2131099649;
        public static final int ac3 = 2131099650;
        public static final int ac4 = 2131099651;
        public static final int ac5 = 2131099652;
        public static final int ac6 = 2131099653;
        public static final int ac7 = 2131099654;
        public static final int bg_list_footer = 2131099656;
        public static final int bg_list_header = 2131099657;
        public static final int bgc_15 = 2131099659;
        public static final int bgc_16 = 2131099660;
        public static final int bgc_17 = 2131099661;
        public static final int bgc_18 = 2131099662;
        public static final int bgc_6 = 2131099663;
        public static final int btc_11 = 2131099664;
        public static final int btc_12 = 2131099665;
        public static final int btc_13 = 2131099666;
        public static final int btc_14 = 2131099667;
        public static final int btc_6 = 2131099668;
        public static final int btc_9 = 2131099669;
        /**
         * The c_* fields are ordered as strings, so c_10 through c_19 come before c_2. Their
         * values follow that listing, 2131099670 to 2131099688, which means c_2 (2131099681) is
         * larger than c_19 (2131099680).
         */
        public static final int c_1 = 2131099670;
        public static final int c_10 = 2131099671;
        public static final int c_11 = 2131099672;
        public static final int c_12 = 2131099673;
        public static final int c_13 = 2131099674;
        public static final int c_14 = 2131099675;
        public static final int c_15 = 2131099676;
        public static final int c_16 = 2131099677;
        public static final int c_17 = 2131099678;
        public static final int c_18 = 2131099679;
        public static final int c_19 = 2131099680;
        public static final int c_2 = 2131099681;
        public static final int c_3 = 2131099682;
        public static final int c_4 = 2131099683;
        public static final int c_5 = 2131099684;
        public static final int c_6 = 2131099685;
        public static final int c_7 = 2131099686;
        public static final int c_8 = 2131099687;
        public static final int c_9 = 2131099688;
        public static final int colorAccent = 2131099689;
        public static final int colorPrimary = 2131099690;
        public static final int colorPrimaryDark = 2131099691;
        /**
         * dialog_bg here is 2131099694, while DrawableIds.dialog_bg is 2130837542. The two share a
         * simple name but belong to different groups with different values.
         */
        public static final int dialog_bg = 2131099694;
        public static final int dialog_important_alert_content_color = 2131099695;
        public static final int dialog_ordinary_alert_content_color = 2131099696;
        public static final int dialog_seperator_line = 2131099697;
        public static final int dialog_title_bg = 2131099698;
        public static final int dialog_warn_alert_content_color = 2131099699;
        public static final int dialog_white = 2131099700;
        public static final int edittext_color = 2131099701;
        public static final int fbutton_default_color = 2131099702;
        public static final int fbutton_default_disable_color = 2131099703;
        public static final int fbutton_default_disable_shadow_color = 2131099704;
        public static final int fbutton_default_shadow_color = 2131099705;
        public static final int lc_12 = 2131099706;
        public static final int lc_19 = 2131099707;
        public static final int lc_5 = 2131099708;
        public static final int lc_9 = 2131099709;
        public static final int list_divider = 2131099711;
        public static final int list_select = 2131099712;
        public static final int listpress = 2131099713;
        public static final int mc1 = 2131099714;
        /**
         * This mc2 is 2131099715, distinct from DrawableIds.mc2. mc2_50f follows it directly at
         * 2131099716.
         */
        public static final int mc2 = 2131099715;
        public static final int mc2_50f = 2131099716;
        public static final int mc3 = 2131099717;
        public static final int mc4 = 2131099718;
        /**
         * select_color (2131099735) and select_simple_color (2131099736) are the two highest color
         * values, yet they appear before tc_1 (2131099719). This is another case where the listing
         * order is not the value order.
         */
        public static final int select_color = 2131099735;
        public static final int select_simple_color = 2131099736;
        public static final int tc_1 = 2131099719;
        public static final int tc_2 = 2131099720;
        public static final int tc_3 = 2131099721;
        public static final int tc_4 = 2131099722;
        public static final int tc_5 = 2131099723;
        public static final int tc_6 = 2131099724;
        public static final int tc_7 = 2131099725;
        public static final int tc_8 = 2131099726;
        public static final int text_default = 2131099727;
        public static final int white = 2131099728;
        public static final int wlqq_first_text_color = 2131099729;
        public static final int wlqq_fourth_text_color = 2131099730;
        public static final int wlqq_high_light_text_color = 2131099731;
        public static final int wlqq_second_text_color = 2131099732;
        public static final int wlqq_third_text_color = 2131099733;

        /**
         * The constructor is empty. An instance adds nothing beyond the static constants.
         */
        public ColorIds() {
        }
    }

    /**
     * Dimension ids rise with the listing, from 2131165184 up to 2131165263. Between
     * activity_vertical_margin (2131165187) and fab_actions_spacing (2131165208) the values jump
     * by more than one.
     */
    public static final class DimenIds {
        public static final int ac_space_normal = 2131165184;
        public static final int ac_space_small = 2131165185;
        public static final int activity_horizontal_margin = 2131165186;
        public static final int activity_vertical_margin = 2131165187;
        public static final int fab_actions_spacing = 2131165208;
        public static final int fab_icon_size = 2131165209;
        public static final int fab_labels_margin = 2131165210;
        public static final int fab_margin = 2131165211;
        public static final int fab_plus_icon_size = 2131165212;
        public static final int fab_plus_icon_stroke = 2131165213;
        public static final int fab_shadow_offset = 2131165214;
        public static final int fab_shadow_radius = 2131165215;
        public static final int fab_size_mini = 2131165216;
        public static final int fab_size_normal = 2131165217;
        public static final int fab_stroke_width = 2131165218;
        public static final int fbutton_default_conner_radius = 2131165219;
        public static final int fbutton_default_padding_bottom = 2131165220;
        public static final int fbutton_default_padding_left = 2131165221;
        public static final int fbutton_default_padding_right = 2131165222;
        public static final int fbutton_default_padding_top = 2131165223;
        public static final int fbutton_default_shadow_height = 2131165224;
        /**
         * ft_11 through ft_18 are eight consecutive values, 2131165225 to 2131165232. As with the
         * other runs, only these literals make the run hold.
         */
        public static final int ft_11 = 2131165225;
        public static final int ft_12 = 2131165226;
        public static final int ft_13 = 2131165227;
        public static final int ft_14 = 2131165228;
        public static final int ft_15 = 2131165229;
        public static final int ft_16 = 2131165230;
        public static final int ft_17 = 2131165231;
        public static final int ft_18 = 2131165232;
        public static final int padding_center = 2131165233;
        public static final int space_dialog = 2131165234;
        public static final int spacing_10 = 2131165235;
        public static final int spacing_15 = 2131165236;
        public static final int spacing_20 = 2131165237;
        public static final int spacing_30 = 2131165238;
        public static final int spacing_40 = 2131165239;
        public static final int spacing_ss_huge = 2131165240;
        /**
         * t1 to t7 include extra entries t2_dp and t4_dp placed between them. An offset from t1
         * therefore does not reach tN: t3 is t1 + 3, not t1 + 2.
         */
        public static final int t1 = 2131165241;
        public static final int t2 = 2131165242;
        public static final int t2_dp = 2131165243;
        public static final int t3 = 2131165244;
        public static final int t4 = 2131165245;
        public static final int t4_dp = 2131165246;
        public static final int t5 = 2131165247;
        public static final int t6 = 2131165248;
        public static final int t7 = 2131165249;
        public static final int title_text_size = 2131165250;
        public static final int toast_padding_horizontal = 2131165251;
        public static final int toast_padding_vertical = 2131165252;
        public static final int wlqq_bar_text_size = 2131165253;
        public static final int wlqq_dialog_corners = 2131165254;
        public static final int wlqq_dialog_hight = 2131165255;
        public static final int wlqq_dialog_normal = 2131165256;
        public static final int wlqq_first_text_size = 2131165257;
        public static final int wlqq_fourth_text_size = 2131165258;
        public static final int wlqq_second_text_size = 2131165259;
        public static final int wlqq_third_text_size = 2131165260;
        public static final int wlqq_title_bar_control_margin = 2131165261;
        public static final int wlqq_title_bar_height = 2131165262;
        public static final int wlqq_title_bar_text_size = 2131165263;

        public DimenIds() {
        }
    }

    /**
     * String ids rise in the listed order, from 2131296256 to 2131296414. Some numbers are
     * skipped, for example between go_back (2131296292) and last_update (2131296329).
     */
    public static final class StringIds {
        public static final int ac_file_uploading = 2131296256;
        public static final int ac_format_count_down = 2131296257;
        public static final int ac_reget_auth_code = 2131296258;
        public static final int action_settings = 2131296259;
        public static final int apc_choose_date = 2131296261;
        public static final int apc_day = 2131296262;
        public static final int apc_month = 2131296263;
        public static final int apc_year = 2131296264;
        public static final int app_name = 2131296265;
        public static final int back = 2131296266;
        public static final int bg_status_bar = 2131296267;
        public static final int cancel = 2131296270;
        public static final int dialog_default_content = 2131296276;
        public static final int dialog_default_left_btn = 2131296277;
        public static final int dialog_default_middle_btn = 2131296278;
        public static final int dialog_default_right_btn = 2131296279;
        public static final int dialog_default_title = 2131296280;
        public static final int empty_data_tip = 2131296282;
        public static final int err_cannot_connect_server = 2131296284;
        public static final int err_cannot_connect_server_dns_error = 2131296285;
        public static final int err_connect_server_timeout_error = 2131296286;
        public static final int err_internal_error = 2131296287;
        public static final int err_server_internal_error = 2131296288;
        public static final int err_unknown_error = 2131296289;
        public static final int final_update_time = 2131296290;
        public static final int go_back = 2131296292;
        public static final int last_update = 2131296329;
        public static final int list_load_error = 2131296331;
        public static final int list_reload_refresh = 2131296332;
        public static final int listview_foot_loading = 2131296333;
        public static final int listview_loading = 2131296334;
        public static final int loading_data = 2131296335;
        public static final int msg_loading = 2131296338;
        public static final int msg_wait_tips = 2131296339;
        public static final int no_more_data = 2131296343;
        public static final int no_network_tip = 2131296344;
        public static final int ok = 2131296345;
        /**
         * The seven plate_type_* strings take 2131296346 through 2131296352 without a break,
         * listed alphabetically, so black is the lowest and yellow_green the highest.
         */
        public static final int plate_type_black = 2131296346;
        public static final int plate_type_blue = 2131296347;
        public static final int plate_type_blue_white_grad = 2131296348;
        public static final int plate_type_green = 2131296349;
        public static final int plate_type_white = 2131296350;
        public static final int plate_type_yellow = 2131296351;
        public static final int plate_type_yellow_green = 2131296352;
        public static final int plugin_version_low = 2131296353;
        public static final int prompt = 2131296362;
        public static final int pull_to_refresh = 2131296366;
        public static final int refreshing = 2131296367;
        public static final int release_to_refresh = 2131296369;
        public static final int return_parent = 2131296370;
        public static final int search = 2131296373;
        public static final int upgrade_plugin = 2131296412;
        public static final int view_detail = 2131296414;

        public StringIds() {
        }
    }

    /**
     * Style ids span 2131034112 to 2131034133 but are not listed in value order.
     * AdminTitleBarStyle (2131034113) comes before AppBaseTheme (2131034112), which is the lowest
     * value. Numbers 2131034128 and 2131034132 are not used by any field here.
     */
    public static final class StyleIds {
        public static final int AdminTitleBarStyle = 2131034113;
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034114;
        public static final int BaseTitleBarStyle = 2131034115;
        public static final int CustomProgressBarStyleLarge = 2131034116;
        public static final int Dialog_Style = 2131034117;
        public static final int DriverTitleBarStyle = 2131034118;
        public static final int ToastContent = 2131034119;
        public static final int ToastLayout = 2131034120;
        public static final int ToastTips = 2131034121;
        public static final int ToastTitle = 2131034122;
        public static final int Wlqq_First_Text_Style = 2131034123;
        public static final int Wlqq_Fourth_Text_Style = 2131034124;
        public static final int Wlqq_Second_Text_Style = 2131034125;
        public static final int Wlqq_Third_Text_Style = 2131034126;
        public static final int ac_btn_blue_style = 2131034127;
        public static final int listview_style = 2131034129;
        public static final int menu_labels_style = 2131034130;
        public static final int new_ac_btn_blue_style = 2131034131;
        public static final int progress_dialog = 2131034133;

        public StyleIds() {
        }
    }

    /**
     * Each int[] lists attribute ids in ascending value order. The small int constants after it
     * are positions in that array, not ids. For every array, its index constants cover each
     * position from 0 to length-1 exactly once. That pairing is what lets a caller read attribute
     * N by its name.
     */
    public static final class StyleableIds {
        /**
         * FlatButton holds seven consecutive ids, 2130771968 to 2130771974. The seven FlatButton_*
         * constants below index positions 0 through 6 of it.
         */
        public static final int[] FlatButton = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973, 2130771974};
        /**
         * FlatButton_buttonColor = 1 selects FlatButton[1] = 2130771969. The index constants are
         * listed alphabetically, so their values are not in order. Reordering the array without
         * renumbering them would point each name at a different attribute.
         */
        public static final int FlatButton_buttonColor = 1;
        /**
         * FlatButton_cornerRadius = 6 is the last position, FlatButton[6] = 2130771974. Growing
         * the array means giving any new attribute position 7 or more, or renumbering the others.
         */
        public static final int FlatButton_cornerRadius = 6;
        public static final int FlatButton_disableColor = 3;
        public static final int FlatButton_disableShadowColor = 4;
        public static final int FlatButton_shadowColor = 2;
        public static final int FlatButton_shadowEnabled = 0;
        public static final int FlatButton_shadowHeight = 5;
        /**
         * FloatingActionsMenu holds eight ids, 2130771975 to 2130771982. It continues straight on
         * from FlatButton's last value, and its eight index constants fill positions 0 to 7.
         */
        public static final int[] FloatingActionsMenu = new int[]{2130771975, 2130771976, 2130771977, 2130771978,
                2130771979, 2130771980, 2130771981, 2130771982};
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        /**
         * Position 0 here is fab_addButtonColorPressed and position 1 is fab_addButtonColorNormal.
         * The array order, not the order of the names, decides which id each constant reaches.
         */
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        public static final int FloatingActionsMenu_fab_expandDirection = 7;
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        /**
         * HorizontalFlowChartView holds sixteen consecutive ids, 2130771983 to 2130771998. Sixteen
         * index constants below cover positions 0 to 15.
         */
        public static final int[] HorizontalFlowChartView = new int[]{2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998};
        public static final int HorizontalFlowChartView_big_circle_radius = 1;
        public static final int HorizontalFlowChartView_big_color = 6;
        public static final int HorizontalFlowChartView_big_line_height = 4;
        public static final int HorizontalFlowChartView_big_line_width = 3;
        /**
         * circle_sum = 0 reaches HorizontalFlowChartView[0] = 2130771983. touchable = 15 reaches
         * the last slot, 2130771998.
         */
        public static final int HorizontalFlowChartView_circle_sum = 0;
        public static final int HorizontalFlowChartView_has_text = 8;
        public static final int HorizontalFlowChartView_loading_rate = 12;
        public static final int HorizontalFlowChartView_small_circle_radius = 2;
        public static final int HorizontalFlowChartView_small_color = 7;
        public static final int HorizontalFlowChartView_small_line_height = 5;
        public static final int HorizontalFlowChartView_text_color = 9;
        public static final int HorizontalFlowChartView_text_gravity = 13;
        public static final int HorizontalFlowChartView_text_offset = 14;
        public static final int HorizontalFlowChartView_text_size = 10;
        public static final int HorizontalFlowChartView_touch_circle_color = 11;
        public static final int HorizontalFlowChartView_touchable = 15;
        /**
         * RoundImageView starts at 2130772007, not right after the previous array's 2130771998.
         * Its six ids run to 2130772012, and border through shadow_radius index positions 0 to 5.
         */
        public static final int[] RoundImageView = new int[]{2130772007, 2130772008, 2130772009, 2130772010,
                2130772011, 2130772012};
        public static final int RoundImageView_border = 0;
        /**
         * border_color = 2 and border_width = 1 are in the reverse of their alphabetical order.
         * This is one more sign that names must be matched to positions only through these
         * constants.
         */
        public static final int RoundImageView_border_color = 2;
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_shadow = 3;
        public static final int RoundImageView_shadow_color = 4;
        public static final int RoundImageView_shadow_radius = 5;
        /**
         * TitleBarWidget holds thirty-two consecutive ids, 2130772021 to 2130772052. Its
         * thirty-two index constants cover positions 0 to 31, each used once.
         */
        public static final int[] TitleBarWidget = new int[]{2130772021, 2130772022, 2130772023, 2130772024,
                2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
                2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
                2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
                2130772049, 2130772050, 2130772051, 2130772052};
        /**
         * The left button's entries use positions 1, 4, 7, 10, 13 and 16 to 20, and the right
         * button's use 3, 6, 9, 12, 15 and 26 to 30. For example, leftBtnBackground = 10 reaches
         * TitleBarWidget[10] = 2130772031.
         */
        public static final int TitleBarWidget_leftBtnBackground = 10;
        public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
        public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
        public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
        public static final int TitleBarWidget_leftBtnDrawableRight = 18;
        public static final int TitleBarWidget_leftBtnDrawableTop = 17;
        public static final int TitleBarWidget_leftBtnText = 1;
        public static final int TitleBarWidget_leftBtnTextColor = 4;
        public static final int TitleBarWidget_leftBtnTextSize = 7;
        public static final int TitleBarWidget_leftBtnVisibility = 13;
        public static final int TitleBarWidget_rightBtnBackground = 12;
        public static final int TitleBarWidget_rightBtnDrawableBottom = 29;
        public static final int TitleBarWidget_rightBtnDrawableLeft = 26;
        public static final int TitleBarWidget_rightBtnDrawablePadding = 30;
        public static final int TitleBarWidget_rightBtnDrawableRight = 28;
        public static final int TitleBarWidget_rightBtnDrawableTop = 27;
        public static final int TitleBarWidget_rightBtnText = 3;
        public static final int TitleBarWidget_rightBtnTextColor = 6;
        public static final int TitleBarWidget_rightBtnTextSize = 9;
        public static final int TitleBarWidget_rightBtnVisibility = 15;
        public static final int TitleBarWidget_titleBackground = 11;
        public static final int TitleBarWidget_titleBarBackground = 0;
        public static final int TitleBarWidget_titleBarTextColor = 5;
        public static final int TitleBarWidget_titleDrawableBottom = 24;
        public static final int TitleBarWidget_titleDrawableLeft = 21;
        public static final int TitleBarWidget_titleDrawablePadding = 25;
        public static final int TitleBarWidget_titleDrawableRight = 23;
        public static final int TitleBarWidget_titleDrawableTop = 22;
        public static final int TitleBarWidget_titleText = 2;
        /**
         * titleTextBold = 31 is the final slot, TitleBarWidget[31] = 2130772052. Any attribute
         * added to this array needs a position beyond it, or every index after the insertion point
         * shifts.
         */
        public static final int TitleBarWidget_titleTextBold = 31;
        public static final int TitleBarWidget_titleTextSize = 8;
        public static final int TitleBarWidget_titleVisibility = 14;

        /**
         * The constructor is empty. The arrays and index constants are all static, so an instance
         * holds none of them.
         */
        public StyleableIds() {
        }
    }
}
