package com.qtopay.reqobj;

import org.w3c.dom.Element;

/**
 * Answer of GetSinfo: GetSinfoResponse/GetSinfoResult with SCID, SAccount, SCode, SDateTime and
 * SStatus ("0" to "4"); a missing child reads as null.
 */
public class GetSinfoResponse {

	private GetSinfoResult result;

	/**
	 * null when the answer is null, not XML, or has no GetSinfoResult (a SOAP fault, say).
	 */
	public static GetSinfoResponse getFromXml(String xml) {
		Element e = SoapUtil.findElement(xml, "GetSinfoResult");
		if (e == null) {
			return null;
		}
		GetSinfoResponse r = new GetSinfoResponse();
		r.result = new GetSinfoResult();
		r.result.sCID = SoapUtil.childText(e, "SCID");
		r.result.sAccount = SoapUtil.childText(e, "SAccount");
		r.result.sCode = SoapUtil.childText(e, "SCode");
		r.result.sDateTime = SoapUtil.childText(e, "SDateTime");
		r.result.sStatus = SoapUtil.childText(e, "SStatus");
		return r;
	}

	public GetSinfoResult getResult() {
		return result;
	}

	public static class GetSinfoResult {
		private String sCID;
		private String sAccount;
		private String sCode;
		private String sDateTime;
		private String sStatus;

		public String getSCID() {
			return sCID;
		}

		public String getSAccount() {
			return sAccount;
		}

		public String getSCode() {
			return sCode;
		}

		public String getSDateTime() {
			return sDateTime;
		}

		public String getSStatus() {
			return sStatus;
		}
	}
}
