/*
 * Sends a POST that uploads electronic signature data for a transaction. webServiceURL, version
 * and transType match the path template's placeholders; elecsignData and transRefNo are ENTITY
 * fields meant for the request body; the date and access token become X-Xposp headers. The class
 * holds only values and accessors, so the caller must set every field before sending.
 */
package com.newland.qtopay.newobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;

/**
 * transType is part of the path itself, so each transaction type posts to its own address.
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/${transType}/elecsignuploads")

public class SignatureUploadMsg extends BaseRequestObj {

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String            webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String            version;
    
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String            transType;

    
    /**
     * elecsignData arrives already encoded; this class neither builds nor checks it.
     */
    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String            elecsignData;

    
    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String            transRefNo;
    
    /**
     * The declare value records the expected pattern yyyy-MM-dd HH:mm:ss; the setter does not
     * enforce it, so the caller must format the string that way.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date", declare = "yyyy-MM-dd HH:mm:ss")
    private String            date;

    /**
     * declare holds a note only; the token sent is whatever string the caller sets.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken", declare = "必须使用成功登陆后，返回的对应标志")
    private String            accessToken;


    public SignatureUploadMsg() {

        super();

    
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
