/*
 * Holds one device's address, name and a default flag; the adapter shows the flag as a suffix on
 * the name. The device constructor reads the address and name once and leaves def false.
 */
package com.newland.lqq.sep.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothParams {
	private String address;
	private String btname;
	private boolean def;
	
	public BluetoothParams(){
		
	}
	
	public BluetoothParams(BluetoothDevice btd){
		address = btd.getAddress();
		btname = btd.getName();
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBtname() {
		return btname;
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}

	public boolean isDef() {
		return def;
	}

	public void setDef(boolean def) {
		this.def = def;
	}
}
