/*
 * Holds fixed integer identifiers, grouped into nested holder classes by kind: colors, drawables,
 * view ids, layouts, strings, dimensions, animations, one raw entry, styles and attributes.
 * Nothing is computed, stored or looked up at run time; callers read a constant and pass the
 * number on. Every value in one group shares the same upper 16 bits, and each group's upper 16
 * bits differ from every other group's (every Color2 value begins 0x7f06, every Attr value
 * 0x7f01). Styleable ties two groups together: its arrays repeat Attr numbers, and its index
 * constants are positions in those arrays, so the three must be edited together.
 */
package com.example.resources2;

/**
 * The outer class only namespaces the nested holders. Each int field is static final and set by a
 * constant expression, so Java inlines it into the classes that read it at compile time. After
 * changing a number, any class that uses it must be recompiled, or it keeps the old value. The
 * Styleable int[] fields are not constants and are read at run time.
 */
public final class AppResources {

	/**
	 * The 32 constants fill 0x7f060000 to 0x7f06001f with no gap and no repeat, but they are
	 * declared out of numeric order. To see what is taken, sort by value rather than reading down
	 * the list: red at 0x19 sits next to gold at 0x16. The first number past this range is
	 * 0x7f060020. dialog_bg here (0x7f06001d) differs from Drawable2.dialog_bg (0x7f02004d), so
	 * the holder name decides which one a caller gets.
	 */
	public static final class Color2{
		
		public static final int transparent = 0x7f060000;
		public static final int white = 0x7f060001;
		public static final int red = 0x7f060019; 
		public static final int gold = 0x7f060016; 
		public static final int blue = 0x7f060018;
		public static final int gray = 0x7f060002;
		public static final int black = 0x7f060004;
		public static final int lightGray = 0x7f060014;
		public static final int grayer = 0x7f060003;
		public static final int org = 0x7f060005;
		public static final int orger = 0x7f060006;
		public static final int float_transparent = 0x7f060007;
		public static final int button_text_color = 0x7f060009;
		public static final int sweet_dialog_bg_color = 0x7f060008;
		public static final int blue_btn_bg_color = 0x7f06000c;
		public static final int blue_btn_bg_pressed_color = 0x7f06000d;
		public static final int red_btn_bg_color = 0x7f06000e;
		public static final int red_btn_bg_pressed_color = 0x7f06000f;
		public static final int gray_btn_bg_color = 0x7f06000a;
		public static final int gray_btn_bg_pressed_color = 0x7f06000b;
		public static final int error_stroke_color = 0x7f060010;
		public static final int success_stroke_color = 0x7f060011;
		public static final int trans_success_stroke_color = 0x7f060012;
		public static final int warning_stroke_color = 0x7f060013;
		public static final int pull_refresh_textview = 0x7f060015;
		public static final int text_color = 0x7f06001a;
		public static final int divider_color = 0x7f06001b;
		public static final int dialog_bg = 0x7f06001d;
	
