/*
 * Maps symbolic names to fixed int identifiers, grouped by kind into static nested classes for
 * strings, colors, dimensions, animations, attributes, drawables, layouts, view ids, xml files,
 * styles, raw data and styleable attribute sets. Each scalar constant is a static final int set
 * from a literal, so it is a compile-time constant that the Java compiler copies into every class
 * that reads it, and changing a value here reaches callers only after they are recompiled. Each
 * nested class takes its values from its own numeric band, and no two bands in this file overlap.
 * Styleable is the one class that depends on another: its arrays repeat Attr values, and its index
 * constants point into those arrays.
 */
package com.example.res2;

/**
 * No constructor or state is declared here, so the outer class serves only as an enclosing name,
 * and a constant is reached as AppResources.Kind.name, for example AppResources.Strings.dialog_ok,
 * which is 2131361793.
 */
public final class AppResources {

    /**
     * The 31 Strings constants fill the consecutive values 2131361792 through 2131361822, and no
     * value repeats. Declaration order is not value order: app_name (2131361804) is declared after
     * action_settings (2131361805), so one constant cannot be derived from another by adding or
     * subtracting.
     */
    public final static class Strings {

        /**
         * These three dialog constants are the lowest in the band and run 2131361792, 2131361793,
         * 2131361794 in declaration order.
         */
        public final static int dialog_default_title = 2131361792;
        public final static int dialog_ok = 2131361793;
        public final static int dialog_cancel = 2131361794;

        /**
         * The nine p2refresh_ constants follow straight on from dialog_cancel, 2131361795 through
         * 2131361803, each one more than the line before.
         */
        public final static int p2refresh_head_load_more = 2131361795;
        public final static int p2refresh_load_all = 2131361796;
        public final static int p2refresh_end_load_more = 2131361797;
        public final static int p2refresh_end_click_load_more = 2131361798;
        public final static int p2refresh_release_refresh = 2131361799;
        public final static int p2refresh_pull_to_refresh = 2131361800;
        public final static int p2refresh_doing_head_refresh = 2131361801;
        public final static int p2refresh_doing_end_refresh = 2131361802;
        public final static int p2refresh_refresh_lasttime = 2131361803;

        /**
         * The values in this group are shuffled against the declarations: 2131361805, 2131361804,
         * 2131361807, 2131361808, 2131361806. Strings.action_settings is also a different constant
         * from Id.action_settings (2131296531), so passing one where the other is expected still
         * compiles but selects another entry.
         */
        public final static int action_settings = 2131361805;
        public final static int app_name = 2131361804;
        public final static int title_activity_pwd_manager = 2131361807;
        public final static int title_activity_pwd_modify = 2131361808;
        public final static int hello_world = 2131361806;

        /**
         * hint_login_name is 2131361814 and hint_login_password is 2131361813, the reverse of
         * their declaration order. A string added anywhere in this class needs a value not already
         * taken, or two names would select the same entry.
         */
        public final static int login_name_empty = 2131361809;
        public final static int login_password_empty = 2131361810;
        public final static int login_name_cannot_contains_space = 2131361811;
        public final static int user_login_verify = 2131361812;
        public final static int hint_login_name = 2131361814;
        public final static int hint_login_password = 2131361813;

        /**
         * The four title_activity_ constants hold the top of the band, 2131361819 to 2131361822,
         * while title_welcome, remember_user_name, login and submit below them fill 2131361815 to
         * 2131361818. Strings.login (2131361817) and Xml.login (2131492865) share a name but not a
         * value.
         */
        public final static int title_activity_stores_manage = 2131361819;
        public final static int title_activity_stores_info = 2131361820;
        public final static int title_activity_operator_manage = 2131361821;
        public final static int title_activity_operator_info = 2131361822;
        public final static int title_welcome = 2131361815;
        public final static int remember_user_name = 2131361816;
        public final static int login = 2131361817;
        public final static int submit = 2131361818;


    }

    /**
     * The 61 Color constants fill the consecutive values 2131099648 through 2131099708 with no
     * gaps or repeats, though declaration order often differs from numeric order, as with
     * blue_btn_bg_color (2131099660) declared before gray_btn_bg_color (2131099658).
     */
    public final static class Color {

