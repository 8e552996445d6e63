/*
 * Holds electronic signature data for one transaction as five strings. Three of the fields are
 * reached through accessors whose names differ from the field names, so the property names seen
 * through getters and setters are not the field names.
 */
package com.newland.xmpos.sep.httpobjbean;

/**
 * 电子签名数据
 */
public class ReEsignatureEntity {

	private String transRefNo;
	/**
	 * expireData is read and written only through getTransDate and setTransDate.
	 */
	private String expireData;
	/**
	 * refferNo is exposed as getRefNo and setRefNo.
	 */
	private String refferNo;
	/**
	 * elecsignsData is exposed as getEsdata and setEsdata.
	 */
	private String elecsignsData;

	/**
	 * transType is a plain string, not the TransType enum; nothing here converts between the two.
	 */
	private String transType;
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public String getTransRefNo() {
		return transRefNo;
	}
	public void setTransRefNo(String transRefNo) {
		this.transRefNo = transRefNo;
	}
	public String getTransDate() {
		return expireData;
	}
	public void setTransDate(String transDate) {
		this.expireData = transDate;
	}
	public String getRefNo() {
		return refferNo;
	}
	public void setRefNo(String refNo) {
		this.refferNo = refNo;
	}
	public String getEsdata() {
		return elecsignsData;
	}
	public void setEsdata(String esdata) {
		this.elecsignsData = esdata;
	}

	
}