		public static final int btn_unpress_color = 0x7f06001f;
		public static final int msg_color = 0x7f06001c;
		public static final int btn_press_color = 0x7f06001e;
		public static final int border_color = 0x7f060017;
		
	}
	/**
	 * Unlike Color2, these numbers are sparse. They run from 0x7f020006 up to 0x7f0200b6 with many
	 * gaps, such as 0x7f020012 (bluetooth) to 0x7f020016 (bolder_gray), so the member count says
	 * nothing about the highest value. dialog_background here (0x7f02004c) and
	 * Layout.dialog_background (0x7f030025) share a name but not a number.
	 */
	public static final class Drawable2{
		public static final int arrow_up = 0x7f020007;
		public static final int arrow_down = 0x7f020006;
		public static final int blue_button_background = 0x7f020011;
		public static final int bluetooth = 0x7f020012;
		public static final int btn_tl = 0x7f020035;
		public static final int btn_tm = 0x7f020036;
		public static final int btn_tr = 0x7f02003b;
		public static final int dialog_background = 0x7f02004c;
		public static final int pull_to_refresh_arrow = 0x7f02008c;
		public static final int red_button_background = 0x7f020093;
		public static final int selector_dialog_corner_bottom = 0x7f0200a6;
		public static final int selector_dialog_corner_bottomleft = 0x7f0200a7;
		public static final int selector_dialog_corner_bottomright = 0x7f0200a8;
		public static final int base_edittext = 0x7f02000c;
		public static final int bg_dialog = 0x7f02000e;
		public static final int blackbg = 0x7f020010;
		public static final int bolder_gray = 0x7f020016;
		public static final int btn_press = 0x7f020031;
		public static final int btn_selector = 0x7f020034;
		public static final int btn_unpress = 0x7f020040;
		public static final int button1_background = 0x7f020044;
		public static final int dialog_bg = 0x7f02004d;
		public static final int dialog_corner_top = 0x7f02004e;
		public static final int edittext_bg1 = 0x7f020051;
		public static final int edittext_bg2 = 0x7f020052;
		public static final int error_center_x = 0x7f020053;
		public static final int error_circle = 0x7f020054;
		public static final int failure = 0x7f020056; 
		public static final int gray_button_background = 0x7f02005c;
		public static final int ic_launcher = 0x7f020061;
		public static final int loading = 0x7f020072; 
		public static final int progressbar_bg = 0x7f02008b;
		public static final int selector_blue_recf = 0x7f020095;
		public static final int success_bow = 0x7f0200b1;
		public static final int success_circle = 0x7f0200b2;
		public static final int tab_back = 0x7f0200b3;
		public static final int tab_content = 0x7f0200b4;
		public static final int warning_circle = 0x7f0200b5;
		public static final int warning_sigh = 0x7f0200b6; 
	}

	/**
	 * Declaration id in layout
	 */
	public static final class Id{

		/**
		 * The lowest ten values, 0x7f090000 to 0x7f090009, are spread across lines further down
		 * (x, y, z, town, city, province, right, left, normal, password). Declaration order
		 * therefore does not follow numbers. loading (0x7f090079) and button1 (0x7f0900b4) reuse
		 * names found in Drawable2 and Style with different numbers.
		 */
		public static final int message = 0x7f0900b2;
		public static final int contentPanel = 0x7f0900b1;
		public static final int left = 0x7f090007;
		public static final int msg = 0x7f090089;
		public static final int x = 0x7f090000;
		public static final int y = 0x7f090001;
		public static final int z = 0x7f090002;
		public static final int town = 0x7f090003;
		public static final int city = 0x7f090004;
		public static final int province = 0x7f090005;
		public static final int right = 0x7f090006;
		public static final int normal = 0x7f090008;
		public static final int password = 0x7f090009;
		public static final int webview = 0x7f090015;
		public static final int list = 0x7f090018;
		public static final int root = 0x7f090066;
		public static final int title_template = 0x7f0900ad;
		public static final int loading = 0x7f090079;
		public static final int temp = 0x7f09006f;
		public static final int main = 0x7f0900aa;
		public static final int et_main = 0x7f0900d6;
		public static final int spiniv = 0x7f0900fd;
		public static final int spin_item = 0x7f0900fe;
		public static final int btn_left = 0x7f090077;
		public static final int btn_right = 0x7f090078;
		public static final int custom_image = 0x7f09007a;
		public static final int error_frame = 0x7f09007b;
		public static final int error_x = 0x7f09007c;
		public static final int success_tick = 0x7f090080;
		public static final int mask_right = 0x7f09007e;
		public static final int mask_left = 0x7f09007f;
		public static final int warning_frame = 0x7f090081;
		public static final int cancel_button = 0x7f090084;
		public static final int confirm_button = 0x7f090085;
		public static final int title_text = 0x7f090082;
		public static final int content_text = 0x7f090083;
		public static final int success_frame = 0x7f09007d; 
		public static final int cancel = 0x7f09008a;
		public static final int indicator = 0x7f0900c9;
		public static final int itemvalue = 0x7f0900c7;
		public static final int itemname = 0x7f0900be;
		public static final int viewpaper = 0x7f0900c8;
		public static final int tv_label = 0x7f0900ca;
		