        public final static int transparent = 2131099648;
        public final static int white = 2131099649;
        public final static int gray = 2131099650;
        public final static int grayer = 2131099651;
        public final static int black = 2131099652;
        public final static int org = 2131099653;
        public final static int orger = 2131099654;
        public final static int float_transparent = 2131099655;
        public final static int sweet_dialog_bg_color = 2131099656;
        public final static int button_text_color = 2131099657;
        public final static int blue_btn_bg_color = 2131099660;
        public final static int blue_btn_bg_pressed_color = 2131099661;
        public final static int gray_btn_bg_color = 2131099658;
        public final static int gray_btn_bg_pressed_color = 2131099659;
        public final static int red_btn_bg_color = 2131099662;
        public final static int red_btn_bg_pressed_color = 2131099663;
        /**
         * trans_success_stroke_color (2131099666) falls numerically between success_stroke_color
         * (2131099665) and warning_stroke_color (2131099667), even though it is declared after
         * both.
         */
        public final static int error_stroke_color = 2131099664;
        public final static int success_stroke_color = 2131099665;
        public final static int warning_stroke_color = 2131099667;
        public final static int trans_success_stroke_color = 2131099666;
        public final static int lightGray = 2131099668;
        public final static int pull_refresh_textview = 2131099669;
        public final static int gold = 2131099670;
        public final static int blue = 2131099672;
        public final static int border_color = 2131099671;
        public final static int red = 2131099673;
        public final static int text_color = 2131099674;
        public final static int divider_color = 2131099675;
        public final static int msg_color = 2131099676;
        public final static int dialog_bg = 2131099677;
        public final static int btn_press_color = 2131099678;
        public final static int btn_unpress_color = 2131099679;
        public final static int green = 2131099680;
        public final static int greener = 2131099681;
        public final static int redr = 2131099682;
        public final static int text_brown_color = 2131099683;
        public final static int navigation_bar_bg = 2131099685;
        public final static int brown = 2131099686;
        public final static int bluer = 2131099687;
        public final static int pink = 2131099688;
        public final static int pinker = 2131099689;
        /**
         * app_background (2131099684) is declared after pinker (2131099689), yet holds the value
         * just below navigation_bar_bg (2131099685). The same happens with page_bg (2131099690),
         * declared after options_dialog_selected_bg (2131099692).
         */
        public final static int app_background = 2131099684;
        public final static int options_dialog_bg = 2131099691;
        public final static int options_dialog_selected_bg = 2131099692;
        public final static int page_bg = 2131099690;
        public final static int divide_line = 2131099693;
        public final static int dot_line_color = 2131099694;
        public final static int edit_hint_color = 2131099695;
        public final static int text_blue_color = 2131099696;
        /**
         * text_red_color and text_green_color swap order: red is 2131099698 and green is
         * 2131099697.
         */
        public final static int text_red_color = 2131099698;
        public final static int text_green_color = 2131099697;
        public final static int text_gray_color = 2131099699;
        public final static int text_grayer_color = 2131099700;
        public final static int list_item_pressed_bg = 2131099701;
        public final static int title_blue_pressed = 2131099702;
        public final static int title_blue = 2131099703;
        /**
         * passwd_bg_pressed (2131099705) comes before passwd_bg (2131099704) in the file but after
         * it in value.
         */
        public final static int passwd_bg_pressed = 2131099705;
        public final static int passwd_bg = 2131099704;
        public final static int order_result_bg = 2131099706;
        public final static int keyboard_text_color = 2131099707;
        public final static int calculate_text_color = 2131099708;


    }

    /**
     * The 30 Dimen constants run 2131165184 through 2131165213 in declaration order, each one more
     * than the previous, so here alone file order and value order agree from first to last.
     */
    public final static class Dimen {

        public final static int divide_line_height = 2131165184;
        public final static int text_label_larger = 2131165185;
        public final static int text_label_large = 2131165186;
        public final static int text_label_big = 2131165187;
        public final static int text_label_normal = 2131165188;
        public final static int text_label_samll = 2131165189;
        public final static int text_label_more_small = 2131165190;
        public final static int text_label_little = 2131165191;
        public final static int edit_text_size_normal = 2131165192;
        public final static int text_content_big = 2131165193;
        public final static int text_content_normal = 2131165194;
        public final static int text_content_small = 2131165195;
        public final static int text_content_little = 2131165196;
        public final static int padding_larger = 2131165197;
        public final static int padding_large = 2131165198;
        public final static int padding_big = 2131165199;
        public final static int padding_normal = 2131165200;
        public final static int padding_small = 2131165201;
        public final static int padding_little = 2131165202;
        public final static int margin_super = 2131165203;
        public final static int margin_largest = 2131165204;
        public final static int margin_larger = 2131165205;
        public final static int margin_large = 2131165206;
        public final static int margin_big = 2131165207;
        public final static int margin_normal = 2131165208;
        public final static int margin_small = 2131165209;
        public final static int border_width = 2131165210;
        /**
         * activity_horizontal_margin (2131165211), activity_vertical_margin (2131165212) and
         * padding_litter (2131165213) close the band.
         */
        public final static int activity_horizontal_margin = 2131165211;
        public final static int activity_vertical_margin = 2131165212;
        public final static int padding_litter = 2131165213;


    }

