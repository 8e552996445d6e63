package com.cyvirel.common;

import com.example.newpay.R;

/**
 * The picture grid's resource ids, taken from the app's R.
 */
public final class ResourceIds {

	public static final class IdRes {
		public static final int id_item_image = R.id.id_item_image, id_item_select = R.id.id_item_select;
	}

	public static final class DrawableRes {
		public static final int pictures_selected = R.drawable.pictures_selected, selpiccamera = R.drawable.selpiccamera;
	}
}