		/**
		 * fl_flag and head_contentLayout sit inside the 0x7f0900f0 to 0x7f0900fe run with the
		 * head_ entries below. The run continues in value, tipTextView, arrow, spiniv and
		 * spin_item further down, so that block of low parts is fully used.
		 */
		public static final int fl_flag = 0x7f0900f1;
		public static final int head_contentLayout = 0x7f0900f0;
		// refresh
		public static final int head_arrowImageView = 0x7f0900f2;
		public static final int head_progressBar = 0x7f0900f3;
		public static final int head_tipsTextView = 0x7f0900f4;
		public static final int head_lastUpdatedTextView = 0x7f0900f5;
		public static final int img = 0x7f0900f6;
		public static final int load = 0x7f0900f9;
		public static final int imageView1 = 0x7f0900fb;
		public static final int icon_edit_container = 0x7f0900d8;
		public static final int linearLayout_table = 0x7f0900e2;
		public static final int scrollView1 = 0x7f0900e3;
		public static final int tablecontainbase = 0x7f0900e4;
		public static final int line = 0x7f0900e5;
		public static final int tv_detail = 0x7f0900e6;
		public static final int pull_to_refresh_progress = 0x7f0900ee;
		public static final int load_more = 0x7f0900ef;
		public static final int cancelline = 0x7f0900f8;
		public static final int contentview = 0x7f09009c;
		public static final int tv_message = 0x7f09009b;
		public static final int layout_r = 0x7f09009a;
		public static final int tv_left = 0x7f09009d;
		public static final int btnlay = 0x7f0900a0;
		public static final int leftbtn = 0x7f0900a1;
		public static final int rightbtn = 0x7f0900a2;
		public static final int titlelay = 0x7f090067;
		public static final int radiogroup_bottom = 0x7f09006b;
		public static final int radiogroup_top = 0x7f090069;
		public static final int realtabcontent = 0x7f09006a;
		public static final int leftImage = 0x7f0900d9;
		public static final int rightImage = 0x7f0900da;
		public static final int tv_right = 0x7f09009f;
		public static final int icon = 0x7f0900ae;
		public static final int tv_size = 0x7f0900bb;
		public static final int cancel_download = 0x7f0900bd;
		public static final int update_progress = 0x7f0900bc;
		public static final int tv_info = 0x7f0900ba;
		public static final int pbr = 0x7f0900b9;
		public static final int title = 0x7f090068;
		public static final int button1 = 0x7f0900b4;
		public static final int button2 = 0x7f0900b5;
		public static final int value = 0x7f0900fc;
		public static final int tipTextView = 0x7f0900f7;
		public static final int arrow = 0x7f0900fa;
		/**
		 * bottomviewlayout and topviewlayout are the only ids here above 0x7f0900ff. The low part
		 * is therefore not limited to one byte, and a range check that assumes 0x7f0900xx would
		 * miss them.
		 */
		public static final int bottomviewlayout = 0x7f090112;
		public static final int topviewlayout = 0x7f090111;
		public static final int customPanel = 0x7f0900b3;
		public static final int alertTitle = 0x7f0900af;
		public static final int topPanel = 0x7f0900ac;
		public static final int titleDivider = 0x7f0900b0;
		public static final int split = 0x7f09009e;
		public static final int parentPanel = 0x7f0900ab;
		public static final int tag = 0x7f0900c4;
	}
	/**
	 * The values range from 0x7f030012 (activity_tab_vertical) to 0x7f03004e (tab_view) with gaps.
	 * alert_dialog here (0x7f030016) and Style.alert_dialog (0x7f080004) are different numbers
	 * under the same name.
	 */
	public static final class Layout{
		public static final int dialog_layout = 0x7f030026;
		
		public static final int alert_dialog=0x7f030016;
		public static final int tab_view=0x7f03004e;
		public static final int common_dialog = 0x7f03001f;
		public static final int infoitem=0x7f030030;
		public static final int common_dialog2=0x7f030020;
		