    /**
     * Anim values lie between 2130968576 and 2130968601 but are not contiguous. No constant in
     * this class holds 2130968583, 2130968598 or 2130968599, so the 23 constants span 26 possible
     * values.
     */
    public final static class Anim {

        /**
         * The four push_ constants are consecutive, 2130968590 to 2130968593, in the same order as
         * declared.
         */
        public final static int push_left_in = 2130968590;
        public final static int push_left_out = 2130968591;
        public final static int push_right_in = 2130968592;
        public final static int push_right_out = 2130968593;

        public final static int popup_enter = 2130968586;
        public final static int popup_exit = 2130968587;
        public final static int fade_in = 2130968578;
        /**
         * error_frame_in (2130968576) and error_x_in (2130968577) hold the two lowest values in
         * the class, although several constants are declared before them.
         */
        public final static int error_frame_in = 2130968576;
        public final static int error_x_in = 2130968577;
        public final static int shake = 2130968595;
        /**
         * success_bow_roate (2130968600) and success_mask_layout (2130968601) hold the two highest
         * Anim values.
         */
        public final static int success_bow_roate = 2130968600;
        public final static int shake_x = 2130968596;
        public final static int success_mask_layout = 2130968601;
        public final static int shake_y = 2130968597;
        public final static int fade_out = 2130968579;
        public final static int rotate = 2130968594;
        public final static int fadein_from_bottom = 2130968580;
        public final static int fadeout_from_bottom = 2130968581;
        public final static int interpolator_cycle = 2130968582;
        /**
         * popup_infrombottom is 2130968589 and popup_exitfrombottom is 2130968588, so this
         * enter/exit pair is in reverse numeric order, unlike popup_enter (2130968586) and
         * popup_exit (2130968587).
         */
        public final static int popup_infrombottom = 2130968589;
        public final static int popup_exitfrombottom = 2130968588;
        public final static int modal_in = 2130968584;
        public final static int modal_out = 2130968585;


    }

    /**
     * The 53 Attr constants run from 2130771968 to 2130772020 in declaration order, one apart.
     * Styleable copies these exact numbers into its arrays, so a change to a value here has to be
     * made in every Styleable array that lists it, or that array keeps the old number.
     */
    public final static class Attr {

        public final static int rollType = 2130771968;
        public final static int fromDeg = 2130771969;
        public final static int toDeg = 2130771970;
        public final static int pivotX = 2130771971;
        public final static int pivotY = 2130771972;
        public final static int values = 2130771973;
        /**
         * textSize (2130771974) is entry 1 of Styleable.Base, which is why Styleable.Base_textSize
         * equals 1.
         */
        public final static int textSize = 2130771974;
        public final static int contentColor = 2130771975;
        public final static int text = 2130771976;
        public final static int num = 2130771977;
        public final static int check = 2130771978;
        public final static int lineColor = 2130771979;
        public final static int dashwidth = 2130771980;
        public final static int dashgap = 2130771981;
        public final static int type = 2130771982;
        public final static int initvalue = 2130771983;
        public final static int showitemname = 2130771984;
        public final static int edStyle = 2130771985;
        public final static int edHint = 2130771986;
        public final static int edText = 2130771987;
        public final static int edGravity = 2130771988;
        /**
         * textColor (2130771989) is the attribute listed by IconEditText. SwitchButton lists
         * txtColor (2130772020) and IconTextSpinner lists iconTextSpinner_txtColor (2130772008),
         * so these are three separate attributes despite their similar names.
         */
        public final static int textColor = 2130771989;
        public final static int edInputType = 2130771990;
        public final static int iconleft = 2130771991;
        public final static int inputMaxLen = 2130771992;
        public final static int hasiconleft = 2130771993;
        public final static int iconright = 2130771994;
        public final static int hasiconright = 2130771995;
        public final static int editable = 2130771996;
        public final static int showRandom = 2130771997;
        public final static int maxsize = 2130771998;
        /**
         * Attr.password (2130771999) is a separate constant from Id.password (2131296265).
         */
        public final static int password = 2130771999;
        public final static int enable = 2130772000;
        public final static int labeleditname = 2130772001;
        public final static int labeleditInputType = 2130772002;
        public final static int tvLabel = 2130772003;
        public final static int tvContent = 2130772004;
        /**
         * The nine iconTextSpinner_ constants, 2130772005 to 2130772013, are exactly the contents
         * of Styleable.IconTextSpinner, in the same order.
         */
        public final static int iconTextSpinner_textAlign = 2130772005;
        public final static int iconTextSpinner_icon = 2130772006;
        public final static int iconTextSpinner_hint = 2130772007;
        public final static int iconTextSpinner_txtColor = 2130772008;
        public final static int iconTextSpinner_spinnerBg = 2130772009;
        public final static int iconTextSpinner_spinned = 2130772010;
        public final static int iconTextSpinner_text = 2130772011;
        public final static int iconTextSpinner_hasiconleft = 2130772012;
        public final static int iconTextSpinner_hasiconright = 2130772013;
        /**
         * textAlign (2130772014) is a separate attribute from iconTextSpinner_textAlign
         * (2130772005). Styleable.SwitchButton lists this one at index 0.
         */
        public final static int textAlign = 2130772014;
        public final static int onText = 2130772015;
        public final static int offText = 2130772016;
        public final static int switchBg = 2130772017;
        public final static int checked = 2130772018;
        public final static int txtSize = 2130772019;
        public final static int txtColor = 2130772020;


    }

