/*
 * Non-cancelable searching dialog whose SearchView is started only while shown. show calls
 * sv.start after the base show, and dismiss calls sv.stop after the base dismiss. init gives the
 * message label its own background and a default searching text, which setMessage replaces.
 */
package com.newland.lqq.sep.bluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.res.ResourceIds;
import com.newland.lqq.sep.base.BaseDialog;
import com.newland.lqq.view.SearchView;

/**
 * 蓝牙搜索回馈动画
 * 
 */
public class BlueToothSearchDialog2 extends BaseDialog {

	private TextView tv;
	private SearchView sv;

	public BlueToothSearchDialog2(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View v = LayoutInflater.from(context).inflate(
				ResourceIds.Layout.btsearch2, null);
		v.setBackgroundResource(ResourceIds.Drawable2.whitebg);
		setContentView(v);
		this.sv = (SearchView) v.findViewById(ResourceIds.Id.btsearch);

		tv = (TextView) v.findViewById(ResourceIds.Id.msg);
		tv.setBackgroundResource(ResourceIds.Drawable2.blackbg);
		tv.setTextSize(20);
		tv.setText("正在搜索蓝牙...");

		setAttributesX(0.9f);
		setCancelable(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Paired with show, so each show and dismiss cycle starts and stops sv once.
		sv.stop();
	}

	@Override
	public void show() {
		super.show();

		sv.start();
	}

	public SearchView getSearchView() {
		return sv;
	}

	public void setMessage(String msg) {
		tv.setText(msg);
	}

}