		public static final int dialogdownload2=0x7f030028;
		public static final int dialog_background=0x7f030025;
		public static final int gridview_item=0x7f03002c;
		public static final int l_text_row=0x7f03003c;
		public static final int l_table_contain=0x7f03003b;
		public static final int l_iconedittext=0x7f030038;   //带小图标edittext
		public static final int download_dialog1	= 0x7f030029;
		public static final int activity_web = 0x7f030015;
		public static final int myspinner = 0x7f030044;
		public static final int myspinneritem = 0x7f030045;
		public static final int activity_tab_vertical = 0x7f030012;
		
		public static final int morebtn=0x7f030043;  //更多
		public static final int loading_dialog=0x7f030041;
		public static final int iphonefolder=0x7f030031;
		public static final int loadinglinedialog=0x7f030042;
		
		// p2refresh
		public static final int listview_footer_more = 0x7f03003f;
		public static final int listview_head = 0x7f030040;

	}
			
	/**
	 * Twelve constants fill 0x7f0a0000 to 0x7f0a000b with no gap. The three dialog_ entries take
	 * 0x00 to 0x02, and the nine p2refresh_ entries continue from 0x03 in declaration order. Here
	 * declaration order and numeric order agree, so a new entry appended at the end would follow
	 * as 0x7f0a000c.
	 */
	public static final class Str{

		public static final int dialog_default_title = 0x7f0a0000;
		public static final int dialog_ok = 0x7f0a0001;
		public static final int dialog_cancel = 0x7f0a0002;
		//p2refresh
		public static final int p2refresh_head_load_more = 0x7f0a0003;
		public static final int p2refresh_load_all = 0x7f0a0004;
		public static final int p2refresh_end_load_more = 0x7f0a0005;
		public static final int p2refresh_end_click_load_more = 0x7f0a0006;
		public static final int p2refresh_release_refresh = 0x7f0a0007;
		public static final int p2refresh_pull_to_refresh = 0x7f0a0008;
		public static final int p2refresh_doing_head_refresh = 0x7f0a0009;
		public static final int p2refresh_doing_end_refresh = 0x7f0a000a;
		public static final int p2refresh_refresh_lasttime = 0x7f0a000b;
	}
	
	/**
	 * Twenty-six constants cover 0x7f070000 to 0x7f070019 with no gap. divide_line_height is
	 * declared last but holds the lowest value, 0x7f070000. text_label_samll keeps its spelling as
	 * written, and callers must use it exactly.
	 */
	public static final class Dimen{
		
		public static final int text_label_larger = 0x7f070001;
		public static final int text_label_large = 0x7f070002;
		public static final int text_label_big = 0x7f070003;
		public static final int text_label_normal = 0x7f070004;
		public static final int text_label_samll = 0x7f070005;
		public static final int text_label_more_small = 0x7f070006;
		public static final int text_label_little = 0x7f070007;
		public static final int edit_text_size_normal = 0x7f070008;
		public static final int text_content_big = 0x7f070009;
		public static final int text_content_normal = 0x7f07000a;
		public static final int text_content_small = 0x7f07000b;
		public static final int text_content_little = 0x7f07000c;
		public static final int padding_larger = 0x7f07000d;
		public static final int padding_large = 0x7f07000e;
		public static final int padding_big = 0x7f07000f;
		public static final int padding_normal = 0x7f070010;
		public static final int padding_small = 0x7f070011;
		public static final int padding_little = 0x7f070012;
		public static final int margin_super = 0x7f070013;
		public static final int margin_largest = 0x7f070014;
		public static final int margin_larger = 0x7f070015;
		public static final int margin_large = 0x7f070016;
		public static final int margin_big = 0x7f070017;
		public static final int margin_normal = 0x7f070018;
		public static final int margin_small = 0x7f070019;
		public static final int divide_line_height = 0x7f070000;
	}
	/**
	 * Twenty-three constants span 0x7f040000 to 0x7f040019. Three numbers in that span are not
	 * used: 0x7f040007, 0x7f040016 and 0x7f040017. So unlike Color2 or Dimen, the highest value
	 * minus the lowest does not equal the count minus one.
	 */
	public static final class Anim{
		
