/*
 * Click callback that hands over the clicked view together with a boolean flag.
 */
package com.newland.lqq.viewInterface;

import android.view.View;

public interface OnClickWithBool {
	public void onClick(View view, boolean isClick);
}
