/*
 * Requests a transaction token with a POST that has no body fields, only the date and access-token
 * headers and the two URL fields. AccessTokenResponse copies the transToken and timestamp strings
 * from a reply that has no errCode key.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/transtokens/")
public class TransTokenMsg extends BaseRequestObj {

	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER,name = "X-Xposp-AccessToken")
	private String accessToken;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	
	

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

	/**
	 * When the reply has an errCode key, both fields stay null.
	 */
	public static class AccessTokenResponse extends BaseResponseObj {
		private String transToken;

		private String timestamp;

		

		public AccessTokenResponse() {

		}

		public AccessTokenResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		public String getTransToken() {
			return transToken;
		}

		public void setTransToken(String transToken) {
			this.transToken = transToken;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		/**
		 * transToken is read before timestamp. A reply missing only the timestamp therefore
		 * already has transToken set when JSONParseException with code -1103 is thrown. A missing
		 * transToken throws before either field is set.
		 */
		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {
			super.praseFrom(json);
			if (json.has("errCode")) {
				// code error
			} else {
				if (json == null) {
					// code error
				} else {
					try {
						this.setTransToken(json.getString("transToken"));
						this.setTimestamp(json.getString("timestamp"));
					} catch (JSONException e) {
						throw new JSONParseException(-1103,"parsing " + this.getClass().getName() + " body error",e);
					}
				}
			}
		}
	}

}
