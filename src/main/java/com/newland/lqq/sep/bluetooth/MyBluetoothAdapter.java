/*
 * Feeds a ListView with one BluetoothItem row per BluetoothParams entry, showing the name plus a
 * default marker. Both refresh overloads clear and refill the same held list, then notify the
 * view. The device overload builds fresh entries whose default flag is false.
 */
package com.newland.lqq.sep.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBluetoothAdapter extends BaseAdapter{

	private List<BluetoothParams> bts;
	private Context context;

	public MyBluetoothAdapter(Context context,List<BluetoothParams> list){
		this.context = context;
		this.bts = list;
		// A null list becomes an empty one, so getCount and refresh never work on null.
		if(bts==null){
			bts = new ArrayList<BluetoothParams>();
		}
	}
	
	@Override
	public int getCount() {
		return bts.size();
	}

	@Override
	public Object getItem(int position) {
		return bts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BluetoothItem bti;
		// Reuses recycled rows; they are always BluetoothItem because this method creates no other
		// view type.
		if(convertView==null){
			bti = new BluetoothItem(context);
		}else{
			bti = (BluetoothItem) convertView;
		}
		bti.setBtName(bts.get(position).getBtname()+(bts.get(position).isDef()?"(默认)":""));
		return bti;
	}
	
	public void refresh(List<BluetoothParams> bts){
		// The held list is emptied before copying, so the argument must be a different list object
		// or nothing would be copied.
		this.bts.clear();
		this.bts.addAll(bts);
		this.notifyDataSetChanged();
	}
	
	public void refresh(ArrayList<BluetoothDevice> btd){
		bts.clear();
		for (BluetoothDevice bd : btd) {
			BluetoothParams bp = new BluetoothParams();
			bp.setAddress(bd.getAddress());
			bp.setBtname(bd.getName());
			bts.add(bp);
		}
		this.notifyDataSetChanged();
	}

}
