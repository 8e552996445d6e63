/*
 * Drives one card read on a card-reader device and collects its outcome in a single shared
 * ReaderResult. startReadCard passes this object as the listener to the device controller's
 * startTransfer. The callback methods then check the card data, read the track and run PIN entry
 * as needed, and either call onSwipeFinished or store an exception. A thread that needs the
 * outcome can block in startWait until notifyall sets isClosed. After an online request,
 * doSecondInsurance sends the host reply back to the saved EMV controller on a worker thread.
 */
package com.newland.lqq.sep.mexxdevice;

import android.content.Context;

import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.ReaderResult.SwipeType;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.cardreader.OpenCardType;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * initDeviceController is the one abstract method declared here; the hooks below all have default
 * bodies that subclasses may override.
 */
public abstract class SimpleTransferListener implements TransferListener {
    /**
     * Obtained once in the constructor; when it is null, startReadCard returns null and swipeTrack
     * does nothing.
     */
    private MExxDeviceController devicecontroller;
    /**
     * Set by the doSecondInsurance worker thread so that onError reports a failure as a
     * second-issuance error instead of a PBOC error; onError clears it after reporting.
     */
    private boolean dosecins;

/**
 * Called from the constructor before the subclass's field initializers have run, so an
 * implementation must not depend on the subclass's own instance fields; the context is already
 * assigned at that point.
 */
public abstract MExxDeviceController initDeviceController();
    


    private Context context;
    /** 交易结果 **/
    private ReaderResult result;
    /** 异常缓存 **/
    private Exception exception;
    /** 线程同步锁 **/
    private final Object syncObj = new Object();
    /** 当前是否完成 **/
    private boolean isClosed = false;

    /**
     * Set only by onRequestOnline once it passes the TVR check; onEmvFinished treats completion
     * without it as an unexpected end.
     */
    private boolean normalFinished = false;
    /**
     * EMV tag numbers whose values onRequestOnline and onQpbocFinished ask setExternalInfoPackage
     * to pack into the IC data stored on the result.
     */
    private static List<Integer> L_55TAGS = new ArrayList<Integer>();
    static {
        L_55TAGS.add(0x9F26);
        L_55TAGS.add(0x9F27);
        L_55TAGS.add(0x9F10);
        L_55TAGS.add(0x9F37);
        L_55TAGS.add(0x9F36);
        L_55TAGS.add(0x95);
        L_55TAGS.add(0x9A);
        L_55TAGS.add(0x9C);
        L_55TAGS.add(0x9F02);
        L_55TAGS.add(0x5F2A);
        L_55TAGS.add(0x82);
        L_55TAGS.add(0x9F1A);
        L_55TAGS.add(0x9F03);
        L_55TAGS.add(0x9F33);
        L_55TAGS.add(0x9F34);
        L_55TAGS.add(0x9F35);
        L_55TAGS.add(0x9F1E);
        L_55TAGS.add(0x84);
        L_55TAGS.add(0x9F09);
        L_55TAGS.add(0x9F41);
        L_55TAGS.add(0x9F63);
    }
    /**
     * Parsed with new BigDecimal in startReadCard; a non-numeric value throws there and is
     * reported through the generic exception branch.
     */
    protected String amount ="0.00";
    //是否存在8583二磁条高端算法
    protected boolean pbocConfig =false;
    //是否能IC卡降级
    protected boolean canfallback =false;
    protected String swipMsg = "请刷卡、插卡或挥卡...";
    protected String reswipMsg="请重新刷卡、插卡或挥卡...";
    protected String pinMsg = "请输入密码...";
    protected boolean needPinInput = true;
    protected int swipeOutTime = 30;
    protected int pinInputOutTime = 30;
    protected AccountInputType ait = AccountInputType.USE_ACCT_HASH;
    protected ModuleType[] moduletypes = {
        ModuleType.COMMON_SWIPER,
        ModuleType.COMMON_ICCARD,
        ModuleType.COMMON_RFCARD};
    protected OpenCardType[] opencardtypes ={
        OpenCardType.ICCARD,
        OpenCardType.SWIPER,
        OpenCardType.NCCARD};
    /**
     * When true, onRequestOnline reads the magnetic track for ME3X chip cards even if no account
     * hash is needed for PIN entry.
     */
    protected boolean pbocforceSwipe = false;
    /**
     * Set when onSwipMagneticCard restarts the read, so startReadCard shows reswipMsg instead of
     * swipMsg.
     */
    private boolean isReSwipe = false;

