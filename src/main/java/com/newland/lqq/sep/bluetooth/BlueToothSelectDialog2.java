/*
 * Shows a cancelable dialog that lists Bluetooth devices and reports which one the user picks. The
 * caller passes BluetoothDevice objects to setBlueToothDevices, which keeps them and hands them to
 * a MyBluetoothAdapter that turns them into name rows. A tapped row's position is then used to
 * look up the kept device. Every button or row click dismisses the dialog before calling the
 * matching listener. The optional "more" button is shown or hidden together with its divider, and
 * the cancel button's background is swapped to match.
 */
package com.newland.lqq.sep.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.res.ResourceIds;
import com.newland.lqq.sep.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BlueToothSelectDialog2 extends BaseDialog{

	private MyBluetoothAdapter mba;
	private TextView title;
	private Button cancel;
	private Button more;
	private ListView list;
	private List<BluetoothDevice> bts;
	private OnBlueToothItemSelect obti;
	private View.OnClickListener cancleclick;
	private View.OnClickListener moreclick;
	
	public BlueToothSelectDialog2(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// Starts with an empty row list, so rows appear only after setBlueToothDevices.
		mba = new MyBluetoothAdapter(context, null);
		View v = LayoutInflater.from(context).inflate(ResourceIds.Layout.btselect, null);
		title = (TextView) v.findViewById(ResourceIds.Id.title);
		cancel = (Button) v.findViewById(ResourceIds.Id.cancel);
		more = (Button) v.findViewById(ResourceIds.Id.more);
		list = (ListView) v.findViewById(ResourceIds.Id.list);
		list.setAdapter(mba);
		setAttributesY(0.8f);
		setContentView(v);
		setCancelable(true);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(cancleclick!=null){
					cancleclick.onClick(v);
				}
			}
		});
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(moreclick!=null){
					moreclick.onClick(v);
				}
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses before notifying, so a listener that reopens or changes the dialog
				// acts on a closed one.
				dismiss();
				if(obti!=null){
					// The position indexes the raw device list because the adapter converts that
					// same list in the same order.
					obti.onItemClick(bts.get(position));
				}
			}
		});
	}
	
	/**
	 * Keeps the raw devices for click lookup, while the adapter copies only each address and name,
	 * so every row's default flag starts false.
	 */
	public void setBlueToothDevices(ArrayList<BluetoothDevice> bts){
		this.bts = bts;
		mba.refresh(bts);
	}
	
	public void setTitle(String title){
		this.title.setText(title);
	}

	public void setOnItemClick(OnBlueToothItemSelect obti){
		this.obti = obti;
	}
	
	public void setOnCancel(View.OnClickListener cancleclick){
		this.cancleclick = cancleclick;
	}
	
	/**
	 * Showing the second button also switches cancel to the bottom-left-corner selector; relies on
	 * the views created in init.
	 */
	public void setOnMore(String text,View.OnClickListener moreclick){
		findViewById(ResourceIds.Id.divider).setVisibility(View.VISIBLE);
		more.setVisibility(View.VISIBLE);
		cancel.setBackgroundResource(ResourceIds.Drawable2.selector_dialog_corner_bottomleft);
		more.setText(text);
		this.moreclick = moreclick;
	}
	
	/**
	 * Does the same toggling as setOnMore without touching the button text or listener; false
	 * restores cancel's plain selector background.
	 */
	public void showMore(boolean show){
		if(!show){
			findViewById(ResourceIds.Id.divider).setVisibility(View.GONE);
			more.setVisibility(View.GONE);
			cancel.setBackgroundResource(ResourceIds.Drawable2.selector_dialog);
		}else{
			findViewById(ResourceIds.Id.divider).setVisibility(View.VISIBLE);
			more.setVisibility(View.VISIBLE);
			cancel.setBackgroundResource(ResourceIds.Drawable2.selector_dialog_corner_bottomleft);
		}
	}
}
