/*
 * Holds the integer handles that keypad code uses to look up animations, attributes, colours,
 * dimensions, drawables, view ids, layouts, raw data, strings and styles. Every handle is a public
 * static final int inside a nested holder class, so callers write a qualified name such as
 * Resources.Id.mib5. There is no state and no call order. The only cross-links are that
 * Styleable.KBBase repeats the Attr values and that several names appear in more than one holder
 * with different values.
 */
package com.example.keypad;

/**
 * Acts only as a namespace: it has no fields or methods of its own, so every lookup goes through
 * one of its nested holders.
 */
public final class Resources {
    
    /**
     * Animation handles, mostly paired as an in and an out variant of the same motion (fade, fade
     * from bottom, push left, push right).
     */
    public static final class Anim {
        public static final int fade_in = 0x7f040002;
        public static final int fade_out = 0x7f040003;
        public static final int fadein_from_bottom = 0x7f040004;
        public static final int fadeout_from_bottom = 0x7f040005;
        public static final int push_left_in = 0x7f04000e;
        public static final int push_left_out = 0x7f04000f;
        public static final int push_right_in = 0x7f040010;
        public static final int push_right_out = 0x7f040011;
    }

    
    /**
     * The four attribute handles here are the same values listed in Styleable.KBBase. Changing one
     * of them without updating that array breaks the index lookups described there.
     */
    public static final class Attr {
        public static final int enable = 0x7f010020;
        public static final int maxsize = 0x7f01001e;
        public static final int password = 0x7f01001f;
        public static final int showRandom = 0x7f01001d;
    }

    
    /**
     * Colour handles, looked up by name. The values are not in the order the names are listed.
     */
    public static final class Color2 {
        public static final int black = 0x7f060004;
        public static final int gray = 0x7f060002;
        public static final int grayer = 0x7f060003;
        public static final int green = 0x7f060020;
        public static final int greener = 0x7f060021;
        public static final int org = 0x7f060005;
        public static final int orger = 0x7f060006;
        public static final int red = 0x7f060019;
        public static final int redr = 0x7f060022;
        public static final int transparent = 0x7f060000;
        public static final int white = 0x7f060001;
    }

    
    /**
     * Size handles, again not numbered in the order of their names' apparent sizes, so pick one by
     * name rather than by comparing values.
     */
    public static final class Dimen {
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
        public static final int text_label_samll = 0x7f070005;
    }

    
    /**
     * Drawable handles. The names mib0 to mib9 also exist in Id with different values, so the
     * holder must always be named, since Drawable.mib3 and Id.mib3 are different handles.
     */
    public static final class Drawable {
        public static final int backspeace = 0x7f02000b;
        public static final int btngreenkb = 0x7f020041;
        public static final int btnkb = 0x7f020042;
        public static final int btnyellowkb = 0x7f020043;
        public static final int button1_background = 0x7f020044;
        public static final int confirmstr = 0x7f02004b;
        public static final int dialog_background = 0x7f02004c;
        public static final int greenkb = 0x7f02005d;
        public static final int greenkb_press = 0x7f02005e;
        public static final int ic_launcher = 0x7f020061;
        public static final int icon_confirm = 0x7f020063;
        public static final int icon_eraser = 0x7f020064;
        public static final int kb = 0x7f02006d;
        public static final int kb_press = 0x7f02006e;
        public static final int kbback = 0x7f02006f;
        /**
         * Drawable.mib0 through mib9 are consecutive, so mibN equals mib0 plus N. For example,
         * 0x7f020075 plus 9 gives 0x7f02007e, which is mib9.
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
        public static final int panel_box = 0x7f020086;
        public static final int positive_button_background = 0x7f02008a;
        public static final int signature = 0x7f0200ae;
        public static final int yellowkb = 0x7f0200b8;
        public static final int yellowkb_press = 0x7f0200b9;
    }

    
    /**
     * View id handles, used to find individual keys and controls within the layouts below.
     */
    public static final class Id {
        public static final int background = 0x7f0900c5;
        public static final int btn_confirm = 0x7f090062;
        public static final int btn_reset = 0x7f090061;
        public static final int headview = 0x7f09005f;
        public static final int image = 0x7f0900c6;
        /**
         * Unlike the drawables, these ids are not in digit order. mib1 to mib7 run from 0x7f090100
         * to 0x7f090106, mibback takes 0x7f090107, then mib8 and mib9 follow, and mib0 is last at
         * 0x7f09010a. A key's id therefore cannot be computed from its digit.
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
        public static final int write_pad = 0x7f090060;
    }

    
    public static final class Layout {
        public static final int activity_signature = 0x7f030010;
        public static final int imagebutton = 0x7f03002f;
        public static final int passwordinkb = 0x7f030047;
    }

    
    public static final class Raw {
        public static final int addressdatabase = 0x7f050000;
    }

    
    /**
     * Inside Resources this nested class hides java.lang.String, so any code written in this file
     * that means the text type has to spell out java.lang.String.
     */
    public static final class String {
        public static final int app_name = 0x7f0a000c;
    }

    
    public static final class Style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int button1 = 0x7f080003;
        public static final int dialog = 0x7f080002;
        public static final int negative_button = 0x7f08000d;
        public static final int positive_button = 0x7f08000e;
    }

    
    /**
     * Groups the attribute handles in a fixed order, together with index constants that point into
     * that array.
     */
    public static final class Styleable {
        /**
         * Each KBBase_ index selects the matching Attr value. KBBase[KBBase_maxsize] is KBBase[1],
         * which is 0x7f01001e, the same as Attr.maxsize. Reordering the array without renumbering
         * the indexes would pair each attribute with the wrong value.
         */
        public static final int[] KBBase = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020 };
        public static final int KBBase_enable = 3;
        public static final int KBBase_maxsize = 1;
        public static final int KBBase_password = 2;
        public static final int KBBase_showRandom = 0;
    }
}
