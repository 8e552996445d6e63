/*
 * Serializable holder for a merchant and one of its stores: merchant number and name, store
 * number, name, address and location, plus contact name, mobile and email. It has the same nine
 * fields as Store, but no constructors and no conversion to or from Merchant, so copying between
 * Payloads and Store has to be done field by field.
 */
package com.newland.xmpos.sep.httpobjbean;

import java.io.Serializable;

public class Payloads implements Serializable {
	
	/**
	 * The version id is fixed at 1L, so changes to the fields need to stay compatible with data
	 * already serialized under this id.
	 */
	private static final long serialVersionUID = 1L;
	/*
	商户编号
	*/
	private String mrchNo;
	
	/*
	商户名称
	*/
	private String mrchName;
	
	/*
	商户门店
	*/
	private String storeNo;
	
	/*
	门店名称
	*/
	private String storeName;
	
	/*
	门店地址
	*/
	private String storeAddr;
	
	/*
	地理位置
	*/
	private String location;
	
	/*
	联系人姓名
	*/
	private String lnkmName;
	
	/*
	联系人电话
	*/
	private String lnkmMobile;
	
	/*
	联系人邮箱
	*/
	private String lnkmEmail;
	
	/**
	 * Getters and setters below store and return each string unchanged; nothing checks that the
	 * merchant number is present or that the contact mobile or email is well formed.
	 */
	public String getMrchNo() {
    	return mrchNo;
    }
	public void setMrchNo(String mrchNo) {
    	this.mrchNo = mrchNo;
    }
	public String getMrchName() {
    	return mrchName;
    }
	public void setMrchName(String mrchName) {
    	this.mrchName = mrchName;
    }
	public String getStoreNo() {
    	return storeNo;
    }
	public void setStoreNo(String storeNo) {
    	this.storeNo = storeNo;
    }
	public String getStoreName() {
    	return storeName;
    }
	public void setStoreName(String storeName) {
    	this.storeName = storeName;
    }
	public String getStoreAddr() {
    	return storeAddr;
    }
	public void setStoreAddr(String storeAddr) {
    	this.storeAddr = storeAddr;
    }
	/**
	 * location is one opaque string here; nothing splits or parses it.
	 */
	public String getLocation() {
    	return location;
    }
	public void setLocation(String location) {
    	this.location = location;
    }
	public String getLnkmName() {
    	return lnkmName;
    }
	public void setLnkmName(String lnkmName) {
    	this.lnkmName = lnkmName;
    }
	public String getLnkmMobile() {
    	return lnkmMobile;
    }
	public void setLnkmMobile(String lnkmMobile) {
    	this.lnkmMobile = lnkmMobile;
    }
	public String getLnkmEmail() {
    	return lnkmEmail;
    }
	public void setLnkmEmail(String lnkmEmail) {
    	this.lnkmEmail = lnkmEmail;
    }

}
