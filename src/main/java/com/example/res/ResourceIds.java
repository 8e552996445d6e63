/*
 * Groups integer resource identifiers into nested holder classes, one per kind of resource, so
 * that code names a drawable, animation, attribute, layout, raw file, color, dimension, string,
 * view, style or styleable by a constant rather than a literal number. Every constant in a given
 * int-only holder shares the same upper 16 bits, and the ten int-only holders each use a different
 * upper half, so an id of one kind never equals an id of another kind. Styleable builds on Attr:
 * each of its int arrays lists Attr values, and the int constants beside it are positions in that
 * array. There is no state beyond these constants and no call order; the int fields are
 * compile-time constants that Java copies into every class that reads them, so changing a value
 * here requires recompiling all users.
 */
package com.example.res;

/**
 * Resource identifiers for animations, attributes, colors, dimensions, drawables,
 * views, layouts, raw files, strings, styles and styleables.
 */
public final class ResourceIds {

    /**
     * Drawable ids, all with upper half 0x7f02. Values are not contiguous (act_radar_scanning_03
     * is 0x7f020002 while arrow_down is 0x7f020006), so an id cannot be found by stepping from a
     * neighbour and must be named directly. Some names repeat in other holders with different
     * values: dialog_background here is 0x7f02004c but Layout.dialog_background is 0x7f030025, so
     * the holder must match the kind of resource being looked up.
     */
    public final static class Drawable2 {
        public static final int act_radar_bg = 0x7f020000;
        public static final int act_radar_dian_03 = 0x7f020001;
        public static final int act_radar_scanning_03 = 0x7f020002;
        public static final int arrow_down = 0x7f020006;
        public static final int arrow_up = 0x7f020007;
        public static final int base_edittext = 0x7f02000c;
        public static final int bg_dialog = 0x7f02000e;
        public static final int blackbg = 0x7f020010;
        public static final int blue_button_background = 0x7f020011;
        public static final int bluetooth = 0x7f020012;
        public static final int bluetooth_connected = 0x7f020013;
        public static final int bluetooth_unconnected = 0x7f020015;
        public static final int bolder_gray = 0x7f020016;
        public static final int btn_press = 0x7f020031;
        public static final int btn_selector = 0x7f020034;
        public static final int btn_tl = 0x7f020035;
        public static final int btn_tm = 0x7f020036;
        public static final int btn_tr = 0x7f02003b;
        public static final int btn_unpress = 0x7f020040;
        public static final int button1_background = 0x7f020044;
        public static final int dialog_background = 0x7f02004c;
        public static final int dialog_bg = 0x7f02004d;
        public static final int dialog_corner_top = 0x7f02004e;
        public static final int edittext_bg1 = 0x7f020051;
        public static final int edittext_bg2 = 0x7f020052;
        public static final int error_center_x = 0x7f020053;
        public static final int error_circle = 0x7f020054;
        public static final int failure = 0x7f020056;
        public static final int gray_button_background = 0x7f02005c;
        public static final int ic_launcher = 0x7f020061;
        public static final int img_device = 0x7f02006b;
        public static final int loading = 0x7f020072;
        public static final int progressbar_bg = 0x7f02008b;
        public static final int pull_to_refresh_arrow = 0x7f02008c;
        public static final int radio_off = 0x7f02008d;
        public static final int radio_on = 0x7f02008e;
        public static final int red_button_background = 0x7f020093;
        public static final int selector_blue_recf = 0x7f020095;
        public static final int selector_dialog = 0x7f0200a5;
        public static final int selector_dialog_corner_bottom = 0x7f0200a6;
        public static final int selector_dialog_corner_bottomleft = 0x7f0200a7;
        public static final int selector_dialog_corner_bottomright = 0x7f0200a8;
        public static final int success_bow = 0x7f0200b1;
        public static final int success_circle = 0x7f0200b2;
        public static final int tab_back = 0x7f0200b3;
        public static final int tab_content = 0x7f0200b4;
        public static final int warning_circle = 0x7f0200b5;
        public static final int warning_sigh = 0x7f0200b6;
        public static final int whitebg = 0x7f0200b7;
    }

