/*
 * Builds the MerUpInfo SOAP call, sending the eight setter values in the fixed order of getParams.
 * Any value left unset goes out as an empty element.
 */
package com.qtopay.reqobj;

import java.util.LinkedHashMap;

/**
 * 商户身份资料上送: one photo with the payee's account, name, bank, ID number and phone.
 */
public class MerUpInfo extends SoapObject {

	private String sAccount;
	private String sname;
	private String sAName;
	private String sCID;
	private String sPhone;
	private String merCode;
	private String sType;
	private String spicture;

	public void setSAccount(String sAccount) {
		this.sAccount = sAccount;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setSAName(String sAName) {
		this.sAName = sAName;
	}

	public void setSCID(String sCID) {
		this.sCID = sCID;
	}

	public void setSPhone(String sPhone) {
		this.sPhone = sPhone;
	}

	public void setMerCode(String merCode) {
		this.merCode = merCode;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	/**
	 * The picture travels as text inside the XML body and gets the same &, < and > escaping as
	 * every other value.
	 */
	public void setSpicture(String spicture) {
		this.spicture = spicture;
	}

	@Override
	String getMethodName() {
		return "MerUpInfo";
	}

	@Override
	LinkedHashMap<String, String> getParams() {
		LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
		p.put("SAccount", sAccount);
		p.put("Sname", sname);
		p.put("SAName", sAName);
		p.put("SCID", sCID);
		p.put("SPhone", sPhone);
		// Each key becomes a tem: element name verbatim, so merCode keeps its lower-case spelling,
		// unlike the S-prefixed keys.
		p.put("merCode", merCode);
		p.put("SType", sType);
		p.put("Spicture", spicture);
		return p;
	}
}
