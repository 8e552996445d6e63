/*
 * Dialog base whose content is a single vertical LinearLayout with the dialog background;
 * subclasses put their one view into it through addView.
 */
package com.newland.lqq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseDialog;

public class PlainDialog extends BaseDialog {

	private LinearLayout contentview;

	public PlainDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		contentview = new LinearLayout(context);
		contentview.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		contentview
				.setBackgroundResource(AppResources.Drawable2.dialog_background);
		contentview.setGravity(8);
		contentview.setOrientation(LinearLayout.VERTICAL);
		setContentView(contentview);
		setCancelable(true);
	}

	public void addView(View view) {
		if (view != null) {
			// Clears the container first, so each call replaces the previous view; passing null
			// hides the container instead.
			contentview.removeAllViews();
			contentview.addView(view);
			contentview.setVisibility(View.VISIBLE);
		} else {
			contentview.setVisibility(View.GONE);
		}
	}

	@Override
	public void show() {
		super.show();
	}

}
