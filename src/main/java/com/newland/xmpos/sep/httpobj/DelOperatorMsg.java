/*
 * Describes an authenticated DELETE that removes an operator login from one store of a merchant.
 * Every path segment comes from a URL-typed field of the same name: webServiceURL, version,
 * mrchNo, storeNo and loginName. The date and access token go out as headers, and no field is sent
 * as an entity. The nested response type stores nothing beyond what the base response parses.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONObject;

/**
 * The placeholders ${mrchNo}, ${storeNo} and ${loginName} are filled from the fields below that
 * share those names.
 */
@HttpBase(type = HttpRequestType.DELETE, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/operators/${loginName}")
public class DelOperatorMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String mrchNo;// 商户号
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String storeNo;// 门店号
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String loginName;// 操作员登陆名
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;// 请求令牌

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

	public String getMrchNo() {
		return mrchNo;
	}

	public void setMrchNo(String mrchNo) {
		this.mrchNo = mrchNo;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public static class DelOperatorMsgResponse extends BaseResponseObj {
		public DelOperatorMsgResponse() {

		}

		public DelOperatorMsgResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		/**
		 * Only the base class's parse gives this response any content; the subclass stores no
		 * fields of its own.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			jobj.has("errCode");
		}
	}
}
