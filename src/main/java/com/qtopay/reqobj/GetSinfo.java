/*
 * Builds the GetSinfo SOAP call. IdCard precedes Saccount in the body because getParams uses a
 * LinkedHashMap, and an unset value is sent as an empty element.
 */
package com.qtopay.reqobj;

import java.util.LinkedHashMap;

/**
 * 认证进度查询 by ID number and bank card number.
 */
public class GetSinfo extends SoapObject {

	private String idCard;
	private String saccount;

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setSaccount(String saccount) {
		this.saccount = saccount;
	}

	@Override
	String getMethodName() {
		return "GetSinfo";
	}

	@Override
	LinkedHashMap<String, String> getParams() {
		LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
		p.put("IdCard", idCard);
		p.put("Saccount", saccount);
		return p;
	}
}