    /**
     * Animation ids, all with upper half 0x7f04, listed in ascending value order. The values skip
     * between interpolator_cycle (0x7f040006) and modal_in (0x7f040008) and again before
     * success_bow_roate (0x7f040018), so a constant's position in the list does not give its
     * value.
     */
    public final static class Anim {
        public static final int error_frame_in = 0x7f040000;
        public static final int error_x_in = 0x7f040001;
        public static final int fade_in = 0x7f040002;
        public static final int fade_out = 0x7f040003;
        public static final int fadein_from_bottom = 0x7f040004;
        public static final int fadeout_from_bottom = 0x7f040005;
        public static final int interpolator_cycle = 0x7f040006;
        public static final int modal_in = 0x7f040008;
        public static final int modal_out = 0x7f040009;
        public static final int popup_enter = 0x7f04000a;
        public static final int popup_exit = 0x7f04000b;
        public static final int popup_exitfrombottom = 0x7f04000c;
        public static final int popup_infrombottom = 0x7f04000d;
        public static final int push_left_in = 0x7f04000e;
        public static final int push_left_out = 0x7f04000f;
        public static final int push_right_in = 0x7f040010;
        public static final int push_right_out = 0x7f040011;
        public static final int rotate = 0x7f040012;
        public static final int shake = 0x7f040013;
        public static final int shake_x = 0x7f040014;
        public static final int shake_y = 0x7f040015;
        /**
         * Callers bind to this spelling exactly as written, so renaming it breaks every reference.
         */
        public static final int success_bow_roate = 0x7f040018;
        public static final int success_mask_layout = 0x7f040019;
    }

    /**
     * Attribute ids, all with upper half 0x7f01, listed by name rather than by value: rollType
     * holds the lowest value, 0x7f010000, yet appears near the end. These values are the elements
     * of the Styleable arrays. For example, initvalue 0x7f01000f equals Styleable.AddressView[1],
     * and AddressView_initvalue is 1. Changing a value here without changing the matching array
     * element would leave that index pointing at a different id.
     */
    public final static class Attr {
        public static final int check = 0x7f01000a;
        public static final int contentColor = 0x7f010007;
        public static final int dashgap = 0x7f01000d;
        public static final int dashwidth = 0x7f01000c;
        public static final int edGravity = 0x7f010014;
        public static final int edHint = 0x7f010012;
        public static final int edInputType = 0x7f010016;
        public static final int edStyle = 0x7f010011;
        public static final int edText = 0x7f010013;
        public static final int editable = 0x7f01001c;
        public static final int fromDeg = 0x7f010001;
        public static final int hasiconleft = 0x7f010019;
        public static final int hasiconright = 0x7f01001b;
        public static final int iconleft = 0x7f010017;
        public static final int iconright = 0x7f01001a;
        public static final int initvalue = 0x7f01000f;
        public static final int inputMaxLen = 0x7f010018;
        public static final int lineColor = 0x7f01000b;
        public static final int num = 0x7f010009;
        public static final int pivotX = 0x7f010003;
        public static final int pivotY = 0x7f010004;
        public static final int rollType = 0x7f010000;
        public static final int showitemname = 0x7f010010;
        public static final int text = 0x7f010008;
        /**
         * Reached through Styleable.IconEditText[4], which holds this same 0x7f010015;
         * IconEditText_textColor is 4.
         */
        public static final int textColor = 0x7f010015;
        public static final int textSize = 0x7f010006;
        public static final int toDeg = 0x7f010002;
        public static final int type = 0x7f01000e;
        public static final int values = 0x7f010005;
    }