    public SimpleTransferListener(android.content.Context context){
        this.context = context;
        this.devicecontroller= initDeviceController();
        // One ReaderResult is shared by every read on this listener; callbacks fill it in place
        // and startReadCard returns this same instance.
        this.result = new ReaderResult();
    }
    
    public void secondInsuranceFinished(boolean fn, EmvTransInfo tri) {
    }

    public void onBeforePinInput(ReaderResult result) {
    }

    public void onSwipeFinished(ReaderResult result) {
    }

    /**
     * Default accepts every ME11 swipe; returning false makes onMe11Swip reject the card with
     * error -09.
     */
    public boolean me11SwipeFilter(ME11SwipResult ssresult) {
        return true;
    }

    public void onSwipeError(Exception e) {
    }

    /**
     * Returns once notifyall has run since isClosed was last cleared by startReadCard or by a soft
     * PIN request.
     */
    public void startWait() throws InterruptedException {
        synchronized (syncObj) {
            while (!isClosed) {
                syncObj.wait();
            }
        }
    }

    /**
     * Setting isClosed under the lock lets a startWait call that begins later return at once, so
     * waking can safely happen before waiting.
     */
    public void notifyall() {
        synchronized (syncObj) {
            isClosed = true;
            syncObj.notifyAll();
        }
    }

    public void onPBOCstarted() {
    }

    public void onEmvFinished(boolean fn, EmvTransInfo tri) throws Exception {
        DebugUtil.log_i("emv finish,result" + fn);
        if (!normalFinished) {
            // 未经过联机请求的正常流程，视为异常结束
            exception = new DeviceRTException(DeviceExCode.PBOC_UNEXCEPTED_FINISHED, "pboc unexcepted finished");
            notifyall();
        }
        else {
            // The final EMV info is stored before waiters are woken, and only then is the
            // secondInsuranceFinished hook run.
            result.setEmvinfo(tri);
            notifyall();
            secondInsuranceFinished(fn,tri);
        }
    }

    public void onError(EmvTransController controller, Exception e) {
        // Second-issuance errors go only to onSwipeError and do not call notifyall; other errors
        // are stored for getException and wake waiters.
        if (dosecins) {
            // 二次发卡错误
            DebugUtil.log_d("second insurance error");
            onSwipeError(new DeviceRTException(DeviceExCode.SECOND_INSURANCE_ERROR, "second insurance error"));
            dosecins = false;
        }
        else {
            DebugUtil.log_i("emv error!");
            exception = new DeviceRTException(DeviceExCode.PBOC_ERROR, "pboc error");
            notifyall();
        }
    }

    public void onFallback(EmvTransInfo info) throws Exception {
        DebugUtil.log_i("emv fallback!");
        exception = new DeviceRTException(DeviceExCode.PBOC_FALLBACK, "pboc fallback");
        notifyall();
    }

