/*
 * Asks the server for an app's version information by GET. The path is built from the service URL,
 * protocol version and app id, all set through the constructor. The nested response copies appId,
 * appName, minVer and currVer from the reply, and takes activateUrl only when that key is present.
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

@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/apps/${appId}/appVersions")
public class QueryAppVersionMsg extends BaseRequestObj {
	
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String appId;

	/**
	 * This is the only constructor, so all three path values are given at creation. The setters
	 * can still change them before the request is built.
	 */
	public QueryAppVersionMsg(String webServiceURL, String version, String appId) {
		this.webServiceURL = webServiceURL;
		this.version = version;
		this.appId = appId;
	}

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

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public static class QueryAppVersionResponse extends BaseResponseObj{
		private String appId;
		private String appName;
		private String minVer;
		private String currVer;
		private String activateUrl;

		public QueryAppVersionResponse() {
			super();
		}

		public QueryAppVersionResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}
		public String getAppName() {
			return appName;
		}
		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getMinVer() {
			return minVer;
		}

		public void setMinVer(String minVer) {
			this.minVer = minVer;
		}

		public String getCurrVer() {
			return currVer;
		}

		public void setCurrVer(String currVer) {
			this.currVer = currVer;
		}

        /**
         * The base parse runs first, then the four required keys are read in order. The first key
         * that is missing raises JSONException, leaving the fields read before it set and the
         * later ones null. That exception is printed and rethrown as JSONParseException with code
         * -1111. Only JSONException is caught here, and there is no errCode check, so an error
         * reply lacking these keys also ends in -1111.
         */
        @Override
        public void praseFrom(JSONObject json) throws JSONParseException {
            super.praseFrom(json);
            try {
            	this.appId=json.getString("appId");           	
            	this.appName=json.getString("appName");
            	this.minVer=json.getString("minVer");
            	this.currVer=json.getString("currVer");
            	// activateUrl is optional: when the key is absent the field stays null and the
            	// parse still succeeds.
            	if(json.has("activateUrl")) {
            		this.activateUrl=json.getString("activateUrl");
            	}
            } catch (JSONException e) {
                e.printStackTrace();
                throw new JSONParseException(-1111, "parsing " +this.getClass().getName()+ " body error", e);
            }
            
        }

		public String getActivateUrl() {
			return activateUrl;
		}

		public void setActivateUrl(String activateUrl) {
			this.activateUrl = activateUrl;
		}
		
	}
}