		public static final int fade_in = 0x7f040002;
		public static final int fade_out = 0x7f040003;
		public static final int fadein_from_bottom = 0x7f040004;
		public static final int fadeout_from_bottom = 0x7f040005;
		public static final int interpolator_cycle = 0x7f040006;
		public static final int shake = 0x7f040013;
		public static final int shake_x = 0x7f040014;
		public static final int shake_y = 0x7f040015;
		public static final int popup_enter = 0x7f04000a;
		public static final int popup_exit = 0x7f04000b;
		public static final int popup_exitfrombottom = 0x7f04000c;
		public static final int popup_infrombottom = 0x7f04000d;
		public static final int push_left_in = 0x7f04000e;
		public static final int push_left_out = 0x7f04000f;
		public static final int push_right_in = 0x7f040010;
		public static final int push_right_out = 0x7f040011;
		
		public static final int error_frame_in = 0x7f040000;
		public static final int error_x_in = 0x7f040001;
		public static final int modal_in = 0x7f040008;
		public static final int modal_out = 0x7f040009;
		public static final int rotate = 0x7f040012;
		public static final int success_bow_roate = 0x7f040018;
		public static final int success_mask_layout = 0x7f040019;
				
	}
	/**
	 * The only constant of its group, so it alone defines the group's upper bits, 0x7f05.
	 */
	public static final class Raw{

		public static final int addressdatabase = 0x7f050000;

	}
	/**
	 * Thirteen constants fill 0x7f080000 to 0x7f08000c with no gap, though not in declaration
	 * order. button1 (0x03) comes after alert_dialog (0x04), and DialogWindowTitle (0x09) comes
	 * after dialog_untran (0x0b).
	 */
	public static final class Style{

		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int dialog = 0x7f080002;
		public static final int alert_dialog = 0x7f080004;
		public static final int button1 = 0x7f080003;
		public static final int dialog_blue_button = 0x7f080005;  //dialog按钮样式
		public static final int AnimationFade = 0x7f080006;
		public static final int AnimationTrans = 0x7f080007;
		public static final int baseEdittext = 0x7f080008;
		public static final int dialog_tran = 0x7f08000a; // 半透明窗体
		public static final int dialog_untran = 0x7f08000b;
		public static final int DialogWindowTitle = 0x7f080009;
		public static final int dialog_btn = 0x7f08000c;

		}
	/**
	 * Twenty-nine constants fill 0x7f010000 to 0x7f01001c with no gap. The Styleable arrays below
	 * copy these numbers as literals instead of referring to these fields. Changing a value here
	 * therefore needs the same edit in every array that contains it, or the array and Attr will
	 * disagree.
	 */
	public static final class Attr{

