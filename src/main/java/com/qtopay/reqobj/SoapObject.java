package com.qtopay.reqobj;

import com.newland.xmpos.sep.cst.AppParams;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

/**
 * A request of the SOAP side service. SoapUtil.getRequest wraps it in a SOAP 1.1 envelope: one
 * element named by getMethodName in the "tem" namespace, holding one "tem:" element per entry of
 * getParams, in order.
 */
public abstract class SoapObject {

	/** Path of the SOAP service on the host of the server address. */
	private static final String SOAP_PATH = "/xposp/soap";

	abstract String getMethodName();

	abstract LinkedHashMap<String, String> getParams();

	/**
	 * The SOAP endpoint: scheme, host and port of the server address (AppParams.URL) with the
	 * path /xposp/soap.
	 */
	public String getUrl() {
		try {
			URL server = new URL(AppParams.URL);
			return new URL(server.getProtocol(), server.getHost(), server.getPort(), SOAP_PATH).toString();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
}
