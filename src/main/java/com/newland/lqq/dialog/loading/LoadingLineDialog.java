/*
 * Loading dialog that puts a LoadingView, a message and a cancel icon into PlainDialog's
 * container, building them in the constructor rather than in init. show starts the LoadingView
 * before the dialog appears, and the cancel icon dismisses before calling the caller's listener.
 */
package com.newland.lqq.dialog.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.dialog.PlainDialog;
import com.newland.lqq.view.LoadingView;

public class LoadingLineDialog extends PlainDialog implements LoadingInterface {

	private TextView msg;
	private ImageView cancel;
	private LoadingView load;

	public LoadingLineDialog(Context context) {
		super(context);
		View v = LayoutInflater.from(context).inflate(
				AppResources.Layout.loadinglinedialog, null);
		msg = (TextView) v.findViewById(AppResources.Id.msg);
		cancel = (ImageView) v.findViewById(AppResources.Id.cancel);
		load = (LoadingView) v.findViewById(AppResources.Id.load);
		// Relies on the container that PlainDialog.init creates; addView replaces whatever it
		// held.
		addView(v);
		setAttributesX(.8f);
		setCancelable(false);
	}

	@Override
	public void setLoadMsg(String msg) {
		this.msg.setText(msg);
	}

	@Override
	public void setOnCancelListener(final View.OnClickListener c) {
		cancel.setVisibility(View.VISIBLE);
		// A null listener still lets the icon dismiss the dialog.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (c != null)
					c.onClick(v);
			}
		});
	}

	@Override
	public void setCanInterupt(boolean interrupt) {
		if (interrupt) {
			cancel.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		// Calls run on the LoadingView on every show call, before the dialog itself is shown.
		load.run();
		super.show();
	}

}
