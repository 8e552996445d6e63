/*
 * Serializable holder for a terminal device's serial number, devKsn, manufacturer name and product
 * name, filled through plain setters that store each value as given with no checks.
 */
package com.newland.xmpos.sep.httpobjbean;

import java.io.Serializable;

/**
 * Http 终端设备 bean
 */
public class Device  implements Serializable{
	
	/**
	 * Fixed version id, so a change to the fields must keep this value in step for existing
	 * serialized data.
	 */
	private static final long serialVersionUID = 1L;

	private String devSn;
	
	private String devKsn;
	
	private String firmName;
	
	private String prodName;

	public String getDevSn() {
		return devSn;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public String getDevKsn() {
		return devKsn;
	}

	public void setDevKsn(String devKsn) {
		this.devKsn = devKsn;
	}

	public String getFirmName() {
		return firmName;
	}

	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
}
