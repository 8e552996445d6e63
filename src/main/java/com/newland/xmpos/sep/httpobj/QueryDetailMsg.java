/*
 * Describes one POST call that fetches an order's details, plus two response types that read the
 * server's JSON reply into plain fields. The annotated fields of QueryDetailMsg supply the URL
 * path, two headers and one body value. QueryDetailResponse holds one order. QueryRefundResponse
 * holds a paged list of orders under a refund number. Each response calls the BaseResponseObj
 * parse first and reads its own keys only when the reply has no errCode key.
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
import com.newland.xmpos.sep.httpobjbean.OrderInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * The ${...} placeholders use the same names as the three URL-typed fields below, so renaming one
 * of those fields without changing this template breaks the match. orderNo is the path segment
 * that picks the order.
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/${orderNo}/queryOrderDetail")
public class QueryDetailMsg extends BaseRequestObj {

	/**
	 * webServiceURL is followed by its own '/' in the template, so a value ending in a slash would
	 * produce a double slash before the version.
	 */
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String orderNo;
	
	/**
	 * Header fields are sent under the names given in the annotation, X-Xposp-Date and
	 * X-Xposp-AccessToken, not under the field names.
	 */
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;
	
	/**
	 * The only ENTITY field, so payrefundNo is the single value carried in the body of this POST.
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String payrefundNo;
	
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
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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
	
	public String getPayrefundNo() {
		return payrefundNo;
	}
	public void setPayrefundNo(String payrefundNo) {
		this.payrefundNo = payrefundNo;
	}
	
	/**
	 * One order as returned by the detail query. Every field except elecSignStatus keeps the raw
	 * JSON string, so amount and the time fields are not turned into numbers or dates here.
	 */
	public static class QueryDetailResponse extends BaseResponseObj implements Serializable {

		/**
		 * A fixed version ID keeps the serialization identity from being recomputed from the class
		 * shape whenever fields are added.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * A primitive int, so a reply without elecSignStatus leaves 0, which cannot be told apart
		 * from a reply that sends 0.
		 */
		private int elecSignStatus;
		private String originalTransRefNo;
		private String orderNo;
		private String cardNo;
		private String transType;
		private String extOrderNo;
		private String mrchNo;
		private String mrchName;
		private String orderTime;
		private String amount;
		private String currency;
		private String orderStatus;
		private String storeName;
		private String storeNo;
		private String operatorName;
		private String transRefNo;
		private String transToken;
		private String billToken;
		private String isQpboc;
		private String ext01;
		private String ext02;
		private String ext03;
		private String payCupsTime;

		/**
		 * Leaves every field at null or 0 until praseFrom or the setters fill it.
		 */
		public QueryDetailResponse() {
		}

		public QueryDetailResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		/**
		 * The base parse runs first, and the body keys are read only when errCode is absent, so an
		 * error reply sets nothing here. Each key is copied only if present, so a missing key
		 * keeps the field's earlier value instead of clearing it. An exception while reading, such
		 * as getInt on a value that is not a number, is caught. Fields read before it keep their
		 * new values and the remaining keys are not read.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			if (!jobj.has("errCode")) {
				try {
					if (jobj.has("elecSignStatus")) {

						elecSignStatus = jobj.getInt("elecSignStatus");
					}
					if (jobj.has("originalTransRefNo")) {

						originalTransRefNo = jobj.getString("originalTransRefNo");
					}
					if (jobj.has("orderNo")) {

						orderNo = jobj.getString("orderNo");
					}
					if (jobj.has("cardNo")) {

						cardNo = jobj.getString("cardNo");
					}
					if (jobj.has("transType")) {

						transType = jobj.getString("transType");
					}
					if (jobj.has("extOrderNo")) {

						extOrderNo = jobj.getString("extOrderNo");
					}
					if (jobj.has("mrchNo")) {

						mrchNo = jobj.getString("mrchNo");
					}
					if (jobj.has("mrchName")) {

						mrchName = jobj.getString("mrchName");
					}
					if (jobj.has("orderTime")) {

						orderTime = jobj.getString("orderTime");
					}
					if (jobj.has("amount")) {

						amount = jobj.getString("amount");
					}
					if (jobj.has("currency")) {

						currency = jobj.getString("currency");
					}
					if (jobj.has("orderStatus")) {

						orderStatus = jobj.getString("orderStatus");
					}
					if (jobj.has("storeName")) {

						storeName = jobj.getString("storeName");
					}
					if (jobj.has("storeNo")) {

						storeNo = jobj.getString("storeNo");
					}
					if (jobj.has("operatorName")) {

						operatorName = jobj.getString("operatorName");
					}
					if (jobj.has("transRefNo")) {

						transRefNo = jobj.getString("transRefNo");
					}
					if (jobj.has("transToken")) {

						transToken = jobj.getString("transToken");
					}
					if (jobj.has("billToken")) {

						billToken = jobj.getString("billToken");
					}
					if (jobj.has("isQpboc")) {

						isQpboc = jobj.getString("isQpboc");
					}
					if (jobj.has("ext01")) {

						ext01 = jobj.getString("ext01");
					}
					if (jobj.has("ext02")) {

						ext02 = jobj.getString("ext02");
					}
					if (jobj.has("ext03")) {

						ext03 = jobj.getString("ext03");
					}
					if (jobj.has("payCupsTime")) {

						payCupsTime = jobj.getString("payCupsTime");
					}

				} catch (Exception e) {
				}

			}

		}

		public String getPayCupsTime() {
			return payCupsTime;
		}

		public void setPayCupsTime(String payCupsTime) {
			this.payCupsTime = payCupsTime;
		}

		public String getOriginalTransRefNo() {
			return originalTransRefNo;
		}

		public void setOriginalTransRefNo(String originalTransRefNo) {
			this.originalTransRefNo = originalTransRefNo;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getTransType() {
			return transType;
		}

		public void setTransType(String transType) {
			this.transType = transType;
		}

		public String getExtOrderNo() {
			return extOrderNo;
		}

		public void setExtOrderNo(String extOrderNo) {
			this.extOrderNo = extOrderNo;
		}

		public String getMrchNo() {
			return mrchNo;
		}

		public void setMrchNo(String mrchNo) {
			this.mrchNo = mrchNo;
		}

		public String getMrchName() {
			return mrchName;
		}

		public void setMrchName(String mrchName) {
			this.mrchName = mrchName;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getStoreNo() {
			return storeNo;
		}

		public void setStoreNo(String storeNo) {
			this.storeNo = storeNo;
		}

		public String getOperatorName() {
			return operatorName;
		}

		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}

		public String getTransRefNo() {
			return transRefNo;
		}

		public void setTransRefNo(String transRefNo) {
			this.transRefNo = transRefNo;
		}

		public String getTransToken() {
			return transToken;
		}

		public void setTransToken(String transToken) {
			this.transToken = transToken;
		}

		public String getBillToken() {
			return billToken;
		}

		public void setBillToken(String billToken) {
			this.billToken = billToken;
		}

		public String getIsQpboc() {
			return isQpboc;
		}

		public void setIsQpboc(String isQpboc) {
			this.isQpboc = isQpboc;
		}

		public String getExt01() {
			return ext01;
		}

		public void setExt01(String ext01) {
			this.ext01 = ext01;
		}

		public String getExt02() {
			return ext02;
		}

		public void setExt02(String ext02) {
			this.ext02 = ext02;
		}

		public String getExt03() {
			return ext03;
		}

		public void setExt03(String ext03) {
			this.ext03 = ext03;
		}

		public int getElecSignStatus() {
			return elecSignStatus;
		}

		public void setElecSignStatus(int elecSignStatus) {
			this.elecSignStatus = elecSignStatus;
		}

	}

	/**
	 * A paged list of orders tied to one refund number, with paging counts and a total amount held
	 * as numbers. Unlike QueryDetailResponse it does not implement Serializable.
	 */
	public static class QueryRefundResponse extends BaseResponseObj {

		private String payRefundNo;
		/**
		 * page, pageSize and totalSize stay 0 when their keys are absent from the reply.
		 */
		private int page;
		private int pageSize;
		private int totalSize;
		/**
		 * A double, unlike the string amount of QueryDetailResponse, so a value such as 0.1 is
		 * held only approximately in binary.
		 */
		private double totalAmount;
		private List<OrderInfo> orders;

		public QueryRefundResponse() {
		}

		public QueryRefundResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		/**
		 * Same order as the detail parse: base parse, then body keys only when errCode is absent,
		 * each copied only if present, with any exception caught so the keys after it are skipped.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			if (!jobj.has("errCode")) {
				try {
					if (jobj.has("payRefundNo")) {

						payRefundNo = jobj.getString("payRefundNo");
					}
					if (jobj.has("page")) {

						page = jobj.getInt("page");
					}
					if (jobj.has("pageSize")) {

						pageSize = jobj.getInt("pageSize");
					}
					if (jobj.has("totalSize")) {

						totalSize = jobj.getInt("totalSize");
					}
					if (jobj.has("totalAmount")) {

						totalAmount = jobj.getDouble("totalAmount");
					}

					// orderstr stays null when the reply has no orders key, and then orders is
					// left as it was rather than set to an empty list.
					String orderstr = null;
					if (jobj.has("orders")) {

						orderstr = jobj.getString("orders");
					}
					if (orderstr != null) {
						// The orders value is read as text and handed to Gson. The anonymous
						// TypeToken subclass carries the full List<OrderInfo> type that erasure
						// would drop from List.class, so the elements come back as OrderInfo
						// objects and not as generic maps.
						Gson gson = new Gson();
						orders = gson.fromJson(orderstr, new TypeToken<List<OrderInfo>>() {
						}.getType());
					}

				} catch (Exception e) {
				}

			}

		}

		public String getPayRefundNo() {
			return payRefundNo;
		}

		public void setPayRefundNo(String payRefundNo) {
			this.payRefundNo = payRefundNo;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public void setTotalSize(int totalSize) {
			this.totalSize = totalSize;
		}

		public List<OrderInfo> getOrders() {
			return orders;
		}

		public void setOrders(List<OrderInfo> orders) {
			this.orders = orders;
		}

		public double getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}

	}

}
