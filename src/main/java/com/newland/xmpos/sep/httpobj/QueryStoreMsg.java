/*
 * Describes a GET request that lists a merchant's stores, and the response that holds one page of
 * them. The URL template takes webServiceURL, version and mrchNo and fixes page=0 and pageSize=0
 * in its query string, while date and accessToken go out as headers. After the base class's
 * praseFrom, the response reads three integer counts and then turns the payloads text into a List
 * of Payloads with Gson. It skips all of this when errCode is present.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.Payloads;

import java.util.List;

import org.json.JSONObject;

@HttpBase(type=HttpRequestType.GET,url="${webServiceURL}/${version}/merchants/${mrchNo}/stores?page=0&pageSize=0")
public class QueryStoreMsg extends BaseRequestObj {
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String webServiceURL;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String version;
    @HttpRequestParams(datatype=HttpDataType.HEADER,name="X-Xposp-Date")
    private String date;
    @HttpRequestParams(datatype=HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    private String accessToken;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String page;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String pageSzie;
    @HttpRequestParams(datatype=HttpDataType.URL)
    private String mrchNo;
   
    public String getMrchNo() {
		return mrchNo;
	}

	public void setMrchNo(String mrchNo) {
		this.mrchNo = mrchNo;
	}  
	
    public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPageSzie() {
		return pageSzie;
	}

	public void setPageSzie(String pageSzie) {
		this.pageSzie = pageSzie;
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

	

    
    
    /**
     * Holds the page counters as ints, which stay 0 when not parsed, and the payloads list, which
     * stays null.
     */
    public static class QueryStoreResponse extends BaseResponseObj {
    	     
        private List<Payloads> payloads;
        private int totalSize;
        private int page;
        private int pageSize;
        
   
      
      
        public  int getTotalSize(){
        	
        	return totalSize;
        }
        public void setTotalSize(int totalSize){
        	this.totalSize=totalSize;
        }
        public  int getPage(){
        	
        	return page;
        }
        public void setPage(int page){
        	this.page=page;
        }

        public  int getPageSize(){
        	
        	return pageSize;
        }

        public void setPageSize(int pageSize){
        	this.pageSize=pageSize;
        }

        public  List<Payloads>  getPayloads(){
        
            return payloads;
        }
        public void setPayloads( List<Payloads>  payloads){
        	this.payloads=payloads;
        }

        public QueryStoreResponse(){

        }
        public QueryStoreResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        public void praseFrom(JSONObject jobj) throws JSONParseException {
            // The base class's praseFrom runs first and outside the try, so its exceptions still
            // reach the caller.
            super.praseFrom(jobj);
            try {
                // When errCode is present nothing below runs, so a fresh object keeps its counts
                // at 0 and payloads at null.
                if (! jobj.has("errCode")) {
                   
                	
                	
                	// getInt throws when a key is missing or cannot be read as an int, so order
                	// matters. Given {"page":0,"pageSize":20} with no totalSize, page and pageSize
                	// are set, totalSize stays 0, payloads is never read, and the catch returns
                	// without throwing.
                	page = jobj.getInt("page");
                    pageSize= jobj.getInt("pageSize");
                    totalSize= jobj.getInt("totalSize");     	
                   
                	// payloads is read as text and handed to gson.fromJson with the type from the
                	// anonymous TypeToken subclass. A failure here or a missing key leaves payloads null
                	// while the three counts are already set.
                	String s = jobj.getString("payloads");
				 	// The anonymous TypeToken subclass carries the generic type List<Payloads>,
				 	// which a plain List.class could not pass to Gson.
				 	Gson gson = new Gson();
					payloads = gson.fromJson(s,new TypeToken<List<Payloads>>(){}.getType());
					
                	
                }
            }catch (Exception e){

            }

        }
       
    }
    
    
 
}
