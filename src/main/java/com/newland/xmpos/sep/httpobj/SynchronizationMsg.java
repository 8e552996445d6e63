/*
 * Posts a transaction token to the transfers/{transType}/synchronizations endpoint and parses the
 * reply into the log type matching that transaction type. The caller sets the headers, the URL
 * fields, transType and transToken. The reply must be parsed with the same type string, through
 * the two-argument constructor or praseFrom, because that string alone picks which log class Gson
 * fills. At most one of the four log fields is set for each reply.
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
import com.newland.xmpos.sep.httpobjbean.CancelLog;
import com.newland.xmpos.sep.httpobjbean.CashLog;
import com.newland.xmpos.sep.httpobjbean.PayLog;
import com.newland.xmpos.sep.httpobjbean.RefundLog;
import com.newland.xmpos.sep.systembean.TransType;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/${transType}/synchronizations")
public class SynchronizationMsg extends BaseRequestObj {

    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date", declare = "yyyy-MM-dd HH:mm:ss")
    private String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, declare = "必须使用成功登陆后，返回的对应标志", name = "X-Xposp-AccessToken")
    private String accessToken;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    /**
     * Fills the ${transType} path segment. The response parser recognises the strings consume,
     * cancel, refund and cash_transfer.
     */
    @HttpRequestParams(datatype = HttpDataType.URL, declare = "交易类型:consume消费交易/cancel撤消交易")
    private String transType;

    /**
     * Body field, sent under the name transToken.
     */
    @HttpRequestParams(datatype = HttpDataType.ENTITY, declare = "交易令牌(下游交易流水号)", name = "transToken")
    private String transToken;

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

    public String getTransToken() {
        return transToken;
    }


    public void setTransToken(String transToken) {
        this.transToken = transToken;
    }

    /**
     * Which log field is filled and which TransType is recorded both depend on the type string
     * given at parse time, not on anything read from the JSON.
     */
    public static class SynchronizationResponse extends BaseResponseObj {
        private PayLog consumePayLog;
        private CancelLog cancelPayLog;
        private RefundLog refundLog;
        private CashLog cashPayLog;
        private TransType transType;
        private boolean isSuccessful;

        public SynchronizationResponse() {
        }

        /**
         * Passes nothing to the base constructor and runs the two-argument praseFrom itself, so
         * the type string is available while parsing.
         */
        public SynchronizationResponse(JSONObject jobj, String transtype) throws JSONParseException {
            super();
            praseFrom(jobj, transtype);
        }

        /**
         * Base parsing runs first. With no errcode key, isSuccessful becomes true before the type
         * is checked. So an unrecognised type string leaves it true with every log and transType
         * still null. Example: refund fills refundLog and records TransType.REFUND, while
         * cash_transfer fills cashPayLog and records TransType.QPBOC_LOAD.
         */
        public void praseFrom(JSONObject json, String transtype) throws JSONParseException {
            super.praseFrom(json);
            if (json.has("errcode")) {
                //code error
            } else {
                isSuccessful = true;
                Gson gson = new Gson();
                // The literal sits on the left, so a null transtype matches no branch instead of
                // throwing. The matches are case-sensitive.
                if ("consume".equals(transtype)) {
                    consumePayLog = gson.fromJson(json.toString(), PayLog.class);
                    transType = TransType.CONSUME;
                } else if ("cancel".equals(transtype)) {
                    cancelPayLog = gson.fromJson(json.toString(), CancelLog.class);
                    transType = TransType.CANCEL;
                } else if ("refund".equals(transtype)) {
                    refundLog = gson.fromJson(json.toString(), RefundLog.class);
                    transType = TransType.REFUND;
                } else if ("cash_transfer".equals(transtype)) {
                    cashPayLog = gson.fromJson(json.toString(), CashLog.class);
                    transType = TransType.QPBOC_LOAD;
                }
            }
        }

        public RefundLog getRefundLog() {
            return refundLog;
        }

        public void setRefundLog(RefundLog refundLog) {
            this.refundLog = refundLog;
        }

        public TransType getTransType() {
            return transType;
        }

        public void setTransType(TransType transType) {
            this.transType = transType;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public void setSuccessful(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public PayLog getConsumePayLog() {
            return consumePayLog;
        }

        public void setConsumePayLog(PayLog consumePayLog) {
            this.consumePayLog = consumePayLog;
        }

        public CancelLog getCancelPayLog() {
            return cancelPayLog;
        }

        public void setCancelPayLog(CancelLog cancelPayLog) {
            this.cancelPayLog = cancelPayLog;
        }

        public CashLog getCashPayLog() {
            return cashPayLog;
        }

        public void setCashPayLog(CashLog cashPayLog) {
            this.cashPayLog = cashPayLog;
        }
    }
}
