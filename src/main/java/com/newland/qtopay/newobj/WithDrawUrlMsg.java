/*
 * Describes a GET request for the withdrawal URL; the request framework fills ${webServiceURL} and
 * ${version} in the @HttpBase template from the two URL-type fields, and no header fields are
 * declared.
 */
package com.newland.qtopay.newobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;

/**
 * 提现URL查询
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/apps/getWithdrawalsUrl")
public class WithDrawUrlMsg extends BaseRequestObj {

	/**
	 * Each field fills the placeholder of the same name in the URL.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	public String getWebServiceURL() {
		return webServiceURL;
	}

	public void setWebServiceURL(String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
