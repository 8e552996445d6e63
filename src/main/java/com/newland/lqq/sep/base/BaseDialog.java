package com.newland.lqq.sep.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.resources2.AppResources;

/**
 * Base of the app's dialogs: a dialog without title on a transparent window. init() runs inside
 * the constructor, so subclasses build their content there.
 */
public class BaseDialog extends Dialog {

	protected Context context;

	public BaseDialog(Context context) {
		super(context, AppResources.Style.dialog);
		this.context = context;
		init();
	}

	/**
	 * Builds the content. Called once from the constructor.
	 */
	protected void init() {
	}

	/**
	 * Sets the window width to the given fraction of the screen width.
	 */
	public void setAttributesX(float x) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (dm.widthPixels * x);
		getWindow().setAttributes(lp);
	}

	/**
	 * Sets the window height to the given fraction of the screen height.
	 */
	public void setAttributesY(float y) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = (int) (dm.heightPixels * y);
		getWindow().setAttributes(lp);
	}
}