    public void onRequestOnline(EmvTransController controller, EmvTransInfo context) throws Exception {
        DebugUtil.log_i("emv requestonline!");

        if (result.getSwipetype() == SwipeType.ME3X_PBOC && pbocConfig && context.getTerminalVerificationResults() != null) {
            // 如果是3x芯片，有二磁道高端算法则要判断是否可以走二磁道高端算法，不可以则cancel
            int bit = (context.getTerminalVerificationResults()[2] >> 3) & (0x01);
            if (1 == bit) {
                // cancel
                exception = new DeviceRTException(DeviceExCode.PBOC_CANCEL, "pboc cancel");
                notifyall();
                return;
            }
        }
        normalFinished = true;
        TLVPackage tlv = context.setExternalInfoPackage(L_55TAGS);
        byte[] icdata = tlv.pack();
        result.setIcdata(icdata);
        result.setEmvinfo(context);
        // The controller and EMV info are kept so that doSecondInsurance can later send the host
        // reply.
        result.setEmvController(controller);
        // startPinInput with USE_ACCT_HASH takes the account hash from the swipe result, so the
        // track is read first whenever that PIN path will be used.
        if (result.getSwipetype() == SwipeType.ME3X_PBOC) {
            if (pbocforceSwipe) {
                swipeTrack();
            }else if (needPinInput && ait == AccountInputType.USE_ACCT_HASH) {
                swipeTrack();
            }
        }
        else if (result.getSwipetype() == SwipeType.ME11_PBOC) {
            
        }
        // PIN entry runs for ME3X chip cards only when pbocConfig is off, and for ME11 chip cards
        // whenever needPinInput is set; a failed track read skips it.
        if (exception == null && ( (!pbocConfig&&needPinInput&& result.getSwipetype() == SwipeType.ME3X_PBOC) ||
                (needPinInput && result.getSwipetype() == SwipeType.ME11_PBOC) )) {
            startPinInput(result);
        }
        // Waiters are woken after PIN entry, so a startWait caller finds the PIN block already on
        // the result.
        notifyall();
        if (exception == null) {
            onSwipeFinished(result);
        }
    }