		public static final int rollType = 0x7f010000;
		public static final int fromDeg = 0x7f010001;
		public static final int toDeg = 0x7f010002;
		public static final int pivotX = 0x7f010003;
		public static final int pivotY = 0x7f010004;
		public static final int values = 0x7f010005;
		public static final int textSize = 0x7f010006;
		public static final int contentColor = 0x7f010007;
		public static final int text = 0x7f010008;
		public static final int num = 0x7f010009;
		public static final int check = 0x7f01000a;
		public static final int lineColor = 0x7f01000b;
		public static final int dashwidth = 0x7f01000c;
		public static final int dashgap = 0x7f01000d;
		public static final int type = 0x7f01000e;
		public static final int initvalue = 0x7f01000f;
		public static final int showitemname = 0x7f010010;
		public static final int edStyle = 0x7f010011;
		public static final int edHint = 0x7f010012;
		public static final int edText = 0x7f010013;
		public static final int edGravity = 0x7f010014;
		public static final int textColor = 0x7f010015;
		public static final int edInputType = 0x7f010016;
		public static final int iconleft = 0x7f010017;
		public static final int inputMaxLen = 0x7f010018;
		public static final int hasiconleft = 0x7f010019;
		public static final int iconright = 0x7f01001a;
		public static final int hasiconright = 0x7f01001b;
		public static final int editable = 0x7f01001c;
	}
	/**
	 * Each int[] lists a run of Attr numbers in ascending order. Each Name_attr int is the
	 * position of that attribute within its array, counted from 0. The index constants are
	 * declared alphabetically, not by position. Inserting or removing an array element shifts the
	 * indexes of every later element, so all of them must be renumbered along with it.
	 */
	public static final class Styleable {
		/**
		 * Holds Attr.type, Attr.initvalue and Attr.showitemname, which are 0x7f01000e to
		 * 0x7f010010. The trailing comma is legal Java and adds no element, so the length is 3.
		 */
		public static final int[] AddressView = { 
			0x7f01000e, 0x7f01000f, 0x7f010010, 
		};
		/**
		 * AddressView_initvalue = 1 picks AddressView[1] = 0x7f01000f, which equals
		 * Attr.initvalue. AddressView_type = 0 picks the first element, 0x7f01000e.
		 */
		public static final int AddressView_initvalue = 1;
		public static final int AddressView_showitemname = 2;
		public static final int AddressView_type = 0;
		/**
		 * Holds Attr.values through Attr.check, the six numbers 0x7f010005 to 0x7f01000a, in Attr
		 * order.
		 */
		public static final int[] Base = {
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
		};
		/**
		 * Base_check = 5 is the last valid index. Base[5] is 0x7f01000a, which equals Attr.check.
		 * Base_values = 0 picks 0x7f010005.
		 */
		public static final int Base_check = 5;
		public static final int Base_contentColor = 2;
		public static final int Base_num = 4;
		public static final int Base_text = 3;
		public static final int Base_textSize = 1;
		public static final int Base_values = 0;
		/**
		 * Holds Attr.lineColor, Attr.dashwidth and Attr.dashgap, which are 0x7f01000b to
		 * 0x7f01000d. The trailing comma adds no element, so the length is 3.
		 */
		public static final int[] DotLine = { 
			0x7f01000b, 0x7f01000c, 0x7f01000d, 
		};
		public static final int DotLine_dashgap = 2;
		public static final int DotLine_dashwidth = 1;
		public static final int DotLine_lineColor = 0;
		/**
		 * Holds the twelve Attr numbers 0x7f010011 (edStyle) through 0x7f01001c (editable). The
		 * trailing comma and blank line add nothing, so the length is exactly 12.
		 */
		public static final int[] IconEditText = { 
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
			0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 

		};
		/**
		 * As a check on the mapping: IconEditText[3] is 0x7f010014, which equals Attr.edGravity.
		 * IconEditText[7] is 0x7f010018, which equals Attr.inputMaxLen.
		 */
		public static final int IconEditText_edGravity = 3;
		public static final int IconEditText_edHint = 1;
		public static final int IconEditText_edInputType = 5;
		public static final int IconEditText_edStyle = 0;
		public static final int IconEditText_edText = 2;
		/**
		 * At 11, editable is the highest valid index into a 12-element array. Any index added
		 * after it must be 12 and needs a matching thirteenth array element.
		 */
		public static final int IconEditText_editable = 11;
		public static final int IconEditText_hasiconleft = 8;
		public static final int IconEditText_hasiconright = 10;
		public static final int IconEditText_iconleft = 6;
		public static final int IconEditText_iconright = 9;
		public static final int IconEditText_inputMaxLen = 7;
		public static final int IconEditText_textColor = 4;
		/**
		 * Holds Attr.rollType through Attr.pivotY, which are 0x7f010000 to 0x7f010004, the lowest
		 * Attr numbers.
		 */
		public static final int[] Rotate3dAnimation = {
		     0x7f010000,0x7f010001, 0x7f010002, 0x7f010003,
		     0x7f010004 
		};
		/**
		 * Rotate3dAnimation_fromDeg = 1 picks 0x7f010001, which equals Attr.fromDeg. pivotX = 3
		 * and pivotY = 4 pick the last two elements.
		 */
		public static final int Rotate3dAnimation_fromDeg = 1;
		public static final int Rotate3dAnimation_pivotX = 3;
		public static final int Rotate3dAnimation_pivotY = 4;
		public static final int Rotate3dAnimation_rollType = 0;
		public static final int Rotate3dAnimation_toDeg = 2;
		
	}
}
