/*
 * Builds a device picker dialog that shows a grid of icons with captions and a cancel text.
 * Choosing a grid item or pressing cancel closes the dialog first and then calls the matching
 * listener. Those listeners are stored in fields and can be set at any time, since the click
 * handlers read them only at click time.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.lqq.dialog.PlainDialog;
import com.newland.lqq.viewadapter.ImageGridAdapter;

public class DeviceSelDialog extends PlainDialog {
	private TextView cancel;
	private View.OnClickListener ocl;
	private AdapterView.OnItemClickListener oicl;

	public DeviceSelDialog(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		// Because the dialog is not cancelable, the back key or an outside touch cannot close it;
		// only cancel or a grid item does.
		this.setCancelable(false);
		setAttributesX((float) 0.9);
		View v = LayoutInflater.from(context).inflate(R.layout.devicesel, null);
		cancel = (TextView) v.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes even when no cancel listener is set; a null listener just
				// means nothing else happens.
				DeviceSelDialog.this.dismiss();
				if (ocl != null) {
					ocl.onClick(view);
				}
			}
		});
		GridView gv = (GridView) v.findViewById(R.id.dvs);
		// The grid content comes from two resource arrays, one for icons and one for captions,
		// plus the item layout.
		ImageGridAdapter iga = new ImageGridAdapter(context, R.layout.gridview_item_zfdevdialog, R.array.device_icon,
				R.array.device_text);
		gv.setAdapter(iga);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DeviceSelDialog.this.dismiss();
				if (oicl != null) {
					oicl.onItemClick(parent, view, position, id);
				}
			}
		});
		addView(v);
	}

	/**
	 * This stores the cancel callback; setting it again replaces the earlier one.
	 */
	public void setOnCancel(View.OnClickListener ocl) {
		this.ocl = ocl;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener oicl) {
		this.oicl = oicl;
	}

}
