/*
 * Round-progress download dialog placed inside PlainDialog's container, with a 3D cancel button
 * that simply dismisses it; setSize and setProgress forward to the round progress bar.
 */
package com.newland.lqq.dialog.download;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.resources2.AppResources;
import com.newland.lqq.button.Button3D;
import com.newland.lqq.dialog.PlainDialog;
import com.newland.lqq.view.ProgressBarRound;

public class DownloadDialog2 extends PlainDialog {

	private View v;
	private ProgressBarRound pbr;
	private Button3D cancel;

	public DownloadDialog2(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// Must run first, because it creates the container that addView below fills.
		super.init();
		v = LayoutInflater.from(context).inflate(
				AppResources.Layout.dialogdownload2,null);
		pbr = (ProgressBarRound)v.findViewById(AppResources.Id.pbr);
		cancel = (Button3D)v.findViewById(AppResources.Id.cancel);
		cancel.setLayoutParams(200,70);
		cancel.setText("取消");
		cancel.setOnButton3DClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only dismisses; no caller callback is attached to this button.
				dismiss();
			}
		});

		pbr.setCenterCircle(Paint.Style.FILL, -1, 0, 0, 0);
		
		setAttributesX(0.9f);
		addView(v);
		// Not cancelable, so the cancel button is the on-screen way to close it.
		setCancelable(false);
	}
	
	public void setSize(String size) {
		pbr.setMessage(size);
	}
	
	public void setProgress(int p){
		pbr.setProgress(p);
	}

}
