package com.qtopay.reqobj;

import org.w3c.dom.Element;

/**
 * Answer of FindMerBound: FindMerBoundResponse/FindMerBoundResult/Result, "1" bound, "0" not
 * bound, "2" or "3" service error.
 */
public class FindMerBoundResponse {

	private FindMerBoundResult findMerBoundResult;

	/**
	 * null when the answer is null, not XML, or has no FindMerBoundResult/Result.
	 */
	public static FindMerBoundResponse getFromXml(String xml) {
		Element e = SoapUtil.findElement(xml, "FindMerBoundResult");
		if (e == null || SoapUtil.childText(e, "Result") == null) {
			return null;
		}
		FindMerBoundResponse r = new FindMerBoundResponse();
		r.findMerBoundResult = new FindMerBoundResult();
		r.findMerBoundResult.result = SoapUtil.childText(e, "Result").trim();
		return r;
	}

	public FindMerBoundResult getFindMerBoundResult() {
		return findMerBoundResult;
	}

	public static class FindMerBoundResult {
		private String result;

		public String getResult() {
			return result;
		}
	}
}
