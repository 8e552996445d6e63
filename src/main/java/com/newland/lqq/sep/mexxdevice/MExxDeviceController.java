/*
 * Drives one card terminal through a single shared DeviceManager, over either a Bluetooth link
 * (ME3X driver) or an audio-port link (ME11 driver). It covers setup, card reading, PIN entry, key
 * loading, encryption, MAC, printing, buzzer and device parameters. initMe3x or initMe11 must run
 * first: it picks the driver and connection parameters and records the link type in dtype, and
 * connect() then opens the link. Many later calls check the manager's connection state before
 * fetching a module from the device, and several branch on dtype. updateWorkingKey loads working
 * keys into slots 2, 3 and 4, and those are the same slots that PIN entry, MAC calculation and
 * track encryption use.
 */
package com.newland.lqq.sep.mexxdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceException;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.AbstractProcessDeviceEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.buzzer.Buzzer;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.CardRule;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.keyboard.KeyBoard;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.external.me11.ME11External;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 描述：MExx设备控制器-自己的封装SDK
 *
 */
public class MExxDeviceController implements MExxDeviceInterface {

    /**
     * 描述：log控制器
     */
    private DeviceLogger logger = DeviceLoggerFactory.getLogger(MExxDeviceController.class);

    /**
     * 描述：设备管理器（控制单元）
     */
    private DeviceManager deviceManager = ConnUtils.getDeviceManager();

    /**
     * Holds the one instance handed out by getInstance; every caller of getInstance shares the
     * connection state and flags kept in it.
     */
    private static MExxDeviceController instance;

    /**
     * 描述：设备连接参数
     */
    private DeviceConnParams connParams;

    /**
     * Set only by the three-argument initMe3x or by setBluetoothName, and cleared by a failed
     * Bluetooth init and by destroy.
     */
    private String bluetoothName;

    /**
     * Recorded by both initMe3x overloads on success; setBluetoothAddress overwrites it without
     * any state check.
     */
    private String bluetoothAddress;

    /**
     * initMe3x sets blueinited and clears audioinited, and initMe11 does the reverse, so at most
     * one of the two is true after a successful init; isInited ORs them.
     */
    private boolean blueinited = false;
    private boolean audioinited = false;
    /**
     * connect() sets these by dtype, and the close listeners, disconnect and destroy clear them.
     * They are kept separately from deviceManager.getDeviceConnState(), which is what the guards
     * in this class query.
     */
    private boolean blueconnected = false;
    private boolean audioconnected = false;

    /**
     * Chosen by the last successful init. connect, startTransfer, updateWorkingKey and
     * getDeviceInfo branch on it. While it is null (before init or after destroy), those branches
     * do nothing, and getDeviceInfo returns null.
     */
    private DeviceConnType dtype;//对应的连接类型

    /**
     * Driver class name handed to deviceManager.init by both initMe3x overloads.
     */
    private static String ME3X_DRIVER_NAME = "com.newland.me.ME3xDriver";

    /**
     * Driver class name handed to deviceManager.init by initMe11.
     */
    private static String ME11_DRIVER_NAME = "com.newland.me.ME11Driver";

    /**
     * 描述：设备连接类型
     *
     */
    public enum DeviceConnType {
        /**
         * Compared only with ==; no name or ordinal of these constants is used.
         */
        AUDIO, BLUETOOTH
    }

    /**
     * 描述：获取单例的实例
     *
     * @return
     */
    public synchronized static MExxDeviceController getInstance() {
        // The method is synchronized on the class, so two threads calling it at once cannot each
        // create their own instance.
        if (instance == null) {
            instance = new MExxDeviceController();
        }
        return instance;
    }


