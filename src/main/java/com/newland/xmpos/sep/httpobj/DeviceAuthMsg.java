/*
 * Describes one GET step of device authorization and reads the string values the server returns.
 * The caller sets the server URL, version, device serial, authorization and step, which fill the
 * path placeholders. The caller also sets the date and access-token headers and the dRandom and
 * dSecure entity values. DeviceAuthResponse copies sRandom, sSecure and dWK out of a reply that
 * has no "errCode" key.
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

/**
 * GET with deviceSn, authorization and step filled into the path. The query is fixed to deviceQtype=sn.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/devices/${deviceSn}/authorizations/${authorization}/steps/${step}?deviceQtype=sn")
public class DeviceAuthMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	/**
	 * date and accessToken are public and also have accessors, so callers can set them either way.
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date", declare = "")
	public String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken", declare = "")
	public String accessToken;// 请求令牌
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String deviceSn;// 产品SN
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String deviceKsn;// 加密机KSN
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String authorization;// 设备授权
	/**
	 * step has a setter but no getter; its value fills ${step} in the path.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String step;
	/**
	 * dRandom and dSecure are entity values declared with no name attribute.
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String dRandom;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String dSecure;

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

	public String getDeviceSn() {
		return deviceSn;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public String getDeviceKsn() {
		return deviceKsn;
	}

	public void setDeviceKsn(String deviceKsn) {
		this.deviceKsn = deviceKsn;
	}

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getdRandom() {
		return dRandom;
	}

	public void setdRandom(String dRandom) {
		this.dRandom = dRandom;
	}

	public String getdSecure() {
		return dSecure;
	}

	public void setdSecure(String dSecure) {
		this.dSecure = dSecure;
	}

	public static class DeviceAuthResponse extends BaseResponseObj {
		/**
		 * All three fields stay null until praseFrom finds their keys, and a response made with
		 * the no-arg constructor keeps them null.
		 */
		private String sRandom;
		private String sSecure;// 传出
		private String dWK;// 传出

		public DeviceAuthResponse() {

		}

		public DeviceAuthResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {
			super.praseFrom(json);
			// Nothing is read when the response has an "errCode" key. Each field stays null unless
			// its own key ("sRandom", "sSecure" or "dWK") is present.
			if (!json.has("errCode")) {
				try {
					// Each field is read only when the key being read exists.
					if (json.has("sRandom")) {
						sRandom = json.getString("sRandom");
					}
					if (json.has("sSecure")) {
						sSecure = json.getString("sSecure");
					}
					if (json.has("dWK")) {
						dWK = json.getString("dWK");
					}
				} catch (JSONException e) {
					// A JSONException from any of the reads is rethrown as JSONParseException with
					// code -1105 and a message naming the runtime class, keeping the original
					// exception as the cause.
					throw new JSONParseException(-1105,
							"parsing " + this.getClass().getName() + " body error", e);
				}
			}
		}

		public String getsRandom() {
			return sRandom;
		}

		public void setsRandom(String sRandom) {
			this.sRandom = sRandom;
		}

		public String getsSecure() {
			return sSecure;
		}

		public void setsSecure(String sSecure) {
			this.sSecure = sSecure;
		}

		public String getdWK() {
			return dWK;
		}

		public void setdWK(String dWK) {
			this.dWK = dWK;
		}
	}
}
