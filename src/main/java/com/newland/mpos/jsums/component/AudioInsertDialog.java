/*
 * Shows a dialog holding one animated image: init builds the image and keeps its animation, show
 * starts that animation and dismiss stops it.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.example.newpay.R;
import com.newland.lqq.dialog.message.CommonDialog;

public class AudioInsertDialog extends CommonDialog {

	private AnimationDrawable anim;

	public AudioInsertDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.audioinsert);
		// The cast only succeeds if the audioinsert drawable is an animation list; any other
		// drawable type throws a ClassCastException here.
		anim = (AnimationDrawable) iv.getDrawable();
		addView(iv);
		setAttributesX(0.8f);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		anim.stop();
	}

	@Override
	public void show() {
		// The animation starts before the dialog appears, so the first frames are already running
		// when it becomes visible.
		anim.start();
		super.show();
	}
	
}
