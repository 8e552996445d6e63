/*
 * Collects the integer ids of the picture picker's views, drawables, layouts and style in nested
 * constant classes, each constant copying the R field of the same name. Picker code can then read
 * its resources from these classes.
 */
package com.cyvirel.utils;

import com.example.newpay.R;

/**
 * The picture picker's resource ids, taken from the app's R.
 */
public final class ResourceIds {

	public static final class IdRes {
		/**
		 * These two ids also appear in the id class below and hold the same R values.
		 */
		public static final int id_item_image = R.id.id_item_image, id_item_select = R.id.id_item_select;
	}

	public static final class DrawableRes {
		public static final int pictures_selected = R.drawable.pictures_selected, selpiccamera = R.drawable.selpiccamera;
	}

	/**
	 * The lower-case class names match R's own id, layout and style classes.
	 */
	public static final class id {
		public static final int id_cancel = R.id.id_cancel, id_dir_item_count = R.id.id_dir_item_count,
				id_dir_item_image = R.id.id_dir_item_image, id_dir_item_name = R.id.id_dir_item_name,
				id_gridView = R.id.id_gridView, id_item_close = R.id.id_item_close, id_item_image = R.id.id_item_image,
				id_list_dir = R.id.id_list_dir, id_ok = R.id.id_ok, id_sel_count = R.id.id_sel_count,
				ly_bt_content = R.id.ly_bt_content, ly_top = R.id.ly_top, sel_pic = R.id.sel_pic;
	}

	public static final class layout {
		public static final int com_cyvirel_utils_picsel = R.layout.com_cyvirel_utils_picsel,
				com_cyvirel_utils_picsel_bottom_item = R.layout.com_cyvirel_utils_picsel_bottom_item,
				com_cyvirel_utils_picsel_grid_item = R.layout.com_cyvirel_utils_picsel_grid_item,
				com_cyvirel_utils_picsel_list_dir = R.layout.com_cyvirel_utils_picsel_list_dir,
				com_cyvirel_utils_picsel_list_dir_item = R.layout.com_cyvirel_utils_picsel_list_dir_item;
	}

	public static final class style {
		public static final int anim_popup_dir = R.style.anim_popup_dir;
	}
}
