/*
 * Holds the values of a cash transfer reversal request as annotated properties on top of
 * AbstractTransferRequest. It is the smallest request in this package: it has identifiers and
 * device data but no amount, card, track or timestamp fields. It points back at an earlier
 * transaction through lastTransRefNo (field 20). The getters and setters only store and return
 * values.
 */
package com.newland.xposp.transfer.req;

import com.newland.base.formater.CoordinateFomatter;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;
import com.newland.xposp.webservice.v2.trans.model.ReqParams;

/**
 * Field numbers present are 1, 2, 4 to 10 and 20. Number 3 is skipped, as it is in
 * CashTransferRequest.
 */
public class CashTransferReversalRequest extends AbstractTransferRequest {
    /*[本级报文格式版本]*/
    @ReqParams(fieldNum = 1)
    private String reqVer;

    /*[交易代码]*/
    @ReqParams(fieldNum = 2)
    private String bizCode;

    /*[交易token]*/
    @ReqParams(fieldNum = 4)
    private String transToken;

    /**
     * Number 5, holding the merchant number as in the other requests.
     */
    @ReqParams(fieldNum = 5)
    private String mrchNo;

    /**
     * Number 6, holding the store number as in the other requests.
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
    @ReqParams(fieldNum = 9, formatter = CoordinateFomatter.class)
    private Coordinate location;

    /**
     * POSP定义的手机串号；用于设备终端配置管理
     */
    @ReqParams(fieldNum = 10)
    private String imei;
    /**
     * Number 20, the only number above 10 in this class. It carries the reference of the
     * transaction being reversed.
     */
    @ReqParams(fieldNum = 20)
    private String lastTransRefNo;
    /**
     * No field number and joinMac = false, as in the other requests.
     */
    @ReqParams(joinMac = false)
    private String mac;
    /*[经办人名称]*/
    private String operatorName;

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

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public String getMac() {
        return mac;
    }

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
}
