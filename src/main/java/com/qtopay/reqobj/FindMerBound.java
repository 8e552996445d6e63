/*
 * Builds the FindMerBound SOAP call. getParams yields merCode and then its MD5 value, and
 * SoapUtil.getRequest keeps that order in the body.
 */
package com.qtopay.reqobj;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

/**
 * 查询商户是否绑定默认收款人. Sends merCode and MD5Data, the upper-case hex MD5 of merCode.
 */
public class FindMerBound extends SoapObject {

	private String merCode;

	public void setMerCode(String merCode) {
		this.merCode = merCode;
	}

	@Override
	String getMethodName() {
		return "FindMerBound";
	}

	@Override
	LinkedHashMap<String, String> getParams() {
		LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
		p.put("merCode", merCode);
		// A null merCode is hashed as the empty string, while its own element goes out empty.
		p.put("MD5Data", md5(merCode == null ? "" : merCode));
		return p;
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
			// %032X left-pads with zeros, so leading zero bytes still give 32 digits.
			return String.format("%032X", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
