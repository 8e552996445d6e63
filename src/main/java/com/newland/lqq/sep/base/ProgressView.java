/*
 * Centered horizontal row holding a ProgressBar followed by white text of size 20. The getters
 * return both children so callers can change them.
 */
package com.newland.lqq.sep.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressView extends LinearLayout {

	private Context context;
	private ProgressBar pb;
	private TextView tv;

	public ProgressView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		this.setOrientation(HORIZONTAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.CENTER);
		pb = new ProgressBar(context);
		addView(pb);
		tv = new TextView(context);
		addView(tv);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		// The 5-pixel right padding keeps the text off the row's end.
		tv.setPadding(0, 0, 5, 0);
	}

	public ProgressBar getProgressbar() {
		return this.pb;
	}

	public TextView getTextview() {
		return this.tv;
	}

}
