/*
 * Describes a GET request for the sale-slip details of one transfer, and the response object that
 * holds them. The request class carries four values whose names match the placeholders in its URL
 * template, plus two values sent as the X-Xposp-Date and X-Xposp-AccessToken headers. The nested
 * response class receives a JSONObject in praseFrom and calls the base class's praseFrom first.
 * Then, only when no errCode key is present, it copies each known key into its own field. Absent
 * keys leave their fields as they were, and any failure while reading is rethrown as a
 * JSONParseException with code -1104.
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
import com.newland.xmpos.sep.httpobjbean.ICScript;
import com.newland.xmpos.sep.systembean.TransChannel;

import org.json.JSONObject;

/**
 * The template has four placeholders: webServiceURL, version, transType and transRefNo, each
 * matching a field below marked HttpDataType.URL. transRefNo sits in the query string, and the
 * other three build the path.
 */
@HttpBase(type=HttpRequestType.GET,url="${webServiceURL}/${version}/transfers/${transType}/billInfo?transRefNo=${transRefNo}")
public class QuerySaleSlipMsg extends  BaseRequestObj{
    /**
     * These URL fields give no name attribute, and their names are the same as the template's
     * placeholders, so a renamed field and the template must change together.
     */
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String webServiceURL;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String version;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String transType;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String transRefNo;
    /**
     * Header fields spell out the header name in the annotation instead of relying on the field
     * name. date and accessToken are the two values that do not appear in the URL template.
     */
    @HttpRequestParams(datatype=HttpDataType.HEADER,name="X-Xposp-Date")
    private String date;
    @HttpRequestParams(datatype=HttpDataType.HEADER,name="X-Xposp-AccessToken")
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

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransRefNo() {
        return transRefNo;
    }

