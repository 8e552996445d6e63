/*
 * Feeds a list view from a device list it keeps by reference, so its count and items follow that
 * list. Each row shows only the device's serial number, and a recycled row is reused when the list
 * view offers one.
 */
package com.newland.xmpos_standard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.qtopay.newobj.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's devices, one deviceitem row per device showing its serial number.
 */
public class MyDeviceAdapter extends BaseAdapter {
	private Context context;
	private List<MyDeviceInfo> devices;

	public MyDeviceAdapter(Context context, List<MyDeviceInfo> devices) {
		super();
		this.context = context;
		this.devices = devices;
		// A reply without devices gives an empty list.
		if (this.devices == null) {
			// With a null list the adapter reports zero rows instead of failing in getCount.
			this.devices = new ArrayList<MyDeviceInfo>();
		}
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public MyDeviceInfo getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id belongs to a place in the list and not to a
		// device.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false gives the row its layout params without attaching it; the
			// list view attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.deviceitem, parent, false);
		}
		TextView sn = (TextView) convertView.findViewById(R.id.device_sn);
		sn.setText(devices.get(position).getSn());
		return convertView;
	}
}
