package com.newland.qtopay.newobj;

/**
 * One device of the user's device list ("devices" of QueryDeviceMsg), mapped by Gson.
 */
public class MyDeviceInfo {

	/** 设备序列号 */
	private String sn;

	public String getSn() {
		return sn;
	}
}