    public void setTransRefNo(String transRefNo) {
        this.transRefNo = transRefNo;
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
     * Holds the slip fields returned by the query. Every field is a String except transferChannel,
     * which is mapped to a TransChannel, and icScript, which Gson builds as an ICScript. Each
     * field has a getter and a setter, so callers can also fill or change any of them outside
     * praseFrom.
     */
    public static class QuerySaleSlipResponse extends BaseResponseObj {
        /**
         * Stays null unless the response has a transferChannel key whose text is not "null".
         */
        private TransChannel transferChannel;
        private String mrchName;
        private String mrchNo;
        private String trmnlNo;
        private String orderNo;
        private String storeName;
        private String storeNo;
        private String operatorNo;
        private String operatorName;
        private String issuingBank;
        private String acquiringBank;
        private String cardNo;
        private String expireDate;
        private String batchNo;
        private String flowNo;
        private String authNo;
        private String refNo;
        private String timestamp;
        /**
         * Kept as the text the server sent; no numeric conversion or formatting is applied here.
         */
        private String amount;
        private String transType;
        private String entryMode;
        private String transRefNo;
        private String transToken;
        private String elecSignData;
        private ICScript icScript;
        /**
         * isFirstPrint and isQpboc are stored as raw strings, not converted to booleans.
         */
        private String isFirstPrint;
        private String isQpboc;
        private String orderStatus;
        private String originalTransRefNo;
        
        /**
         * Leaves every field null until praseFrom or the setters fill them.
         */
        public QuerySaleSlipResponse() {
        	
        }
        
        /**
         * Passes the JSON to the base constructor only; this class assigns none of its own fields
         * here.
         */
        public QuerySaleSlipResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        public void praseFrom(JSONObject jobj) throws JSONParseException {
            // The base class's praseFrom runs before any field here is read, and it sits outside
            // the try, so its exceptions are not rewrapped with code -1104.
            super.praseFrom(jobj);
            try {
                // When the response carries errCode, no slip field is read, and all of them keep
                // whatever values they held before the call.
                if (! jobj.has("errCode")) {

                    // A transferChannel of "7" is parsed to the integer 7 and passed to
                    // TransChannel.getTransChannel. Text that is not an integer makes
                    // Integer.parseInt throw, and the catch below turns that into error -1104.
                    if (jobj.has("transferChannel")&&!"null".equals(jobj.getString("transferChannel"))){//交易渠道
                        transferChannel = TransChannel.getTransChannel(Integer.parseInt(jobj.getString("transferChannel")));
                    }
                    // Every remaining key follows the same pattern: it is read only when present,
                    // so a missing key leaves the field untouched rather than clearing it.
                    if (jobj.has("mrchName")){//商户名称
                        mrchName = jobj.getString("mrchName");
                    }
                    if (jobj.has("mrchNo")){//商户号
                    	mrchNo = jobj.getString("mrchNo");
                    }
                    if (jobj.has("trmnlNo")){//终端号
                    	trmnlNo = jobj.getString("trmnlNo");
                    }
                    if (jobj.has("orderNo")){//订单号
                    	orderNo = jobj.getString("orderNo");
                    }
                    if (jobj.has("storeName")){//门店名称
                    	storeName = jobj.getString("storeName");
                    }
                    if (jobj.has("operatorNo")){//操作员号
                    	operatorNo = jobj.getString("operatorNo");
                    }
                    if (jobj.has("operatorName")){//操作员名称
                    	operatorName = jobj.getString("operatorName");
                    }
                    if (jobj.has("issuingBank")){//发卡行名称
                    	issuingBank = jobj.getString("issuingBank");
                    }
                    if (jobj.has("acquiringBank")){//收单机构
                    	acquiringBank = jobj.getString("acquiringBank");
                    }
                    if (jobj.has("cardNo")){//卡号
                    	cardNo = jobj.getString("cardNo");;
                    }
                    if (jobj.has("expireDate")){//卡号有效期
                    	expireDate = jobj.getString("expireDate");
                    }
                    if (jobj.has("batchNo")){//批次号
                    	batchNo = jobj.getString("batchNo");
                    }
                    if (jobj.has("flowNo")){//流水号
                    	flowNo = jobj.getString("flowNo");
                    }
                    if (jobj.has("authNo")){//授权码
                    	authNo = jobj.getString("authNo");
                    }
                    if (jobj.has("refNo")){//参考号
                    	refNo = jobj.getString("refNo");
                    }
                    if (jobj.has("timestamp")){//交易时间
                    	timestamp = jobj.getString("timestamp");
                    }
                    if (jobj.has("amount")){//交易金额
                    	amount = jobj.getString("amount");
                    }
                    if (jobj.has("transType")){//交易类型
                    	transType = jobj.getString("transType");
                    }
                    if (jobj.has("entryMode")){//entryMode键值
                    	entryMode = jobj.getString("entryMode");
                    }
                    // This is the transRefNo read from the response body, held apart from the
                    // request's transRefNo that builds the URL.
                    if (jobj.has("transRefNo")){
                    	transRefNo = jobj.getString("transRefNo");
                    }
                    if (jobj.has("transToken")){
                    	transToken = jobj.getString("transToken");
                    }
                    if (jobj.has("elecSignData")){
                    	elecSignData = jobj.getString("elecSignData");
                    }
                    // The icScript value is taken as text and handed to gson.fromJson with
                    // ICScript.class. Anything thrown there also ends the parse with -1104.
                    if(jobj.has("icScript")){
						// A new Gson is created on each parse, and only when the response has an
						// icScript key.
						Gson gson = new Gson();
						icScript = gson.fromJson(jobj.getString("icScript"),ICScript.class);
					}
                    if (jobj.has("isFirstPrint")){
                    	isFirstPrint = jobj.getString("isFirstPrint");
                    }
                    if (jobj.has("isQpboc")){
                    	isQpboc = jobj.getString("isQpboc");
                    }
                    if (jobj.has("orderStatus")){
                    	orderStatus = jobj.getString("orderStatus");
                    }
                    // originalTransRefNo and storeNo are read last, so a failure on any earlier
                    // key leaves them unset even when they are present.
                    if (jobj.has("originalTransRefNo")) {
						originalTransRefNo = jobj.getString("originalTransRefNo");
                    }
                    if (jobj.has("storeNo")) {
						storeNo = jobj.getString("storeNo");
                    }
                }
            }catch (Exception e){
                // Every exception inside the try, whether from org.json, Integer.parseInt or Gson,
                // is wrapped with code -1104 and this class's name. Fields assigned before the
                // failure keep their new values.
                throw new JSONParseException(-1104,"parsing "+this.getClass().getName()+" body error",e);
            }

        }
        
        

        public String getStoreNo() {
			return storeNo;
		}

		public void setStoreNo(String storeNo) {
			this.storeNo = storeNo;
		}

		public String getIssuingBank(){
			return issuingBank;
        }
        
		public void setIssuingBank(String issuingBank){
			this.issuingBank = issuingBank;
        }

        public String getOriginalTransRefNo() {
			return originalTransRefNo;
		}

		public void setOriginalTransRefNo(String originalTransRefNo) {
			this.originalTransRefNo = originalTransRefNo;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		/**
		 * Returns the object Gson built from the icScript text, or null if that key was absent or
		 * errCode was present.
		 */
		public ICScript getIcScript() {
			return icScript;
		}
		public void setIcScript(ICScript icScript) {
			this.icScript = icScript;
		}
		public String getIsFirstPrint() {
			return isFirstPrint;
		}
		public void setIsFirstPrint(String isFirstPrint) {
			this.isFirstPrint = isFirstPrint;
		}
		public String getIsQpboc() {
			return isQpboc;
		}
		public void setIsQpboc(String isQpboc) {
			this.isQpboc = isQpboc;
		}
		public void setElecSignData(String elecSignData) {
			this.elecSignData = elecSignData;
		}
		/**
		 * Returns the TransChannel found for the parsed integer, or null when the key was missing
		 * or its text was "null".
		 */
		public TransChannel getTransferChannel() {
            return transferChannel;
        }

        public void setTransferChannel(TransChannel transferChannel) {
            this.transferChannel = transferChannel;
        }

        public String getMrchName() {
            return mrchName;
        }

        public void setMrchName(String mrchName) {
            this.mrchName = mrchName;
        }

        public String getMrchNo() {
            return mrchNo;
        }

        public void setMrchNo(String mrchNo) {
            this.mrchNo = mrchNo;
        }

        public String getTrmnlNo() {
            return trmnlNo;
        }

        public void setTrmnlNo(String trmnlNo) {
            this.trmnlNo = trmnlNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getOperatorNo() {
            return operatorNo;
        }

        public void setOperatorNo(String operatorNo) {
            this.operatorNo = operatorNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getAcquiringBank() {
            return acquiringBank;
        }

        public void setAcquiringBank(String acquiringBank) {
            this.acquiringBank = acquiringBank;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getAuthNo() {
            return authNo;
        }

        public void setAuthNo(String authNo) {
            this.authNo = authNo;
        }

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTransType() {
            return transType;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public String getEntryMode() {
            return entryMode;
        }

        public void setEntryMode(String entryMode) {
            this.entryMode = entryMode;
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

        /**
         * Pairs with setElecSignData above; it holds the elecSignData text exactly as read from
         * the response.
         */
        public String getElecSignData() {
        	return elecSignData;
        }
    }

}
