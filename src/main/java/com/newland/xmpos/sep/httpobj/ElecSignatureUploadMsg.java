/*
 * Builds a POST request that uploads an electronic signature for a transaction of a given
 * transaction type. The URL fields fill the ${...} placeholders in the template. The date and
 * access token go out as X-Xposp-* headers. The transaction reference number and the signature
 * data are the fields marked ENTITY, which make up the request body. The class only holds data,
 * and every field is set through its plain setter.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;

@HttpBase(type = HttpRequestType.POST,
        url = "${webServiceURL}/${version}/transfers/${transType}/elecsignuploads")
public class ElecSignatureUploadMsg extends BaseRequestObj {

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String transType;

    /**
     * These header fields are private and carry no declare text, unlike the matching fields in the
     * other request types.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
    private String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    private String accessToken;

    /**
     * Both ENTITY fields are plain strings; elecsignData is sent exactly as the caller sets it,
     * with no encoding done here.
     */
    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String transRefNo;

    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String elecsignData;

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

    public String getTransRefNo() {
        return transRefNo;
    }

    public void setTransRefNo(String transRefNo) {
        this.transRefNo = transRefNo;
    }

    public String getElecsignData() {
        return elecsignData;
    }

    public void setElecsignData(String elecsignData) {
        this.elecsignData = elecsignData;
    }

}