    /**
     * Layout ids, all with upper half 0x7f03. The source order does not follow value order:
     * tab_view (0x7f03004e) comes before loading_dialog (0x7f030041), and the last two entries,
     * deviceselitem and listview_head, fall between earlier values. Only the value matters, so an
     * entry may sit anywhere in the list.
     */
    public final static class Layout {
        public static final int activity_tab_vertical = 0x7f030012;
        public static final int activity_web = 0x7f030015;
        public static final int alert_dialog = 0x7f030016;
        public static final int btsearch = 0x7f030017;
        public static final int btsearch2 = 0x7f030018;
        public static final int btselect = 0x7f030019;
        public static final int common_dialog = 0x7f03001f;
        public static final int common_dialog2 = 0x7f030020;
        public static final int dialog_background = 0x7f030025;
        public static final int dialog_layout = 0x7f030026;
        public static final int dialogdownload2 = 0x7f030028;
        public static final int download_dialog1 = 0x7f030029;
        public static final int gridview_item = 0x7f03002c;
        public static final int infoitem = 0x7f030030;
        public static final int iphonefolder = 0x7f030031;
        public static final int l_iconedittext = 0x7f030038;
        public static final int l_table_contain = 0x7f03003b;
        public static final int l_text_row = 0x7f03003c;
        public static final int listview_footer_more = 0x7f03003f;
        public static final int myspinner = 0x7f030044;
        public static final int myspinneritem = 0x7f030045;
        public static final int tab_view = 0x7f03004e;
        public static final int loading_dialog = 0x7f030041;
        public static final int loadinglinedialog = 0x7f030042;
        public static final int morebtn = 0x7f030043;
        /**
         * At 0x7f030024, the lowest value in the lower part of this list, even though it is
         * declared second to last.
         */
        public static final int deviceselitem = 0x7f030024;
        public static final int listview_head = 0x7f030040;
    }

    /**
     * Holds a single id with upper half 0x7f05.
     */
    public final static class Raw {
        public static final int addressdatabase = 0x7f050000;
    }

    /**
     * Color ids, all with upper half 0x7f06. Each button color and its pressed variant sit on
     * consecutive values: gray at 0x7f06000a and 0x7f06000b, blue at 0x7f06000c and 0x7f06000d,
     * red at 0x7f06000e and 0x7f06000f. The plain blue constant is a separate id, 0x7f060018.
     */
    public final static class Color2 {
        public static final int transparent = 0x7f060000;
        public static final int white = 0x7f060001;
        public static final int black = 0x7f060004;
        /**
         * Declared fourth but holds 0x7f060018, one below red, so declaration order is not value
         * order here either.
         */
        public static final int blue = 0x7f060018;
        public static final int blue_btn_bg_color = 0x7f06000c;
        public static final int blue_btn_bg_pressed_color = 0x7f06000d;
        public static final int border_color = 0x7f060017;
        public static final int btn_press_color = 0x7f06001e;
        public static final int btn_unpress_color = 0x7f06001f;
        public static final int button_text_color = 0x7f060009;
        public static final int dialog_bg = 0x7f06001d;
        public static final int divider_color = 0x7f06001b;
        public static final int error_stroke_color = 0x7f060010;
        public static final int float_transparent = 0x7f060007;
        public static final int gold = 0x7f060016;
        public static final int gray = 0x7f060002;
        public static final int gray_btn_bg_color = 0x7f06000a;
        public static final int gray_btn_bg_pressed_color = 0x7f06000b;
        public static final int grayer = 0x7f060003;
        public static final int lightGray = 0x7f060014;
        public static final int msg_color = 0x7f06001c;
        public static final int org = 0x7f060005;
        public static final int orger = 0x7f060006;
        public static final int pull_refresh_textview = 0x7f060015;
        public static final int red = 0x7f060019;
        public static final int red_btn_bg_color = 0x7f06000e;
        public static final int red_btn_bg_pressed_color = 0x7f06000f;
        public static final int success_stroke_color = 0x7f060011;
        public static final int sweet_dialog_bg_color = 0x7f060008;
        public static final int text_color = 0x7f06001a;
        public static final int trans_success_stroke_color = 0x7f060012;
        public static final int warning_stroke_color = 0x7f060013;
    }

