/*
 * Plain Dialog listing Bluetooth device names in a ListView, with a back button under it.
 * setBlueToothDevices fills the adapter and a parallel device list in the same order. An item
 * click dismisses the dialog and hands the device at that position to the listener set by
 * setOnItemClick. The back button only dismisses.
 */
package com.newland.lqq.sep.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.newland.lqq.sep.kit.SuitKit;

import java.util.ArrayList;
import java.util.List;

public class BlueToothSelectDialog extends Dialog {

	private Context context;
	private BlueToothListView btlv;
	private List<BluetoothDevice> bts;
	private ArrayAdapter<String> aa;
	/**
	 * Read at click time, so it can be set before or after the devices are loaded.
	 */
	private OnBlueToothItemSelect oic;

	public BlueToothSelectDialog(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		btlv = new BlueToothListView(context);
		btlv.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		aa = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1);
		btlv.getListview().setAdapter(aa);
		setTitle("请选择蓝牙设备");
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		btlv.getButton().setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		btlv.getListview().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The adapter and bts are filled with the same filter and in the same order, so
				// arg2 indexes the matching device. For example, input A, an unnamed device, then
				// B gives the list A and B, and position 1 is B.
				dismiss();
				if (oic != null) {
					oic.onItemClick(bts.get(arg2));
				}
			}

		});
		setContentView(btlv);
	}

	public void setBlueToothDevices(List<BluetoothDevice> bts) {
		// Keeps a copy holding only the listed devices, and items are looked up from it at click
		// time. A null or empty list leaves the view blank, and names that SuitKit.isEmpty rejects
		// are not listed.
		this.bts = new ArrayList<BluetoothDevice>();
		aa.clear();
		if (bts != null && bts.size() > 0) {
			for (BluetoothDevice btd : bts) {
				String name = btd.getName();
				if (!SuitKit.isEmpty(name)) {
					aa.add(name);
					this.bts.add(btd);
				}
			}
		}
		aa.notifyDataSetChanged();
	}

	public BlueToothListView getView() {
		return this.btlv;
	}

	public void setOnItemClick(OnBlueToothItemSelect oic) {
		this.oic = oic;
	}

	/**
	 * Vertical container, full width and wrap height, with the list above the back button.
	 */
	public class BlueToothListView extends LinearLayout {

		private ListView lv;
		private Button quit;

		public BlueToothListView(Context context) {
			super(context);
			this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			lv = new ListView(context);
			lv.setBackgroundColor(Color.WHITE);
			quit = new Button(context);
			this.setOrientation(VERTICAL);
			quit.setText("返回");
			addView(lv);
			addView(quit);
		}

		public ListView getListview() {
			return lv;
		}

		public Button getButton() {
			return this.quit;
		}
	}

}