    /**
     * Names may repeat across nested classes because each class is its own namespace.
     * Drawable2.dialog_bg and Color.dialog_bg are different constants with different values, and so
     * are Drawable2.loading and Id.loading.
     */
    public final static class Drawable2 {

        /**
         * The 76 Drawable2 constants fall between 2130837504 (act_radar_bg) and 2130837689
         * (yellowkb_press), each value used once, with many numbers in that range taken by no
         * constant of this class. Their order in the file follows neither value nor name.
         */
        public final static int blackbg = 2130837520;
        public final static int whitebg = 2130837687;
        public final static int blue_button_background = 2130837521;
        public final static int red_button_background = 2130837651;
        public final static int gray_button_background = 2130837596;
        public final static int positive_button_background = 2130837642;
        public final static int dialog_background = 2130837580;
        public final static int error_circle = 2130837588;
        public final static int error_center_x = 2130837587;
        public final static int warning_circle = 2130837685;
        public final static int warning_sigh = 2130837686;
        public final static int success_bow = 2130837681;
        public final static int success_circle = 2130837682;
        public final static int loading = 2130837618;
        public final static int failure = 2130837590;
        public final static int btn_tl = 2130837557;
        public final static int bolder_gray = 2130837526;
        public final static int btn_selector = 2130837556;
        public final static int btn_press = 2130837553;
        public final static int confirmstr = 2130837579;
        public final static int btn_unpress = 2130837568;
        public final static int dialog_bg = 2130837581;
        public final static int btn_tr = 2130837563;
        public final static int btn_tm = 2130837558;
        public final static int selector_dialog = 2130837669;
        public final static int selector_dialog_corner_bottom = 2130837670;
        public final static int selector_dialog_corner_bottomleft = 2130837671;
        public final static int selector_dialog_corner_bottomright = 2130837672;
        public final static int edittext_bg1 = 2130837585;
        public final static int panel_box = 2130837638;
        public final static int edittext_bg2 = 2130837586;
        public final static int btngreenkb = 2130837569;
        public final static int kbback = 2130837615;
        public final static int btnkb = 2130837570;
        public final static int btnyellowkb = 2130837571;
        public final static int greenkb_press = 2130837598;
        public final static int kb_press = 2130837614;
        public final static int yellowkb_press = 2130837689;
        public final static int greenkb = 2130837597;
        public final static int backspeace = 2130837515;
        public final static int kb = 2130837613;
        public final static int yellowkb = 2130837688;
        public final static int tab_back = 2130837683;
        public final static int tab_content = 2130837684;
        /**
         * The three act_radar_ constants hold the lowest drawable values, 2130837504 to
         * 2130837506, in declaration order.
         */
        public final static int act_radar_bg = 2130837504;
        public final static int act_radar_dian_03 = 2130837505;
        public final static int act_radar_scanning_03 = 2130837506;
        public final static int base_edittext = 2130837516;
        public final static int img_device = 2130837611;
        public final static int arrow_up = 2130837511;
        public final static int arrow_down = 2130837510;
        public final static int dialog_corner_top = 2130837582;
        public final static int progressbar_bg = 2130837643;
        public final static int signature = 2130837678;
        public final static int bluetooth_unconnected = 2130837525;
        public final static int icon_confirm = 2130837603;
        public final static int radio_off = 2130837645;
        public final static int pull_to_refresh_arrow = 2130837644;
        public final static int radio_on = 2130837646;
        public final static int ic_launcher = 2130837601;
        public final static int bluetooth = 2130837522;
        public final static int icon_eraser = 2130837604;
        public final static int bluetooth_connected = 2130837523;
        public final static int bg_dialog = 2130837518;
        public final static int button1_background = 2130837572;
        public final static int selector_blue_recf = 2130837653;
        /**
         * These ten constants share their names with the Id constants Id.mib0 to Id.mib9 but hold
         * different values. For example, Drawable2.mib1 is 2130837622, while Id.mib1 is 2131296512.
         */
        public static final int mib1 = 2130837622;
        public static final int mib2 = 2130837623;
        public static final int mib3 = 2130837624;
        public static final int mib4 = 2130837625;
        public static final int mib5 = 2130837626;
        public static final int mib6 = 2130837627;
        public static final int mib7 = 2130837628;
        /**
         * mib0 is declared after mib7 but holds 2130837621, one below mib1, so the ten values
         * 2130837621 to 2130837630 follow the digit in the name. For example, Drawable2.mib0 + 5
         * equals Drawable2.mib5, which is 2130837626.
         */
        public static final int mib0 = 2130837621;
        public static final int mib8 = 2130837629;
        public static final int mib9 = 2130837630;


    }

