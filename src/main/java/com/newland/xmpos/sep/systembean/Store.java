/*
 * Serializable store record that also carries its merchant's number and name, so a Store stands
 * alone without a Merchant object. The constructors chain: the Merchant overload and the
 * six-argument one both delegate to the four-argument one, which sets the merchant and store
 * identifiers, and the six-argument one then adds address and location. Contact fields can be set
 * only through setters. getMerchant and setMerchant convert between these flat merchant fields and
 * a Merchant.
 */
package com.newland.xmpos.sep.systembean;

import java.io.Serializable;

/**
 * 商店类
 */
public class Store implements Serializable {

    /**
     * Fixed version id, so added or removed fields must stay compatible with stores serialized
     * under this id.
     */
    private static final long serialVersionUID = 7746050545566560883L;

    private String       mrchNo; // 商户编号

    private String       mrchName; // 商户名称

    private String       storeAddr;   //门店地址

    private String       location;    //地理位置

    private String       storeNo;     //门店编号

    private String       storeName;   //门店名称

    private String       lnkmName;   //联系人姓名

    private String       lnkmMobile;    //联系人电话

    private String       lnkmEmail;   //联系人邮箱

    /**
     * Leaves mrchNo and mrchName null, so getMerchant returns a Merchant with null number and name
     * until they are set.
     */
    public Store(String storeNo, String storeName) {
        this.storeNo = storeNo;
        this.storeName = storeName;
    }

    /**
     * Copies number and name from the merchant when constructed, so later changes to that Merchant
     * are not seen here; a null merchant throws NullPointerException.
     */
    public Store(Merchant merchant, String storeNo, String storeName) {
        this(merchant.getMrchNo(), merchant.getMrchName(), storeNo, storeName);
    }

    public Store(String mrchNo, String mrchName, String storeNo, String storeName) {
        this.mrchNo = mrchNo;
        this.mrchName = mrchName;
        this.storeNo = storeNo;
        this.storeName = storeName;
    }

    /**
     * this(...) must be the first statement, so address and location are assigned after the four
     * identifiers are set.
     */
    public Store(String mrchNo, String mrchName, String storeNo, String storeName, String storeAddr, String location) {
        this(mrchNo, mrchName, storeNo, storeName);
        this.storeAddr = storeAddr;
        this.location = location;
    }

    /**
     * Builds a new Merchant from the two stored fields on each call; its stores list is null, and
     * edits to the returned object do not change this Store.
     */
    public Merchant getMerchant() {
        return new Merchant(mrchNo, mrchName);
    }

    /**
     * Copies only number and name; the merchant's stores list is ignored, and a null merchant
     * throws NullPointerException.
     */
    public void setMerchant(Merchant merchant) {
        this.mrchNo = merchant.getMrchNo();
        this.mrchName = merchant.getMrchName();
    }

    public String getMrchNo() {
        return mrchNo;
    }

    public void setMrchNo(String mrchNo) {
        this.mrchNo = mrchNo;
    }

    public String getMrchName() {
        return mrchName;
    }

    public void setMrchName(String mrchName) {
        this.mrchName = mrchName;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLnkmName() {
        return lnkmName;
    }

    public void setLnkmName(String lnkmName) {
        this.lnkmName = lnkmName;
    }

    public String getLnkmMobile() {
        return lnkmMobile;
    }

    public void setLnkmMobile(String lnkmMobile) {
        this.lnkmMobile = lnkmMobile;
    }

    public String getLnkmEmail() {
        return lnkmEmail;
    }

    public void setLnkmEmail(String lnkmEmail) {
        this.lnkmEmail = lnkmEmail;
    }
}
