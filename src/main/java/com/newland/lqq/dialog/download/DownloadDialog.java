/*
 * Download progress dialog built from an inflated layout: callers update the info text, size text
 * and progress bar through the setters and attach their own handler to the cancel button.
 */
package com.newland.lqq.dialog.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseDialog;

public class DownloadDialog extends BaseDialog {

	private TextView info;
	private TextView size;
	private ProgressBar pb;
	private Button cancel;
	private View v;

	public DownloadDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		v = LayoutInflater.from(context).inflate(
				AppResources.Layout.download_dialog1, null);
		info = (TextView) v.findViewById(AppResources.Id.tv_info);
		size = (TextView) v.findViewById(AppResources.Id.tv_size);
		pb = (ProgressBar) v.findViewById(AppResources.Id.update_progress);
		cancel = (Button) v.findViewById(AppResources.Id.cancel_download);
		// The back key and outside touches do not close it, and the cancel button does not dismiss
		// on its own, so the caller's handler must dismiss it.
		setCancelable(false);
		setContentView(v);
	}
	
	public void setInfo(String info) {
		this.info.setText(info);
	}
	
	public void setSize(String size) {
		this.size.setText(size);
	}
	
	public void setProgress(int p){
		// The value is read against the progress bar's maximum.
		pb.setProgress(p);
	}
	
	public void setCancelListener(View.OnClickListener c){
		cancel.setOnClickListener(c);
	}

}
