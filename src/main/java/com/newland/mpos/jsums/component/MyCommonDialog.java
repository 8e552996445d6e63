/*
 * Builds a message dialog with left and right text buttons, an optional replaceable content area
 * and a Bundle shared with the button callbacks. Both buttons call their OnClick with this dialog
 * and that Bundle, and the Bundle is cleared on every dismiss. The dialog is not cancelable and
 * the buttons do not close it, so callbacks must call dismiss themselves.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.lqq.sep.base.BaseDialog;

public class MyCommonDialog extends BaseDialog {
	private TextView tv_msg;
	private TextView tv_left;
	private TextView tv_right;
	private LinearLayout contentview;
	private View v;
	private View line;
	/**
	 * This scratch Bundle is shared between the callers and the button callbacks; anything stored
	 * in it lasts only until the next dismiss.
	 */
	private Bundle bd;

	public MyCommonDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		bd = new Bundle();
		v = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
		tv_msg = (TextView) v.findViewById(R.id.tv_message);
		tv_left = (TextView) v.findViewById(R.id.tv_left);
		tv_right = (TextView) v.findViewById(R.id.tv_right);
		contentview = (LinearLayout) v.findViewById(R.id.contentview);
		line = (View) v.findViewById(R.id.split);
		// These are the default cancel and confirm labels; a setter called with non-null text
		// replaces them.
		tv_left.setText("取消");
		tv_right.setText("确定");
		setContentView(v);
		setCancelable(false);
	}

	public void setMessage(String msg) {
		this.tv_msg.setText(msg);
	}

	/**
	 * This replaces any earlier content with the given view; passing null hides the content area
	 * instead.
	 */
	public void addView(View view) {
		if (view != null) {
			contentview.removeAllViews();
			contentview.addView(view);
			contentview.setVisibility(View.VISIBLE);
		} else
			contentview.setVisibility(View.GONE);
	}

	/**
	 * Null text keeps the current label. A null listener leaves the button clickable but makes the
	 * click do nothing, and each call replaces the earlier handler.
	 */
	public void setOnLeftClickListener(String text, final OnClick listener) {
		if (text != null)
			this.tv_left.setText(text);
		this.tv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onClick(MyCommonDialog.this,bd);
			}
		});
	}

	public void setOnRightClickListener(String text, final OnClick listener) {
		if (text != null)
			this.tv_right.setText(text);		
		this.tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onClick(MyCommonDialog.this,bd);
			}
		});
	}

	/**
	 * The split line is hidden together with either button, and the other button is always made
	 * visible again.
	 */
	public void hideLeftButton(boolean hide) {
		if (hide) {
			tv_left.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			tv_left.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		tv_right.setVisibility(View.VISIBLE);
	}

	public void hideRightButton(boolean hide) {
		if (hide) {
			tv_right.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			tv_right.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		tv_left.setVisibility(View.VISIBLE);
	}

	/**
	 * The left button is relabelled as confirm and the right button is hidden, which also hides
	 * the split line, leaving a single-button dialog.
	 */
	public static MyCommonDialog createConfirmDialog(Context context, String msg, OnClick listener) {
		MyCommonDialog cd = new MyCommonDialog(context);
		cd.setMessage(msg);
		cd.setOnLeftClickListener("确定", listener);
		cd.hideRightButton(true);
		return cd;
	}

	public interface OnClick {
		public void onClick(MyCommonDialog dialog,Bundle bd);
	}
	
	public Bundle getBundle(){
		return this.bd;
	}
	
	@Override
	public void dismiss() {
		// The Bundle is cleared after the dialog closes, so callbacks must read its data before
		// calling dismiss.
		super.dismiss();
		bd.clear();
	}
}
