/*
 * One list row holding a Bluetooth icon, a radio icon and a device name, inflated into itself.
 * setSelected swaps both icons and switches the name between green and grey. Rows start grey with
 * the radio icon hidden.
 */
package com.newland.lqq.sep.bluetooth;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.res.ResourceIds;

public class BluetoothItem extends RelativeLayout{

	private Context context;
	private ImageView bt;
	private ImageView sel;
	private TextView btname;
	
	public BluetoothItem(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public BluetoothItem(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		// Passing this as root attaches the layout to the item, so the returned view is the item
		// itself and the lookups search its children.
		View v = LayoutInflater.from(context).inflate(ResourceIds.Layout.deviceselitem, this);
		bt = (ImageView) v.findViewById(ResourceIds.Id.bt);
		sel = (ImageView) v.findViewById(ResourceIds.Id.sel);
		sel.setVisibility(View.GONE);
		btname = (TextView) v.findViewById(ResourceIds.Id.btname);
		btname.setTextColor(Color.rgb(179, 179, 179));
	}

	@Override
	public void setSelected(boolean selected) {
		if(selected){
			bt.setImageResource(ResourceIds.Drawable2.bluetooth_connected);
			sel.setImageResource(ResourceIds.Drawable2.radio_on);
			btname.setTextColor(Color.rgb(50, 177, 108));
		}else{
			bt.setImageResource(ResourceIds.Drawable2.bluetooth_unconnected);
			sel.setImageResource(ResourceIds.Drawable2.radio_off);
			btname.setTextColor(Color.rgb(179, 179, 179));
		}
	}
	
	public void setBtName(String name){
		btname.setText(name);
	}
}
