/*
 * Holds the values of a payment request as annotated properties on top of AbstractTransferRequest.
 * It is the widest request here: it adds the contactless flag, card expiry and previous
 * transaction token as fields 24 to 26 on top of the card, track, EMV, amount and currency fields.
 * Non-string values go through the formatter classes named in their annotations. The timestamp
 * uses pattern yyyyMMddHHmmss. The getters and setters only store and return values, so an unset
 * property reads back as null.
 */
package com.newland.xposp.transfer.req;

import com.newland.base.formater.CoordinateFomatter;
import com.newland.base.formater.CurrencyFormatter;
import com.newland.base.formater.DateFormatter;
import com.newland.base.formater.ISOAmountFormatter;
import com.newland.base.util.Currency;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;
import com.newland.xposp.webservice.v2.trans.model.ReqParams;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Field numbers present are 1 to 19 and 22 to 26. Numbers 20 and 21, used by CancelRequest for the
 * previous reference and the manager password, are absent.
 */
public class PaymentRequest extends AbstractTransferRequest {

    /*[本级报文格式版本]*/
    @ReqParams(fieldNum = 1)
    private String reqVer;

    /*[交易代码]*/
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
    @ReqParams(fieldNum = 9, formatter = CoordinateFomatter.class)
    private Coordinate location;


    /**
     * 交易金额
     */
    @ReqParams(fieldNum = 11, formatter = ISOAmountFormatter.class)
    private BigDecimal amount;

    /*[交易货币代码](CURRENCY)*/
    @ReqParams(fieldNum = 18, formatter = CurrencyFormatter.class)
    private Currency currency;

    /**
     * Number 12, declared after amount (11) and currency (18); the annotation's number, not the
     * declaration order, fixes the field.
     */
    @ReqParams(fieldNum = 12)
    private String pinblock;


    /**
     * Numbers 13 and 14 hold the two extra track strings that CashTransferRequest does not carry.
     */
    @ReqParams(fieldNum = 13)
    private String track2Data;

    @ReqParams(fieldNum = 14)
    private String track3Data;

    /**
     * Number 15, the single track string that all three card-bearing requests share.
     */
    @ReqParams(fieldNum = 15)
    private String trackData;

    /* EMV 数据*/
    @ReqParams(fieldNum = 16)
    private String emvTransInfo;


    /*[交易发生时间]*/
    @ReqParams(fieldNum = 17, formatPattern = "yyyyMMddHHmmss", formatter = DateFormatter.class)
    private Date timestamp;

    /**
     * No field number and joinMac = false, the same marking that elecsignData and baseStation
     * carry.
     */
    @ReqParams(joinMac = false)
    private String mac;

    /**
     * Number 19, declared after the timestamp's 17.
     */
    @ReqParams(fieldNum = 19)
    private String cardNo;

    /*[经办人名称]*/
    private String operatorName;

    /*[卡片序列号]*/
    @ReqParams(fieldNum = 22)
    private String cardSeqNum;

    /*[卡片读取方式]*/
    @ReqParams(fieldNum = 23)
    private String entryMode;

    /*非接标志*/
    @ReqParams(fieldNum = 24)
    private String isNonContack;

    /*电子签名信息*/
    @ReqParams(joinMac = false)
    private String elecsignData;

    /*卡片有效期*/
    @ReqParams(fieldNum = 25)
    private String cardExpiryDay;

    /**
     * Number 26, the highest number in this package. It holds a token from a previous transaction,
     * next to transToken's 4.
     */
    @ReqParams(fieldNum = 26)
    private String lastTransToken;

    /*基站号*/
    @ReqParams(joinMac = false)
    private String baseStation;

    public String getMrchNo() {
        return mrchNo;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getTransToken() {
        return transToken;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceKsn() {
        return deviceKsn;
    }

    /**
     * Returns the Currency object; CurrencyFormatter is named for field 18.
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Returns the BigDecimal unchanged; ISOAmountFormatter is named for field 11.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public String getImei() {
        return imei;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getTrack3Data() {
        return track3Data;
    }

    public String getTrackData() {
        return trackData;
    }

    public String getPinblock() {
        return pinblock;
    }

    public String getEmvTransInfo() {
        return emvTransInfo;
    }

    /**
     * Returns the stored Date. With pattern yyyyMMddHHmmss it becomes 14 characters: a four-digit
     * year, then two digits each for month, day, hour, minute and second.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMac() {
        return mac;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getReqVer() {
        return reqVer;
    }

    public void setReqVer(String reqVer) {
        this.reqVer = reqVer;
    }

    public void setMrchNo(String mrchNo) {
        this.mrchNo = mrchNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setTransToken(String transToken) {
        this.transToken = transToken;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceKsn(String deviceKsn) {
        this.deviceKsn = deviceKsn;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack3Data(String track3Data) {
        this.track3Data = track3Data;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public void setPinblock(String pinblock) {
        this.pinblock = pinblock;
    }

    public void setEmvTransInfo(String emvTransInfo) {
        this.emvTransInfo = emvTransInfo;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up in this request.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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
     * Number 24, held as a String, so its values are whatever the caller supplies; this class does
     * not restrict them.
     */
    public String getIsNonContack() {
        return isNonContack;
    }

    public void setIsNonContack(String isNonContack) {
        this.isNonContack = isNonContack;
    }

    public String getElecsignData() {
        return elecsignData;
    }

    public void setElecsignData(String elecsignData) {
        this.elecsignData = elecsignData;
    }

    /**
     * Number 25, the card expiry as a plain string; no date parsing or format is applied here,
     * unlike the timestamp.
     */
    public String getCardExpiryDay() {
        return cardExpiryDay;
    }

    public void setCardExpiryDay(String cardExpiryDay) {
        this.cardExpiryDay = cardExpiryDay;
    }

    public String getLastTransToken() {
        return lastTransToken;
    }

    /**
     * Stores field 26 unchanged; null is accepted like every other value.
     */
    public void setLastTransToken(String lastTransToken) {
        this.lastTransToken = lastTransToken;
    }

    public String getBaseStation() {
        return baseStation;
    }

    /**
     * baseStation is marked joinMac = false and has no field number, like mac and elecsignData.
     */
    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }
}
