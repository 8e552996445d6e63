/*
 * Describes the PUT request that changes the login password, and parses the reply. The URL-typed
 * fields fill the placeholders in the class's URL template. The date and access token are X-Xposp
 * headers, and the two password fields are named body entries. The nested response sets success
 * only from whether the reply JSON carries an errCode key.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.encrypt.Password;
import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.PUT, url = "${webServiceURL}/${version}/authorizations/pass")
public class ModifyLoginPasswordMsg extends BaseRequestObj {

	/**
	 * Every field below follows one pattern: the datatype marks it as a URL template value, a
	 * request header or a body entry, and name gives the key it goes under.
	 */
	@HttpRequestParams(declare = "Web服务UR", name = "webServiceURL", datatype = HttpDataType.URL)
	public String webServiceURL;

	@HttpRequestParams(declare = "接口协议版本，目前为v2", name = "version", datatype = HttpDataType.URL)
	public String version;;

	@HttpRequestParams(name = "X-Xposp-Date", datatype = HttpDataType.HEADER)
	public String date;
	@HttpRequestParams(name = "X-Xposp-AccessToken", datatype = HttpDataType.HEADER)
	public String accessToken;

	@HttpRequestParams(name = "orginPasswd", datatype = HttpDataType.ENTITY)
	public String orginPasswd;
	@HttpRequestParams(name = "newPasswd", datatype = HttpDataType.ENTITY)
	public String newPasswd;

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

	public String getOrginPasswd() {
		return orginPasswd;
	}

	/**
	 * Stores the string form of a Password built from the argument, so getOrginPasswd returns that
	 * converted text rather than the raw input. Passing the getter's result back in would convert
	 * it a second time.
	 */
	public void setOrginPasswd(String orginPasswd) {
		/**密码传输加密**/
		Password password = new Password(orginPasswd);
		this.orginPasswd = password.toString();
	}

	public String getNewPasswd() {
		return newPasswd;
	}

	/**
	 * Same conversion as setOrginPasswd, so the newPasswd body entry carries Password's string
	 * form and never the argument itself.
	 */
	public void setNewPasswd(String newPasswd) {
		/**密码传输加密**/
		Password password = new Password(newPasswd);
		this.newPasswd = password.toString();
	}

	public static class ModifyLoginPasswordResponse extends BaseResponseObj {
		public boolean modifyLoginPasswordSuccess;

		public ModifyLoginPasswordResponse() {
			super();
		}

		public ModifyLoginPasswordResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		public boolean isModifyLoginPasswordSuccess() {
			return modifyLoginPasswordSuccess;
		}

		public void setModifyLoginPasswordSuccess(boolean modifyLoginPasswordSuccess) {
			this.modifyLoginPasswordSuccess = modifyLoginPasswordSuccess;
		}

		/**
		 * The base parse runs first. The flag is then true only when errCode is absent, so a reply
		 * that has errCode with any value yields false. An instance built with the no-arg
		 * constructor stays false until this runs.
		 */
		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {
			super.praseFrom(json);
			if (!json.has("errCode")) {
				this.modifyLoginPasswordSuccess = true;
			} else {
				this.modifyLoginPasswordSuccess = false;
			}
		}
	}
}
