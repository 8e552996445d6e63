/*
 * Process-wide store of session and device state, created on the first getInstance() call and
 * holding only getters and setters, with no checks. App.onCreate seeds imei and runparams; login
 * data, device serials, keys, URLs and the connection type are filled by other code. Every field
 * is null until it is set.
 */
package com.newland.xmpos.systemrun;

import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.xmpos.sep.cst.RunParams;
import com.newland.xmpos.sep.httpobj.LoginMsg;

public class AppRunStore {
	private static AppRunStore ars;
	/**
	 * Untyped slot for passing an arbitrary object between screens; callers must cast it.
	 */
	private Object extendobj;
	/**
	 * Set by App.onCreate to a new RunParams; SplashActivity reads isDemo() from it.
	 */
	private RunParams runparams;
	/**
	 * Connection type used with MExxDeviceController; null until set.
	 */
	private MExxDeviceController.DeviceConnType initType; 
	private String activateUrl;
	
	private String deviceCsn;//刷卡设备序列号
	private String defaultDeviceBluetoothAddress;//默认刷卡设备蓝牙地址
	
	/**
	 * Response from the last login; null before login.
	 */
	private LoginMsg.LoginResponse loginInfo;
	private String ksn;
	private String sn;
	private String tempkey;
	/**
	 * Filled by App.onCreate from TelephonyManager.getDeviceId().
	 */
	private String imei;
	private String loginName;
	
	/**
	 * Private, so the single instance comes only from getInstance().
	 */
	private AppRunStore(){
		
	}
	
	public static AppRunStore getInstance(){
		if(ars==null){
			ars=new AppRunStore();
		}
		return ars;
	}

	public LoginMsg.LoginResponse getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoginMsg.LoginResponse loginInfo) {
		this.loginInfo = loginInfo;
	}

	public String getDeviceCsn() {
		return deviceCsn;
	}

	public void setDeviceCsn(String deviceCsn) {
		this.deviceCsn = deviceCsn;
	}

	public String getDefaultDeviceBluetoothAddress() {
		return defaultDeviceBluetoothAddress;
	}

	public void setDefaultDeviceBluetoothAddress(
			String defaultDeviceBluetoothAddress) {
		this.defaultDeviceBluetoothAddress = defaultDeviceBluetoothAddress;
	}

	public RunParams getRunparams() {
		return runparams;
	}

	public void setRunparams(RunParams runparams) {
		this.runparams = runparams;
	}

	public String getTempkey() {
		return tempkey;
	}

	public void setTempkey(String tempkey) {
		this.tempkey = tempkey;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	
	public String getActivateUrl() {
		return activateUrl;
	}
	
	public void setActivateUrl(String activateUrl) {
		this.activateUrl = activateUrl;
	}

	public MExxDeviceController.DeviceConnType getInitType() {
		return initType;
	}

	public void setInitType(MExxDeviceController.DeviceConnType initType) {
		this.initType = initType;
	}

	public Object getExtendobj() {
		return extendobj;
	}

	public void setExtendobj(Object extendobj) {
		this.extendobj = extendobj;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getKsn() {
		return ksn;
	}

	public void setKsn(String ksn) {
		this.ksn = ksn;
	}

	
}
