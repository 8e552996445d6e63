/*
 * Request body that wraps a version string, a business code, a target channel and a list of
 * ICScript entries. bizCode is kept as a plain string; BizCode.parseBizCode is the shown way to
 * turn such a string into an enum constant.
 */
package com.newland.xmpos.sep.httpobjbean;

import java.util.List;

public class ICScriptReqBody {

	private String reqVer;
	private String bizCode;
	private String targetChannel;
	private List<ICScript> icScripts;

	public String getReqVer() {
		return reqVer;
	}

	public void setReqVer(String reqVer) {
		this.reqVer = reqVer;
	}

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getTargetChannel() {
		return targetChannel;
	}

	public void setTargetChannel(String targetChannel) {
		this.targetChannel = targetChannel;
	}

	public List<ICScript> getIcScripts() {
		return icScripts;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in this
	 * body; null is kept as null.
	 */
	public void setIcScripts(List<ICScript> icScripts) {
		this.icScripts = icScripts;
	}

}
