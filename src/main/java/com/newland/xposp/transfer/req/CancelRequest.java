/*
 * Holds the values of a cancel request as plain properties on top of AbstractTransferRequest. Each
 * property is private and carries a @ReqParams annotation. For most properties the annotation
 * records a field number, and for the coordinate and the timestamp it also names the formatter
 * class, plus a date pattern for the timestamp. Three properties are marked joinMac = false with
 * no number, and operatorName has no annotation at all. The class checks nothing and has no logic
 * of its own: callers fill it through the setters and read it through the getters, and any
 * property left unset stays null.
 */
package com.newland.xposp.transfer.req;

import com.newland.base.formater.CoordinateFomatter;
import com.newland.base.formater.DateFormatter;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;
import com.newland.xposp.webservice.v2.trans.model.ReqParams;

import java.util.Date;

/**
 * Carries field numbers 1 to 10, 12 to 17 and 19 to 23, leaving gaps at 11 and 18. It therefore
 * has no amount or currency property, unlike PaymentRequest and CashTransferRequest.
 */
public class CancelRequest extends AbstractTransferRequest {

    /*[本级报文格式版本]*/
    @ReqParams(fieldNum = 1)
    private String reqVer;

    /**
     * 交易代码
     */
    @ReqParams(fieldNum = 2)
    private String bizCode;

    /*[订单号]*/
    @ReqParams(fieldNum = 3)
    private String orderNo;

    /*[交易token]*/
    @ReqParams(fieldNum = 4)
    private String transToken;

    /**
     * 商户编号
     */
    @ReqParams(fieldNum = 5)
    private String mrchNo;

    /**
     * 门店编号
     */
    @ReqParams(fieldNum = 6)
    private String storeNo;

    /*[设备硬件识别号]*/
    @ReqParams(fieldNum = 7)
    private String deviceSn;

    /*[设备KSN序列号]*/
    @ReqParams(fieldNum = 8)
    private String deviceKsn;

    /**
     * POSP定义的手机串号；用于设备终端配置管理
     */
    @ReqParams(fieldNum = 10)
    private String imei;

    /*经纬度*/
    @ReqParams(fieldNum = 9,formatter = CoordinateFomatter.class)
    private Coordinate location;


    /**
     * Numbers 13, 14 and 15 hold three separate track strings. They are declared after location
     * (9) and before pinblock (12), so the order in the source does not follow the numbering.
     */
    @ReqParams(fieldNum = 13)
    private String track2Data;

    @ReqParams(fieldNum = 14)
    private String track3Data;

    @ReqParams(fieldNum = 15)
    private String trackData;

    /**
     * Number 12, even though it is declared after 13 to 15. The number in the annotation, not the
     * position in the class, is what ties this property to its field.
     */
    @ReqParams(fieldNum = 12)
    private String pinblock;

    /*刷卡 EMV 数据*/
    @ReqParams(fieldNum = 16)
    private String emvTransInfo;



    /*[交易发生时间]*/
    @ReqParams(fieldNum = 17,formatPattern="yyyyMMddHHmmss",formatter = DateFormatter.class)
    private Date timestamp;

    /**
     * No field number and marked joinMac = false, the same marking that baseStation and
     * elecsignData carry further down. It is held as a plain string and set through setMac.
     */
    @ReqParams(joinMac = false)
    private String mac;

    /**
     * Number 20, declared just before cardNo's 19. CashTransferReversalRequest declares the same
     * property under the same number.
     */
    @ReqParams(fieldNum = 20)
    private String lastTransRefNo;

    /**
     * Number 19. The card number is kept as a String, so any leading zeros survive as given.
     */
    @ReqParams(fieldNum = 19)
    private String cardNo;

    /*[经办人名称]*/
    private String operatorName;

    /*[管理人员密码]*/
    @ReqParams(fieldNum = 21)
    private String managerPwd;

    /*[卡片序列号]*/
    @ReqParams(fieldNum = 22)
    private String cardSeqNum;

    /*[卡片读取方式]*/
    @ReqParams(fieldNum = 23)
    private String entryMode;

    /*基站号*/
    @ReqParams(joinMac = false)
    private String baseStation;

    /*电子签名信息*/
    @ReqParams(joinMac = false)
    private String elecsignData;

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

    public String getReqVer() {
        return reqVer;
    }

    public void setReqVer(String reqVer) {
        this.reqVer = reqVer;
    }

    public String getTransToken() {
        return transToken;
    }

    public void setTransToken(String transToken) {
        this.transToken = transToken;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceKsn() {
        return deviceKsn;
    }

    public void setDeviceKsn(String deviceKsn) {
        this.deviceKsn = deviceKsn;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Returns the Coordinate object; CoordinateFomatter is the formatter the annotation names for
     * field 9.
     */
    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrack3Data() {
        return track3Data;
    }

    public void setTrack3Data(String track3Data) {
        this.track3Data = track3Data;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getPinblock() {
        return pinblock;
    }

    public void setPinblock(String pinblock) {
        this.pinblock = pinblock;
    }

    public String getEmvTransInfo() {
        return emvTransInfo;
    }

    public void setEmvTransInfo(String emvTransInfo) {
        this.emvTransInfo = emvTransInfo;
    }

    /**
     * Returns the stored Date itself. Turning it into text with pattern yyyyMMddHHmmss is left to
     * DateFormatter; that pattern gives 14 characters: a four-digit year, then two digits each for
     * month, day, hour, minute and second.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so changing that Date object
     * afterwards also changes this request's timestamp.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Accepts any string, including null; nothing in this class derives or checks the value.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLastTransRefNo() {
        return lastTransRefNo;
    }

    public void setLastTransRefNo(String lastTransRefNo) {
        this.lastTransRefNo = lastTransRefNo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }


    /**
     * Field 21, which in this document only this class declares. Like every getter here, it
     * returns the stored value unchanged, or null if it was never set.
     */
    public String getManagerPwd() {
        return managerPwd;
    }

    public void setManagerPwd(String managerPwd) {
        this.managerPwd = managerPwd;
    }

    public String getCardSeqNum() {
        return cardSeqNum;
    }

    public void setCardSeqNum(String cardSeqNum) {
        this.cardSeqNum = cardSeqNum;
    }

    public String getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    /**
     * baseStation is marked joinMac = false and has no field number, like mac and elecsignData.
     */
    public String getBaseStation() {
        return baseStation;
    }

    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }

    public String getElecsignData() {
        return elecsignData;
    }

    public void setElecsignData(String elecsignData) {
        this.elecsignData = elecsignData;
    }

    /**
     * Returns the field 19 value exactly as it was stored.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