    /**
     * The 30 Layout constants lie between 2130903056 (activity_signature) and 2130903118
     * (tab_view), not contiguously. btsearch, btsearch2 and btselect are consecutive (2130903063
     * to 2130903065) although they are declared far apart.
     */
    public final static class Layout {

        public final static int activity_signature = 2130903056;
        public final static int alert_dialog = 2130903062;
        public final static int activity_web = 2130903061;
        public final static int deviceselitem = 2130903076;
        public final static int passwordinkb = 2130903111;
        public final static int btsearch = 2130903063;
        /**
         * Layout.dialog_background (2130903077) differs from Drawable2.dialog_background
         * (2130837580), and Layout.alert_dialog (2130903062) differs from Style.alert_dialog
         * (2131230724). The enclosing class alone decides which is meant.
         */
        public final static int dialog_background = 2130903077;
        public final static int common_dialog = 2130903071;
        public final static int tab_view = 2130903118;
        public final static int imagebutton = 2130903087;
        public final static int l_text_row = 2130903100;
        public final static int l_iconedittext = 2130903096;
        public final static int myspinner = 2130903108;
        public final static int btsearch2 = 2130903064;
        public final static int loading_dialog = 2130903105;
        public final static int myspinneritem = 2130903109;
        public final static int btselect = 2130903065;
        public final static int dialog_layout = 2130903078;
        public final static int infoitem = 2130903088;
        public final static int loadinglinedialog = 2130903106;
        public final static int morebtn = 2130903107;
        public final static int activity_tab_vertical = 2130903058;
        public final static int gridview_item = 2130903084;
        public final static int iphonefolder = 2130903089;
        public final static int dialogdownload2 = 2130903080;
        public final static int listview_head = 2130903104;
        public final static int common_dialog2 = 2130903072;
        public final static int download_dialog1 = 2130903081;
        public final static int listview_footer_more = 2130903103;
        public final static int l_table_contain = 2130903099;


    }

    /**
     * The 126 Id constants lie between 2131296256 and 2131296531 with gaps. Layout.btsearch
     * (2130903063) and Id.btsearch (2131296392) are unrelated values that share a name, as are
     * Style.button1 (2131230723) and Id.button1 (2131296436).
     */
    public final static class Id {

