package com.newland.lqq.sep.kit;

import android.content.Context;

public class Dimension {

	/**
	 * Converts dp to whole pixels with the screen density, rounding to nearest.
	 */
	public static int dip2px(float dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
