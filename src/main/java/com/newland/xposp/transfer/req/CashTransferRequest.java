/*
 * Holds the values of a cash transfer request as annotated properties on top of
 * AbstractTransferRequest. Beside the device and merchant identifiers, it carries an amount and a
 * currency, each tied to its own formatter class. It also carries a timestamp formatted with
 * pattern yyyyMMddHHmmss. All getters come first and the setters follow; none of them check or
 * convert anything, so an unset property reads back as null.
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
 * Field numbers present are 1, 2, 4 to 12, 15 to 19, 22 and 23. Compared with PaymentRequest it
 * lacks 3 (order number), 13 and 14 (the two extra track strings), and 24 to 26.
 */
public class CashTransferRequest extends AbstractTransferRequest {

    /**
     * [本级报文格式版本]
     */
    @ReqParams(fieldNum = 1)
    private String reqVer;

    /**
     * 交易代码
     */
    @ReqParams(fieldNum = 2)
    private String bizCode;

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

    /*经纬度*/
    @ReqParams(fieldNum = 9,formatter = CoordinateFomatter.class)
    private Coordinate location;

    /**
     * POSP定义的手机串号；用于设备终端配置管理
     */
    @ReqParams(fieldNum = 10)
    private String imei;

    /**
     * 交易金额
     */
    @ReqParams(fieldNum = 11,formatter = ISOAmountFormatter.class)
    private BigDecimal amount;

    /*[交易发生时间]*/
    @ReqParams(fieldNum = 17,formatPattern="yyyyMMddHHmmss",formatter = DateFormatter.class)
    private Date timestamp;

    /*[交易货币代码](CURRENCY)*/
    @ReqParams(fieldNum = 18,formatter = CurrencyFormatter.class)
    private Currency currency;

    /**
     * Number 12, declared after the timestamp (17) and currency (18); the annotation's number, not
     * the declaration order, identifies the field.
     */
    @ReqParams(fieldNum = 12)
    private String pinblock;

    /**
     * No field number and joinMac = false, the same marking that elecsignData carries.
     */
    @ReqParams(joinMac = false)
    private String mac;

    /**
     * Only the single track string 15 is present here; there are no numbers 13 or 14.
     */
    @ReqParams(fieldNum = 15)
    private String trackData;

    /**
     * Number 16, holding the EMV data as one string.
     */
    @ReqParams(fieldNum = 16)
    private String emvTransInfo;

    /**
     * Number 19, directly after currency's 18.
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

    /*电子签名信息*/
    @ReqParams(joinMac = false)
    private String elecsignData;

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
     * Returns the Currency object; CurrencyFormatter is the formatter named for field 18.
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Returns the BigDecimal as stored; ISOAmountFormatter is the formatter named for field 11.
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

    public String getTrackData() {
        return trackData;
    }

    public String getPinblock() {
        return pinblock;
    }

    public String getEmvTransInfo() {
        return emvTransInfo;
    }

    public Date getTimestamp() {
        return timestamp;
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

    /**
     * Stores the BigDecimal with its scale unchanged, so 10.5 and 10.50 stay distinct objects
     * here, and any rescaling is up to the formatter.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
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
     * elecsignData is marked joinMac = false with no number, like mac.
     */
    public void setElecsignData(String elecsignData) {
        this.elecsignData = elecsignData;
    }

    public String getElecsignData() {
        return elecsignData;
    }
}