        public final static int content = 2131296267;
        public final static int subcontent = 2131296268;
        /**
         * left is 2131296263 and right is 2131296262, so the pair is in reverse numeric order.
         */
        public final static int left = 2131296263;
        public final static int right = 2131296262;
        public final static int center = 2131296266;
        public final static int normal = 2131296264;
        public final static int x = 2131296256;
        public final static int y = 2131296257;
        public final static int z = 2131296258;
        public final static int webview = 2131296277;
        public final static int list = 2131296280;
        public final static int tip = 2131296318;
        public final static int headview = 2131296351;
        public final static int bt = 2131296424;
        public final static int btn_reset = 2131296353;
        public final static int btn_confirm = 2131296354;
        public final static int btname = 2131296425;
        public final static int content_text = 2131296387;
        public final static int btsearch = 2131296392;
        public final static int split = 2131296414;
        /**
         * province (2131296261), city (2131296260) and town (2131296259) form a descending run of
         * consecutive values, although city and town are declared much further down.
         */
        public final static int province = 2131296261;
        public final static int title = 2131296360;
        public final static int titlelay = 2131296359;
        public final static int root = 2131296358;
        public final static int temp = 2131296367;
        public final static int viewpaper = 2131296456;
        public final static int indicator = 2131296457;
        public final static int tv_label = 2131296458;
        public final static int main = 2131296426;
        public final static int background = 2131296453;
        public final static int image = 2131296454;
        public final static int tag = 2131296452;
        public final static int itemvalue = 2131296455;
        public final static int topPanel = 2131296428;
        public final static int title_template = 2131296429;
        public final static int icon = 2131296430;
        public final static int alertTitle = 2131296431;
        public final static int parentPanel = 2131296427;
        public final static int titleDivider = 2131296432;
        public final static int contentPanel = 2131296433;
        public final static int message = 2131296434;
        public final static int customPanel = 2131296435;
        public final static int btnlay = 2131296416;
        public final static int leftbtn = 2131296417;
        public final static int rightbtn = 2131296418;
        public final static int tv_left = 2131296413;
        public final static int divider = 2131296395;
        public final static int tv_right = 2131296415;
        public final static int contentview = 2131296412;
        public final static int password = 2131296265;
        public final static int button1 = 2131296436;
        public final static int button2 = 2131296437;
        public final static int tv_message = 2131296411;
        public final static int et_main = 2131296470;
        public final static int cancel = 2131296394;
        public final static int sel = 2131296305;
        public final static int scan = 2131296390;
        public final static int layout_r = 2131296410;
        public final static int more = 2131296391;
        public final static int msg = 2131296393;
        public final static int title_text = 2131296386;
        public final static int mask_right = 2131296382;
        public final static int mask_left = 2131296383;
        public final static int success_frame = 2131296381;
        public final static int success_tick = 2131296384;
        public final static int warning_frame = 2131296385;
        /**
         * confirm_button (2131296389) is declared before cancel_button (2131296388) but is one
         * higher in value.
         */
        public final static int confirm_button = 2131296389;
        public final static int cancel_button = 2131296388;
        public final static int error_frame = 2131296379;
        public final static int error_x = 2131296380;
        public final static int loading = 2131296377;
        public final static int btn_left = 2131296375;
        public final static int btn_right = 2131296376;
        public final static int custom_image = 2131296378;
        public final static int write_pad = 2131296352;
        public final static int radiogroup_top = 2131296361;
        public final static int realtabcontent = 2131296362;
        public final static int radiogroup_bottom = 2131296363;
        /**
         * fl_flag (2131296497) is declared first here but sits numerically between
         * head_contentLayout (2131296496) and head_arrowImageView (2131296498).
         */
        public final static int fl_flag = 2131296497;
        public final static int pull_to_refresh_progress = 2131296494;
        public final static int load_more = 2131296495;
        public final static int head_contentLayout = 2131296496;
        public final static int head_arrowImageView = 2131296498;
        public final static int head_progressBar = 2131296499;
        public final static int head_tipsTextView = 2131296500;
        public final static int head_lastUpdatedTextView = 2131296501;
        public final static int img = 2131296502;
        public final static int tipTextView = 2131296503;
        public final static int load = 2131296505;
        public final static int arrow = 2131296506;
        public final static int cancelline = 2131296504;
        public final static int city = 2131296260;
        public final static int town = 2131296259;
        public final static int scrollView1 = 2131296483;
        public final static int linearLayout_table = 2131296482;
        public final static int line = 2131296485;
        public final static int tablecontainbase = 2131296484;
        public final static int tv_detail = 2131296486;
        public final static int spiniv = 2131296509;
        public final static int spin_item = 2131296510;
        public final static int value = 2131296508;
        public final static int imageView1 = 2131296507;
        public final static int leftImage = 2131296473;
        public final static int rightImage = 2131296474;
        public final static int icon_edit_container = 2131296472;
        /**
         * Unlike the Drawable2 set, these ids do not follow the digit. mib1 to mib7 are 2131296512
         * to 2131296518, mibback takes 2131296519, mib8, mib9 and mib0 take 2131296520 to
         * 2131296522, and mibconfirm takes 2131296523. So Id.mib1 + 7 is mibback, not mib8, and
         * turning a digit into its id needs an explicit lookup instead of addition.
         */
        public final static int mib1 = 2131296512;
        public final static int mib2 = 2131296513;
        public final static int mib3 = 2131296514;
        public final static int mib4 = 2131296515;
        public final static int mib5 = 2131296516;
        public final static int mib6 = 2131296517;
        public final static int mib7 = 2131296518;
        public final static int mibback = 2131296519;
        public final static int mib8 = 2131296520;
        public final static int mib9 = 2131296521;
        public final static int mib0 = 2131296522;
        public final static int mibconfirm = 2131296523;
        public final static int update_progress = 2131296444;
        public final static int pbr = 2131296441;
        public final static int itemname = 2131296446;
        public final static int tv_info = 2131296442;
        public final static int tv_size = 2131296443;
        public final static int cancel_download = 2131296445;
        public final static int bottomviewlayout = 2131296530;
        public final static int action_settings = 2131296531;
        public final static int topviewlayout = 2131296529;


    }

