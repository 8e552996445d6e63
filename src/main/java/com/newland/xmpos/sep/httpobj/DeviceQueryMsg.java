/*
 * Builds a GET request that looks up one device by serial number under a merchant, and parses the
 * reply into device status flags. The private fields marked URL are named to match the ${...}
 * placeholders in the URL template. The public date and accessToken fields travel as X-Xposp-*
 * headers. The nested DeviceQueryResponse first lets the base response class read the body. It
 * then fills its own fields only when the body has no errCode.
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
 * deviceQtype=sn is fixed in the template, so the lookup key is always the serial number, which
 * goes in both the path and the query.
 */
@HttpBase(type = HttpRequestType.GET,
        url = "${webServiceURL}/${version}/devices/${sn}?deviceQtype=sn&mrchNo=${mrchNo}")
public class DeviceQueryMsg extends BaseRequestObj {

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String mrchNo;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String ksn;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String sn;

    /**
     * Unlike the URL fields, the two header fields are public and also have accessors, so callers
     * may set them either way.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "", name = "X-Xposp-Date")
    public String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "", name = "X-Xposp-AccessToken")
    public String accessToken;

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

    /**
     * Holds the device details from a successful reply; any field whose key is missing keeps its
     * default, null for strings and false for flags.
     */
    public static class DeviceQueryResponse extends BaseResponseObj {
        private String sn;
        /**
         * The capitalised name mirrors the JSON key "Ksn" read in praseFrom; getKsn and setKsn
         * reach this field.
         */
        private String Ksn;
        private String productId;
        private boolean isActive;
        private boolean isAuthroized;
        private boolean isLegal;

        public DeviceQueryResponse() {
        }

        public DeviceQueryResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        /**
         * Reads the body in two stages: the superclass parse runs first, and the device fields are
         * read only when there is no error.
         */
        @Override
        public void praseFrom(JSONObject json) throws JSONParseException {
            super.praseFrom(json);
            // A body carrying errCode is treated as an error reply, so none of the device fields
            // are read and all keep their defaults.
            if (!json.has("errCode")) {
                try {
                    if (json.has("sn")) {
                        sn = json.getString("sn");
                    }
                    if (json.has("Ksn")) {
                        Ksn = json.getString("Ksn");
                    }
                    if (json.has("productId")) {
                        productId = json.getString("productId");
                    }
                    // Each flag is true only when the string value is exactly "true"; for example
                    // "TRUE" or "1" gives false.
                    if (json.has("isActive")) {
                        isActive = "true".equals(json.getString("isActive"));
                    }
                    if (json.has("isAuthroized")) {
                        isAuthroized = "true".equals(json.getString("isAuthroized"));
                    }
                    if (json.has("isLegal")) {
                        isLegal = "true".equals(json.getString("isLegal"));
                    }
                } catch (JSONException e) {
                    // Any JSONException from the reads is wrapped with code -1105, so callers see
                    // a single failure type for a malformed body.
                    throw new JSONParseException(-1105, "parsing " + this.getClass().getName() + " body error", e);
                }
            }
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getKsn() {
            return Ksn;
        }

        public void setKsn(String ksn) {
            Ksn = ksn;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public boolean isAuthroized() {
            return isAuthroized;
        }

        public void setAuthroized(boolean isAuthroized) {
            this.isAuthroized = isAuthroized;
        }

        public boolean isLegal() {
            return isLegal;
        }

        public void setLegal(boolean isLegal) {
            this.isLegal = isLegal;
        }

    }


}
