/*
 * Requests the full operator list of one store by GET and parses the paged reply. The request
 * holds four path fields and two headers. The nested response reads page, listSize and totalSize
 * as ints and turns the payload string into a List of Operator objects with Gson.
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
import com.newland.xmpos.sep.httpobjbean.Operator;

import java.util.List;

import org.json.JSONObject;

/**
 * The query parameters page=0 and pageSize=0 are literal text in the template. Paging therefore
 * cannot be changed through any field of this object.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/operators?page=0&pageSize=0")
public class QueryAllOperatorMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String mrchNo;
	
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String storeNo;

	@HttpRequestParams(name = "X-Xposp-Date", datatype = HttpDataType.HEADER)
	private String date;
	@HttpRequestParams(name = "X-Xposp-AccessToken", datatype = HttpDataType.HEADER)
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
	

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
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
	
	public String getMrchNo() {
		return mrchNo;
	}

	public void setMrchNo(String mrchNo) {
		this.mrchNo = mrchNo;
	}
	
	
	/**
	 * operatorList stays null when "payload" is missing; a missing paging key or a malformed payload
	 * fails the parse with -1109.
	 */
	public static class QueryAllOperatorResponse extends BaseResponseObj{
		private List<Operator> operatorList;
		private int totalSize;
		private int page;
		private int listSize;

		public QueryAllOperatorResponse() {
			super();
		}
		
        public QueryAllOperatorResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }
		
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			// Parsing is skipped when the reply has errcode in lower case, and the inner check
			// skips it again when errCode is present. In either case page, listSize and totalSize
			// stay 0 and operatorList stays null.
			super.praseFrom(jobj);
			if(!jobj.has("errcode")){
				// Any exception in this block, from a missing key or a malformed payload, is
				// rethrown as JSONParseException with code -1109.
				try {
					if(!jobj.has("errCode")){
						this.page=jobj.getInt("page");
						this.listSize=jobj.getInt("listSize");
						this.totalSize=jobj.getInt("totalSize");
						if(jobj.has("payload")){
							// The payload is read as a string and handed to Gson. The anonymous
							// TypeToken subclass keeps the element type Operator, which erasure
							// would otherwise drop, so Gson builds Operator objects for the list.
							String list=jobj.getString("payload");
							Gson gson = new Gson();
							operatorList = gson.fromJson(list,  
									new TypeToken<List<Operator>>() {}.getType());  
						}
					}
				} catch (Exception e) {
					throw new JSONParseException(-1109, "parsing " + this.getClass().getName() + " body error", e);
				}
			}
		}

		/**
		 * Returns null when the reply had no payload or was skipped as an error reply, so callers
		 * should null-check before iterating.
		 */
		public List<Operator> getoperatorList() {
			return operatorList;
		}

		public void setoperatorList(List<Operator> operatorList) {
			this.operatorList = operatorList;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public void setTotalSize(int totalSize) {
			this.totalSize = totalSize;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getListSize() {
			return listSize;
		}

		/**
		 * The parameter is named pageSize, but it sets listSize, the value parsed from the
		 * listSize key.
		 */
		public void setListSize(int pageSize) {
			this.listSize = pageSize;
		}
	}
}
