/*
 * Title-less dialog whose window content is a ProgressView built in init. The setters reach into
 * that view to change its text or background.
 */
package com.newland.lqq.sep.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

public class ProgressDialog extends BaseDialog {

	private ProgressView pv;

	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, String msg) {
		super(context);
		// Relies on pv already having been built by init, and sets msg as the initial text.
		this.pv.getTextview().setText(msg);
	}

	@Override
	protected void init() {
		this.pv = new ProgressView(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setContentView(pv);

	}

	public ProgressView getView() {
		return this.pv;
	}

	public void setMessage(String msg) {
		this.pv.getTextview().setText(msg);
	}

	public void setBackGround(int resid){
		this.pv.setBackgroundResource(resid);
	}
	
	public void setBackGround(Drawable dwb){
		this.pv.setBackgroundDrawable(dwb);
	}
	
}
