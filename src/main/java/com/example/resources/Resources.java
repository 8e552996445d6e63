/*
 * Holds a smaller set of integer resource handles, with animations, colours, dimensions, a few
 * drawables, raw data and styles each grouped in a nested holder. Wherever a name also appears in
 * com.example.keypad.Resources, the value shown here is the same, so the two classes resolve those
 * names identically. There is no state or behaviour, only constants.
 */
package com.example.resources;

/**
 * Pure namespace: every value lives in a nested holder and is read by its qualified name.
 */
public final class Resources {
    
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
     * A subset of the keypad colours. It has no green or red entries, and the shared names keep
     * the keypad values.
     */
    public static final class Color2 {
        public static final int black = 0x7f060004;
        public static final int gray = 0x7f060002;
        public static final int grayer = 0x7f060003;
        public static final int org = 0x7f060005;
        public static final int orger = 0x7f060006;
        public static final int transparent = 0x7f060000;
        public static final int white = 0x7f060001;
    }

    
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
     * Three drawable handles whose values equal those of the same names in the keypad Drawable
     * holder.
     */
    public static final class Drawable2 {
        public static final int button1_background = 0x7f020044;
        public static final int dialog_background = 0x7f02004c;
        public static final int ic_launcher = 0x7f020061;
    }

    
    /**
     * A single raw-data handle, with the same value as the keypad Raw entry.
     */
    public static final class Raw {
        public static final int addressdatabase = 0x7f050000;
    }

    
    /**
     * Holds four of the keypad style handles at the same values. The negative and positive button
     * styles are absent here.
     */
    public static final class Style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int button1 = 0x7f080003;
        public static final int dialog = 0x7f080002;
    }
}
