/*
 * Describes a GET request for one store of a merchant, and the response that holds the store's
 * name, address and contact details. mrchNo and storeNo match placeholders in the URL template
 * alongside webServiceURL and version, while date and accessToken are sent as headers. The
 * response's praseFrom calls the base class's praseFrom and then copies up to five string keys
 * into its fields through the setters.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONObject;

/**
 * The path has four placeholders: webServiceURL, version, mrchNo and storeNo.
 */
@HttpBase(type=HttpRequestType.GET,url="${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}")
public class QueryStoreInfoMsg extends BaseRequestObj {
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String webServiceURL;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String version;
    @HttpRequestParams(datatype=HttpDataType.HEADER,name="X-Xposp-Date")
    private String date;
    @HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    private String accessToken;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String merchantNo;
	@HttpRequestParams(datatype=HttpDataType.URL)
	private String mrchNo;
   
	@HttpRequestParams(datatype=HttpDataType.URL)
    private String storeNo;
   
    public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}
	
    public String getMrchNo() {
		return mrchNo;
	}

	public void setMrchNo(String mrchNo) {
		this.mrchNo = mrchNo;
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

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

    
    
    /**
     * Every field is a String that stays null until praseFrom or its setter assigns it.
     */
    public static class QueryStoreInfoResponse extends BaseResponseObj {
    
        private String storeName;
        private String storeAddr;
        private String lnkmName;
        private String lnkmMobile;
        private String lnkmEmail;
        
    
       public  String getStoreName(){
          return storeName;
       }
       public void setStoreName(String storeName){
            this.storeName=storeName;
       }
       public  String getStoreAddr(){
           return storeAddr;
       }
       public void setStoreAddr(String storeAddr){
           this.storeAddr=storeAddr;
       }
       public String getLnkmName(){
           return lnkmName;
       }
       public void setLnkmName(String lnkmName){
           this.lnkmName=lnkmName;
       }
       public String getLnkmMobile(){
           return lnkmMobile;
       }
       public void setLnkmMobile(String lnkmMobile){
           this.lnkmMobile=lnkmMobile;
       }
       public String getLnkmEmail(){
           return lnkmEmail;
       }
       public void setLnkmEmail(String lnkmEmail){
           this.lnkmEmail=lnkmEmail;
       }
        public QueryStoreInfoResponse(){
    	   
       }
        /**
         * Hands the JSON to the base constructor; this class assigns none of its own fields here.
         */
        public QueryStoreInfoResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        public void praseFrom(JSONObject jobj) throws JSONParseException {
            // The base class parses first and outside the try, so exceptions thrown there still
            // reach the caller.
            super.praseFrom(jobj);
            try {
                if (! jobj.has("errCode")) {
                    if (jobj.has("devices")) {

                    }
                }
                // These five keys sit outside the errCode check, so they are read whether or not
                // errCode is present. Each one is set only when its key exists.
                if (jobj.has("storeName")) {
                    setStoreName(jobj.getString("storeName"));
                }
                if (jobj.has("lnkmName")) {
                    setLnkmName(jobj.getString("lnkmName"));
                }
                if (jobj.has("storeAddr")) {
                    setStoreAddr(jobj.getString("storeAddr"));
                }
                if (jobj.has("lnkmMobile")) {
                    setLnkmMobile(jobj.getString("lnkmMobile"));
                }
                // The catch below ends the parse quietly. If any read throws, the later keys are
                // skipped, fields already set keep their values, and no JSONParseException reaches
                // the caller.
                if (jobj.has("lnkmEmail")) {
                    setLnkmEmail(jobj.getString("lnkmEmail"));
                }
            }catch (Exception e){

            }

        }
       
    }
    
    
 
}
