/*
 * Base for device tasks that show a black, non-cancelable progress dialog. The background hook
 * runs doback with the MExxDeviceController singleton and the stored argument. The dialog is then
 * dismissed and the result goes to onFinished.
 */
package com.newland.lqq.sep.mexxdevice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.ProgressDialog;

public abstract class DeviceControlAsync<T, V> extends BaseAsynctask<T, String> {

	public abstract T doback(MExxDeviceController mdc, V v);

	private ProgressDialog pd;

	private V v;
	private MExxDeviceController controller;
	private boolean showdefaultdialog;

	public DeviceControlAsync(Context context, String msg, V v) {
		super();
		this.v = v;
		// The flag is true here, so the dialog is always built. setShowdefaultdialog(false) only
		// skips show and dismiss, so call it before the task starts, or a shown dialog stays up.
		this.showdefaultdialog = true;
		controller = MExxDeviceController.getInstance();
		init(context, msg);
	}

	private void init(Context context, String msg) {
		if (showdefaultdialog) {
			pd = new ProgressDialog(context);
			pd.setCancelable(false);
			ColorDrawable cd = new ColorDrawable(Color.BLACK);
			pd.setBackGround(cd);
			pd.setMessage(msg);
		}
	}

	@Override
	public void onPre() {
		if (showdefaultdialog && pd != null) {
			pd.show();
		}
	}

	@Override
	public T doInbackground() {
		return doback(controller, v);
	}

	@Override
	public void onPost(T obj) {
		if (showdefaultdialog && pd != null) {
			pd.dismiss();
		}
		onFinished(obj);
	}

	public abstract void onFinished(T obj);

	public void setShowdefaultdialog(boolean showdefaultdialog) {
		this.showdefaultdialog = showdefaultdialog;
	}

}
