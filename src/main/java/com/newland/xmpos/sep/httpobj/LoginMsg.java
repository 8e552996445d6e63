/*
 * Builds a GET login request that puts the mobile number and login name in the query string and
 * sends the credential in the X-Xposp-Authorization header. LoginResponse turns a successful reply
 * into the access token, user type and status, merchant and store, transfer channel and optional
 * page URLs. The access token it yields is the kind of value the other request types send in their
 * X-Xposp-AccessToken header. Parsing is all-or-nothing in terms of errors: if any required key is
 * missing or has an unexpected value, the whole parse fails with one exception.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.systembean.Merchant;
import com.newland.xmpos.sep.systembean.Store;
import com.newland.xmpos.sep.systembean.TransChannel;
import com.newland.xmpos.sep.systembean.UserStatus;
import com.newland.xmpos.sep.systembean.UserType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both query values go straight into the template; mobile has no declare text, unlike the other
 * URL fields.
 */
@HttpBase(type = HttpRequestType.GET,
        url = "${webServiceURL}/${version}/authorizations/pass?mobile=${mobile}&loginName=${loginName}")
public class LoginMsg extends BaseRequestObj {
    @HttpRequestParams(datatype = HttpDataType.URL, declare = "Web服务URL")
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL, declare = "接口协议版本，目前为v2")
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL, declare = "登录名")
    private String loginName;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String mobile;

    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "yyyy-MM-dd HH:mm:ss", name = "X-Xposp-Date")
    private String date;

    /**
     * The credential goes in a request header rather than in the URL, under the header name
     * X-Xposp-Authorization.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "登陆凭证", name = "X-Xposp-Authorization")
    private String password;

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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Holds the session data from a successful login; every field is filled by praseFrom, and the
     * fields it reads only when present stay null if their key is missing.
     */
    public static class LoginResponse extends BaseResponseObj {
        private UserType usrType;
        private String accessToken;
        private UserStatus usrStatus;
        //返回的是merchant对象
        private Merchant merchant;

        //返回的是store对象
        private Store store;

        //已经登录
        private boolean isLogined;

        private String operatorName;

        /**
         * Set from the numeric transferChannel key via TransChannel.getTransChannel.
         */
        private TransChannel transferChannel;


        /**
         * These three URLs are optional in the reply and stay null when their key is absent.
         */
        private String modifyPwdUrl;
        private String defaultPayeeUrl;
        private String verifyPayeeUrl;

        public LoginResponse() {
        }

        public LoginResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        public UserType getUsrType() {
            return usrType;
        }

        public void setUsrType(UserType usrType) {
            this.usrType = usrType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public UserStatus getUsrStatus() {
            return usrStatus;
        }

        public void setUsrStatus(UserStatus usrStatus) {
            this.usrStatus = usrStatus;
        }

        public Merchant getMerchant() {
            return merchant;
        }

        public void setMerchant(Merchant merchant) {
            this.merchant = merchant;
        }

        public Store getStore() {
            return store;
        }

        public void setStore(Store store) {
            this.store = store;
        }

        public boolean isLogined() {
            return isLogined;
        }

        public void setLogined(boolean isLogined) {
            this.isLogined = isLogined;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public TransChannel getTransferChannel() {
            return transferChannel;
        }

        public void setTransferChannel(TransChannel transferChannel) {
            this.transferChannel = transferChannel;
        }

        public String getModifyPwdUrl() {
            return modifyPwdUrl;
        }

        public void setModifyPwdUrl(String modifyPwdUrl) {
            this.modifyPwdUrl = modifyPwdUrl;
        }

        public String getDefaultPayeeUrl() {
            return defaultPayeeUrl;
        }

        public void setDefaultPayeeUrl(String defaultPayeeUrl) {
            this.defaultPayeeUrl = defaultPayeeUrl;
        }

        public String getVerifyPayeeUrl() {
            return verifyPayeeUrl;
        }

        public void setVerifyPayeeUrl(String verifyPayeeUrl) {
            this.verifyPayeeUrl = verifyPayeeUrl;
        }

        /**
         * Reads the keys accessToken, usrType, usrStatus, mrchNo, mrchName, storeNo, storeName,
         * hasLogin and transferChannel, and fails if any of them is missing. operatorName and the
         * three URL keys are read only when present. As with the other responses, nothing is read
         * when errCode is present.
         */
        @Override
        public void praseFrom(JSONObject json) throws JSONParseException {
            super.praseFrom(json);
            if (!json.has("errCode")) {
                try {
                    setAccessToken(json.getString("accessToken"));
                    // Maps the numeric type as follows: 1 gives a merchant manager, 2 a store
                    // operator and 3 a store manager. Any other value, for example 4, throws and
                    // so ends the parse.
                    int userTypeValue = json.getInt("usrType");
                    UserType userType = null;
                    switch (userTypeValue) {
                        case 1:
                            userType = UserType.MERCH_MANAGER;
                            break;
                        case 2:
                            userType = UserType.STORE_OPERATOR;
                            break;
                        case 3:
                            userType = UserType.STORE_MANAGER;
                            break;
                        default:
                            throw new JSONException("unknown user type");
                    }
                    setUsrType(userType);
                    // Only the exact string "enabled" gives ENABLED; any other value, including
                    // "Enabled", gives DISABLED.
                    setUsrStatus("enabled".equals(json.getString("usrStatus")) ? UserStatus.ENABLED : UserStatus.DISABLED);
                    Merchant merchant = new Merchant(json.getString("mrchNo"), json.getString("mrchName"));
                    setMerchant(merchant);

                    // The store holds the same Merchant instance that was just built and set, so
                    // both share one object.
                    Store store = new Store(merchant, json.getString("storeNo"), json.getString("storeName"));
                    setStore(store);
                    // hasLogin is compared as the string "true"; any other value means not logged
                    // in.
                    setLogined("true".equals(json.getString("hasLogin")));
                    if (json.has("operatorName")) {
                        setOperatorName(json.getString("operatorName"));
                    }

                    int trsf_chnnl_val = json.getInt("transferChannel");
                    setTransferChannel(TransChannel.getTransChannel(trsf_chnnl_val));

                    if (json.has("modifyPwdUrl")) {
                        setModifyPwdUrl(json.getString("modifyPwdUrl"));
                    }

                    if (json.has("defaultPayeeUrl")) {
                        setDefaultPayeeUrl(json.getString("defaultPayeeUrl"));
                    }

                    if (json.has("verifyPayeeUrl")) {
                        setVerifyPayeeUrl(json.getString("verifyPayeeUrl"));
                    }

                } catch (Exception e) {
                    // Any exception, not only JSONException, is wrapped with code -1104. Fields
                    // set before the failure, such as the access token, stay set on this object.
                    throw new JSONParseException(-1104, "parsing " + this.getClass().getName() + " body error", e);
                }

            }
        }

    }
}
