/*
 * Describes the PUT request that changes a store's manager password, and parses the reply.
 * Merchant and store numbers sit in the path, and the current login password and the new one are
 * the body. The URL template uses webServiceURL, version, mrchNo and storeNo, so each should be
 * set before the request is sent. Each field is plain data behind a getter/setter pair, and the
 * nested response derives a success flag from the reply.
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

@HttpBase(type = HttpRequestType.PUT, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/managerPwds")
public class ModifyManagerPwdMsg extends BaseRequestObj {
    @HttpRequestParams(declare = "Web服务UR", name = "webServiceURL", datatype = HttpDataType.URL)
    public String webServiceURL;

    @HttpRequestParams(declare = "接口协议版本，目前为v2", name = "version", datatype = HttpDataType.URL)
    public String version;

    /**
     * 机构号
     */
    @HttpRequestParams(datatype = HttpDataType.URL)
    public String mrchNo;

    /**
     * 门店号
     */
    @HttpRequestParams(datatype = HttpDataType.URL)
    public String storeNo;

    /**
     * The two header values go out under the X-Xposp names. Date and access token are plain
     * strings, and nothing here formats or checks them.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
    public String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    public String accessToken;

    @HttpRequestParams(datatype = HttpDataType.ENTITY, name = "loginPasswd")
    public String loginPasswd;

    @HttpRequestParams(datatype = HttpDataType.ENTITY, name = "newPasswd")
    public String newPasswd;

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

    public String getLoginPasswd() {
        return loginPasswd;
    }

    /**
     * Both password setters store the value unchanged, so whatever form the caller passes is
     * exactly what fills the loginPasswd and newPasswd body entries.
     */
    public void setLoginPasswd(String loginPasswd) {
        this.loginPasswd = loginPasswd;
    }

    public String getNewPasswd() {
        return newPasswd;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    /**
     * Success is computed from the shape of the reply, not read from a server field.
     */
    public static class ModifyManagerPwdResponse extends BaseResponseObj {
        private boolean success;

        /**
         * Leaves success at false. It becomes true only after praseFrom sees a reply without
         * errCode.
         */
        public ModifyManagerPwdResponse() {
        }

        public ModifyManagerPwdResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        /**
         * Runs the base parse first, then sets success to whether errCode is absent. For example,
         * a reply containing errCode gives false, and a reply with only other keys gives true.
         */
        @Override
        public void praseFrom(JSONObject jobj) throws JSONParseException {
            super.praseFrom(jobj);

            if (!jobj.has("errCode")) {
                this.success = true;
            } else {
                this.success = false;
            }
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * Lets a caller override the parsed outcome. A later praseFrom call replaces it again.
         */
        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

}
