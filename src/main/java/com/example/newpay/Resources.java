/*
 * Groups named int constants into twelve nested static classes, and the upper 16 bits of each
 * value mark its group: 0x7f04 for Anim, 0x7f0b for Array, 0x7f01 for Attr, through 0x7f0c for
 * Menu2. Because the twelve prefixes differ, no number from one group can equal a number from
 * another. Nothing here has methods or changing state, so callers can read fields in any order.
 * Styleable is the one group tied to another: its int arrays repeat Attr numbers, and its plain
 * int fields are positions inside those arrays.
 */
package com.example.newpay;

/**
 * Resource identifiers of the application.
 */
public final class Resources {
    /**
     * Values rise by one per declaration, in alphabetical order, from 0x7f040000 for
     * error_frame_in to 0x7f040019 for success_mask_layout, which makes 26 entries. These are
     * static final ints set from literals, so Java treats them as constant variables and copies
     * the numbers into every class that reads them. A change here reaches those classes only after
     * they are recompiled too.
     */
    public static final class Anim {
        public static final int error_frame_in = 0x7f040000;
        public static final int error_x_in = 0x7f040001;
        public static final int fade_in = 0x7f040002;
        public static final int fade_out = 0x7f040003;
        public static final int fadein_from_bottom = 0x7f040004;
        public static final int fadeout_from_bottom = 0x7f040005;
        public static final int interpolator_cycle = 0x7f040006;
        public static final int loading_animation = 0x7f040007;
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
        public static final int slide_in = 0x7f040016;
        public static final int slide_out = 0x7f040017;
        public static final int success_bow_roate = 0x7f040018;
        public static final int success_mask_layout = 0x7f040019;
    }
    /**
     * The nine values 0x7f0b0000 to 0x7f0b0008 are each used once, but not in declaration order.
     * receiver_icon holds 0x7f0b0000, while device_icon, declared first, holds 0x7f0b0007. A
     * field's number therefore can't be worked out from its place in this list.
     */
    public static final class Array {
        public static final int device_icon = 0x7f0b0007;
        public static final int device_text = 0x7f0b0008;
        public static final int icons_life_service = 0x7f0b0003;
        public static final int labels_details = 0x7f0b0004;
        public static final int labels_life_service = 0x7f0b0002;
        public static final int receiver_icon = 0x7f0b0000;
        public static final int receiver_text = 0x7f0b0001;
        public static final int tools = 0x7f0b0006;
        public static final int tools_name = 0x7f0b0005;
    }
    /**
     * Read this group together with Styleable. Its fifteen arrays hold every value from 0x7f010000
     * to 0x7f010049 exactly once, and each array takes one contiguous run. Those 74 numbers match
     * the 74 fields here. Declaration order follows neither names nor numbers, so a field's run is
     * found from its value, not its line.
     */
    public static final class Attr {
        /**
         * Equals the sixth entry of Styleable.NavigationBar, so NavigationBar_actionBg is 5:
         * 0x7f01003a minus the run start 0x7f010035 gives 5. It is declared after actionText
         * although actionText holds the lower number, 0x7f010039.
         */
        public static final int actionBg = 0x7f01003a;
        public static final int actionText = 0x7f010039;
        public static final int backBg = 0x7f010038;
        public static final int backText = 0x7f010037;
        public static final int bottomBg = 0x7f010036;
        public static final int btnTextSize = 0x7f01003b;
        /**
         * check, at 0x7f01000a, closes the six-entry Base run at index 5. checked, at 0x7f010032,
         * belongs to the SwitchButton run at index 4. The two names carry different numbers and
         * can't stand in for each other.
         */
        public static final int check = 0x7f01000a;
        public static final int checked = 0x7f010032;
        public static final int consumeamount = 0x7f010041;
        public static final int consumenum = 0x7f010040;
        public static final int contentColor = 0x7f010007;
        /**
         * dashgap and dashwidth form the DotLine run together with lineColor (0x7f01000b):
         * lineColor is index 0, dashwidth (0x7f01000c) is 1 and dashgap (0x7f01000d) is 2, even
         * though they are declared in the reverse order.
         */
        public static final int dashgap = 0x7f01000d;
        public static final int dashwidth = 0x7f01000c;
        public static final int day = 0x7f01003f;
        /**
         * The IconEditText run starts at edStyle, 0x7f010011. edGravity's index there is 0x14 -
         * 0x11 = 3, which is the value of Styleable.IconEditText_edGravity.
         */
        public static final int edGravity = 0x7f010014;
        public static final int edHint = 0x7f010012;
        public static final int edText = 0x7f010013;
        public static final int edInputType = 0x7f010016;
        /**
         * From iconleft (0x7f010017) through editable (0x7f01001c), the fields are declared in
         * numeric order and fill IconEditText indices 6 to 11. showRandom then opens the
         * four-entry KBBase run at 0x7f01001d.
         */
        public static final int iconleft = 0x7f010017;
        public static final int inputMaxLen = 0x7f010018;
        /**
         * hasiconleft (0x7f010019) and hasIconLeft (0x7f010045) differ only in letter case. Java
         * keeps them as separate fields: the first sits in the IconEditText array at index 8, the
         * second in the SwipableCardNoView array at index 0.
         */
        public static final int hasiconleft = 0x7f010019;
        public static final int iconright = 0x7f01001a;
        public static final int hasiconright = 0x7f01001b;
        /**
         * Worked lookup: Styleable.IconEditText[Styleable.IconEditText_editable] is
         * IconEditText[11], which is 0x7f01001c, the value of this field.
         */
        public static final int editable = 0x7f01001c;
        public static final int showRandom = 0x7f01001d;
        public static final int maxsize = 0x7f01001e;
        public static final int password = 0x7f01001f;
        public static final int enable = 0x7f010020;
        /**
         * labeleditname and labeleditInputType (0x7f010021, 0x7f010022) make the two-entry
         * LabelEdit run. tvLabel and tvContent right after them make the labelcontentitem run at
         * 0x7f010023 and 0x7f010024.
         */
        public static final int labeleditname = 0x7f010021;
        public static final int labeleditInputType = 0x7f010022;
        public static final int tvLabel = 0x7f010023;
        public static final int tvContent = 0x7f010024;
        /**
         * The nine iconTextSpinner_ fields run from 0x7f010025 to 0x7f01002d in declaration order.
         * Each one's Styleable index is its value minus 0x7f010025; for example, hasiconright
         * gives 0x2d - 0x25 = 8.
         */
        public static final int iconTextSpinner_textAlign = 0x7f010025;
        public static final int iconTextSpinner_icon = 0x7f010026;
        public static final int iconTextSpinner_hint = 0x7f010027;
        public static final int iconTextSpinner_txtColor = 0x7f010028;
        public static final int iconTextSpinner_spinnerBg = 0x7f010029;
        public static final int iconTextSpinner_spinned = 0x7f01002a;
        public static final int iconTextSpinner_text = 0x7f01002b;
        public static final int iconTextSpinner_hasiconleft = 0x7f01002c;
        public static final int iconTextSpinner_hasiconright = 0x7f01002d;
        /**
         * offText is declared before onText but holds the higher number. onText (0x7f01002f) is
         * SwitchButton index 1, and offText (0x7f010030) is index 2.
         */
        public static final int offText = 0x7f010030;
        public static final int onText = 0x7f01002f;
        /**
         * textAlign (0x7f01002e) opens the SwitchButton run at index 0. It is a different number
         * from iconTextSpinner_textAlign (0x7f010025), which opens the IconTextSpinner run.
         */
        public static final int textAlign = 0x7f01002e;
        public static final int switchBg = 0x7f010031;
        /**
         * txtSize (0x7f010033) and txtColor (0x7f010034) are SwitchButton indices 5 and 6. They
         * differ from textSize (0x7f010006, Base) and textColor (0x7f010015, IconEditText), so
         * similar names don't share a number.
         */
        public static final int txtSize = 0x7f010033;
        public static final int txtColor = 0x7f010034;
        /**
         * titleTextSize and titleMaxLength (0x7f01003c, 0x7f01003d) close the NavigationBar run at
         * indices 7 and 8. month, at 0x7f01003e, then opens the two-entry mycalendar run.
         */
        public static final int titleTextSize = 0x7f01003c;
        public static final int titleMaxLength = 0x7f01003d;
        public static final int month = 0x7f01003e;
        /**
         * minItemSize, horizonalSpacing and verticleSpacing hold 0x7f010042 to 0x7f010044, which
         * are ElasticGridView indices 0, 1 and 2.
         */
        public static final int minItemSize = 0x7f010042;
        public static final int horizonalSpacing = 0x7f010043;
        public static final int verticleSpacing = 0x7f010044;
        /**
         * hasIconLeft opens the SwipableCardNoView run at 0x7f010045. That run ends with etHint at
         * 0x7f010049, the highest Attr value.
         */
        public static final int hasIconLeft = 0x7f010045;
        public static final int hasSwipBtn = 0x7f010046;
        public static final int etTextSize = 0x7f010047;
        public static final int etTextColor = 0x7f010048;
        public static final int etHint = 0x7f010049;
        /**
         * edStyle is declared after most ed fields, yet at 0x7f010011 it is the lowest
         * IconEditText number, so its index is 0.
         */
        public static final int edStyle = 0x7f010011;
        /**
         * fromDeg sits in the Rotate3dAnimation run, which starts at 0x7f010000. Together with
         * rollType, toDeg, pivotX and pivotY, each field's index equals its value minus
         * 0x7f010000; for fromDeg that is 1.
         */
        public static final int fromDeg = 0x7f010001;
        public static final int initvalue = 0x7f01000f;
        public static final int lineColor = 0x7f01000b;
        /**
         * navBg, at 0x7f010035, opens the nine-entry NavigationBar run, so NavigationBar_navBg is
         * 0.
         */
        public static final int navBg = 0x7f010035;
        /**
         * num is Base index 4: 0x7f010009 minus the Base start 0x7f010005.
         */
        public static final int num = 0x7f010009;
        public static final int pivotX = 0x7f010003;
        public static final int pivotY = 0x7f010004;
        public static final int rollType = 0x7f010000;
        /**
         * showitemname (0x7f010010) is AddressView index 2. initvalue (0x7f01000f) is index 1 and
         * type (0x7f01000e) is index 0, though the three are declared far apart.
         */
        public static final int showitemname = 0x7f010010;
        public static final int text = 0x7f010008;
        /**
         * textColor is IconEditText index 4, since 0x15 - 0x11 = 4. It is the only IconEditText
         * field whose name lacks an ed or icon prefix.
         */
        public static final int textColor = 0x7f010015;
        public static final int textSize = 0x7f010006;
        public static final int toDeg = 0x7f010002;
        public static final int type = 0x7f01000e;
        /**
         * values, at 0x7f010005, opens the Base run, so Base_values is 0.
         */
        public static final int values = 0x7f010005;
    }
    /**
     * Holds 61 fields with values between 0x7f060000 and 0x7f06003c, and the numbers don't follow
     * name order. transparent, declared near the end, holds 0x7f060000.
     */
    public static final class Color2 {
        public static final int app_background = 0x7f060024;
        public static final int black = 0x7f060004;
        public static final int blue = 0x7f060018;
        public static final int blue_btn_bg_color = 0x7f06000c;
        public static final int blue_btn_bg_pressed_color = 0x7f06000d;
        public static final int bluer = 0x7f060027;
        public static final int border_color = 0x7f060017;
        public static final int brown = 0x7f060026;
        public static final int btn_press_color = 0x7f06001e;
        public static final int btn_unpress_color = 0x7f06001f;
        public static final int button_text_color = 0x7f060009;
        public static final int calculate_text_color = 0x7f06003c;
        public static final int dialog_bg = 0x7f06001d;
        public static final int divide_line = 0x7f06002d;
        public static final int divider_color = 0x7f06001b;
        public static final int dot_line_color = 0x7f06002e;
        public static final int edit_hint_color = 0x7f06002f;
        public static final int error_stroke_color = 0x7f060010;
        public static final int float_transparent = 0x7f060007;
        public static final int gold = 0x7f060016;
        public static final int gray = 0x7f060002;
        /**
         * In the gray, blue and red button pairs, the pressed field is one above its base:
         * 0x7f06000a/0x7f06000b, 0x7f06000c/0x7f06000d and 0x7f06000e/0x7f06000f.
         */
        public static final int gray_btn_bg_color = 0x7f06000a;
        public static final int gray_btn_bg_pressed_color = 0x7f06000b;
        public static final int grayer = 0x7f060003;
        public static final int green = 0x7f060020;
        public static final int greener = 0x7f060021;
        public static final int keyboard_text_color = 0x7f06003b;
        public static final int lightGray = 0x7f060014;
        public static final int list_item_pressed_bg = 0x7f060035;
        public static final int msg_color = 0x7f06001c;
        public static final int navigation_bar_bg = 0x7f060025;
        public static final int options_dialog_bg = 0x7f06002b;
        public static final int options_dialog_selected_bg = 0x7f06002c;
        public static final int order_result_bg = 0x7f06003a;
        public static final int org = 0x7f060005;
        public static final int orger = 0x7f060006;
        public static final int page_bg = 0x7f06002a;
        public static final int passwd_bg = 0x7f060038;
        public static final int passwd_bg_pressed = 0x7f060039;
        public static final int pink = 0x7f060028;
        public static final int pinker = 0x7f060029;
        public static final int pull_refresh_textview = 0x7f060015;
        public static final int red = 0x7f060019;
        public static final int red_btn_bg_color = 0x7f06000e;
        public static final int red_btn_bg_pressed_color = 0x7f06000f;
        public static final int redr = 0x7f060022;
        public static final int success_stroke_color = 0x7f060011;
        public static final int sweet_dialog_bg_color = 0x7f060008;
        public static final int text_blue_color = 0x7f060030;
        public static final int text_brown_color = 0x7f060023;
        public static final int text_color = 0x7f06001a;
        public static final int text_gray_color = 0x7f060033;
        public static final int text_grayer_color = 0x7f060034;
        public static final int text_green_color = 0x7f060031;
        public static final int text_red_color = 0x7f060032;
        /**
         * title_blue_pressed (0x7f060036) is one below title_blue (0x7f060037), the reverse of the
         * button pairs above. A pressed field therefore can't be found by adding one to its base
         * in every case.
         */
        public static final int title_blue = 0x7f060037;
        public static final int title_blue_pressed = 0x7f060036;
        public static final int trans_success_stroke_color = 0x7f060012;
        public static final int transparent = 0x7f060000;
        public static final int warning_stroke_color = 0x7f060013;
        public static final int white = 0x7f060001;
    }
    /**
     * Holds 45 fields with values between 0x7f070000 and 0x7f07002c. Declaration is alphabetical,
     * so numbers jump around; divide_line_height, for example, holds 0x7f070000.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 0x7f07001b;
        public static final int activity_vertical_margin = 0x7f07001c;
        public static final int baseEdittext_height = 0x7f070028;
        public static final int border_width = 0x7f07001a;
        public static final int divide_line_height = 0x7f070000;
        public static final int edit_text_size_normal = 0x7f070008;
        public static final int filterRadioButton_paddingBottomOrTop = 0x7f070027;
        public static final int filterRadioButton_textSize = 0x7f070026;
        public static final int image_big_height = 0x7f070021;
        public static final int image_big_width = 0x7f070020;
        public static final int image_default_height = 0x7f07001f;
        public static final int image_default_width = 0x7f07001e;
        public static final int image_small_height = 0x7f070023;
        public static final int image_small_width = 0x7f070022;
        /**
         * The margin fields rise numerically in the order super, largest, larger, large, big,
         * normal, small, from 0x7f070013 to 0x7f070019. Alphabetical declaration scrambles that
         * sequence here.
         */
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
        /**
         * padding_litter (0x7f07001d) and padding_little (0x7f070012) are separate fields with
         * separate numbers. Replacing one name with the other changes which value a caller gets.
         */
        public static final int padding_litter = 0x7f07001d;
        public static final int padding_little = 0x7f070012;
        public static final int padding_normal = 0x7f070010;
        public static final int padding_small = 0x7f070011;
        public static final int positivt_button_paddingBottomOrTop = 0x7f070024;
        public static final int positivt_button_paddingLeftOrRight = 0x7f070025;
        public static final int splash_icon_height = 0x7f07002a;
        public static final int splash_icon_width = 0x7f070029;
        public static final int splash_margin_bottom = 0x7f07002c;
        public static final int splash_margin_top = 0x7f07002b;
        /**
         * The text_content fields hold 0x7f070009 (big), 0x7f07000a (normal), 0x7f07000b (small)
         * and 0x7f07000c (little). The text_label fields below run from 0x7f070001 (larger) to
         * 0x7f070007 (little).
         */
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
        public static final int text_label_samll = 0x7f070005;
    }
    /**
     * 197 fields step by one in alphabetical order, from 0x7f020000 for act_radar_bg to 0x7f0200c4
     * for zf11. A field's number is 0x7f020000 plus its position counted from zero; btn_back, the
     * 26th field, holds 0x7f020019.
     */
    public static final class Drawable2 {
        public static final int act_radar_bg = 0x7f020000;
        public static final int act_radar_dian_03 = 0x7f020001;
        public static final int act_radar_scanning_03 = 0x7f020002;
        public static final int anim_splash_loading = 0x7f020003;
        public static final int app_icon = 0x7f020004;
        public static final int arrow = 0x7f020005;
        public static final int arrow_down = 0x7f020006;
        public static final int arrow_up = 0x7f020007;
        public static final int audio = 0x7f020008;
        public static final int audioinsert = 0x7f020009;
        public static final int audioswiper = 0x7f02000a;
        public static final int backspeace = 0x7f02000b;
        public static final int base_edittext = 0x7f02000c;
        public static final int bg_certificate = 0x7f02000d;
        public static final int bg_dialog = 0x7f02000e;
        public static final int bg_white_box = 0x7f02000f;
        public static final int blackbg = 0x7f020010;
        public static final int blue_button_background = 0x7f020011;
        public static final int bluetooth = 0x7f020012;
        public static final int bluetooth_connected = 0x7f020013;
        public static final int bluetooth_dev = 0x7f020014;
        public static final int bluetooth_unconnected = 0x7f020015;
        public static final int bolder_gray = 0x7f020016;
        public static final int border = 0x7f020017;
        public static final int border_keyboard = 0x7f020018;
        public static final int btn_back = 0x7f020019;
        /**
         * Alphabetical order places each pressed or press variant right after its base name, so
         * here it is one higher: btn_balance is 0x7f02001a and btn_balance_pressed is 0x7f02001b.
         */
        public static final int btn_balance = 0x7f02001a;
        public static final int btn_balance_pressed = 0x7f02001b;
        public static final int btn_caipiao = 0x7f02001c;
        public static final int btn_caipiao_press = 0x7f02001d;
        public static final int btn_cashier = 0x7f02001e;
        public static final int btn_credit_repayment = 0x7f02001f;
        public static final int btn_credit_repayment_pressed = 0x7f020020;
        public static final int btn_device = 0x7f020021;
        public static final int btn_device_press = 0x7f020022;
        public static final int btn_filmticket = 0x7f020023;
        public static final int btn_filmticket_press = 0x7f020024;
        public static final int btn_grid = 0x7f020025;
        public static final int btn_life = 0x7f020026;
        public static final int btn_life_press = 0x7f020027;
        public static final int btn_no_connection = 0x7f020028;
        public static final int btn_payback = 0x7f020029;
        public static final int btn_payback_press = 0x7f02002a;
        public static final int btn_payee = 0x7f02002b;
        public static final int btn_payee_pre = 0x7f02002c;
        public static final int btn_personal = 0x7f02002d;
        public static final int btn_personal_press = 0x7f02002e;
        public static final int btn_plant = 0x7f02002f;
        public static final int btn_plant_press = 0x7f020030;
        public static final int btn_press = 0x7f020031;
        public static final int btn_progress = 0x7f020032;
        public static final int btn_radio = 0x7f020033;
        public static final int btn_selector = 0x7f020034;
        public static final int btn_tl = 0x7f020035;
        public static final int btn_tm = 0x7f020036;
        public static final int btn_tool_manage_pw = 0x7f020037;
        public static final int btn_tool_manage_pw_pressed = 0x7f020038;
        public static final int btn_tool_updateca = 0x7f020039;
        public static final int btn_tool_updateca_pressed = 0x7f02003a;
        public static final int btn_tr = 0x7f02003b;
        public static final int btn_trade_cancle = 0x7f02003c;
        public static final int btn_trade_cancle_pressed = 0x7f02003d;
        public static final int btn_trank = 0x7f02003e;
        public static final int btn_trank_press = 0x7f02003f;
        public static final int btn_unpress = 0x7f020040;
        public static final int btngreenkb = 0x7f020041;
        public static final int btnkb = 0x7f020042;
        public static final int btnyellowkb = 0x7f020043;
        public static final int button1_background = 0x7f020044;
        public static final int card = 0x7f020045;
        public static final int check_off = 0x7f020046;
        public static final int check_on = 0x7f020047;
        public static final int check_selector = 0x7f020048;
        public static final int confirm_receiver = 0x7f020049;
        public static final int confirm_receiver_press = 0x7f02004a;
        public static final int confirmstr = 0x7f02004b;
        public static final int dialog_background = 0x7f02004c;
        public static final int dialog_bg = 0x7f02004d;
        public static final int dialog_corner_top = 0x7f02004e;
        public static final int dialog_title_bg = 0x7f02004f;
        public static final int dotted_line = 0x7f020050;
        public static final int edittext_bg1 = 0x7f020051;
        public static final int edittext_bg2 = 0x7f020052;
        public static final int error_center_x = 0x7f020053;
        public static final int error_circle = 0x7f020054;
        public static final int failed = 0x7f020055;
        public static final int failure = 0x7f020056;
        public static final int filter = 0x7f020057;
        public static final int filter_cancel = 0x7f020058;
        public static final int filter_confirm = 0x7f020059;
        public static final int filter_pressed = 0x7f02005a;
        public static final int filter_selector = 0x7f02005b;
        public static final int gray_button_background = 0x7f02005c;
        public static final int greenkb = 0x7f02005d;
        public static final int greenkb_press = 0x7f02005e;
        public static final int hotpay_03_logo = 0x7f02005f;
        public static final int hotpay_04_logo = 0x7f020060;
        public static final int ic_launcher = 0x7f020061;
        public static final int icon_cashier = 0x7f020062;
        public static final int icon_confirm = 0x7f020063;
        public static final int icon_eraser = 0x7f020064;
        public static final int icon_human = 0x7f020065;
        public static final int icon_iphnoe = 0x7f020066;
        public static final int icon_message = 0x7f020067;
        public static final int icon_password = 0x7f020068;
        public static final int icon_store1 = 0x7f020069;
        public static final int identify_bg = 0x7f02006a;
        public static final int img_device = 0x7f02006b;
        public static final int img_no_history = 0x7f02006c;
        public static final int kb = 0x7f02006d;
        public static final int kb_press = 0x7f02006e;
        public static final int kbback = 0x7f02006f;
        public static final int keyboard_confirm = 0x7f020070;
        public static final int keyboard_confirm_pressed = 0x7f020071;
        public static final int loading = 0x7f020072;
        public static final int logo = 0x7f020073;
        public static final int mark_arrow = 0x7f020074;
        /**
         * mib0 to mib9 are consecutive, 0x7f020075 to 0x7f02007e, so mib7 equals mib0 + 7, which
         * is 0x7f02007c. Id has fields with the same names but other numbers, and the enclosing
         * class decides which one a caller gets.
         */
        public static final int mib0 = 0x7f020075;
        public static final int mib1 = 0x7f020076;
        public static final int mib2 = 0x7f020077;
        public static final int mib3 = 0x7f020078;
        public static final int mib4 = 0x7f020079;
        public static final int mib5 = 0x7f02007a;
        public static final int mib6 = 0x7f02007b;
        public static final int mib7 = 0x7f02007c;
        public static final int mib8 = 0x7f02007d;
        public static final int mib9 = 0x7f02007e;
        public static final int nav_details = 0x7f02007f;
        public static final int nav_details_pressed = 0x7f020080;
        public static final int nav_setting = 0x7f020081;
        public static final int nav_setting_pressed = 0x7f020082;
        public static final int nav_transfer = 0x7f020083;
        public static final int nav_transfer_pressed = 0x7f020084;
        public static final int negative_button_background = 0x7f020085;
        public static final int panel_box = 0x7f020086;
        public static final int picseldel = 0x7f020087;
        public static final int pictures_no = 0x7f020088;
        public static final int pictures_selected = 0x7f020089;
        public static final int positive_button_background = 0x7f02008a;
        public static final int progressbar_bg = 0x7f02008b;
        public static final int pull_to_refresh_arrow = 0x7f02008c;
        public static final int radio_off = 0x7f02008d;
        public static final int radio_on = 0x7f02008e;
        public static final int radiobutton_filter_selector = 0x7f02008f;
        public static final int receiver = 0x7f020090;
        public static final int receiver_pressed = 0x7f020091;
        public static final int record_list_selector = 0x7f020092;
        public static final int red_button_background = 0x7f020093;
        public static final int selector_bg_blue = 0x7f020094;
        public static final int selector_blue_recf = 0x7f020095;
        /**
         * The selector_btn_ fields run consecutively from 0x7f020096 to 0x7f0200a4, following the
         * same alphabetical stepping as the rest of this group.
         */
        public static final int selector_btn_balance = 0x7f020096;
        public static final int selector_btn_caipiao = 0x7f020097;
        public static final int selector_btn_cancel = 0x7f020098;
        public static final int selector_btn_confirmreceiver = 0x7f020099;
        public static final int selector_btn_credit_repayment = 0x7f02009a;
        public static final int selector_btn_device = 0x7f02009b;
        public static final int selector_btn_filmticket = 0x7f02009c;
        public static final int selector_btn_life = 0x7f02009d;
        public static final int selector_btn_manage_pw = 0x7f02009e;
        public static final int selector_btn_payback = 0x7f02009f;
        public static final int selector_btn_personal = 0x7f0200a0;
        public static final int selector_btn_plant = 0x7f0200a1;
        public static final int selector_btn_receiver = 0x7f0200a2;
        public static final int selector_btn_trank = 0x7f0200a3;
        public static final int selector_btn_update_ca = 0x7f0200a4;
        public static final int selector_dialog = 0x7f0200a5;
        public static final int selector_dialog_corner_bottom = 0x7f0200a6;
        public static final int selector_dialog_corner_bottomleft = 0x7f0200a7;
        public static final int selector_dialog_corner_bottomright = 0x7f0200a8;
        public static final int selector_keyboard_confirm = 0x7f0200a9;
        public static final int selector_nav_details = 0x7f0200aa;
        public static final int selector_nav_setting = 0x7f0200ab;
        public static final int selector_nav_transfer = 0x7f0200ac;
        public static final int selpiccamera = 0x7f0200ad;
        public static final int signature = 0x7f0200ae;
        public static final int snap = 0x7f0200af;
        public static final int splash_mid = 0x7f0200b0;
        public static final int success_bow = 0x7f0200b1;
        public static final int success_circle = 0x7f0200b2;
        public static final int tab_back = 0x7f0200b3;
        public static final int tab_content = 0x7f0200b4;
        public static final int warning_circle = 0x7f0200b5;
        public static final int warning_sigh = 0x7f0200b6;
        public static final int whitebg = 0x7f0200b7;
        public static final int yellowkb = 0x7f0200b8;
        public static final int yellowkb_press = 0x7f0200b9;
        /**
         * zf01 to zf11 are consecutive, 0x7f0200ba to 0x7f0200c4, so zfN equals zf01 + (N - 1);
         * for example, zf05 is 0x7f0200ba + 4, which is 0x7f0200be. Offsets like this hold only
         * while the run stays consecutive.
         */
        public static final int zf01 = 0x7f0200ba;
        public static final int zf02 = 0x7f0200bb;
        public static final int zf03 = 0x7f0200bc;
        public static final int zf04 = 0x7f0200bd;
        public static final int zf05 = 0x7f0200be;
        public static final int zf06 = 0x7f0200bf;
        public static final int zf07 = 0x7f0200c0;
        public static final int zf08 = 0x7f0200c1;
        public static final int zf09 = 0x7f0200c2;
        public static final int zf10 = 0x7f0200c3;
        public static final int zf11 = 0x7f0200c4;
    }
    /**
     * Holds 276 fields with values between 0x7f090000 and 0x7f090213. The numbers leave gaps and
     * don't follow name order, so the shared 0x7f09 prefix is the only pattern in the group.
     */
    public static final class Id {
        public static final int action_settings = 0x7f090213;
        public static final int address = 0x7f09002d;
        public static final int alertTitle = 0x7f0900af;
        public static final int amount = 0x7f09010f;
        public static final int arrow = 0x7f0900fa;
        public static final int background = 0x7f0900c5;
        public static final int balance = 0x7f090013;
        public static final int balance_limit = 0x7f090012;
        public static final int bottomviewlayout = 0x7f090112;
        public static final int bt = 0x7f0900a8;
        /**
         * btn_1 to btn_9 are consecutive, 0x7f090042 to 0x7f09004a, but btn_0 is 0x7f09004c with
         * btn_clear (0x7f09004b) in between. Adding an offset to btn_1 works for 1 to 9 but not 0:
         * btn_1 - 1 gives 0x7f090041, which is tl_pan.
         */
        public static final int btn_0 = 0x7f09004c;
        public static final int btn_1 = 0x7f090042;
        public static final int btn_2 = 0x7f090043;
        public static final int btn_3 = 0x7f090044;
        public static final int btn_4 = 0x7f090045;
        public static final int btn_5 = 0x7f090046;
        public static final int btn_6 = 0x7f090047;
        public static final int btn_7 = 0x7f090048;
        public static final int btn_8 = 0x7f090049;
        public static final int btn_9 = 0x7f09004a;
        public static final int btn_activate = 0x7f090076;
        /**
         * The same simple name exists in Drawable2 with the value 0x7f020019, while this one is
         * 0x7f09004d. Callers pick between them only through the enclosing class name.
         */
        public static final int btn_back = 0x7f09004d;
        public static final int btn_back_homepage = 0x7f090057;
        public static final int btn_cancel = 0x7f090019;
        public static final int btn_carry = 0x7f09001c;
        public static final int btn_clear = 0x7f09004b;
        public static final int btn_confirm = 0x7f090062;
        public static final int btn_left = 0x7f090077;
        public static final int btn_login = 0x7f090075;
        public static final int btn_reset = 0x7f090061;
        public static final int btn_right = 0x7f090078;
        public static final int btn_swip = 0x7f09004e;
        public static final int btn_sync = 0x7f09005d;
        public static final int btn_uploadmpos = 0x7f09005e;
        public static final int btname = 0x7f0900a9;
        public static final int btnlay = 0x7f0900a0;
        public static final int btns = 0x7f0900b8;
        public static final int btsearch = 0x7f090088;
        public static final int button1 = 0x7f0900b4;
        public static final int button2 = 0x7f0900b5;
        public static final int cancel = 0x7f09008a;
        public static final int cancel_button = 0x7f090084;
        public static final int cancel_download = 0x7f0900bd;
        public static final int cancelline = 0x7f0900f8;
        public static final int card_no = 0x7f09000e;
        public static final int cardno = 0x7f09010e;
        public static final int center = 0x7f09000a;
        public static final int checkbox = 0x7f0900d7;
        public static final int checkvalue = 0x7f09001b;
        public static final int city = 0x7f090004;
        public static final int commit = 0x7f090029;
        public static final int commitimg = 0x7f090032;
        public static final int confirm = 0x7f090014;
        public static final int confirm_button = 0x7f090085;
        public static final int content = 0x7f09000b;
        public static final int contentPanel = 0x7f0900b1;
        public static final int content_text = 0x7f090083;
        public static final int contentview = 0x7f09009c;
        public static final int copytip = 0x7f090025;
        public static final int customPanel = 0x7f0900b3;
        public static final int custom_image = 0x7f09007a;
        public static final int date = 0x7f0900c0;
        public static final int demo = 0x7f09001d;
        public static final int device_sn = 0x7f0900a6;
        public static final int device_type = 0x7f0900a5;
        public static final int devicelist = 0x7f090033;
        public static final int divider = 0x7f09008b;
        public static final int dot_line = 0x7f090056;
        public static final int dvs = 0x7f0900a7;
        public static final int editText1 = 0x7f09002b;
        public static final int editText2 = 0x7f09002c;
        public static final int editText3 = 0x7f09002e;
        public static final int editText4 = 0x7f09002f;
        public static final int error_frame = 0x7f09007b;
        public static final int error_x = 0x7f09007c;
        public static final int et_label_pwd = 0x7f0900dd;
        public static final int et_main = 0x7f0900d6;
        public static final int fake_pin1 = 0x7f090021;
        public static final int fake_pin2 = 0x7f090022;
        public static final int fake_sn = 0x7f090020;
        public static final int filterdetail = 0x7f0900c3;
        public static final int filterview = 0x7f09006c;
        public static final int fl_flag = 0x7f0900f1;
        public static final int forcesignup = 0x7f09001e;
        public static final int grid = 0x7f09000d;
        public static final int gv = 0x7f09010d;
        /**
         * The head_ fields hold 0x7f0900f0 and 0x7f0900f2 to 0x7f0900f5, with fl_flag at
         * 0x7f0900f1 between them. Their numbers follow neither alphabetical nor declaration
         * order.
         */
        public static final int head_arrowImageView = 0x7f0900f2;
        public static final int head_contentLayout = 0x7f0900f0;
        public static final int head_lastUpdatedTextView = 0x7f0900f5;
        public static final int head_progressBar = 0x7f0900f3;
        public static final int head_tipsTextView = 0x7f0900f4;
        public static final int headview = 0x7f09005f;
        public static final int ib_action = 0x7f0900eb;
        public static final int ib_back = 0x7f0900ea;
        public static final int ib_cashier = 0x7f0900ec;
        public static final int ib_confirm = 0x7f0900d5;
        public static final int ib_filter = 0x7f0900c2;
        public static final int icet_time = 0x7f0900d1;
        public static final int icon = 0x7f0900ae;
        public static final int icon_edit_container = 0x7f0900d8;
        public static final int id_cancel = 0x7f09008e;
        public static final int id_dir_item_count = 0x7f090099;
        public static final int id_dir_item_image = 0x7f090097;
        public static final int id_dir_item_name = 0x7f090098;
        public static final int id_gridView = 0x7f09008f;
        public static final int id_item_close = 0x7f090094;
        public static final int id_item_image = 0x7f090093;
        public static final int id_item_select = 0x7f090095;
        public static final int id_list_dir = 0x7f090096;
        public static final int id_ok = 0x7f090091;
        public static final int id_sel_count = 0x7f090092;
        public static final int id_top_layout = 0x7f0900a3;
        public static final int image = 0x7f0900c6;
        public static final int imageView1 = 0x7f0900fb;
        public static final int img = 0x7f0900f6;
        public static final int img_dotline = 0x7f0900e0;
        public static final int img_insert = 0x7f0900cd;
        public static final int include1 = 0x7f090034;
        public static final int indicator = 0x7f0900c9;
        public static final int itemname = 0x7f0900be;
        public static final int itemvalue = 0x7f0900c7;
        public static final int its_filter = 0x7f0900cb;
        public static final int iv_device = 0x7f090016;
        public static final int iv_failure = 0x7f090058;
        public static final int iv_logo = 0x7f090070;
        public static final int iv_no_history = 0x7f09006d;
        public static final int iv_splash = 0x7f090063;
        public static final int iv_success = 0x7f090053;
        public static final int lay1 = 0x7f090038;
        public static final int lay2 = 0x7f090040;
        public static final int lay_store = 0x7f090024;
        public static final int layout_r = 0x7f09009a;
        public static final int left = 0x7f090007;
        public static final int leftImage = 0x7f0900d9;
        public static final int leftbtn = 0x7f0900a1;
        public static final int line = 0x7f0900e5;
        public static final int linearLayout_table = 0x7f0900e2;
        public static final int list = 0x7f090018;
        public static final int listinfo = 0x7f090055;
        public static final int ll = 0x7f09004f;
        public static final int ll_certificate = 0x7f090052;
        public static final int ll_dropview = 0x7f0900d3;
        public static final int ll_filters = 0x7f0900d4;
        public static final int ll_label_et = 0x7f0900db;
        public static final int ll_login_content = 0x7f090071;
        public static final int load = 0x7f0900f9;
        public static final int load_more = 0x7f0900ef;
        public static final int loading = 0x7f090079;
        public static final int loading_lay = 0x7f0900b6;
        public static final int loading_tv = 0x7f0900b7;
        public static final int login_name = 0x7f090072;
        public static final int login_password = 0x7f090035;
        public static final int lv_options = 0x7f090110;
        public static final int ly_bt_content = 0x7f090090;
        public static final int ly_top = 0x7f09008c;
        public static final int main = 0x7f0900aa;
        public static final int mainkey = 0x7f09001a;
        public static final int mask_left = 0x7f09007f;
        public static final int mask_right = 0x7f09007e;
        public static final int message = 0x7f0900b2;
        /**
         * mib1 to mib7 run from 0x7f090100 to 0x7f090106, then mibback (0x7f090107), mib8
         * (0x7f090108), mib9 (0x7f090109), mib0 (0x7f09010a) and mibconfirm (0x7f09010b) follow.
         * As a result, mib1 + 7 gives mibback, not mib8.
         */
        public static final int mib0 = 0x7f09010a;
        public static final int mib1 = 0x7f090100;
        public static final int mib2 = 0x7f090101;
        public static final int mib3 = 0x7f090102;
        public static final int mib4 = 0x7f090103;
        public static final int mib5 = 0x7f090104;
        public static final int mib6 = 0x7f090105;
        public static final int mib7 = 0x7f090106;
        public static final int mib8 = 0x7f090108;
        public static final int mib9 = 0x7f090109;
        public static final int mibback = 0x7f090107;
        public static final int mibconfirm = 0x7f09010b;
        public static final int mkb = 0x7f09010c;
        public static final int more = 0x7f090087;
        public static final int msg = 0x7f090089;
        public static final int myconsumedetail = 0x7f0900d2;
        public static final int new_login_password = 0x7f090036;
        public static final int new_login_password_again = 0x7f090037;
        public static final int normal = 0x7f090008;
        public static final int parentPanel = 0x7f0900ab;
        public static final int password = 0x7f090009;
        public static final int pbr = 0x7f0900b9;
        public static final int plv = 0x7f090017;
        public static final int plv_consumedetail = 0x7f09006e;
        public static final int progressbar = 0x7f09003d;
        public static final int province = 0x7f090005;
        public static final int pskb = 0x7f09003f;
        public static final int pull_to_refresh_progress = 0x7f0900ee;
        public static final int query_progress = 0x7f09002a;
        public static final int quick_pass_balance = 0x7f090010;
        public static final int radiogroup_bottom = 0x7f09006b;
        public static final int radiogroup_top = 0x7f090069;
        public static final int realtabcontent = 0x7f09006a;
        public static final int remenber_login_name = 0x7f090073;
        public static final int revtype = 0x7f090030;
        public static final int right = 0x7f090006;
        public static final int rightImage = 0x7f0900da;
        public static final int rightbtn = 0x7f0900a2;
        public static final int root = 0x7f090066;
        public static final int save = 0x7f090023;
        public static final int scan = 0x7f090086;
        public static final int scrollView1 = 0x7f0900e3;
        public static final int sel = 0x7f090031;
        public static final int sel_pic = 0x7f09008d;
        public static final int selector = 0x7f0900bf;
        public static final int single_transaction_limit = 0x7f090011;
        public static final int spin_item = 0x7f0900fe;
        public static final int spiniv = 0x7f0900fd;
        public static final int split = 0x7f09009e;
        public static final int subcontent = 0x7f09000c;
        public static final int success_frame = 0x7f09007d;
        public static final int success_tick = 0x7f090080;
        public static final int tablecontainbase = 0x7f0900e4;
        public static final int tag = 0x7f0900c4;
        public static final int temp = 0x7f09006f;
        public static final int tip = 0x7f09003e;
        public static final int tipTextView = 0x7f0900f7;
        public static final int tiplay = 0x7f09003c;
        public static final int title = 0x7f090068;
        public static final int titleDivider = 0x7f0900b0;
        public static final int title_template = 0x7f0900ad;
        public static final int title_text = 0x7f090082;
        public static final int titlelay = 0x7f090067;
        public static final int tl_pan = 0x7f090041;
        /**
         * toast_title, toast_icon and toast_message hold the consecutive numbers 0x7f0900e7 to
         * 0x7f0900e9, declared here in name order rather than number order.
         */
        public static final int toast_icon = 0x7f0900e8;
        public static final int toast_message = 0x7f0900e9;
        public static final int toast_title = 0x7f0900e7;
        public static final int topPanel = 0x7f0900ac;
        public static final int topbar = 0x7f0900a4;
        public static final int topviewlayout = 0x7f090111;
        public static final int totle = 0x7f0900c1;
        public static final int town = 0x7f090003;
        public static final int trans_type = 0x7f09000f;
        public static final int transfer_gv = 0x7f090028;
        public static final int tv_amount = 0x7f090039;
        public static final int tv_cancel = 0x7f0900ce;
        public static final int tv_cardno = 0x7f09003a;
        public static final int tv_cardnum = 0x7f0900de;
        public static final int tv_consumeamount = 0x7f0900d0;
        public static final int tv_consumenum = 0x7f0900cf;
        public static final int tv_date = 0x7f0900df;
        public static final int tv_detail = 0x7f0900e6;
        public static final int tv_errcode = 0x7f09005a;
        public static final int tv_failure = 0x7f090059;
        public static final int tv_info = 0x7f0900ba;
        public static final int tv_item = 0x7f0900ff;
        public static final int tv_label = 0x7f0900ca;
        public static final int tv_label_pwd = 0x7f0900dc;
        public static final int tv_left = 0x7f09009d;
        public static final int tv_message = 0x7f09009b;
        public static final int tv_num = 0x7f090051;
        public static final int tv_ok = 0x7f0900cc;
        public static final int tv_operator_name = 0x7f090027;
        public static final int tv_payps = 0x7f09003b;
        public static final int tv_reason = 0x7f09005b;
        public static final int tv_regist = 0x7f090074;
        public static final int tv_right = 0x7f09009f;
        public static final int tv_rmb = 0x7f090050;
        public static final int tv_size = 0x7f0900bb;
        public static final int tv_store_name = 0x7f090026;
        public static final int tv_success = 0x7f090054;
        public static final int tv_tip = 0x7f0900e1;
        public static final int tv_title = 0x7f0900ed;
        public static final int tv_transRef = 0x7f09005c;
        public static final int tv_version = 0x7f090065;
        public static final int update_progress = 0x7f0900bc;
        public static final int value = 0x7f0900fc;
        public static final int viewpaper = 0x7f0900c8;
        public static final int wait = 0x7f090064;
        public static final int warning_frame = 0x7f090081;
        public static final int webaddress = 0x7f09001f;
        public static final int webview = 0x7f090015;
        public static final int write_pad = 0x7f090060;
        public static final int x = 0x7f090000;
        public static final int y = 0x7f090001;
        public static final int z = 0x7f090002;
    }
    /**
     * 80 fields step by one in alphabetical order, from 0x7f030000 for aboutreceiver to 0x7f03004f
     * for tool_item. common_dialog, the 32nd field, holds 0x7f03001f.
     */
    public static final class Layout {
        public static final int aboutreceiver = 0x7f030000;
        public static final int activity_balance_result = 0x7f030001;
        public static final int activity_base = 0x7f030002;
        public static final int activity_billinfo = 0x7f030003;
        public static final int activity_cancel = 0x7f030004;
        public static final int activity_cancelquery = 0x7f030005;
        public static final int activity_detailall = 0x7f030006;
        public static final int activity_developerview = 0x7f030007;
        public static final int activity_general_homepage = 0x7f030008;
        public static final int activity_identification = 0x7f030009;
        public static final int activity_mydevice = 0x7f03000a;
        public static final int activity_password_modify = 0x7f03000b;
        public static final int activity_pay = 0x7f03000c;
        public static final int activity_receipt_amount = 0x7f03000d;
        public static final int activity_receipt_certificate = 0x7f03000e;
        public static final int activity_receipt_failure = 0x7f03000f;
        public static final int activity_signature = 0x7f030010;
        public static final int activity_splash = 0x7f030011;
        public static final int activity_tab_vertical = 0x7f030012;
        public static final int activity_trans_detail = 0x7f030013;
        public static final int activity_user_login = 0x7f030014;
        public static final int activity_web = 0x7f030015;
        public static final int alert_dialog = 0x7f030016;
        public static final int btsearch = 0x7f030017;
        public static final int btsearch2 = 0x7f030018;
        public static final int btselect = 0x7f030019;
        public static final int com_cyvirel_utils_picsel = 0x7f03001a;
        public static final int com_cyvirel_utils_picsel_bottom_item = 0x7f03001b;
        public static final int com_cyvirel_utils_picsel_grid_item = 0x7f03001c;
        public static final int com_cyvirel_utils_picsel_list_dir = 0x7f03001d;
        public static final int com_cyvirel_utils_picsel_list_dir_item = 0x7f03001e;
        public static final int common_dialog = 0x7f03001f;
        public static final int common_dialog2 = 0x7f030020;
        public static final int common_topbar = 0x7f030021;
        public static final int deviceitem = 0x7f030022;
        public static final int devicesel = 0x7f030023;
        public static final int deviceselitem = 0x7f030024;
        public static final int dialog_background = 0x7f030025;
        public static final int dialog_layout = 0x7f030026;
        public static final int dialog_progress_query = 0x7f030027;
        public static final int dialogdownload2 = 0x7f030028;
        public static final int download_dialog1 = 0x7f030029;
        public static final int filterdetailitem = 0x7f03002a;
        public static final int filterview = 0x7f03002b;
        public static final int gridview_item = 0x7f03002c;
        public static final int gridview_item_zfdevdialog = 0x7f03002d;
        public static final int h_dot_line = 0x7f03002e;
        public static final int imagebutton = 0x7f03002f;
        public static final int infoitem = 0x7f030030;
        public static final int iphonefolder = 0x7f030031;
        public static final int item_detail_filter = 0x7f030032;
        public static final int l_comfirm_dialog_layout = 0x7f030033;
        public static final int l_common2_dialog_layout = 0x7f030034;
        public static final int l_consumedetailtextview = 0x7f030035;
        public static final int l_detail_panel = 0x7f030036;
        public static final int l_icon_text_spinner = 0x7f030037;
        public static final int l_iconedittext = 0x7f030038;
        public static final int l_label_edittext = 0x7f030039;
        public static final int l_myfourtextview = 0x7f03003a;
        public static final int l_table_contain = 0x7f03003b;
        public static final int l_text_row = 0x7f03003c;
        public static final int l_toast_layout = 0x7f03003d;
        public static final int l_topbar = 0x7f03003e;
        public static final int listview_footer_more = 0x7f03003f;
        public static final int listview_head = 0x7f030040;
        public static final int loading_dialog = 0x7f030041;
        public static final int loadinglinedialog = 0x7f030042;
        public static final int morebtn = 0x7f030043;
        public static final int myspinner = 0x7f030044;
        public static final int myspinneritem = 0x7f030045;
        public static final int navitem = 0x7f030046;
        public static final int passwordinkb = 0x7f030047;
        public static final int pskb = 0x7f030048;
        public static final int queryfilter = 0x7f030049;
        public static final int setting = 0x7f03004a;
        public static final int signature_head = 0x7f03004b;
        public static final int softupdate_progress = 0x7f03004c;
        public static final int spinner_view_layout = 0x7f03004d;
        public static final int tab_view = 0x7f03004e;
        public static final int tool_item = 0x7f03004f;
    }
    
    /**
     * The only group with a single field, holding 0x7f050000, the first number of its 0x7f05
     * prefix.
     */
    public static final class Raw {
        public static final int addressdatabase = 0x7f050000;
    }
    
    /**
     * Nine fields step by one in alphabetical order, from home at 0x7f0c0000 to stores_manage at
     * 0x7f0c0008.
     */
    public static final class Menu2 {
        public static final int home = 0x7f0c0000;
        public static final int login = 0x7f0c0001;
        public static final int main = 0x7f0c0002;
        public static final int operator_info = 0x7f0c0003;
        public static final int operator_manage = 0x7f0c0004;
        public static final int pwd_manager = 0x7f0c0005;
        public static final int pwd_modify = 0x7f0c0006;
        public static final int stores_info = 0x7f0c0007;
        public static final int stores_manage = 0x7f0c0008;
    }
    /**
     * Inside Resources, the simple name String refers to this nested class, so code written within
     * Resources must write java.lang.String to mean the text type. Its 40 fields hold values from
     * 0x7f0a0000 to 0x7f0a0027, not in name order.
     */
    public static final class String {
        public static final int account_balance = 0x7f0a0024;
        public static final int action_settings = 0x7f0a000d;
        public static final int app_name = 0x7f0a000c;
        public static final int balance_enquiry = 0x7f0a0023;
        public static final int balance_limit = 0x7f0a0026;
        public static final int cancle = 0x7f0a0020;
        public static final int card_no = 0x7f0a0021;
        public static final int confirm = 0x7f0a001f;
        /**
         * dialog_default_title, dialog_ok and dialog_cancel hold 0x7f0a0000, 0x7f0a0001 and
         * 0x7f0a0002, the three lowest numbers in this group, though they are declared in another
         * order.
         */
        public static final int dialog_cancel = 0x7f0a0002;
        public static final int dialog_default_title = 0x7f0a0000;
        public static final int dialog_ok = 0x7f0a0001;
        public static final int hello_world = 0x7f0a000e;
        public static final int hint_login_name = 0x7f0a0016;
        public static final int hint_login_password = 0x7f0a0015;
        public static final int identify_tip = 0x7f0a0027;
        public static final int login = 0x7f0a0019;
        public static final int login_name_cannot_contains_space = 0x7f0a0013;
        public static final int login_name_empty = 0x7f0a0011;
        public static final int login_password_empty = 0x7f0a0012;
        /**
         * The nine p2refresh_ fields fill 0x7f0a0003 to 0x7f0a000b. Numerically they run
         * head_load_more, load_all, end_load_more, end_click_load_more, release_refresh,
         * pull_to_refresh, doing_head_refresh, doing_end_refresh and refresh_lasttime.
         */
        public static final int p2refresh_doing_end_refresh = 0x7f0a000a;
        public static final int p2refresh_doing_head_refresh = 0x7f0a0009;
        public static final int p2refresh_end_click_load_more = 0x7f0a0006;
        public static final int p2refresh_end_load_more = 0x7f0a0005;
        public static final int p2refresh_head_load_more = 0x7f0a0003;
        public static final int p2refresh_load_all = 0x7f0a0004;
        public static final int p2refresh_pull_to_refresh = 0x7f0a0008;
        public static final int p2refresh_refresh_lasttime = 0x7f0a000b;
        public static final int p2refresh_release_refresh = 0x7f0a0007;
        public static final int remember_user_name = 0x7f0a0018;
        public static final int single_transaction_limit = 0x7f0a0025;
        public static final int submit = 0x7f0a001a;
        public static final int title_activity_operator_info = 0x7f0a001e;
        public static final int title_activity_operator_manage = 0x7f0a001d;
        public static final int title_activity_pwd_manager = 0x7f0a000f;
        public static final int title_activity_pwd_modify = 0x7f0a0010;
        public static final int title_activity_stores_info = 0x7f0a001c;
        public static final int title_activity_stores_manage = 0x7f0a001b;
        public static final int title_welcome = 0x7f0a0017;
        public static final int trade_status = 0x7f0a0022;
        public static final int user_login_verify = 0x7f0a0014;
    }
    /**
     * Holds 28 fields with values from 0x7f080000 to 0x7f08001b. AppBaseTheme holds the lowest and
     * scrollview_style the highest, regardless of declaration order.
     */
    public static final class Style {
        public static final int AnimationFade = 0x7f080006;
        public static final int AnimationTrans = 0x7f080007;
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int ButtonFilter = 0x7f08001a;
        public static final int DialogWindowTitle = 0x7f080009;
        public static final int alert_dialog = 0x7f080004;
        public static final int anim_popup_dir = 0x7f08000f;
        public static final int baseEdittext = 0x7f080008;
        public static final int button1 = 0x7f080003;
        public static final int button_calculate = 0x7f080015;
        public static final int common_dialog = 0x7f080017;
        public static final int dialog = 0x7f080002;
        public static final int dialog_blue_button = 0x7f080005;
        public static final int dialog_btn = 0x7f08000c;
        public static final int dialog_tran = 0x7f08000a;
        public static final int dialog_untran = 0x7f08000b;
        public static final int listViewStyle = 0x7f080019;
        public static final int loading_dialog = 0x7f080018;
        public static final int mycheckbox = 0x7f080013;
        public static final int negative_button = 0x7f08000d;
        public static final int positive_button = 0x7f08000e;
        public static final int scrollview_style = 0x7f08001b;
        public static final int text_label = 0x7f080014;
        public static final int text_label_gray = 0x7f080016;
        public static final int text_label_litter = 0x7f080012;
        public static final int text_label_more_small = 0x7f080011;
        public static final int text_label_small = 0x7f080010;
    }
    
    
    /**
     * Holds two kinds of field. The int arrays below list Attr numbers in ascending order, and the
     * plain ints here give positions in those arrays, named as ArrayName_attrName. Indexing an
     * array with its matching position yields the Attr field of the same name; for example,
     * DotLine[DotLine_dashgap] is DotLine[2], which is 0x7f01000d, equal to Attr.dashgap.
     */
    public static final class Styleable {
        /**
         * AddressView positions are type 0, initvalue 1 and showitemname 2, each equal to the Attr
         * value minus 0x7f01000e, although type is declared last here.
         */
        public static final int AddressView_initvalue = 1;
        public static final int AddressView_showitemname = 2;
        public static final int AddressView_type = 0;
        /**
         * Each Base position is the Attr value minus 0x7f010005: values 0, textSize 1,
         * contentColor 2, text 3, num 4 and check 5. The declaration order here differs from that.
         */
        public static final int Base_check = 5;
        public static final int Base_contentColor = 2;
        public static final int Base_num = 4;
        public static final int Base_text = 3;
        public static final int Base_textSize = 1;
        public static final int Base_values = 0;
        /**
         * Each DotLine position is the Attr value minus 0x7f01000b, so lineColor is 0 and dashgap
         * is 2.
         */
        public static final int DotLine_dashgap = 2;
        public static final int DotLine_dashwidth = 1;
        public static final int DotLine_lineColor = 0;
        /**
         * ElasticGridView positions follow the three Attr values from 0x7f010042 upward:
         * minItemSize 0, horizonalSpacing 1, verticleSpacing 2.
         */
        public static final int ElasticGridView_horizonalSpacing = 1;
        public static final int ElasticGridView_minItemSize = 0;
        public static final int ElasticGridView_verticleSpacing = 2;
        /**
         * IconEditText positions go up to 11 and each equals the Attr value minus 0x7f010011. For
         * example, edInputType is 0x7f010016, so its position is 5. The array below has twelve
         * entries, so every index here is within bounds.
         */
        public static final int IconEditText_edGravity = 3;
        public static final int IconEditText_edHint = 1;
        public static final int IconEditText_edInputType = 5;
        public static final int IconEditText_edStyle = 0;
        public static final int IconEditText_edText = 2;
        public static final int IconEditText_textColor = 4;
        public static final int IconEditText_iconleft = 6;
        public static final int IconEditText_inputMaxLen = 7;
        public static final int IconEditText_hasiconleft = 8;
        public static final int IconEditText_iconright = 9;
        public static final int IconEditText_hasiconright = 10;
        public static final int IconEditText_editable = 11;
        /**
         * IconTextSpinner positions range from 0 to 8, each equal to the Attr value minus
         * 0x7f010025; hint, at 0x7f010027, is position 2. Position order differs from the
         * declaration order here.
         */
        public static final int IconTextSpinner_iconTextSpinner_hasiconleft = 7;
        public static final int IconTextSpinner_iconTextSpinner_hasiconright = 8;
        public static final int IconTextSpinner_iconTextSpinner_hint = 2;
        public static final int IconTextSpinner_iconTextSpinner_icon = 1;
        public static final int IconTextSpinner_iconTextSpinner_spinned = 5;
        public static final int IconTextSpinner_iconTextSpinner_spinnerBg = 4;
        public static final int IconTextSpinner_iconTextSpinner_text = 6;
        public static final int IconTextSpinner_iconTextSpinner_textAlign = 0;
        public static final int IconTextSpinner_iconTextSpinner_txtColor = 3;
        /**
         * KBBase positions follow the Attr values from 0x7f01001d: showRandom 0, maxsize 1,
         * password 2, enable 3. The password field here is an array position, unrelated to
         * Id.password.
         */
        public static final int KBBase_enable = 3;
        public static final int KBBase_maxsize = 1;
        public static final int KBBase_password = 2;
        public static final int KBBase_showRandom = 0;
        /**
         * LabelEdit holds only two positions: labeleditname at 0 and labeleditInputType at 1.
         */
        public static final int LabelEdit_labeleditInputType = 1;
        public static final int LabelEdit_labeleditname = 0;
        /**
         * NavigationBar positions equal the Attr value minus 0x7f010035. backText (0x7f010037) is
         * therefore 2 and backBg (0x7f010038) is 3, although Attr declares backText first with the
         * lower number.
         */
        public static final int NavigationBar_actionBg = 5;
        public static final int NavigationBar_actionText = 4;
        public static final int NavigationBar_backBg = 3;
        public static final int NavigationBar_backText = 2;
        public static final int NavigationBar_bottomBg = 1;
        public static final int NavigationBar_btnTextSize = 6;
        public static final int NavigationBar_navBg = 0;
        public static final int NavigationBar_titleTextSize = 7;
        public static final int NavigationBar_titleMaxLength = 8;
        /**
         * Rotate3dAnimation positions equal the Attr values minus 0x7f010000, because this run
         * starts the whole Attr range.
         */
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_toDeg = 2;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        /**
         * SwipableCardNoView positions equal the Attr value minus 0x7f010045; etHint, the highest
         * Attr value 0x7f010049, is position 4.
         */
        public static final int SwipableCardNoView_hasIconLeft = 0;
        public static final int SwipableCardNoView_hasSwipBtn = 1;
        public static final int SwipableCardNoView_etTextSize = 2;
        public static final int SwipableCardNoView_etTextColor = 3;
        public static final int SwipableCardNoView_etHint = 4;
        
        /**
         * SwitchButton positions equal the Attr value minus 0x7f01002e, so txtColor (0x7f010034)
         * is 6.
         */
        public static final int SwitchButton_textAlign = 0;
        public static final int SwitchButton_onText = 1;
        public static final int SwitchButton_offText = 2;
        public static final int SwitchButton_switchBg = 3;
        public static final int SwitchButton_checked = 4;
        public static final int SwitchButton_txtSize = 5;
        public static final int SwitchButton_txtColor = 6;
        /**
         * tvContent is declared first but is position 1; tvLabel, at 0x7f010023, is position 0.
         */
        public static final int labelcontentitem_tvContent = 1;
        public static final int labelcontentitem_tvLabel = 0;
        /**
         * mycalendar puts month (0x7f01003e) at position 0 and day (0x7f01003f) at position 1.
         */
        public static final int mycalendar_day = 1;
        public static final int mycalendar_month = 0;
        /**
         * myconsumedetail puts consumenum (0x7f010040) at position 0 and consumeamount
         * (0x7f010041) at position 1.
         */
        public static final int myconsumedetail_consumeamount = 1;
        public static final int myconsumedetail_consumenum = 0;
        
        /**
         * Array entries are written as number literals, not as references to Attr fields. Changing
         * an Attr value therefore needs the same change here, and reordering an array means
         * renumbering its positions above.
         */
        public static final int[] AddressView = {0x7f01000e, 0x7f01000f, 0x7f010010};
        
        /**
         * The six Base numbers, 0x7f010005 to 0x7f01000a, are contiguous and ascending, so
         * Base_check (5) is the last valid index.
         */
        public static final int[] Base = {0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a};
        
        /**
         * DotLine has three entries, so the DotLine_ positions 0 to 2 cover it fully.
         */
        public static final int[] DotLine = {0x7f01000b, 0x7f01000c, 0x7f01000d};
        /**
         * The entries are read at run time, unlike the inlined int fields, so code that reads this
         * array sees a changed entry without being recompiled itself.
         */
        public static final int[] ElasticGridView = {0x7f010042, 0x7f010043, 0x7f010044};
        /**
         * Twelve ascending entries, 0x7f010011 to 0x7f01001c, matching IconEditText positions 0 to
         * 11.
         */
        public static final int[] IconEditText = {0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c};
        /**
         * Nine ascending entries, 0x7f010025 to 0x7f01002d.
         * IconTextSpinner_iconTextSpinner_hasiconright (8) picks the last.
         */
        public static final int[] IconTextSpinner = {0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d};
        /**
         * Four entries, 0x7f01001d to 0x7f010020. KBBase_enable (3) indexes the last.
         */
        public static final int[] KBBase = {0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020};
        /**
         * Two entries: 0x7f010021 at position 0 and 0x7f010022 at position 1.
         */
        public static final int[] LabelEdit = {0x7f010021, 0x7f010022};
        /**
         * Nine ascending entries, 0x7f010035 to 0x7f01003d. NavigationBar_titleMaxLength (8) picks
         * the highest.
         */
        public static final int[] NavigationBar = {0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d};
        /**
         * Five entries, 0x7f010000 to 0x7f010004, the lowest run in the Attr range.
         */
        public static final int[] Rotate3dAnimation = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        /**
         * Five entries, 0x7f010045 to 0x7f010049, the highest run in the Attr range.
         */
        public static final int[] SwipableCardNoView = {0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049};
        /**
         * Seven ascending entries, 0x7f01002e to 0x7f010034, indexed by SwitchButton_ positions 0
         * to 6.
         */
        public static final int[] SwitchButton = {0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034};
        /**
         * Two entries for tvLabel and tvContent, 0x7f010023 and 0x7f010024.
         */
        public static final int[] labelcontentitem = {0x7f010023, 0x7f010024};
        /**
         * Two entries for month and day, 0x7f01003e and 0x7f01003f.
         */
        public static final int[] mycalendar = {0x7f01003e, 0x7f01003f};
        /**
         * Two entries for consumenum and consumeamount, 0x7f010040 and 0x7f010041.
         */
        public static final int[] myconsumedetail = {0x7f010040, 0x7f010041};
    }

}
