/*
 * Runs a cancellation of an earlier card transaction identified by the orderNo, transRefNo and
 * cardNo intent extras. The card read skips PIN entry, and the card read must match cardNo before
 * the normal collection step continues. doTrans starts a background task that waits for a location
 * fix when needLocation is set and builds a CancelMsg request. It then either reports the location
 * failure or sends the request. The server reply is routed by error code and cancel-log status to
 * a sign-time reset, a sync, a signature upload, success or failure.
 */
package com.example.newpay;

import android.view.KeyEvent;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.lqq.sep.mexxdevice.SimpleTransferListener;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.posutil.PosUtils;
import com.newland.qtopay.newobj.MyBaseTransActivity;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.CancelMsg;
import com.newland.xmpos.sep.systembean.TransStatus;
import com.newland.xmpos.sep.systembean.TransType;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.TransStep;
import com.newland.xposp.common.Coordinate;

import org.json.JSONObject;

import java.text.SimpleDateFormat;

public class CancelActivity extends MyBaseTransActivity {

    protected String orderNo;

    protected Topbar topbar;
    protected String transRefNo;
    protected String cardNo;
    @Override
    public void init() {
        orderNo = getIntent().getStringExtra("orderNo");
        transRefNo = getIntent().getStringExtra("transRefNo");
        cardNo = getIntent().getStringExtra("cardNo");
        // finish() does not return from init, so with a missing orderNo, super.init and the
        // transaction type setup still run after RESULT_OK is set.
        if (orderNo == null) {
            setResult(RESULT_OK);
            finish();
        }
        super.init();
        audioenable = true;
        transParams.setTransType(TransType.CANCEL);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cancel);
        topbar = (Topbar) this.findViewById(R.id.topbar);
        topbar.setTitle("撤销");
        topbar.setBackVisible(false);
    }

    @Override
    public void initRead(SimpleTransferListener stf) {
        super.initRead(stf);
        // The reader is told not to ask for a PIN on this cancellation.
        stf.setNeedPinInput(false);
    }

    @Override
    public void doTrans() {
        this.startCancel();
    }

    @Override
    public void onCollectTransInfoFinish(ReaderResult result) {

        super.onReadCardFinish(result);
        // The card number in transParams, checked after onReadCardFinish, must equal cardNo from
        // the intent. Otherwise the bundle action is set to wrongcard and the normal collection
        // step is skipped.
        if (!this.cardNo.equals(transParams.getCardNo())) {
            ld.dismiss();
            cd.setMessage("非原始交易卡，请重新刷卡或插卡！");
            cd.getBundle().putString("action", "wrongcard");
            cd.show();
        } else {
            super.onCollectTransInfoFinish(result);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed, so this screen cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void startCancel() {
        // The request is built on a pool thread in doInbackground and handled in onPost.
        // locationFailed carries a location timeout from one to the other, because buildRequest
        // then returns null.
        BaseAsynctask<CancelMsg, String> dca = new BaseAsynctask() {
            private boolean locationFailed;

            @Override
            public Object doInbackground() {
                return this.buildRequest();
            }

            @Override
            public void onPost(Object o) {
                this.handleResult((CancelMsg) o);

            }

            public void handleResult(CancelMsg obj) {
                // Location updates stop here whichever branch follows.
                App.getInstance().stopLocation();
                if (locationFailed) {
                    onGetLocationFailed();
                } else {
                    sendCancelRequest(obj);
                }
            }

            public CancelMsg buildRequest() {

                CancelMsg request = new CancelMsg();
                request.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
                request.setVersion("v2");
                long time = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The date uses the device's default time zone and a 24-hour clock.
                request.setDate(format.format(time));
                request.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());

                Coordinate c = null;

                String stationinfo = null;
                if (needLocation) {
                    // wait up to 100 x 200ms for a location fix
                    int getlocationtime = 0;
                    while (c == null) {
                        c = App.getInstance().getCoordinateInfo();
                        if (c != null) {
                            DebugUtil.log_i("got location!");
                            break;
                        }
                        getlocationtime++;
                        // The count rises only after a failed read, and the loop breaks before
                        // sleeping on the 100th miss. A full timeout is therefore 100 reads with
                        // 99 sleeps, about 19.8 s. A fix on the last read leaves the count at 99
                        // and counts as success.
                        if (getlocationtime >= 100) {
                            break;
                        }
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (getlocationtime >= 100) {
                        locationFailed = true;
                        return null;
                    }
                }
                try {
                    // Tablets send no cell information. On other devices, a failure to read it
                    // also leaves stationinfo null rather than aborting the request.
                    if (SuitKit.isTablet(CancelActivity.this)) {
                        stationinfo = null;
                    } else {
                        try {
                            stationinfo = PosUtils.getCellInfo(CancelActivity.this);
                        } catch (Exception e) {
                            stationinfo = null;
                            DebugUtil.log_i("no satation info!");
                        }
                    }

                    // c is still null here when needLocation is false, since the wait loop is
                    // skipped.
                    request.buildCancelReqPayload(
                            AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo(),
                            AppRunStore.getInstance().getLoginInfo().getStore().getStoreNo(), orderNo,
                            transParams.getReadData(), transRefNo, "",
                            transParams.getTransToken(), c,  AppRunStore.getInstance().getDeviceCsn(),
                            transParams.getSignaturedata(), stationinfo
                    );
                } catch (Exception e) {
                    // If building the payload throws, the cell information is read again and the
                    // build is tried once more. A second failure makes buildRequest return null.
                    e.printStackTrace();
                    try {
                        if (SuitKit.isTablet(CancelActivity.this)) {
                            stationinfo = null;
                        } else {
                            try {
                                stationinfo = PosUtils.getCellInfo(CancelActivity.this);
                            } catch (Exception e1) {
                                stationinfo = null;
                                DebugUtil.log_i("no satation info!");
                            }
                        }
                        request.buildCancelReqPayload(
                                AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo(),
                                AppRunStore.getInstance().getLoginInfo().getStore().getStoreNo(), orderNo,
                                transParams.getReadData(), transRefNo, "",
                                transParams.getTransToken(), c,  AppRunStore.getInstance().getDeviceCsn(),
                                transParams.getSignaturedata(), stationinfo
                        );
                    } catch (Exception e1) {
                        request = null;
                    }
                }
                return request;
            }
        };
        dca.run(AppService.threadPool);
    }

    private void sendCancelRequest(CancelMsg obj) {
        TransHttp cha = new TransHttp(this, TransStep.TStep.DOTRANS, obj, 60 * 1000, 60 * 1000) {
            @Override
            public void onRequestFinish(JSONObject jobj) {
                try {
                    CancelMsg.CancelResponse cr = new CancelMsg.CancelResponse(jobj);
                    // These four error codes go to resetSignTime with the code instead of failing
                    // the transaction. Any other code except -1 fails with that code, and -1 hands
                    // the decision to the cancel log.
                    if (cr.getErrCode() == 1011 || cr.getErrCode() == 2303 || cr.getErrCode() == 1024
                            || cr.getErrCode() == 2099) {
                        resetSignTime(cr.getErrCode());
                    } else {
                        if (-1 != cr.getErrCode()) {
                            transFailed(transParams, cr.getErrCode());
                        } else {
                            String status = cr.getCancelLog().getStatus();
                            String transCode = cr.getCancelLog().getTransCode();
                            // Status UNKNOWN leads to doSync instead of a result, and SUCCESS
                            // stores the cancel log. Any other status fails with the log's trans
                            // code.
                            if (status.equals(TransStatus.UNKNOWN.getCode())) {
                                doSync();
                            } else if (status.equals(TransStatus.SUCCESS.getCode())) {
                                transParams.setTransLog(cr.getCancelLog());
                                String settlementDate = cr.getCancelLog().getSettlementDate();
                                String transcode = null;
                                // transcode is derived from the settlement date and the terminal
                                // reference number and differs from transCode above. Without a
                                // reference number, none is derived, and transSuccess runs instead
                                // of the signature upload.
                                if (cr.getCancelLog().getTrmnlReferNo() != null) {
                                    transcode = PosUtils.getTransCode(settlementDate, cr.getCancelLog().getTrmnlReferNo());
                                }
                                if (transcode != null) {
                                    uploadSignature(transcode);
                                } else {
                                    transSuccess(transParams);
                                }
                            } else {
                                // A null trans code fails as 9999. Otherwise it is parsed, so "05"
                                // gives 5, and a non-numeric code throws to the catch below.
                                int transCode2 = 0;
                                if (transCode == null) {
                                    transCode2 = 9999;
                                } else {
                                    transCode2 = Integer.parseInt(transCode);
                                }
                                transFailed(transParams, transCode2);
                            }
                        }
                    }
                } catch (JSONParseException | NumberFormatException e) {
                    e.printStackTrace();
                    ld.dismiss();
                    // A response that cannot be parsed, or a non-numeric trans code, closes the
                    // loading dialog and is reported as -999.
                    transFailed(transParams, -999);
                }

            }
        };

        cha.run(AppService.threadPool);
    }
}