    /**
     * Dimension ids, all with upper half 0x7f07. An id is only a key, and its size says nothing
     * about the dimension: margin_super holds the lowest margin value, 0x7f070013, and
     * margin_small the highest, 0x7f070019, the reverse of what the words suggest.
     */
    public final static class Dimen {
        public static final int divide_line_height = 0x7f070000;
        public static final int edit_text_size_normal = 0x7f070008;
        public static final int margin_big = 0x7f070017;
        public static final int margin_large = 0x7f070016;
        public static final int margin_larger = 0x7f070015;
        public static final int margin_largest = 0x7f070014;
        public static final int margin_normal = 0x7f070018;
        public static final int margin_small = 0x7f070019;
        public static final int margin_super = 0x7f070013;
        public static final int padding_big = 0x7f07000f;
        public static final int padding_large = 0x7f07000e;
        public static final int padding_larger = 0x7f07000d;
        public static final int padding_little = 0x7f070012;
        public static final int padding_normal = 0x7f070010;
        public static final int padding_small = 0x7f070011;
        public static final int text_content_big = 0x7f070009;
        public static final int text_content_little = 0x7f07000c;
        public static final int text_content_normal = 0x7f07000a;
        public static final int text_content_small = 0x7f07000b;
        public static final int text_label_big = 0x7f070003;
        public static final int text_label_large = 0x7f070002;
        public static final int text_label_larger = 0x7f070001;
        public static final int text_label_little = 0x7f070007;
        public static final int text_label_more_small = 0x7f070006;
        public static final int text_label_normal = 0x7f070004;
        /**
         * Callers use this spelling exactly as written.
         */
        public static final int text_label_samll = 0x7f070005;
    }

    /**
     * String ids, all with upper half 0x7f0a. They run contiguously from 0x7f0a0000 to 0x7f0a000b
     * in source order, with the three dialog entries first and the nine list-refresh entries after
     * them.
     */
    public final static class StringRes {

        /**
         * Dialog strings.
         */
        public static final int dialog_default_title = 0x7f0a0000;
        public static final int dialog_ok = 0x7f0a0001;
        public static final int dialog_cancel = 0x7f0a0002;

        /**
         * List refresh strings.
         */
        public static final int p2refresh_head_load_more = 0x7f0a0003;
        public static final int p2refresh_load_all = 0x7f0a0004;
        public static final int p2refresh_end_load_more = 0x7f0a0005;
        public static final int p2refresh_end_click_load_more = 0x7f0a0006;
        public static final int p2refresh_release_refresh = 0x7f0a0007;
        public static final int p2refresh_pull_to_refresh = 0x7f0a0008;
        public static final int p2refresh_doing_head_refresh = 0x7f0a0009;
        public static final int p2refresh_doing_end_refresh = 0x7f0a000a;
        /**
         * Holds the highest value in this holder, 0x7f0a000b; a new string placed after it would
         * continue from 0x7f0a000c only if the ids stay contiguous.
         */
        public static final int p2refresh_refresh_lasttime = 0x7f0a000b;
    }

