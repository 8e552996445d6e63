/*
 * Describes a GET call that lists the devices of one store. The store number, base URL and version
 * fill the path template, and the date and access token go out as headers. After the base class
 * parses the reply, QueryDeviceResponse turns its devices value into a list of Device objects.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.Device;

import java.util.List;

import org.json.JSONObject;

/**
 * No ENTITY field is declared, so this GET carries only its path and the two headers.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/stores/${storeNo}/devices")
public class QueryDeviceMsg extends BaseRequestObj {

	@HttpRequestParams(datatype=HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String storeNo;
	
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;
	
	
	public String getStoreNo() {
		return storeNo;
	}
	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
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
	
	public static class QueryDeviceResponse extends BaseResponseObj {

		private List<Device> devices;
		
		public QueryDeviceResponse() {
		}

		public QueryDeviceResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		/**
		 * Here the try also wraps the errCode check, so any failure after the base parse is
		 * caught. devices keeps its earlier value, null on a fresh instance, when the reply has
		 * errCode, lacks devices or cannot be converted.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			try {
				if (!jobj.has("errCode")) {
					if (jobj.has("devices")) {
						String orderstr = jobj.getString("devices");
						Gson gson = new Gson();
						// TypeToken keeps the List<Device> element type past erasure, so Gson
						// builds Device objects.
						devices = gson.fromJson(orderstr, new TypeToken<List<Device>>() {
						}.getType());
					}
				}
			}catch(Exception e) {
			}
		}
		public List<Device> getDevices() {
			return devices;
		}
		public void setDevices(List<Device> devices) {
			this.devices = devices;
		}
		
	}
}
