package com.qtopay.reqobj;

import org.w3c.dom.Element;

/**
 * Answer of MerUpInfo: MerUpInfoResponse/MerUpInfoResult/UploadInfoResult, "00" accepted,
 * "02" to "06" refused.
 */
public class MerUpInfoResponse {

	private MerUpInfoResult result;

	/**
	 * null when the answer is null, not XML, or has no MerUpInfoResult/UploadInfoResult.
	 */
	public static MerUpInfoResponse getFromXml(String xml) {
		Element e = SoapUtil.findElement(xml, "MerUpInfoResult");
		if (e == null || SoapUtil.childText(e, "UploadInfoResult") == null) {
			return null;
		}
		MerUpInfoResponse r = new MerUpInfoResponse();
		r.result = new MerUpInfoResult();
		r.result.uploadInfoResult = SoapUtil.childText(e, "UploadInfoResult").trim();
		return r;
	}

	public MerUpInfoResult getResult() {
		return result;
	}

	public static class MerUpInfoResult {
		private String uploadInfoResult;

		public String getUploadInfoResult() {
			return uploadInfoResult;
		}
	}
}
