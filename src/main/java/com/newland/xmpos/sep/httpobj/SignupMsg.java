/*
 * Describes a GET to transfers/signup that sends merchant, store and device serial number in the
 * query string, along with date and access-token headers. SignupResponse handles a reply without
 * an errCode key: Gson maps the whole object to a WorkKey, the success flag is set and the
 * timestamp string is copied.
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
import com.newland.xmpos.sep.systembean.WorkKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ${mrchNo}, ${storeNo} and ${sn} query placeholders share their names with the URL-marked
 * fields below.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/transfers/signup?merchant=${mrchNo}&store=${storeNo}&deviceSn=${sn}")
public class SignupMsg extends BaseRequestObj {


    /**
     * Unlike the other fields and the other request classes, these two header fields are public,
     * so they can be set directly without the setters.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "", name = "X-Xposp-Date")
    public String date;
    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "", name = "X-Xposp-AccessToken")
    public String accessToken;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String mrchNo;
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String storeNo;
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String ksn;
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String sn;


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

    public String getMrchNo() {
        return mrchNo;
    }

    public void setMrchNo(String mrchNo) {
        this.mrchNo = mrchNo;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public static class SignupResponse extends BaseResponseObj {
        /**
         * Stays false when the reply has an errCode key, or if Gson throws while mapping the work
         * key.
         */
        private boolean isSuccessful;
        private WorkKey workKey;
        private String timestamp;

        public SignupResponse() {

        }

        public SignupResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        /**
         * The success flag and work key are set before the timestamp is read. So a reply lacking a
         * timestamp throws JSONParseException with code -1105 after isSuccessful is already true.
         * With an errCode key, every field keeps its default: false, null and null.
         */
        @Override
        public void praseFrom(JSONObject json) throws JSONParseException {
            super.praseFrom(json);
            if (json.has("errCode")) {
                //code error
            } else {
                try {
                    Gson gson = new Gson();
                    workKey = gson.fromJson(json.toString(), WorkKey.class);
                    setSuccessful(true);
                    timestamp = json.getString("timestamp");
                } catch (JSONException e) {
                    // The JSONException is kept as the cause, and the message names the concrete
                    // class being parsed.
                    throw new JSONParseException(-1105, "parsing " + this.getClass().getName() + " body error", e);
                }

            }
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public void setSuccessful(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public WorkKey getWorkKey() {
            return workKey;
        }

        public void setWorkKey(WorkKey workKey) {
            this.workKey = workKey;
        }
    }

}
