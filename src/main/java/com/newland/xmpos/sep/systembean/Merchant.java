/*
 * Merchant number and name, with an optional list of Store objects.
 */
package com.newland.xmpos.sep.systembean;

import java.util.List;

/**
 * 商户类
 */
public class Merchant {

	private String mrchNo; // 商户编号
	private String mrchName; //商户名称
	/**
	 * Null until setStores is called, because the constructor sets only number and name; Merchants
	 * built by Store.getMerchant therefore carry no stores.
	 */
	private List<Store> stores;
	public Merchant(String mrchNo, String mrchName) {
		this.mrchNo = mrchNo;
		this.mrchName = mrchName;
	}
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
	public List<Store> getStores() {
		return stores;
	}
	/**
	 * The list is kept by reference, not copied.
	 */
	public void setStores(List<Store> stores) {
		this.stores = stores;
	}
	
}
