/*
 * Describes a GET call that fetches one operator by login name under a given merchant and store.
 * Five URL fields fill the path, and two headers carry the date and access token.
 * QueryOperatorInfoResponse maps the whole reply object onto an Operator with Gson after the base
 * class has parsed it.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.Operator;

import org.json.JSONObject;

/**
 * Placeholders run mrchNo, storeNo, loginName after the base URL and version, each matching a
 * URL-typed field of the same name.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/operators/${loginName}")
public class QueryOperatorInfoMsg extends BaseRequestObj {

	@HttpRequestParams(datatype=HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String mrchNo;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String storeNo;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String loginName;
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;
	

	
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
	
	public static class QueryOperatorInfoResponse extends BaseResponseObj {

		/**
		 * Built from the whole reply object, so it stays null until praseFrom runs on a reply
		 * without errcode.
		 */
		private Operator oper;
		
		public QueryOperatorInfoResponse() {
		}

		public QueryOperatorInfoResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		/**
		 * There is no try/catch here, so a Gson conversion error leaves praseFrom as an unchecked
		 * exception. Gson matches reply keys to Operator fields by name, so keys without a
		 * matching field are ignored and fields without a key are left unset.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			if (!jobj.has("errcode")) {
				oper = new Gson().fromJson(jobj.toString(), Operator.class);
			}
		}

		public Operator getOper() {
			return oper;
		}

		public void setOper(Operator oper) {
			this.oper = oper;
		}
	}


	
}
