/*
 * Combines a background ImageButton and an overlaid ImageView, inflated from a layout into this
 * RelativeLayout, and reports clicks on the background together with the button's string value.
 * init must run in the constructors before setImage or setBG, which use the two inflated views.
 */
package com.newland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.keypad.Resources;

/**
 * 自定义背景按钮
 * 
 */
public class MyImageButton extends RelativeLayout {
	private Context context;

	private ImageButton ib;

	private ImageView iv;

	private String value;

	public interface OnClick {
		public void onclick(String value);
	}

	public MyImageButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(Resources.Layout.imagebutton, this);
		ib = (ImageButton) findViewById(Resources.Id.background);
		iv = (ImageView) findViewById(Resources.Id.image);
	}

	public void setImage(int resource) {
		iv.setImageResource(resource);
	}

	public void setBG(int resource) {
		ib.setBackgroundResource(resource);
	}

	/**
	 * The value is read when the click happens, so setValue after setOnClick still takes effect; a
	 * null listener makes clicks do nothing.
	 */
	public void setOnClick(final OnClick oc) {
		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (oc != null)
					oc.onclick(value);
			}
		});
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