    /**
     * View ids, all with upper half 0x7f09. This is the only holder whose values reach past the
     * lowest byte (topviewlayout is 0x7f090111 and bottomviewlayout is 0x7f090112), so its entries
     * are not limited to 256 values. Several names also exist in other holders with other values
     * (button1 is 0x7f0900b4 here but 0x7f080003 in Style; loading is 0x7f090079 here but
     * 0x7f020072 in Drawable2), so the holder must match the lookup.
     */
    public final static class Id {
        public static final int list = 0x7f090018;
        public static final int msg = 0x7f090089;
        public static final int root = 0x7f090066;
        public static final int cancel = 0x7f09008a;
        public static final int more = 0x7f090087;
        public static final int divider = 0x7f09008b;
        /**
         * x, y and z take the first three values, 0x7f090000 through 0x7f090002, followed by town,
         * city and province at 0x7f090003 through 0x7f090005.
         */
        public static final int x = 0x7f090000;
        public static final int y = 0x7f090001;
        public static final int z = 0x7f090002;
        public static final int town = 0x7f090003;
        public static final int city = 0x7f090004;
        public static final int province = 0x7f090005;
        /**
         * left is 0x7f090007 and right is one lower, 0x7f090006, so this pair is numbered opposite
         * to its listing; code should compare against the constants and not assume an order.
         */
        public static final int left = 0x7f090007;
        public static final int right = 0x7f090006;
        public static final int normal = 0x7f090008;
        public static final int password = 0x7f090009;
        public static final int webview = 0x7f090015;
        public static final int temp = 0x7f09006f;
        public static final int sel = 0x7f090031;
        public static final int btn_left = 0x7f090077;
        public static final int btn_right = 0x7f090078;
        public static final int realtabcontent = 0x7f09006a;
        public static final int radiogroup_top = 0x7f090069;
        public static final int radiogroup_bottom = 0x7f09006b;
        public static final int loading = 0x7f090079;
        public static final int custom_image = 0x7f09007a;
        public static final int error_frame = 0x7f09007b;
        public static final int error_x = 0x7f09007c;
        public static final int mask_left = 0x7f09007f;
        public static final int success_frame = 0x7f09007d;
        public static final int mask_right = 0x7f09007e;
        public static final int success_tick = 0x7f090080;
        public static final int warning_frame = 0x7f090081;
        public static final int cancel_button = 0x7f090084;
        public static final int confirm_button = 0x7f090085;
        public static final int title_text = 0x7f090082;
        public static final int content_text = 0x7f090083;
        public static final int tip = 0x7f09003e;
        public static final int title = 0x7f090068;
        public static final int titlelay = 0x7f090067;
        public static final int contentview = 0x7f09009c;
        public static final int tv_message = 0x7f09009b;
        public static final int layout_r = 0x7f09009a;
        public static final int tv_left = 0x7f09009d;
        public static final int split = 0x7f09009e;
        public static final int btnlay = 0x7f0900a0;
        public static final int tv_right = 0x7f09009f;
        public static final int leftbtn = 0x7f0900a1;
        public static final int rightbtn = 0x7f0900a2;
        public static final int scan = 0x7f090086;
        public static final int btsearch = 0x7f090088;
        public static final int bt = 0x7f0900a8;
        public static final int btname = 0x7f0900a9;
        public static final int main = 0x7f0900aa;
        public static final int parentPanel = 0x7f0900ab;
        public static final int topPanel = 0x7f0900ac;
        public static final int title_template = 0x7f0900ad;
        public static final int icon = 0x7f0900ae;
        public static final int alertTitle = 0x7f0900af;
        public static final int titleDivider = 0x7f0900b0;
        public static final int contentPanel = 0x7f0900b1;
        public static final int message = 0x7f0900b2;
        public static final int button1 = 0x7f0900b4;
        public static final int button2 = 0x7f0900b5;
        public static final int customPanel = 0x7f0900b3;
        public static final int pbr = 0x7f0900b9;
        public static final int tv_info = 0x7f0900ba;
        public static final int tv_size = 0x7f0900bb;
        public static final int update_progress = 0x7f0900bc;
        public static final int cancel_download = 0x7f0900bd;
        public static final int itemname = 0x7f0900be;
        public static final int itemvalue = 0x7f0900c7;
        public static final int tag = 0x7f0900c4;
        public static final int viewpaper = 0x7f0900c8;
        public static final int indicator = 0x7f0900c9;
        public static final int tv_label = 0x7f0900ca;
        public static final int et_main = 0x7f0900d6;
        public static final int icon_edit_container = 0x7f0900d8;
        public static final int leftImage = 0x7f0900d9;
        public static final int rightImage = 0x7f0900da;
        public static final int linearLayout_table = 0x7f0900e2;
        public static final int scrollView1 = 0x7f0900e3;
        public static final int tablecontainbase = 0x7f0900e4;
        public static final int line = 0x7f0900e5;
        public static final int tv_detail = 0x7f0900e6;
        public static final int head_contentLayout = 0x7f0900f0;
        public static final int head_arrowImageView = 0x7f0900f2;
        public static final int head_progressBar = 0x7f0900f3;
        public static final int head_tipsTextView = 0x7f0900f4;
        public static final int head_lastUpdatedTextView = 0x7f0900f5;
        public static final int fl_flag = 0x7f0900f1;
        public static final int pull_to_refresh_progress = 0x7f0900ee;
        public static final int load_more = 0x7f0900ef;
        public static final int tipTextView = 0x7f0900f7;
        public static final int img = 0x7f0900f6;
        public static final int cancelline = 0x7f0900f8;
        public static final int arrow = 0x7f0900fa;
        public static final int load = 0x7f0900f9;
        public static final int imageView1 = 0x7f0900fb;
        public static final int spiniv = 0x7f0900fd;
        public static final int value = 0x7f0900fc;
        public static final int spin_item = 0x7f0900fe;
        /**
         * topviewlayout and bottomviewlayout hold the highest values in this holder.
         */
        public static final int topviewlayout = 0x7f090111;
        public static final int bottomviewlayout = 0x7f090112;
    }