    /**
     * The eight Xml constants lie between 2131492864 (home) and 2131492872 (stores_manage). No
     * constant here holds 2131492866, so the values are not contiguous.
     */
    public final static class Xml {

        public final static int stores_info = 2131492871;
        public final static int login = 2131492865;
        public final static int pwd_manager = 2131492869;
        public final static int operator_info = 2131492867;
        public final static int operator_manage = 2131492868;
        public final static int stores_manage = 2131492872;
        public final static int pwd_modify = 2131492870;
        public final static int home = 2131492864;


    }

    /**
     * The 15 Style constants fill 2131230720 through 2131230734 with no gaps. AppBaseTheme takes
     * the lowest value and AppTheme the next, although both are declared near the end.
     */
    public final static class Style {

        public final static int baseEdittext = 2131230728;
        public final static int AnimationFade = 2131230726;
        public final static int negative_button = 2131230733;
        public final static int dialog_tran = 2131230730;
        public final static int positive_button = 2131230734;
        public final static int AnimationTrans = 2131230727;
        public final static int DialogWindowTitle = 2131230729;
        public final static int alert_dialog = 2131230724;
        public final static int AppBaseTheme = 2131230720;
        public final static int dialog_untran = 2131230731;
        public final static int button1 = 2131230723;
        public final static int dialog = 2131230722;
        public final static int dialog_btn = 2131230732;
        public final static int AppTheme = 2131230721;
        public final static int dialog_blue_button = 2131230725;


    }

    /**
     * Raw has a single constant, so 2131034112 is both the lowest and the highest value in its
     * band.
     */
    public final static class Raw {

        public final static int addressdatabase = 2131034112;


    }

    /**
     * Each int[] lists Attr values in ascending order, and for each entry an int constant named
     * after the array and the attribute gives its position. Reading an attribute's slot means
     * indexing: Base[Base_check] is Base[5] = 2130771978, which is Attr.check. The index constants
     * are declared in mixed order, so their values, not their place in the file, are what match
     * the array.
     */
    public final static class Styleable {

