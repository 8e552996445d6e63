/*
 * Describes a request through annotations. HttpBase gives the method and the url template. Each
 * HttpRequestParams field is marked as url, header or body data; the two URL fields are named like
 * the ${...} placeholders. The setters only store strings. The nested response first lets
 * BaseResponseObj parse the common part, then reads the paging fields only from an answer without
 * errCode.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.OrderInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易查询: one page of the store's orders. The query conditions travel as form fields, so
 * free text (operator name) needs no escaping in the url. page is the offset of the first order
 * (page index times page size), not the page index.
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/queryOrders")
public class TransQueryMsg extends BaseRequestObj {

	/**
	 * Named like the ${webServiceURL} placeholder in the url template.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	/**
	 * Goes out as the X-Xposp-Date header.
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;

	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String storeNo;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operatorName;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String transType;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String beginDate;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String endDate;
	/**
	 * Example: page index 2 with pageSize "10" is sent as "20".
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String page;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String pageSize;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String orderStatus;

	public void setWebServiceURL(String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * page, pageSize and totalSize are required in an answer without errCode (-1106 when one is
	 * missing); "orders" may be absent, which leaves orders null.
	 */
	public static class TransQueryResponse extends BaseResponseObj {

		private int page;
		private int pageSize;
		private int totalSize;
		private List<OrderInfo> orders;

		public TransQueryResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			// The base class reads its fields first. With errCode present, page, pageSize and
			// totalSize stay 0 and orders stays null.
			super.praseFrom(jobj);
			if (!jobj.has("errCode")) {
				try {
					// getInt throws JSONException when a key is missing or not numeric; the catch
					// below turns that into -1106.
					totalSize = jobj.getInt("totalSize");
					page = jobj.getInt("page");
					pageSize = jobj.getInt("pageSize");
					if (jobj.has("orders")) {
						// The TypeToken carries the List<OrderInfo> element type, which Gson could
						// not learn from a raw List.
						orders = new Gson().fromJson(jobj.getString("orders"), new TypeToken<List<OrderInfo>>() {
						}.getType());
					}
				} catch (JSONException e) {
					// Errors from org.json and from Gson get the same code and message, and the
					// cause is kept.
					throw new JSONParseException(-1106, "parsing " + this.getClass().getName() + " body error", e);
				} catch (JsonParseException e) {
					throw new JSONParseException(-1106, "parsing " + this.getClass().getName() + " body error", e);
				}
			}
		}

		public int getPage() {
			return page;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getTotalSize() {
			return totalSize;
		}

		/**
		 * Null when the answer had no orders key, so callers must check before iterating.
		 */
		public List<OrderInfo> getOrders() {
			return orders;
		}
	}
}