    /**
     * Like the two callbacks after it, this only wakes waiters and passes nothing back to the
     * controller.
     */
    public void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) throws Exception {
        DebugUtil.log_i("emv requestpinentry!");
        notifyall();
    }

    public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) throws Exception {
        DebugUtil.log_i("emv selectapplication!");
        notifyall();
    }

    public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) throws Exception {
        DebugUtil.log_i("emv requesttransferconfirm!");
        notifyall();
    }

    public void onSwipMagneticCard(SwipResult swipRslt, BigDecimal amt) {
        DebugUtil.log_i("swip magnetic card!");
        // When fallback is not allowed, a service code starting with 2 or 6 is refused unless
        // onICcardFallBack approves, and the read restarts with the re-swipe prompt; e.g. service
        // code 201 with the default hook starts a new startReadCard.
        if (!canfallback && swipRslt!=null) {
            String serviceCode =swipRslt.getServiceCode();
            if (('2' == serviceCode.charAt(0) || '6' == serviceCode.charAt(0)) && !onICcardFallBack()) {
                    isReSwipe = true;
                    startReadCard();
                    return;
            }
        }
        result.setSwipRslt(swipRslt);
       
        // PIN entry happens before onSwipeFinished, and any PIN error stored in exception
        // suppresses that hook.
        if (needPinInput) {
            startPinInput(result);
        }
        if (exception == null) {
            onSwipeFinished(result);
        }
    }
    
    public void onMe11Swip(ME11SwipResult sresult) {
        // Each rejection in this method stores an exception and skips PIN entry and
        // onSwipeFinished; the ME11 errors carry codes -00 to -09.
        if (sresult == null) {
            exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-00");
        }
        else {
            String servercode = sresult.getServiceCode();
            if (sresult.getAccount().getAcctNo() == null) {
                exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-01");
                return;
            }
            // The account number must be 16 to 19 characters, each a digit, E or F.
            Pattern pattern = Pattern.compile("^([0-9]|E|F){16,19}$");
            Matcher matcher =  pattern.matcher(sresult.getAccount().getAcctNo());
            if (!matcher.find()) {
                // 卡号须为16到19位的数字或E、F，否则抛错
                exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-02");
                return;
            }
            
            if (sresult.getSecondTrackData() == null) {
                exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-03");
                return;
            }
            
            if (sresult.getSecondTrackData().length < 19 || sresult.getSecondTrackData().length>37) {
                // 长度须在19到37之间
                exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-04");
                return;
            }
            
            // Drops 16 bytes just before the tail: an odd length keeps its last byte, an even
            // length its last two; e.g. 37 bytes keep indexes 0-19 plus 36 (21 bytes), and 36
            // bytes keep 0-17 plus 34-35 (20 bytes).
            byte[] data2 = sresult.getSecondTrackData();
            //明文部分去掉16,以获取实际磁道
            byte[] data = new byte[data2.length-16];
            if (data2.length%2==1) {
                System.arraycopy(data2, 0, data, 0, data2.length-17);
                System.arraycopy(data2, data2.length-1, data, data2.length-17, 1);
            }
            else if (data2.length%2==0) {
                System.arraycopy(data2, 0, data, 0, data2.length-18);
                System.arraycopy(data2, data2.length-2, data,  data2.length-18, 2);
            }
            DebugUtil.log_e("second track no encode part length:"+data.length);
            for (byte b:data) {
                // Allowed bytes are the ASCII digits 0x30-0x39 and the separator '=' (0x3d).
                if ((b<0x30 || b>0x39) && b!=0x3d) {
                    // 只能是数字和=
                    exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-05");
                    return;
                }
            }
            if (sresult.getValidDate()!=null) {
                pattern = Pattern.compile("^[0-9]{4}$");
                matcher =  pattern.matcher(sresult.getValidDate());
                if (!matcher.find()) {
                    // 如果有效期不是纯数字则抛错
                    exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-06");
                    return;
                }
                // The first two digits are read as the year and the last two as the month; e.g.
                // 1412 fails on the year and 2513 fails on the month.
                int y =Integer.parseInt(sresult.getValidDate().substring(0,2));
                int m = Integer.parseInt(sresult.getValidDate().substring(2));
                if (y<15||m>12) {
                    // 如果有效期月份大于12,或小于2015年则抛错
                    exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-07");
                    return;
                }
            }
            
            if (servercode!=null) {
                if (!(Pattern.compile("^[0-7][0-9]{2}$").matcher(servercode).find())) { 
                    // 如果服务码不是000-799则抛错
                    exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-08");
                    return;
                }
                
                // Unlike the magnetic path, this check ignores canfallback and depends only on
                // onICcardFallBack.
                if ('2' == servercode.charAt(0) || '6' == servercode.charAt(0)) {
                    if (!onICcardFallBack()) {
                        exception = new DeviceRTException(DeviceExCode.PBOC_FALLBACK, "pboc fallback");
                        return;
                    }
                }
            }
            
            if (!me11SwipeFilter(sresult)) {
                // 没有通过过滤逻辑的刷卡
                exception = new DeviceRTException(DeviceExCode.ME11_SWIPE_ERROR, "me11 swipe error,-09");
                return;
            }
            
            result.setMe11result(sresult);
            if (needPinInput) {
                startPinInput(result);
            }
            if (exception == null) {
                onSwipeFinished(result);
            }
        }
    }

    /**
     * Unlike onRequestOnline, this packs the IC data with no track read, PIN step or notifyall.
     */
    public void onQpbocFinished(EmvTransInfo context) {
        DebugUtil.log_i("qpboc finish!");
        TLVPackage tlv = context.setExternalInfoPackage(L_55TAGS);
        byte[] icdata = tlv.pack();
        result.setIcdata(icdata);
        result.setEmvinfo(context);
        if (exception == null) {
            onSwipeFinished(result);
        }
    }

    public void onSecondInsuranceInterupt() {
        DebugUtil.log_i("secondinsurance interupt");
    }

    /**
     * The default refuses fallback, so magnetic swipes of such cards are re-read unless
     * canfallback is set, and ME11 swipes of them are rejected unless a subclass overrides this.
     */
    public boolean onICcardFallBack() {
        return false;
    }

    /**
     * Only an InterruptedException becomes GET_TRACKTEXT_FAILED; a runtime exception propagates to
     * onRequestOnline.
     */
    private void swipeTrack() {
        if (devicecontroller != null) {
            try {
                SwipResult sr = devicecontroller.getTrackText(1);
                result.setSwipRslt(sr);
            }
            catch (InterruptedException e) {
                exception = new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED, "get track data failed!");
            }
        }
    }

    /**
     * Returns null when there is no device controller, otherwise the shared result, which carries
     * any start error.
     */
    public ReaderResult startReadCard() {
        ReaderResult result = null;
        // Clearing exception and isClosed first keeps a previous read's error or completion from
        // carrying over into this one.
        exception = null;
        synchronized (syncObj) {
            isClosed = false;
        }
        if(devicecontroller!=null){
            String msg;
        if (!isReSwipe) {
            msg = swipMsg;
        } else {
            msg = reswipMsg;
        }
        try {
            Me11SwipeParams me11params = new Me11SwipeParams();
            me11params.setPlainMode(false);
            long time = System.currentTimeMillis();
            this.result.setTransTime(time);
            // The 14-character timestamp minus its first two characters leaves 12 digits, read as
            // hex into 6 bytes.
            me11params.setTime(ByteUtils.hexString2ByteArray(new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(time).substring(2)));
            devicecontroller.startTransfer(context,msg, new BigDecimal(amount), swipeOutTime, TimeUnit.SECONDS, this,
                    me11params);
            
        }
        catch (Exception e) {
            e.printStackTrace();
            // Timeouts are recognized either by type or by a message containing "timeout", and
            // both become SWIPE_TIMEOUT; other errors are stored unchanged.
            if (e instanceof ProcessTimeoutException) {
                DeviceRTException de = new DeviceRTException(DeviceExCode.SWIPE_TIMEOUT, "swipe time out!");
                this.result.setException(de);
                onSwipeError(de);
            }
            else if (e.getMessage() != null && e.getMessage().contains("timeout")) {
                DeviceRTException de = new DeviceRTException(DeviceExCode.SWIPE_TIMEOUT, "swipe time out!");
                this.result.setException(de);
                onSwipeError(de);
            }
            else {
                this.result.setException(e);
                onSwipeError(e);
            }
        }
        result = this.result;
      }
        return result;
    }

    public void startPinInput(ReaderResult result) {
        // Cleared so that only this PIN attempt's failure is reported.
        exception = null;
        // With isBlueconnected the PIN is entered on the device; otherwise, when isAudioconnected,
        // onSoftPinInput is called and this thread blocks until notifyall, so a soft PIN override
        // must call notifyall or the read never returns; with neither, nothing happens.
        if (devicecontroller.isBlueconnected()) {
            onBeforePinInput(result);
        String enp = null;
        try {
            // The account value passed to the device depends on ait: the hash from a swipe result,
            // or the card number from a magnetic swipe or from EMV info; otherwise it stays null.
            if (ait == AccountInputType.USE_ACCT_HASH) {
                if (result.getSwipRslt() != null) {
                    enp = result.getSwipRslt().getAccount().getAcctHashId();
                }
            }
            else if (ait == AccountInputType.USE_ACCOUNT) {
                if (result.getSwipetype() == SwipeType.ME3X_SWIP && result.getSwipRslt() != null) {
                    enp = result.getSwipRslt().getAccount().getAcctNo();
                }
                else if (result.getSwipetype() == SwipeType.ME3X_PBOC && result.getEmvinfo() != null) {
                    enp = result.getEmvinfo().getCardNo();
                }
            }
            PinInputEvent event = devicecontroller
                    .startPininput(ait, enp, 6, true, pinMsg, pinInputOutTime * 1000);
            // An unsuccessful event leaves the PIN fields untouched and records no exception.
            if (event.isSuccess()) {
                result.setPinblock(event.getEncrypPin());
                result.setPinlength(event.getInputLen());
            }
        }
        catch (Exception e) {
            // A NullPointerException anywhere in this block is reported as an unsupported account
            // input type.
            if (e instanceof NullPointerException) {
                exception = new DeviceRTException(DeviceExCode.PIN_INPUTTYPE_NOTSUPPORT, "pin account inputtype not support!");
            }
            else {
                exception = e;
            }
            result.setException(exception);
            onSwipeError(exception);
        }
        }else{
            if (devicecontroller.isAudioconnected()) {
               try {
                synchronized (syncObj) {
                    isClosed = false;
                }
                onSoftPinInput(result);
                startWait();
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
        }
    }
}


    /**
     * The default never calls notifyall, so an override must do so to release startPinInput from
     * startWait.
     */
    public void onSoftPinInput(ReaderResult result) {
        DebugUtil.log_i("soft pininput");

    }

    /**
     * Needs the EMV controller saved by onRequestOnline and non-null icdata, otherwise the call is
     * ignored; the work runs on a new thread, so this returns before the second issuance
     * completes.
     */
    public void doSecondInsurance(final  String answercode,final byte[] icdata) {
        DebugUtil.log_i("doSecondInsurance!");
        if (result.getEmvController() != null && icdata!=null) {
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    try {
                        dosecins = true;
                        SecondIssuanceRequest sir = new SecondIssuanceRequest();
                        TLVPackage tp =ISOUtils.newTlvPackage();
                        // icdata is parsed as TLV; the values under tags 0x91, 0x71 and 0x72
                        // become the issuer authentication data and the two issuer script
                        // templates.
                        tp.unpack(icdata);
                        sir.setAuthorisationResponseCode(answercode);
                        sir.setIssuerAuthenticationData(tp.getValue(0x91));
                        sir.setIssuerScriptTemplate1(tp.getValue(0x71));
                        sir.setIssuerScriptTemplate2(tp.getValue(0x72));
                        result.getEmvController().secondIssuance(sir );
                        // Reached only when secondIssuance returns without throwing; a throw goes
                        // to onError, which, with dosecins set, reports SECOND_INSURANCE_ERROR.
                        onSecondInsuranceInterupt();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        onError(result.getEmvController(), e);
                    }
                }
            }).start();
                
        }
    }

    /**
     * The last error recorded by a callback, or null; startReadCard and startPinInput clear it.
     */
    public Exception getException() {
        return exception;
    }

    public ReaderResult getResult() {
        return result;
    }

    public boolean isPbocConfig() {
        return pbocConfig;
    }
    
    public String getSwipMsg() {
        return swipMsg;
    }

    public void setSwipMsg(String swipMsg) {
        this.swipMsg = swipMsg;
    }

    public String getReswipMsg() {
        return reswipMsg;
    }

    public void setReswipMsg(String reswipMsg) {
        this.reswipMsg = reswipMsg;
    }

    public String getPinMsg() {
        return pinMsg;
    }

    public void setPinMsg(String pinMsg) {
        this.pinMsg = pinMsg;
    }

    public boolean isNeedPinInput() {
        return needPinInput;
    }

    public void setNeedPinInput(boolean needPinInput) {
        this.needPinInput = needPinInput;
    }

    public int getSwipeOutTime() {
        return swipeOutTime;
    }

    public void setSwipeOutTime(int swipeOutTime) {
        this.swipeOutTime = swipeOutTime;
    }

    public int getPinInputOutTime() {
        return pinInputOutTime;
    }

    public void setPinInputOutTime(int pinInputOutTime) {
        this.pinInputOutTime = pinInputOutTime;
    }

    public AccountInputType getAit() {
        return ait;
    }

    public void setAccountInputType(AccountInputType ait) {
        this.ait = ait;
    }

    public boolean isCanfallback() {
        return canfallback;
    }

    public void setCanfallback(boolean canfallback) {
        this.canfallback = canfallback;
    }

    public void setPbocConfig(boolean pbocConfig) {
        this.pbocConfig = pbocConfig;
    }

    public ModuleType[] getModuletypes() {
        return moduletypes;
    }

    public void setModuletypes(ModuleType[] moduletypes) {
        this.moduletypes = moduletypes;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * An empty value, as judged by SuitKit.isEmpty, is ignored and the previous amount is kept.
     */
    public void setAmount(String amount) {
        if (!SuitKit.isEmpty(amount)) {
            this.amount = amount;
        }
    }

    public Context getContext() {
        return context;
    }

    public OpenCardType[] getOpencardtypes() {
        return opencardtypes;
    }

    public void setOpencardtypes(OpenCardType[] opencardtypes) {
        this.opencardtypes = opencardtypes;
    }

    public boolean isReSwipe() {
        return isReSwipe;
    }
    
}