        /**
         * IconTextSpinner has nine entries, and indices 0 to 8 follow the array order. For
         * example, IconTextSpinner[IconTextSpinner_iconTextSpinner_hint] is IconTextSpinner[2],
         * which is 2130772007, the value of Attr.iconTextSpinner_hint.
         */
        public final static int[] IconTextSpinner = {2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
                2130772010, 2130772011, 2130772012, 2130772013};
        /**
         * Each index equals the position of its Attr value in the array above. Inserting an
         * attribute into the middle of the array shifts every later position by one, and each
         * later index constant has to move with it.
         */
        public final static int IconTextSpinner_iconTextSpinner_textAlign = 0;
        public final static int IconTextSpinner_iconTextSpinner_icon = 1;
        public final static int IconTextSpinner_iconTextSpinner_hint = 2;
        public final static int IconTextSpinner_iconTextSpinner_txtColor = 3;
        public final static int IconTextSpinner_iconTextSpinner_spinnerBg = 4;
        public final static int IconTextSpinner_iconTextSpinner_spinned = 5;
        public final static int IconTextSpinner_iconTextSpinner_text = 6;
        public final static int IconTextSpinner_iconTextSpinner_hasiconleft = 7;
        public final static int IconTextSpinner_iconTextSpinner_hasiconright = 8;
        /**
         * The Base index constants are declared in descending order, from Base_check = 5 down to
         * Base_values = 0. Base_values selects 2130771973, which is Attr.values.
         */
        public final static int[] Base = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
        public final static int Base_check = 5;
        public final static int Base_num = 4;
        public final static int Base_text = 3;
        public final static int Base_contentColor = 2;
        public final static int Base_textSize = 1;
        public final static int Base_values = 0;
        /**
         * labelcontentitem_tvLabel = 0 selects 2130772003 (Attr.tvLabel), and
         * labelcontentitem_tvContent = 1 selects 2130772004 (Attr.tvContent).
         */
        public final static int[] labelcontentitem = {2130772003, 2130772004};
        public final static int labelcontentitem_tvLabel = 0;
        public final static int labelcontentitem_tvContent = 1;
        /**
         * In KBBase, showRandom is at 0 and enable is at 3, so KBBase[KBBase_enable] is KBBase[3],
         * which is 2130772000, the value of Attr.enable.
         */
        public final static int[] KBBase = {2130771997, 2130771998, 2130771999, 2130772000};
        public final static int KBBase_enable = 3;
        public final static int KBBase_password = 2;
        public final static int KBBase_showRandom = 0;
        public final static int KBBase_maxsize = 1;
        /**
         * Rotate3dAnimation lists Attr.rollType through Attr.pivotY. Rotate3dAnimation_pivotY = 4
         * selects 2130771972, the last entry of this five-element array.
         */
        public final static int[] Rotate3dAnimation = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
        public final static int Rotate3dAnimation_pivotY = 4;
        public final static int Rotate3dAnimation_toDeg = 2;
        public final static int Rotate3dAnimation_rollType = 0;
        public final static int Rotate3dAnimation_pivotX = 3;
        public final static int Rotate3dAnimation_fromDeg = 1;
        /**
         * LabelEdit_labeleditInputType is declared first but holds index 1, which selects
         * 2130772002. LabelEdit_labeleditname = 0 selects 2130772001.
         */
        public final static int[] LabelEdit = {2130772001, 2130772002};
        public final static int LabelEdit_labeleditInputType = 1;
        public final static int LabelEdit_labeleditname = 0;
        /**
         * AddressView_type = 0 selects 2130771982, initvalue = 1 selects 2130771983, and
         * showitemname = 2 selects 2130771984, matching Attr.type, Attr.initvalue and
         * Attr.showitemname.
         */
        public final static int[] AddressView = {2130771982, 2130771983, 2130771984};
        public final static int AddressView_type = 0;
        public final static int AddressView_initvalue = 1;
        public final static int AddressView_showitemname = 2;
        /**
         * IconEditText holds the twelve values 2130771985 to 2130771996, Attr.edStyle through
         * Attr.editable. IconEditText_editable = 11 is the highest valid index, and
         * IconEditText_textColor = 4 selects 2130771989, which is Attr.textColor.
         */
        public final static int[] IconEditText = {2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
                2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996};
        public final static int IconEditText_editable = 11;
        public final static int IconEditText_edStyle = 0;
        public final static int IconEditText_edHint = 1;
        public final static int IconEditText_edInputType = 5;
        public final static int IconEditText_edText = 2;
        public final static int IconEditText_textColor = 4;
        public final static int IconEditText_edGravity = 3;
        public final static int IconEditText_hasiconright = 10;
        public final static int IconEditText_iconright = 9;
        public final static int IconEditText_iconleft = 6;
        public final static int IconEditText_inputMaxLen = 7;
        public final static int IconEditText_hasiconleft = 8;
        /**
         * DotLine_lineColor = 0 selects 2130771979, dashwidth = 1 selects 2130771980, and dashgap
         * = 2 selects 2130771981.
         */
        public final static int[] DotLine = {2130771979, 2130771980, 2130771981};
        public final static int DotLine_dashgap = 2;
        public final static int DotLine_dashwidth = 1;
        public final static int DotLine_lineColor = 0;
        /**
         * SwitchButton holds 2130772014 to 2130772020 and starts with Attr.textAlign, not
         * Attr.iconTextSpinner_textAlign. SwitchButton_checked = 4 selects 2130772018, which is
         * Attr.checked, while the similarly named Attr.check (2130771978) belongs to Base.
         */
        public final static int[] SwitchButton = {2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
                2130772019, 2130772020};
        public final static int SwitchButton_onText = 1;
        public final static int SwitchButton_txtSize = 5;
        public final static int SwitchButton_switchBg = 3;
        public final static int SwitchButton_txtColor = 6;
        public final static int SwitchButton_checked = 4;
        public final static int SwitchButton_offText = 2;
        public final static int SwitchButton_textAlign = 0;


    }

}
