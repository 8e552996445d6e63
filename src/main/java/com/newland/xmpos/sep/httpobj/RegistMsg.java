/*
 * Describes a POST to the authorizations/pass endpoint. The date goes in the X-Xposp-Date header,
 * the service URL and version fill the path, and the mobile number and device serial number are
 * marked as body fields. Unlike the other request classes here, it has no access-token header and
 * no nested response type.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;

@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/authorizations/pass")
public class RegistMsg extends BaseRequestObj {

    /**
     * No date layout is recorded on this header annotation, unlike the refund request's.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
    private String date;


    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String mobile;



    @HttpRequestParams(datatype = HttpDataType.ENTITY)
    private String deviceSn;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceSn() {
        return deviceSn;
    }
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

}
