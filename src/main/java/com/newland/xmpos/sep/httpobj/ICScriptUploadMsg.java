/*
 * Builds a POST request that uploads EMV chip-card transaction data, called IC scripts, to the
 * server. buildICScriptsPayload reads the card values from an EmvTransInfo and hex-encodes the
 * byte values into an ICScript. It adds that script to any earlier failed scripts returned by the
 * OnAddFailedScript callback and hands the combined list back to the callback. It then stores the
 * list as JSON in the single ENTITY field. That field has no setter, so buildICScriptsPayload must
 * be called before the request is sent. ICScriptUploadResponse reports success only for errCode
 * -1.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.ICScript;
import com.newland.xmpos.sep.httpobjbean.ICScriptReqBody;
import com.newland.xmpos.sep.systembean.TransChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.POST,
        url = "${webServiceURL}/${version}/transfers/${transType}/icScriptUpload")
public class ICScriptUploadMsg extends BaseRequestObj {

    @HttpRequestParams(datatype = HttpDataType.URL, declare = "Web服务URL", name = "webServiceURL")
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.URL, declare = "接口协议版本，目前为v2", name = "version")
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL, declare = "交易类型", name = "transType")
    private String transType;

    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "yyyy-MM-dd HH:mm:ss", name = "X-Xposp-Date")
    private String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "必须使用成功登陆后，返回的对应标志", name = "X-Xposp-AccessToken")
    private String accessToken;

    /**
     * The body is sent under the name icScriptReqPayload rather than the field name, and
     * buildICScriptsPayload is the only place that assigns it.
     */
    @HttpRequestParams(datatype = HttpDataType.ENTITY, declare = "IC卡交易脚本上送数据", name = "icScriptReqPayload")
    private String transScriptReqPayload;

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

    public String getTransScriptReqPayload() {
        return transScriptReqPayload;
    }

    public static class ICScriptUploadResponse extends BaseResponseObj {
        /**
         * Package-private and false by default, so a response built without praseFrom reports
         * failure.
         */
        boolean success;

        public ICScriptUploadResponse() {
        }

        public ICScriptUploadResponse(JSONObject jobj) throws JSONParseException {
            super(jobj);
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public void praseFrom(JSONObject json) throws JSONParseException {
            // The body is first parsed by super.praseFrom. success is true only for errCode -1,
            // the success code.
            super.praseFrom(json);
            success = -1 == getErrCode();
        }

    }

    /**
     * context and targetChannel are dereferenced and must not be null; oafs may be null, and then
     * only the current script is sent and nothing is saved.
     */
    public void buildICScriptsPayload(EmvTransInfo context,
                                      String transRefNo,
                                      TransChannel targetChannel,
                                      String bizCode,
                                      OnAddFailedScript oafs) {
        // Every value is read from the EMV context once up front; any of them may be null when the
        // card or kernel did not supply it.
        byte[] AID = context.getAid();
        byte[] TVR = context.getTerminalVerificationResults();
        byte[] ACgram = context.getAppCryptogram();
        byte[] ATC = context.getAppTransactionCounter();
        byte[] AIP = context.getApplicationInterchangeProfile();
        byte[] TSI = context.getTransaction_status_information();
        byte[] unpredictableNumber = context.getUnpredictableNumber();
        byte[] CVMR = context.getCvmRslt();
        byte[] IAD = context.getIssuerAuthenticationData();
        byte[] terminal_capabilities = context.getTerminal_capabilities();
        byte[] issuerApplicationData = context.getIssuerApplicationData();
        byte[] scriptExecuteRslt = context.getScriptExecuteRslt();
        String application_label = context.getApplication_label();
        String cardSequenceNumber = context.getCardSequenceNumber();
        String app_preferred_name = context.getApp_preferred_name();

        ICScript script = new ICScript();

        // Each byte value is turned into a hex string with CodecUtils.hexString only when present;
        // a null value leaves that ICScript field unset, and Gson leaves null fields out of the
        // JSON by default.
        if (AID != null) {
            script.setAid(CodecUtils.hexString(AID));
        }
        if (TVR != null) {
            script.setTrmlVerificationResult(CodecUtils.hexString(TVR));
        }
        if (ACgram != null) {
            script.setAppCryptogram(CodecUtils.hexString(ACgram));
        }
        if (ATC != null) {
            script.setAppTransactionCounter(CodecUtils.hexString(ATC));
        }
        if (AIP != null) {
            script.setAppInterchangeProfile(CodecUtils.hexString(AIP));
        }
        if (TSI != null) {
            script.setTransacStatusInfo(CodecUtils.hexString(TSI));
        }
        if (unpredictableNumber != null) {
            script.setUnpredictableNumber(CodecUtils.hexString(unpredictableNumber));
        }
        if (CVMR != null) {
            script.setCvmResult(CodecUtils.hexString(CVMR));
        }
        if (IAD != null) {
            script.setIssuerAuthData(CodecUtils.hexString(IAD));
        }
        if (terminal_capabilities != null) {
            script.setTrmlCapabilities(CodecUtils.hexString(terminal_capabilities));
        }
        if (issuerApplicationData != null) {
            script.setIssuerAppData(CodecUtils.hexString(issuerApplicationData));
        }
        if (scriptExecuteRslt != null) {
            script.setScriptExecuteRslt(CodecUtils.hexString(scriptExecuteRslt));
        }
        // The text values are copied unchanged, with no hex encoding.
        if (application_label != null) {
            script.setAppLabel(application_label);
        }
        if (cardSequenceNumber != null) {
            script.setCardSequenceNumber(cardSequenceNumber);
        }
        if (app_preferred_name != null) {
            script.setAppPreferedName(app_preferred_name);
        }
        // The transaction reference is set even when it is null, so each script can be matched to
        // its transaction.
        script.setTransRefNo(transRefNo);
        Gson gson = new Gson();
        // If the callback returns a list, the current script is appended to that same list object;
        // otherwise a new list is made. For example, two saved failures plus this script gives
        // three scripts in the body.
        List<ICScript> lastScripts = null;
        if (oafs != null) {
            lastScripts = oafs.getFailedICScripts();
        }
        if (lastScripts != null) {
            lastScripts.add(script);
        } else {
            lastScripts = new ArrayList<>();
            lastScripts.add(script);
        }
        // The list is saved before the upload is sent, so the stored copy already includes the
        // current script; nothing in this method removes entries once an upload succeeds.
        if (oafs != null) {
            oafs.saveICScripts(lastScripts);
        }
        ICScriptReqBody scriptreq = new ICScriptReqBody();
        // The request version is always "1", and the channel code is turned into its decimal
        // string through string concatenation.
        scriptreq.setReqVer("1");
        scriptreq.setBizCode(bizCode);
        scriptreq.setTargetChannel(targetChannel.getCode() + "");
        scriptreq.setIcScripts(lastScripts);
        // Each call replaces the whole payload, so calling it twice sends only the list built by
        // the second call.
        transScriptReqPayload = gson.toJson(scriptreq);
    }

    /**
     * Lets the caller keep IC scripts between uploads: getFailedICScripts may return null or a
     * list, and the returned list is mutated and then passed to saveICScripts.
     */
    public interface OnAddFailedScript {
        List<ICScript> getFailedICScripts();

        void saveICScripts(List<ICScript> scriptLst);
    }


}