    /**
     * Style ids, all with upper half 0x7f08. Value order differs from listing order: button1
     * (0x7f080003) falls between dialog (0x7f080002) and alert_dialog (0x7f080004), and
     * AnimationFade (0x7f080006) is one below AnimationTrans (0x7f080007).
     */
    public final static class Style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int dialog = 0x7f080002;
        public static final int alert_dialog = 0x7f080004;
        public static final int button1 = 0x7f080003;
        public static final int dialog_blue_button = 0x7f080005;
        public static final int AnimationTrans = 0x7f080007;
        public static final int AnimationFade = 0x7f080006;
        public static final int baseEdittext = 0x7f080008;
        public static final int DialogWindowTitle = 0x7f080009;
        public static final int dialog_tran = 0x7f08000a;
        public static final int dialog_untran = 0x7f08000b;
        public static final int dialog_btn = 0x7f08000c;
    }

    /**
     * Each int[] here lists Attr ids in ascending value order. Each int constant named after the
     * array plus an attribute is an index into that array, so a lookup takes the element at that
     * index. For example, DotLine[DotLine_dashgap] is DotLine[2], which is 0x7f01000d, the same
     * value as Attr.dashgap. The indexes follow array order, not Attr's name order, so inserting
     * an id into an array means renumbering every later index constant for that array.
     */
    public final static class Styleable {
        /**
         * Three entries, 0x7f01000e through 0x7f010010, so the valid indexes are 0 to 2; type,
         * initvalue and showitemname map to them in that order.
         */
        public static final int[] AddressView = new int[] {0x7f01000e, 0x7f01000f, 0x7f010010};
        public static final int AddressView_type = 0;
        public static final int AddressView_initvalue = 1;
        public static final int AddressView_showitemname = 2;
        /**
         * Six entries, 0x7f010005 through 0x7f01000a. Base_check is 5, the last valid index, and
         * it selects 0x7f01000a, which equals Attr.check.
         */
        public static final int[] Base = new int[] {0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a};
        public static final int Base_values = 0;
        public static final int Base_textSize = 1;
        public static final int Base_contentColor = 2;
        public static final int Base_text = 3;
        public static final int Base_num = 4;
        public static final int Base_check = 5;
        /**
         * Three entries, 0x7f01000b through 0x7f01000d, matching Attr.lineColor, Attr.dashwidth
         * and Attr.dashgap at indexes 0, 1 and 2.
         */
        public static final int[] DotLine = new int[] {0x7f01000b, 0x7f01000c, 0x7f01000d};
        public static final int DotLine_lineColor = 0;
        public static final int DotLine_dashwidth = 1;
        public static final int DotLine_dashgap = 2;
        /**
         * Twelve entries, 0x7f010011 through 0x7f01001c, so the valid indexes run from 0 to 11.
         * Any larger index used on this array throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] IconEditText = new int[] {
                0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int IconEditText_edStyle = 0;
        public static final int IconEditText_edHint = 1;
        public static final int IconEditText_edText = 2;
        public static final int IconEditText_edGravity = 3;
        public static final int IconEditText_textColor = 4;
        public static final int IconEditText_edInputType = 5;
        public static final int IconEditText_iconleft = 6;
        /**
         * Index 7 sits between iconleft and hasiconleft because the array is ordered by value:
         * 0x7f010018 lies between 0x7f010017 and 0x7f010019.
         */
        public static final int IconEditText_inputMaxLen = 7;
        public static final int IconEditText_hasiconleft = 8;
        public static final int IconEditText_iconright = 9;
        public static final int IconEditText_hasiconright = 10;
        /**
         * Index 11 is the last slot and selects 0x7f01001c, which equals Attr.editable.
         */
        public static final int IconEditText_editable = 11;
        /**
         * Five entries, the lowest Attr values, 0x7f010000 through 0x7f010004. rollType is index
         * 0, and pivotY is index 4, which selects 0x7f010004, the same value as Attr.pivotY.
         */
        public static final int[] Rotate3dAnimation = new int[] {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_toDeg = 2;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
    }
}
