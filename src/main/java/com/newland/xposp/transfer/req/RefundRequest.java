/*
 * Carries the data of a refund for AbstractTransferRequest.packUp. Fields 1 to 23 other than 18
 * enter the MAC data in fieldNum order, a null one as an empty slot. elecsignData has joinMac
 * false, so it is sent under its own name but kept out of both the MAC data and macFields. Setting
 * or clearing it never changes the MAC.
 */
package com.newland.xposp.transfer.req;

import com.newland.base.formater.CoordinateFomatter;
import com.newland.base.formater.DateFormatter;
import com.newland.base.formater.ISOAmountFormatter;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;
import com.newland.xposp.webservice.v2.trans.model.ReqParams;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Refund request. The numbers are those of the same data in PaymentRequest and CancelRequest
 * (20 original reference number, 21 manager password).
 */
public class RefundRequest extends AbstractTransferRequest {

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

    /*商户编号*/
    @ReqParams(fieldNum = 5)
    private String mrchNo;

    /*门店编号*/
    @ReqParams(fieldNum = 6)
    private String storeNo;

    /*[设备硬件识别号]*/
    @ReqParams(fieldNum = 7)
    private String deviceSn;

    /*[设备KSN序列号]*/
    @ReqParams(fieldNum = 8)
    private String deviceKsn;

    /*经纬度*/
    @ReqParams(fieldNum = 9, formatter = CoordinateFomatter.class)
    private Coordinate location;

    /*手机串号*/
    @ReqParams(fieldNum = 10)
    private String imei;

    /*退货金额*/
    @ReqParams(fieldNum = 11, formatter = ISOAmountFormatter.class)
    private BigDecimal amount;

    /*PIN block*/
    @ReqParams(fieldNum = 12)
    private String pinblock;

    /*二磁道*/
    @ReqParams(fieldNum = 13)
    private String track2Data;

    /*三磁道*/
    @ReqParams(fieldNum = 14)
    private String track3Data;

    /*磁道*/
    @ReqParams(fieldNum = 15)
    private String trackData;

    /*EMV 数据*/
    @ReqParams(fieldNum = 16)
    private String emvTransInfo;

    /*[交易发生时间]*/
    @ReqParams(fieldNum = 17, formatPattern = "yyyyMMddHHmmss", formatter = DateFormatter.class)
    private Date timestamp;

    /*卡号*/
    @ReqParams(fieldNum = 19)
    private String cardNo;

    /*原交易参考号*/
    @ReqParams(fieldNum = 20)
    private String lastTransRefNo;

    /*主管密码*/
    @ReqParams(fieldNum = 21)
    private String managerPwd;

    /*[卡片序列号]*/
    @ReqParams(fieldNum = 22)
    private String cardSeqNum;

    /*[卡片读取方式]*/
    @ReqParams(fieldNum = 23)
    private String entryMode;

    /*电子签名信息*/
    @ReqParams(joinMac = false)
    private String elecsignData;

    public void setReqVer(String reqVer) {
        this.reqVer = reqVer;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Fields 3 to 6 (order, token, merchant, store) are ones BalanceRequest does not have.
     */
    public void setTransToken(String transToken) {
        this.transToken = transToken;
    }

    public void setMrchNo(String mrchNo) {
        this.mrchNo = mrchNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceKsn(String deviceKsn) {
        this.deviceKsn = deviceKsn;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * The amount's text is chosen by ISOAmountFormatter, not by BigDecimal.toString, and that text
     * is what the MAC covers.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPinblock(String pinblock) {
        this.pinblock = pinblock;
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

    public void setEmvTransInfo(String emvTransInfo) {
        this.emvTransInfo = emvTransInfo;
    }

    /**
     * Packed as fourteen digits through DateFormatter and yyyyMMddHHmmss.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Field 20 refers to the sale being refunded; it is part of the MAC data.
     */
    public void setLastTransRefNo(String lastTransRefNo) {
        this.lastTransRefNo = lastTransRefNo;
    }

    /**
     * Field 21 is sent as given through String.valueOf and is covered by the MAC.
     */
    public void setManagerPwd(String managerPwd) {
        this.managerPwd = managerPwd;
    }

    public void setCardSeqNum(String cardSeqNum) {
        this.cardSeqNum = cardSeqNum;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    /**
     * This field's default fieldNum of 0 never affects the order, because packUp sorts only the
     * fields that join the MAC.
     */
    public void setElecsignData(String elecsignData) {
        this.elecsignData = elecsignData;
    }
}