    /**
     * 描述：me3x蓝牙设备初始化
     *
     * @param mac
     * @throws DeviceRTException
     */
    @Override
    public void initMe3x(final Context c, String mac) throws DeviceRTException {
        // Precedence groups this as (audio parameters in place) OR (manager not initialized). A
        // call while Bluetooth parameters are set and the manager is initialized therefore does
        // nothing at all, even if mac names a different device.
        if (connParams != null && connParams instanceof AudioPortV100ConnParams
                || deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT) {//未初始化或者是音频初始化过，本次需要蓝牙初始化的情况
            //去断开连接
            if (deviceManager != null) {
                // Drops any existing link before the manager is re-initialized with the Bluetooth
                // driver and parameters.
                deviceManager.disconnect();
            }
            // connParams is replaced before init runs, so it holds Bluetooth parameters even if
            // init then fails; connect() later attaches this object to the device as its bundle.
            connParams = new BlueToothV100ConnParams(mac);
            try {
                // Init gets the application context, but the close listener broadcasts through the
                // Context passed in, which it captures.
                deviceManager.init(c.getApplicationContext(),
                        ME3X_DRIVER_NAME,
                        connParams,
                        new DeviceEventListener<ConnectionCloseEvent>() {
                            @Override
                            public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
                                // Runs when the link closes. It clears only the Bluetooth
                                // connection flag, leaving blueinited and dtype as they are, and
                                // broadcasts whether the close was normal (isSuccess) or not.
                                blueconnected = false;
                                DebugUtil.log_i("蓝牙断开连接");
                                if (arg0.isSuccess()) {
                                    //如果是正常断开,则发送主动断开的指令
                                    c.sendBroadcast(new Intent("bluetooth_normal_unconnected"));
                                } else {
                                    c.sendBroadcast(new Intent("bluetooth_unexcept_unconnected"));
                                }
                            }

                            @Override
                            @Deprecated
                            public Handler getUIHandler() {
                                return null;
                            }
                        });
                // State is recorded only after init returns without throwing. This overload does
                // not touch bluetoothName, so a name from an earlier init or from setBluetoothName
                // is kept.
                bluetoothAddress = mac;
                blueinited = true;
                audioinited = false;
                // From here on, connect, startTransfer, updateWorkingKey and getDeviceInfo take
                // their Bluetooth (ME3X) branches.
                dtype = DeviceConnType.BLUETOOTH;
            } catch (Exception ex) {
                // Any init failure, checked or runtime, becomes INIT_DRIVER_FAIED, and the
                // underlying exception is not attached.
                bluetoothName = null;
                blueinited = false;
                throw new DeviceRTException(DeviceExCode.INIT_DRIVER_FAIED, "init failed");
            }
        }
    }

    /**
     * Same guard, init and close listener as the two-argument initMe3x, but on success it also
     * stores btname as the Bluetooth name; on failure the name is cleared just the same.
     */
    public void initMe3x(final Context c, String mac, String btname) throws DeviceRTException {
        if (connParams != null && connParams instanceof AudioPortV100ConnParams
                || deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT) {//未初始化或者是音频初始化过，本次需要蓝牙初始化的情况
            //去断开连接
            if (deviceManager != null) {
                deviceManager.disconnect();
            }
            connParams = new BlueToothV100ConnParams(mac);
            try {
                deviceManager.init(c.getApplicationContext(),
                        ME3X_DRIVER_NAME,
                        connParams,
                        new DeviceEventListener<ConnectionCloseEvent>() {
                            @Override
                            public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
                                blueconnected = false;
                                DebugUtil.log_i("蓝牙断开连接");
                                if (arg0.isSuccess()) {
                                    //如果是正常断开,则发送主动断开的指令
                                    c.sendBroadcast(new Intent("bluetooth_normal_unconnected"));
                                } else {
                                    c.sendBroadcast(new Intent("bluetooth_unexcept_unconnected"));
                                }
                            }

                            @Override
                            @Deprecated
                            public Handler getUIHandler() {
                                return null;
                            }
                        });
                bluetoothAddress = mac;
                bluetoothName = btname;
                blueinited = true;
                audioinited = false;
                dtype = DeviceConnType.BLUETOOTH;
            } catch (Exception ex) {
                bluetoothName = null;
                blueinited = false;
                throw new DeviceRTException(DeviceExCode.INIT_DRIVER_FAIED, "init failed");
            }
        }
    }

    /**
     * 描述：设备连接，在初始化之后，根据需要调用此方法
     *
     * @throws com.newland.mtype.DeviceRTException
     */
    @Override
    public void connect() throws DeviceRTException {
        //判断设备连接状态
        if (deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT
                ) {
            // connect() needs a prior initMe3x or initMe11; without one the manager still reports
            // NOT_INIT.
            throw new DeviceRTException(DeviceExCode.INIT_DRIVER_FAIED, "not init");
        }

        //连接
        try {
            // Calling connect while already connected or still connecting is a no-op, and the
            // flags below are not touched in that case.
            if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED
                    && deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTING) {
                //如果未连接，并且未连接中
                deviceManager.connect();
                // Attaches the current connection parameters to the device object right after the
                // link opens.
                deviceManager.getDevice().setBundle(connParams);
                // The flags follow dtype; if dtype is null, neither flag changes even though the
                // link is up.
                if(dtype==DeviceConnType.BLUETOOTH){
                    blueconnected = true;
                    audioconnected = false;
                }else if(dtype ==DeviceConnType.AUDIO){
                    audioconnected = true;
                    blueconnected = false;
                }
            }
        } catch (Exception ex1) {
            // Every failure, including one from setBundle, is printed and rethrown as
            // CONNECT_FAILED without its cause.
            ex1.printStackTrace();
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED,
                    "connect faile");
        }
    }

    /**
     * 描述：lcd显示
     *
     */
    @Override
    public void showMessage(String msg, int showtime) {
        // Returns quietly when the device has no LCD module, and a timeout while drawing is only
        // printed, so the caller gets no sign that the message was not shown.
        LCD lcd = (LCD) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_LCD);
        if (lcd != null) {
            try {
                lcd.drawWithinTime(msg, showtime);
            } catch (ProcessTimeoutException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述：lcd清屏
     *
     */
    @Override
    public void clearScreen() {
        LCD lcd = (LCD) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_LCD);
        if (lcd != null) {
            try {
                // clearScreen runs in the finally blocks of startTransfer and startPininput.
                // Because it swallows its own timeout, it cannot replace the exception those
                // methods are already throwing.
                lcd.clearScreen();
            } catch (ProcessTimeoutException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述：发起交易
     */
    @Override
    public void startTransfer(Context context,
                              String show,
                              BigDecimal amt,
                              long timeout,
                              TimeUnit timeunit,
                              final SimpleTransferListener transferListener, Me11SwipeParams m) throws Exception {

        DebugUtil.log_w("READING CARD!");

        // Both the Bluetooth and audio paths need a live link; a link that is still CONNECTING is
        // refused too.
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }

        ModuleType[] openedCardReaders;
        ModuleType 	moduleType[];
        // When dtype is AUDIO but m is null, or dtype is null, neither branch runs, and the method
        // returns without reading a card or calling the listener.
        if(dtype == DeviceConnType.BLUETOOTH){
                //获取刷卡模块
                CardReader cardReader = (CardReader) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_CARDREADER);
                // A device without a card reader module fails here, before anything is shown on
                // screen.
                if (null == cardReader) {
                    throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED, "not support read card!");
                }
                /**
                 * 描述：用于阻塞交易流程，等待交易完成
                 *
                 */
                class BlockingEventListener<T extends DeviceEvent> implements DeviceEventListener<T> {
                    /**
                     * Written by the device callback and read by the waiting thread once startWait
                     * returns.
                     */
                    private T event;
                    private final Object syncObj = new Object();
                    /**
                     * Remembers that the callback has already fired, so a startWait called after
                     * the event arrived returns at once instead of waiting for a notify that has
                     * already happened.
                     */
                    private boolean isClosed = false;

                    @Override
                    public Handler getUIHandler() {
                        return null;
                    }

                    /**
                     * Stores the event, then wakes the single thread blocked in startWait.
                     */
                    @Override
                    public void onEvent(T event, Handler arg1) {
                        this.event = event;
                        synchronized (syncObj) {
                            isClosed = true;
                            syncObj.notify();
                        }
                    }

                    /**
                     * Has no timeout of its own; the wait ends only when onEvent is called or the
                     * waiting thread is interrupted.
                     */
                    void startWait() throws InterruptedException {
                        synchronized (syncObj) {
                            if (!isClosed) {
                                syncObj.wait();
                            }
                        }
                    }
                }

                BlockingEventListener<OpenCardReaderEvent> listener = new BlockingEventListener<>();
                // Opens the card types the listener asks for, shows show on the device and applies
                // the given timeout. The outcome is delivered to listener, which the next step
                // waits on.
                cardReader.openCardReader(transferListener.getOpencardtypes(),
                        timeout, timeunit, show, CardRule.ALLOW_LOWER, listener);
                try {
                    // Interrupting the waiting thread cancels the card read. If no event was
                    // stored by then, preEvent below throws GET_TRACKTEXT_FAILED.
                    listener.startWait();
                } catch (InterruptedException e) {
                    cardReader.cancelCardRead();//交易撤销
                } finally {
                    // The screen is cleared whether the wait ended normally or by interrupt.
                    clearScreen();
                }
                OpenCardReaderEvent event = listener.event;
                // Turns a failed open into an exception; 1003 appears only in the message of a
                // failed event that carries no exception.
                event = preEvent(event, 1003);
                openedCardReaders = event.getOpenedCardReaders();
                // An empty list of opened readers is reported as a user cancel (SWIPE_CANCEL).
                if (null == openedCardReaders || openedCardReaders.length <= 0) {
                    logger.info("start cardreader,but return is none!may user canceled?");
                    throw new DeviceRTException(
                            DeviceExCode.SWIPE_CANCEL, "start cardreader,but return is none!may user canceled?");
                }

                // Exactly one reader must have fired; two or more fail the whole transfer.
                if (openedCardReaders.length > 1) {
                    logger.warn("should return only one type of cardread action!but is " + openedCardReaders.length);
                    throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED,
                            "should return only one type of cardread action!but is " + openedCardReaders.length);
                }

                SwipResult swipRslt;
                switch (openedCardReaders[0]) {
                    case COMMON_SWIPER:
                        // Argument 0 makes getTrackText read the encrypted second and third
                        // magnetic tracks.
                        swipRslt = getTrackText(0);
                        if (swipRslt.getRsltType() != SwipResultType.SUCCESS) {
                            throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED, "swip failed:" + swipRslt.getRsltType());
                        }

                        // The swipe type is set before the callback, so the listener can see which
                        // path ran.
                        transferListener.getResult().setSwipetype(ReaderResult.SwipeType.ME3X_SWIP);
                        transferListener.onSwipMagneticCard(swipRslt, amt);

                        // The listener keeps errors in getException instead of throwing from its
                        // callback, so each branch checks that value and rethrows it after the
                        // callback.
                        if (null != transferListener.getException()) {
                            throw transferListener.getException();
                        }
                        break;
                    case COMMON_ICCARD:
                        transferListener.getResult().setSwipetype(ReaderResult.SwipeType.ME3X_PBOC);
                        transferListener.onPBOCstarted();
                        EmvModule emvModule = getEmvModule();
                        // Online PIN is configured only when the listener asks for both a PBOC
                        // config and PIN input; in every other case null is set as the online PIN
                        // config.
                        if(transferListener.isPbocConfig()) {
                            if(transferListener.isNeedPinInput()) {
                                OnlinePinConfig onlinePinConfig = new OnlinePinConfig();
                                // Slot 2 is where updateWorkingKey loads the PININPUT key, and
                                // MKSK matches the key scheme that startPininput uses.
                                onlinePinConfig.setWorkingKey(new WorkingKey(2));
                                onlinePinConfig.setPinManageType(PinManageType.MKSK);
                                // Ten padding bytes, each parsed from hex 46, which equals the
                                // decimal 70 that startPininput passes.
                                byte[] pinpadding =
                                        {Byte.valueOf("46", 16), Byte.valueOf("46", 16), Byte.valueOf("46", 16), Byte.valueOf("46", 16),
                                                Byte.valueOf("46", 16), Byte.valueOf("46", 16), Byte.valueOf("46", 16), Byte.valueOf("46", 16),
                                                Byte.valueOf("46", 16), Byte.valueOf("46", 16),};
                                onlinePinConfig.setPinPadding(pinpadding);//密码输入的填充元素:字符为F-目前为F
                                onlinePinConfig.setDisplayContent(transferListener.getPinMsg());
                                // The PIN prompt accepts at most 6 digits and uses a timeout value
                                // of 30.
                                onlinePinConfig.setTimeout(30);
                                onlinePinConfig.setInputMaxLen(6);
                                // 允许输入0字节，即enter键是否允许
                                onlinePinConfig.setEnterEnabled(true);
                                emvModule.setOnlinePinConfig(onlinePinConfig);
                            }else{
                                emvModule.setOnlinePinConfig(null);
                            }
                        }else{
                            emvModule.setOnlinePinConfig(null);
                        }

                        // The listener becomes the EMV controller's callback target, so EMV steps
                        // report to the same object whose result and exception this method checks.
                        EmvTransController emvController = emvModule.getEmvTransController(transferListener);
                        //启动交易-其他金额为0,支持电子现金
                        emvController.startEmv(amt, new BigDecimal("0"), true);
                        // Waits through the listener before the exception it recorded during EMV
                        // is examined.
                        transferListener.startWait();

                        if (null != transferListener.getException()) {
                            throw transferListener.getException();
                        }
                        break;
                    case COMMON_RFCARD:
                        transferListener.getResult().setSwipetype(ReaderResult.SwipeType.ME3X_RFCARD);
                        // Contactless goes through the QPBOC module, and startQPBOC hands back the
                        // transaction info directly. Unlike the other cases, no listener exception
                        // is checked afterwards.
                        QPBOCModule rf = (QPBOCModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_QPBOC);
                        EmvTransInfo info = rf.startQPBOC(amt, timeout, timeunit);
                        transferListener.onQpbocFinished(info);
                        break;
                    default:
                        // Any reader type other than swiper, IC card or RF card fails the
                        // transfer.
                        throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED,
                                "not support cardreader module:" + openedCardReaders[0]);
                }
        }else if(dtype == DeviceConnType.AUDIO&&m!=null){
         /*
            ME11********************************************************************************************************************************
        */
            ME11External me11Model = (ME11External) deviceManager.getDevice().getExModule("ME11_EXTERNAL");
            // The ME11 external module drives the audio reader. Both modes open the swiper and IC
            // reader together, read tracks two and three, and pass m.getTime() through. Both also
            // use key slot 4, which updateWorkingKey fills with the DATAENCRYPT key.
            ME11SwipResult swiperslt;

            /* 明文模式刷卡/刷卡+IC卡 */
            if (m.isPlainMode()){
                // In plain mode, any exception from openCardReader propagates unchanged.
                swiperslt = me11Model.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD},
                        timeout,
                        timeunit,
                        new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
                        (byte) -1,
                        "BY_PLAIN_MODEL", //MK/WK
                        new WorkingKey(4), m.getTime(),
                        null,
                        null);
            }else{
                /* 刷卡器+IC卡,pboc*/
                try{
                    // In this mode every exception, not only a timeout, is reported as
                    // SWIPE_TIMEOUT, and the cause is dropped.
                    swiperslt = me11Model.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD},
                            timeout,
                            timeunit,
                            new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
                            (byte) -1,
                            "BY_UNIONPAY_MODEL", //MK/WK
                            new WorkingKey(4), m.getTime(),
                            null,
                            null);
                }catch (Exception e){
                    throw new DeviceRTException(DeviceExCode.SWIPE_TIMEOUT, "swipe time out");
                }

            }


            // A failed swipe is reported as a cancel; any other result type goes on to the
            // read-model check.
            if (swiperslt.getRsltType() == SwipResultType.SWIP_FAILED) {
                logger.info("RsltType:"+swiperslt.getRsltType().toString());
                throw new DeviceRTException(
                        DeviceExCode.SWIPE_CANCEL, "start cardreader,but return is none!may user canceled?swipe failed!");
            }
            // getReadModels says which reader produced the result, and as on the Bluetooth path
            // exactly one must be present.
            moduleType = swiperslt.getReadModels();
            if (null == moduleType || moduleType.length <= 0) {
                logger.info("start cardreader,but return is none!may user canceled?");
                throw new DeviceRTException(
                        DeviceExCode.SWIPE_CANCEL, "start cardreader,but return is none!may user canceled?");
            }
            if (moduleType.length > 1) {
                logger.warn("should return only one type of cardread action!but is " + moduleType.length);
                throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED,
                        "should return only one type of cardread action!but is " + moduleType.length);
            }

            // The ME11 result goes straight to onMe11Swip; no separate track read is made as on
            // the Bluetooth path.
            if(moduleType[0] == ModuleType.COMMON_SWIPER){
                transferListener.getResult().setSwipetype(ReaderResult.SwipeType.ME11_SWIP);
                transferListener.onMe11Swip(swiperslt);
                if (null != transferListener.getException()) {
                    throw transferListener.getException();
                }
            }else if(moduleType[0] == ModuleType.COMMON_ICCARD) {
                //emv
                //TODO ME11 的emv流程配置
                transferListener.getResult().setSwipetype(ReaderResult.SwipeType.ME11_PBOC);
                transferListener.onPBOCstarted();
                // This path uses the COMMON_ME11EMV module and sets no online PIN config, unlike
                // the Bluetooth IC branch.
                EmvModule emvModule = (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_ME11EMV);
                /*
                 * 获取emv交易控制器
                 */
                EmvTransController emvController = emvModule.getEmvTransController(transferListener);

                /*
                 * 启动emv交易
                 * 参数A：交易金额
                 * 参数B：其他金额
                 * 参数C：是否支持电子现金
                 */
                emvController.startEmv(amt, new BigDecimal("0"), true);
                // Follows the same wait-then-rethrow pattern as the Bluetooth IC branch.
                transferListener.startWait();
                if (null != transferListener.getException()) {
                    throw transferListener.getException();
                }
                // Returns right away; a read model other than swiper or IC card matches neither
                // test and the method also ends.
                return;
            }
        }
    }

    /**
     * 预处理读卡事件，失败时抛出对应异常
     *
     * @param event
     * @param defaultExCode
     * @return
     * @throws RuntimeException
     */
    private <T extends AbstractProcessDeviceEvent> T preEvent(T event, int defaultExCode) {
        // A missing event means the wait ended without a callback, for example after an interrupt.
        if (null == event) {
            throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED, "no event accept.");
        }
        // For a failed event, a RuntimeException cause is rethrown as is and a checked cause is
        // wrapped in GET_TRACKTEXT_FAILED. With no cause at all, the code is -100 and
        // defaultExCode appears only in the message.
        if (!event.isSuccess()) {
            if (null == event.getException()) {
                throw new DeviceRTException(-100, "unknown exception!defaultExCode:" + defaultExCode);
            }
            if (event.getException() instanceof RuntimeException) {
                throw (RuntimeException) event.getException();
            }
            throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED,
                    "open card reader meet error!", event.getException());
        }
        // Only successful events get through, so callers can read the event's results directly.
        return event;
    }

    /**
     * 描述：密码输入
     *
     */
    @Override
    public PinInputEvent startPininput(AccountInputType accountOption,
                                       String account,
                                       int maxInputLen,
                                       boolean isEnterEnabled,
                                       String displayMode,
                                       long timeout) throws Exception {
        //判断设备连接状态
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);

        /**
         * 描述：用于阻塞交易流程，等待交易完成
         *
         */
        class BlockingEventListener<T extends DeviceEvent> implements DeviceEventListener<T> {
            /**
             * Same blocking pattern as in startTransfer: the callback stores the event, and
             * isClosed lets a late startWait return at once.
             */
            private T event;
            private final Object syncObj = new Object();
            private boolean isClosed = false;

            @Override
            public Handler getUIHandler() {
                return null;
            }

            @Override
            public void onEvent(T event, Handler arg1) {
                this.event = event;
                synchronized (syncObj) {
                    isClosed = true;
                    syncObj.notify();
                }
            }

            void startWait() throws InterruptedException {
                synchronized (syncObj) {
                    if (!isClosed) {
                        syncObj.wait();
                    }
                }
            }
        }

        // The method waits on this listener for the PIN result.
        BlockingEventListener<PinInputEvent> listener = new BlockingEventListener<>();
        //启动标准密码键盘（统一使用MSKEY)
        pinInput.startStandardPinInput(
                new WorkingKey(2),
                PinManageType.MKSK,
                accountOption,
                account,
                maxInputLen,
                new byte[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70}
                , isEnterEnabled, displayMode, (int) timeout, TimeUnit.MILLISECONDS, listener);
        // Unlike startTransfer, an interrupt here cancels PIN entry and is rethrown, so the caller
        // sees the InterruptedException; the screen is cleared in either case.
        try {
            listener.startWait();
        } catch (InterruptedException ie) {
            pinInput.cancelPinInput();
            throw ie;
        } finally {
            clearScreen();
        }
        //密码输入的结果
        PinInputEvent event = listener.event;
        // A missing event is not an error here: null is returned, and the caller has to handle it.
        if (null == event) {
            logger.info("start getChipherText,but return is none!may user canceled?");
            event = null;
        } else {
            //判断结果
            if (event.getException() != null) {
                // Timeouts are recognized two ways: by exception type, or by a DeviceRTException
                // whose message contains "timeout". Both become PIN_TIMEOUT.
                if (event.getException() instanceof ProcessTimeoutException) {
                    throw new DeviceRTException(DeviceExCode.PIN_TIMEOUT, "pininput time out!");
                } else if (event.getException() instanceof DeviceRTException) {
                    DeviceRTException drte = (DeviceRTException) event.getException();
                    if (drte.getMessage().contains("timeout")) {
                        throw new DeviceRTException(DeviceExCode.PIN_TIMEOUT, "pininput time out!");
                    }
                }
            }
            //判断是否成功
            if (!event.isSuccess()) {
                // Only a user cancel becomes an exception. A failure that is neither a timeout nor
                // a cancel is returned as is, so callers must check isSuccess on the result.
                if (event.isUserCanceled()) {
                    throw new DeviceRTException(DeviceExCode.PIN_CANCEL, "pininput canceled!");
                }
            }
        }

        return event;
    }


    /**
     * 描述：获取刷槽的结果
     *
     */
    @Override
    public SwipResult getTrackText(int iccardswiped) throws InterruptedException {
        // Slot 4 is the one updateWorkingKey fills with the DATAENCRYPT key, so the tracks are
        // read encrypted under that key in BY_UNIONPAY_MODEL mode.
        int trackKey = 4;
        Swiper swiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
        SwipResult rslt = getSwipResult(swiper, trackKey, "BY_UNIONPAY_MODEL", iccardswiped);
        // Any result other than SUCCESS throws, so a result this method returns is always
        // successful.
        if (rslt.getRsltType() != SwipResultType.SUCCESS) {
            throw new DeviceRTException(DeviceExCode.GET_TRACKTEXT_FAILED, "交易撤销");
        }
        return rslt;
    }

    /**
     * 描述：获取emv模块
     *
     * @return
     * @throws DeviceRTException
     */
    @Override
    public EmvModule getEmvModule() throws DeviceRTException {
        // Checks only that a device object exists, not the connection state that many other
        // methods here check.
        if (deviceManager.getDevice() == null) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        return (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);

    }

    // 获取磁道密文：iccardswiped为0时读第二、第三磁道，否则读IC卡第二磁道等效数据
    private SwipResult getSwipResult(Swiper swiper, int trackKey, String encModel, int iccardswiped) throws DeviceRTException {
        SwipResult rslt;
        // Zero reads tracks two and three; any other value, positive or negative, reads the IC
        // card's second-track data instead.
        if (iccardswiped == 0)
            rslt = swiper.readEncryptResult(
                    new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
                    new WorkingKey(trackKey),
                    encModel);
        else {
            rslt = swiper.readEncryptResult(
                    new SwiperReadModel[]{SwiperReadModel.READ_IC_SECOND_TRACK},
                    new WorkingKey(trackKey),
                    encModel);
        }
        return rslt;
    }

    /**
     * 描述：工作密钥的灌注
     *
     */
    @Override
    public void updateWorkingKey(WorkingKeyType workingKeyType, byte[] workingKeyData, byte[] checkValue) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        // Both branches load the same slots; the ME11 branch passes the caller's key type through,
        // while the ME3X branch names the type in each case.
        if (dtype == DeviceConnType.AUDIO) {
            //ME11
            PinInput pin = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
            byte[] workKeyBytes = null;
            byte[] rslt;
            // Every working key is loaded under main key index 1, the index that
            // loadMainKey(String, String) loads the main key into.
            int mkIndex = 1;
            WorkingKeyType wkType = workingKeyType;
            switch (workingKeyType) {
                case MAC:
                    workKeyBytes = workingKeyData;
                    // Slot 3 for MAC matches WorkingKey(3) in caculateMac and calcMac.
                    rslt = pin.loadWorkingKeyAndVerify(wkType, mkIndex, 3, workKeyBytes, checkValue);
                    break;
                case PININPUT:
                    workKeyBytes = workingKeyData;
                    // Slot 2 for PIN matches WorkingKey(2) in startPininput and in the online PIN
                    // config of startTransfer.
                    rslt = pin.loadWorkingKeyAndVerify(wkType, mkIndex, 2, workKeyBytes, checkValue);
                    break;
                case DATAENCRYPT:
                    workKeyBytes = workingKeyData;
                    // Slot 4 for data encryption matches WorkingKey(4) in getTrackText and the
                    // ME11 card reads.
                    rslt = pin.loadWorkingKeyAndVerify(wkType, mkIndex, 4, workKeyBytes, checkValue);
                    break;
                default:
                    // Key types other than MAC, PININPUT and DATAENCRYPT are refused before
                    // anything is loaded.
                    throw new DeviceRTException(DeviceExCode.LOAD_WORKINGKEY_FAILED, "unknown key type!" + workingKeyType);
            }
            // The first four returned bytes are the check value. In this branch they are copied
            // even when checkValue is null, so a result shorter than four bytes makes
            // System.arraycopy throw IndexOutOfBoundsException.
            byte[] kcv = new byte[4];
            System.arraycopy(rslt, 0, kcv, 0, kcv.length);
            // A null checkValue skips the comparison; otherwise it must equal exactly the four
            // copied bytes, so an eight-byte check value, for example, never matches and always
            // throws.
            if (checkValue != null) {
                if (!Arrays.equals(kcv, checkValue)) { //校验
                    // A mismatch throws a plain RuntimeException, not a DeviceRTException, with
                    // both values hex-dumped in the message.
                    throw new RuntimeException("failed to check kcv!:["
                            + Dump.getHexDump(kcv) + ","
                            + Dump.getHexDump(checkValue) + "]");
                }
            }
        } else if (dtype == DeviceConnType.BLUETOOTH) {
            //ME3X
            PinInput pin = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
            byte[] workKeyBytes = null;
            byte[] rslt;
            int mkIndex = 1;
            switch (workingKeyType) {
                    /* 2-PININPUT
					* 3-MAC
					* 4-DATAENCRYPT */
                case MAC:
                    mkIndex = 1;
                    workKeyBytes = workingKeyData;
                    rslt = pin.loadWorkingKeyAndVerify(WorkingKeyType.MAC, mkIndex, 3, workKeyBytes, checkValue);
                    break;
                case PININPUT:
                    mkIndex = 1;
                    workKeyBytes = workingKeyData;
                    rslt = pin.loadWorkingKeyAndVerify(WorkingKeyType.PININPUT, mkIndex, 2, workKeyBytes, checkValue);
                    break;
                case DATAENCRYPT:
                    mkIndex = 1;
                    workKeyBytes = workingKeyData;
                    rslt = pin.loadWorkingKeyAndVerify(WorkingKeyType.DATAENCRYPT, mkIndex, 4, workKeyBytes, checkValue);
                    break;
                default:
                    throw new DeviceRTException(DeviceExCode.LOAD_WORKINGKEY_FAILED, "unknown key type!" + workingKeyType);
            }
            // The full returned bytes are logged in hex only when DebugUtil.DEBUG is on.
            if (DebugUtil.DEBUG)
                DebugUtil.log_i("kcv:" + CodecUtils.hexString(rslt));
            // Here the copy happens only inside the check, so with a null checkValue the length of
            // the result does not matter.
            if (checkValue != null) {
                byte[] kcv = new byte[4];
                System.arraycopy(rslt, 0, kcv, 0, kcv.length);
                if (!Arrays.equals(kcv, checkValue)) { //校验
                    throw new RuntimeException("failed to check kcv!:["
                            + Dump.getHexDump(kcv) + ","
                            + Dump.getHexDump(checkValue) + "]");
                }
            }
        }
    }


    /**
     * 描述：工作密钥的灌注
     *
     */
    @Override
    public void updateWorkingKey(byte[] data, byte[] track, byte[] mac, byte[] data_checksum, byte[] track_checksum, byte[] mac_checksum) throws Exception {
        try {
            // Keys load in the order PIN, track (DATAENCRYPT), MAC. The first failure stops the
            // sequence, so later keys are not attempted while earlier ones have already been
            // loaded.
            updateWorkingKey(WorkingKeyType.PININPUT, data, data_checksum);
            updateWorkingKey(WorkingKeyType.DATAENCRYPT, track, track_checksum);
            updateWorkingKey(WorkingKeyType.MAC, mac, mac_checksum);
        } catch (Exception te) {
            // The exception is rethrown unchanged, so callers see its own type.
            throw te;
        }
    }

    /**
     * @param index
     * @param bitmap
     * @throws DeviceRTException
     */
    @Override
    public void printBitMap(int index, Bitmap bitmap) throws DeviceRTException {
        // Only a null device is checked here, but getPrinterStatus below also requires CONNECTED,
        // so printing still needs a connected link.
        if (deviceManager.getDevice() == null) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        // A device whose info reports no print support fails with NOT_SUPPORT_PRINT before the
        // status is queried.
        if (deviceManager.getDevice().getDeviceInfo().isSupportPrint()) {
            // Any status other than NORMAL refuses to print. This check runs outside the try, so
            // its own exceptions are not remapped.
            if (getPrinterStatus() != PrinterStatus.NORMAL) {
                throw new DeviceRTException(DeviceExCode.PRINT_STATE_ERROR, "printer state error");
            }
            try {
                Printer printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
                // The printer is initialized before every print, and each print waits at most 30
                // seconds.
                printer.init();
                printer.print(index, bitmap, 30, TimeUnit.SECONDS);
            } catch (Exception e) {
                // Only a timeout keeps its meaning; every other failure becomes
                // DEVICE_UNKNOWN_EXCEPTION without the cause.
                if (e instanceof ProcessTimeoutException) {
                    throw new DeviceRTException(DeviceExCode.PRINT_TIMEOUT, "print time out!");
                } else {
                    throw new DeviceRTException(DeviceExCode.DEVICE_UNKNOWN_EXCEPTION, "unknown exception");
                }
            }
        } else {
            throw new DeviceRTException(DeviceExCode.NOT_SUPPORT_PRINT, "not support print");
        }
    }

    /**
     * @param printdata
     * @throws DeviceRTException
     */
    @Override
    public void printString(String printdata) throws DeviceRTException {
        // Same flow as printBitMap, but guarded by connection state rather than by a null device
        // check.
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        if (deviceManager.getDevice().getDeviceInfo().isSupportPrint()) {
            if (getPrinterStatus() != PrinterStatus.NORMAL) {
                throw new DeviceRTException(DeviceExCode.PRINT_STATE_ERROR, "printer state error");
            }
            try {
                Printer printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
                printer.init();
                printer.print(printdata, 30, TimeUnit.SECONDS);
            } catch (Exception e) {
                if (e instanceof ProcessTimeoutException) {
                    throw new DeviceRTException(DeviceExCode.PRINT_TIMEOUT, "print time out!");
                } else {
                    throw new DeviceRTException(DeviceExCode.DEVICE_UNKNOWN_EXCEPTION, "unknown exception");
                }
            }
        } else {
            throw new DeviceRTException(DeviceExCode.NOT_SUPPORT_PRINT, "not support print");
        }
    }

    /**
     * Used by both print methods; it requires CONNECTED and asks the printer module for its
     * current status.
     */
    private PrinterStatus getPrinterStatus() throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        Printer printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
        return printer.getStatus();
    }

    /**
     * 描述：加密数据
     *
     */
    @Override
    public byte[] encrypt(WorkingKey workingKey, EncryptType encryptType, byte[] data) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);

        // A new eight-byte array goes with every encrypt call as the vector argument, so nothing
        // carries over between calls.
        byte[] testvectors = new byte[8];
        return pinInput.encrypt(workingKey, encryptType, data, testvectors);
    }

    /**
     * 描述：解密数据
     *
     */
    @Override
    public byte[] decrypt(WorkingKey workingKey, EncryptType encryptType, byte[] data) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
        // Decryption also passes a new eight-byte vector array on each call, as encrypt does.
        byte[] testvectors = new byte[8];
        return pinInput.decrypt(workingKey, encryptType, data, testvectors);
    }

    /**
     * 描述：计算MAC
     *
     */
    @Override
    public byte[] caculateMac(MacAlgorithm macAlgorithm, byte[] macData) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
        // The MAC key is slot 3, where updateWorkingKey loads the MAC working key; the caller
        // chooses only the algorithm.
        return pinInput.calcMac(macAlgorithm, new WorkingKey(3), macData);
    }

    /**
     * 描述：蜂鸣
     *
     */
    @Override
    public void buzz(int times, int frequence, int pertime, int interval) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        // A device without a buzzer module gets NOT_SUPPORT_BUZZ, and any error from the call
        // becomes BUZZ_ERROR.
        Buzzer buzzer = (Buzzer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_BUZZER);
        if (buzzer == null) {
            throw new DeviceRTException(DeviceExCode.NOT_SUPPORT_BUZZ, "buzz is not support!");
        } else {
            try {
                buzzer.call(times, frequence, pertime, interval);
            } catch (Exception ex1) {
                ex1.printStackTrace();
                throw new DeviceRTException(DeviceExCode.BUZZ_ERROR, "buzz error!");
            }
        }
    }

    /**
     * 描述：获取设备对象
     *
     * @return
     */
    @Override
    public Device getDevice() {
        // Returns the manager's device as is, with no connection check.
        return deviceManager.getDevice();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // The ME3X device reports its own info, while on the audio link the info comes from the
        // ME11 external module; with no dtype the result is null.
        if (dtype == DeviceConnType.BLUETOOTH) {
            return deviceManager.getDevice().getDeviceInfo();
        } else if (dtype == DeviceConnType.AUDIO) {
            ME11External me11Model = (ME11External) deviceManager.getDevice().getExModule("ME11_EXTERNAL");
            return me11Model.getDeviceInfo();
        }
        return null;
    }

    /**
     * 描述：重置
     */
    @Override
    public void reset() {
        // Reset is skipped without error when no device object exists.
        if (deviceManager.getDevice() != null) {
            deviceManager.getDevice().reset();
        }
    }

    /**
     * 描述：销毁实例
     */
    @Override
    public void destroy() {
        // Destroys the manager and clears names, flags and dtype. connParams and the singleton are
        // left as they are, so the kind of parameters left behind still feeds the guard in the
        // next initMe3x or initMe11.
        deviceManager.destroy();
        bluetoothName = null;
        bluetoothAddress = null;
        blueinited = false;
        audioinited = false;
        blueconnected = false;
        audioconnected = false;
        dtype = null;
    }

    /**
     * 描述：获取设备连接状态
     *
     * @return
     */
    @Override
    public DeviceManager.DeviceConnState getDeviceConnState() {
        return deviceManager.getDeviceConnState();
    }

    /**
     * @param tag   参数标签
     * @param value 设置字节值
     */
    @Override
    public void setParam(int tag, byte[] value) {
        // Wraps a single tag and value in a new TLV package and sends it as device parameters.
        TLVPackage tlvpackage = ISOUtils.newTlvPackage();
        tlvpackage.append(tag, value);
        deviceManager.getDevice().setDeviceParams(tlvpackage);
    }

    /**
     * @param tag 参数标签
     * @return 返回设备相应的标签字节值
     */
    @Override
    public byte[] getParam(int tag) throws Exception {
        TLVPackage pack = deviceManager.getDevice().getDeviceParams(tag);
        // The returned package is searched with the tag normalized by getOrginTag, not with the
        // tag passed in.
        return pack.getValue(getOrginTag(tag));
    }

    /**
     * Maps a request tag to the tag used for lookup in the returned TLV package, as getParam does.
     */
    private int getOrginTag(int tag) throws Exception {
        //处理标签长度问题
        if ((tag & 0xff0000) == 0xff0000) {
            // If bits 16 to 23 are all set, the low 16 bits are kept, so 0xFF9F06 becomes 0x9F06.
            // Otherwise, if bits 8 to 15 are all set, the low byte is kept, so 0xFF06 becomes
            // 0x06. A tag like 0x9F06 matches neither test and is returned unchanged.
            tag = (tag & 0xffff);
        } else if ((tag & 0xff00) == 0xff00) {
            tag = (tag & 0xff);
        }
        return tag;
    }

    /**
     * emv参数，添加AID
     *
     * @param data 16进制的字符串
     * @return
     */
    @Override
    public boolean addAID(String data, boolean isTran) {
        // Fetches the EMV module through getDevice() with no connection check; the whole AID
        // config comes from one hex string of TLV items.
        EmvModule emvModule = (EmvModule) getDevice().getStandardModule(ModuleType.COMMON_EMV);
        // The hex text becomes bytes and is unpacked as TLV, so every field below is looked up by
        // tag.
        byte[] params = CodecUtils.hex2byte(data);
        TLVPackage tp = ISOUtils.newTlvPackage();
        tp.unpack(params);

        AIDConfig aidconfig = new AIDConfig();
        byte[] aid = tp.getValue(0x9f06);
        // Single-byte fields take element 0 and widen to int with sign, so a byte 0x80 becomes
        // -128.
        int appselcation = tp.getValue(0xdf01)[0];
        byte[] tacDefault = tp.getValue(0xdf11);
        byte[] tacOnline = tp.getValue(0xdf12);
        byte[] tacdenial = tp.getValue(0xdf13);
        byte[] termlimit = tp.getValue(0x9f1b);
        byte[] target = tp.getValue(0xdf15);
        String randtemp = tp.getString(0xdf16);
        // DF16, DF17 and DF18 hold decimal text; non-numeric text makes Integer.parseInt throw
        // NumberFormatException, and the AID is not added.
        int rand = Integer.parseInt(randtemp);
        String percentagetemp = tp.getString(0xdf17);
        int percentage = Integer.parseInt(percentagetemp);
        byte[] defaultDDOL = tp.getValue(0xdf14);
        String onlinepins = tp.getString(0xdf18);
        int onlinepin = Integer.parseInt(onlinepins);
        aidconfig.setAid(aid);
        aidconfig.setAppSelectIndicator(appselcation);
        aidconfig.setTacDefault(tacDefault);
        aidconfig.setTacOnLine(tacOnline);
        aidconfig.setTacDenial(tacdenial);
        aidconfig.setTerminalFloorLimit(termlimit);
        aidconfig.setThresholdValueForBiasedRandomSelection(target); //阈值
        // The DF15 value goes to the threshold, DF16 to the maximum target percentage and DF17 to
        // the target percentage.
        aidconfig.setMaxTargetPercentageForBiasedRandomSelection(rand); //最大目标百分比
        aidconfig.setTargetPercentageForRandomSelection(percentage); //目标百分比


        aidconfig.setDefaultDDOL(defaultDDOL);
        aidconfig.setOnLinePinCapability(onlinepin);

        byte[] limit = tp.getValue(0x9f7b);
        byte[] nici = tp.getValue(0xdf19);
        byte[] nicitrans = tp.getValue(0xdf20);
        byte[] nicicvm = tp.getValue(0xdf21);

        aidconfig.setEcTransLimit(limit);
        aidconfig.setNciccOffLineFloorLimit(nici);
        aidconfig.setNciccTransLimit(nicitrans);
        aidconfig.setNciccCVMLimit(nicicvm);

        // DF24 and DF25 are always read, but they reach the config only when isTran is true;
        // otherwise both settings are forced to 0.
        int trans = tp.getValue(0xdf24)[0];
        int type = tp.getValue(0xdf25)[0];
        if (isTran) {
            aidconfig.setEcCapability(trans);
            aidconfig.setCoreConfigType(type);
        } else {
            aidconfig.setEcCapability(0);
            aidconfig.setCoreConfigType(0);
        }
        // Returns the module's own success flag for the add.
        return emvModule.addAID(aidconfig);


    }


    /**
     * emv参数，添加公钥
     *
     * @param data 添加公钥
     * @return
     */
    @Override
    public boolean addPublicKey(String data) {
        EmvModule emvModule = (EmvModule) getDevice().getStandardModule(ModuleType.COMMON_EMV);

        // The CA public key is built from one hex string of TLV items, in the same way as addAID.
        byte[] params = CodecUtils.hex2byte(data);
        TLVPackage tp = ISOUtils.newTlvPackage();
        tp.unpack(params);
        byte[] rids = tp.getValue(0x9f06);
        // Index, hash algorithm and RSA algorithm are single bytes widened to int with sign, as in
        // addAID.
        int index = tp.getValue(0x9f22)[0];
        byte[] expirationDates = tp.getValue(0xdf05);
        // The expiry bytes are decoded with the platform default charset into the date string that
        // CAPublicKey takes.
        String expirationDate = new String(expirationDates);
        byte[] modules = tp.getValue(0xdf02);
        byte[] exponent = tp.getValue(0xdf04);
        byte[] sha1s = tp.getValue(0xdf03);
        int hashs = tp.getValue(0xdf06)[0];
        int rsas = tp.getValue(0xdf07)[0];
        CAPublicKey capk = new CAPublicKey(index, hashs, rsas, modules, exponent, sha1s, expirationDate);

        // The key is filed under the RID read from tag 9F06.
        return emvModule.addCAPublicKey(rids, capk);
    }

    /**
     * @param msg 计算MAC值
     */
    @Override
    public byte[] calcMac(byte[] msg) throws DeviceRTException {
        if (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
        // Unlike caculateMac, this uses calcMacWithBigData with the algorithm fixed to MAC_X99,
        // MKSK keys and slot 3; only the MAC bytes of the result are returned.
        MacResult mr = pinInput.calcMacWithBigData(MacAlgorithm.MAC_X99, PinManageType.MKSK, new WorkingKey(3), msg);
        byte[] resultData = mr.getMac();
        return resultData;
    }

    /**
     * ME11的比me3x多的操作
     */
    /**
     * 描述：me11初始化
     *
     */
    @Override
    public void initMe11(final Context c) throws DeviceRTException {
        // Mirrors initMe3x: it re-initializes only when Bluetooth parameters are in place or the
        // manager is not initialized, so a repeat call on an initialized audio link does nothing.
        if (connParams != null && connParams instanceof BlueToothV100ConnParams
                || deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT) {//未初始化或者是蓝牙初始化过，本次需要音频初始化的情况
            //去断开连接
            if (deviceManager != null) {
                deviceManager.disconnect();
            }
            // Audio parameters take no device address. As in initMe3x, connParams is replaced
            // before init and stays replaced if init fails.
            connParams = new AudioPortV100ConnParams();
            try {
                deviceManager.init(c.getApplicationContext(),
                        ME11_DRIVER_NAME,
                        connParams,
                        new DeviceEventListener<ConnectionCloseEvent>() {

                            @Override
                            public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
                                // When the link closes, this clears only the audio connection flag
                                // and broadcasts whether the close was normal.
                                audioconnected = false;
                                if (arg0.isSuccess()) {//断开连接
                                    //如果是正常断开,则发送主动断开的指令
                                    c.sendBroadcast(new Intent("audio_narmal_disconn"));
                                } else {
                                    c.sendBroadcast(new Intent("audio_unnarmal_disconn"));
                                }
                            }

                            @Override
                            public Handler getUIHandler() {
                                return null;
                            }
                        }
                );
                // Only the success path changes the flags; on failure audioinited and blueinited
                // keep their earlier values.
                audioinited = true;
                blueinited = false;
                dtype = DeviceConnType.AUDIO;
            } catch (Exception ex) {
                // Any init failure becomes INIT_DRIVER_FAIED, and the underlying exception is not
                // attached.
                throw new DeviceRTException(DeviceExCode.INIT_DRIVER_FAIED, "init failed");
            }
        }
    }

    /**
     * 描述：刷卡，多模式
     *
     */
    @Override
    public ME11SwipResult swipCard_me11(boolean flag, BigDecimal amt, byte[] time, long timeout, TimeUnit timeUnit, SimpleTransferListener sListener) throws Exception {
        // Accepts CONNECTED or CONNECTING; any other state, NOT_INIT included, is refused.
        if (deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT
                || (deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED
                && deviceManager.getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTING)) {
            throw new DeviceRTException(DeviceExCode.CONNECT_FAILED, "device is not connected");
        }

        // Makes the same two openCardReader calls as the audio branch of startTransfer, chosen by
        // flag instead of Me11SwipeParams. Here both plain and encrypted modes let exceptions
        // propagate.
        ME11External me11Model = (ME11External) deviceManager.getDevice().getExModule("ME11_EXTERNAL");
        ME11SwipResult swiperslt;

        /* 明文模式刷卡/刷卡+IC卡 */
        if (flag) {
            swiperslt = me11Model.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD},
                    timeout,
                    timeUnit,
                    new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
                    (byte) -1,
                    "BY_PLAIN_MODEL", //MK/WK
                    new WorkingKey(4), time,
                    null,
                    null);

        } else {
            /* 刷卡器+IC卡,pboc*/
            swiperslt = me11Model.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD},
                    timeout,
                    timeUnit,
                    new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
                    (byte) -1,
                    "BY_UNIONPAY_MODEL", //MK/WK
                    new WorkingKey(4), time,
                    null,
                    null);
        }

        // Only an empty read-model list is refused; with several entries the first one decides the
        // path, and the swipe result type is not examined.
        ModuleType[] moduleType = swiperslt.getReadModels();
        if (null == moduleType || moduleType.length <= 0) {
            logger.info("start cardreader,but return is none!may user canceled?");
            throw new DeviceRTException(
                    DeviceExCode.SWIPE_CANCEL, "start cardreader,but return is none!may user canceled?");
        }
        // The magnetic path does nothing here, and the caller reads the returned result. The IC
        // path runs EMV through the ME11 EMV module and waits on sListener.
        if (moduleType[0] == ModuleType.COMMON_SWIPER) {
            //走磁条流程
        } else if (moduleType[0] == ModuleType.COMMON_ICCARD) {
            //emv
            EmvModule emvModule = (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_ME11EMV);
            // sListener becomes the EMV callback target, and it is waited on before its recorded
            // exception is rethrown; no online PIN config is set first.
            EmvTransController emvController = emvModule.getEmvTransController(sListener);
            //启动交易-其他金额为0,支持电子现金
            emvController.startEmv(amt, new BigDecimal("0"), true);
            sListener.startWait();
            if (null != sListener.getException()) {
                throw sListener.getException();
            }
        }
        // The swipe result is returned on both paths, and on the IC path only after the listener
        // wait.
        return swiperslt;
    }

    @Override
    public void disconnect() {
        // A link that is still connecting is left alone, and the flags change only when a
        // connected link is dropped.
        if (deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.CONNECTED) {
            deviceManager.disconnect();
            blueconnected = false;
            audioconnected = false;
        }
    }

    /**
     * Reads only the local flag, which is never refreshed from the manager's own state.
     */
    public boolean isBlueconnected() {
        return blueconnected;
    }

    public boolean isAudioconnected() {
        return audioconnected;
    }

    @Override
    public void loadMainKey(KekUsingType kekUsingType, int mkIndex, byte[] mainkeydata, byte[] kcv, int flag) {
        // No connection check is made; the main key is loaded and verified in one call.
        PinInput pinInput = (PinInput) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
        byte[] rslt = pinInput.loadMainKeyAndVerify(kekUsingType, mkIndex, mainkeydata, kcv, flag);
        byte[] kcvs = new byte[4];
        System.arraycopy(rslt, 0, kcvs, 0, kcvs.length);
        // Unlike updateWorkingKey, the comparison always runs. A null kcv never equals the four
        // copied bytes and always throws, and so does a kcv of any length other than four.
        if (!Arrays.equals(kcv, kcvs)) { //校验
            throw new RuntimeException("failed to check kcv!:["
                    + Dump.getHexDump(kcvs) + ","
                    + Dump.getHexDump(kcv) + "]");
        }

    }

    @Override
    public void loadMainKey(String keydata, String verify) {
        // Convenience form: the hex strings become bytes, with TR31_BLOCK wrapping, flag 0 and
        // main key index 1, the index updateWorkingKey loads working keys under.
        loadMainKey(KekUsingType.TR31_BLOCK, 1, ISOUtils.hex2byte(keydata), ISOUtils.hex2byte(verify), 0);
    }

    public boolean isAudioinited() {
        return audioinited;
    }

    public boolean isBlueinited() {
        return blueinited;
    }

    public boolean isConnected() {
        // True if either local connection flag is set; the manager is not asked.
        return blueconnected || audioconnected;
    }

    /**
     * 是否初始化
     *
     * @return
     */
    public boolean isInited() {
        // True after a successful initMe3x or initMe11 and until destroy, according to the local
        // flags only.
        return audioinited || blueinited;
    }

    /**
     * 描述：获取键盘对象
     *
     * @return
     */
    @Override
    public KeyBoard getKeyBoard() {
        // No state check; returns whatever keyboard module the device offers.
        return (KeyBoard) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_KEYBOARD);
    }


    /**
     * 更新设备程序
     *
     * @param file
     * @throws DeviceException
     */
    @Override
    public void updateFirmware(InputStream file) throws DeviceException {
        // A null stream is ignored without error.
        if (file != null) {
            try {
                deviceManager.getDevice().updateApp(file);
            } catch (NullPointerException n) {
                // A NullPointerException, for instance from a null device, becomes DeviceException
                // 1028 with an empty message; any other failure becomes 1008.
                throw new DeviceException(1028, "");
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new DeviceException(1008, "unknown error!");
            }
        }
    }

    @Override
    public String getFirmwareVersion() throws DeviceException {
        try {
            // Trims the string from getAppVer. A NullPointerException anywhere in the chain is
            // reported as DEVICE_NOT_CONNECTED, which is thrown as a DeviceRTException.
            return deviceManager.getDevice().getDeviceInfo().getAppVer().trim();
        } catch (NullPointerException n) {
            throw new DeviceRTException(DeviceExCode.DEVICE_NOT_CONNECTED, "");
        }
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        // Ignored unless one of the init flags is set, so a name given before initialization is
        // dropped.
        if (isInited()) {
            this.bluetoothName = bluetoothName;
        }
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        // Written without any state check, unlike setBluetoothName.
        this.bluetoothAddress = bluetoothAddress;
    }


}
