/*
 * A mutable holder that a read fills with whatever the reader produced: swipe type, magnetic or
 * ME11 swipe results, IC data, EMV info and controller, PIN block and length, transaction time, or
 * an exception. ReadCardService hands one instance to the listener's pin, soft-pin, PBOC and
 * read-finished callbacks. Nothing is validated, so any unset field stays null, or zero for the
 * numbers.
 */
package com.newland.lqq.sep.mexxdevice;

import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.external.me11.ME11SwipResult;

public class ReaderResult {
    /**
     * Names the device family (ME11 or ME3X) and the card path (PBOC, magnetic swipe or RF card),
     * so consumers can branch on it before reading fields.
     */
    public enum SwipeType {
        ME11_PBOC, ME3X_PBOC, ME11_SWIP, ME3X_SWIP,ME3X_RFCARD
    }

    private Exception exception;
    private SwipResult swipRslt;
    private SwipeType swipetype;
    private ME11SwipResult me11result;
    private byte[] icdata;
    private EmvTransInfo emvinfo;
    private EmvTransController emvcontroller;
    private byte[] pinblock;
    private int pinlength;
    private long transTime;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public SwipResult getSwipRslt() {
        return swipRslt;
    }

    public void setSwipRslt(SwipResult swipRslt) {
        this.swipRslt = swipRslt;
    }

    public byte[] getIcdata() {
        return icdata;
    }

    public void setIcdata(byte[] icdata) {
        this.icdata = icdata;
    }

    public EmvTransInfo getEmvinfo() {
        return emvinfo;
    }

    public void setEmvinfo(EmvTransInfo emvinfo) {
        this.emvinfo = emvinfo;
    }

    public EmvTransController getEmvController(){
    	return emvcontroller;
    }

    public void setEmvController(EmvTransController controller){
    	this.emvcontroller = controller;
    }

    public byte[] getPinblock() {
        return pinblock;
    }

    /**
     * The array is stored by reference, so later changes by the caller show through getPinblock.
     */
    public void setPinblock(byte[] pinblock) {
        this.pinblock = pinblock;
    }

    public int getPinlength() {
        return pinlength;
    }

    public void setPinlength(int pinlength) {
        this.pinlength = pinlength;
    }

    public long getTransTime() {
        return transTime;
    }

    public void setTransTime(long transTime) {
        this.transTime = transTime;
    }

    public ME11SwipResult getMe11result() {
        return me11result;
    }

    public void setMe11result(ME11SwipResult me11result) {
        this.me11result = me11result;
    }

    public SwipeType getSwipetype() {
        return swipetype;
    }

    public void setSwipetype(SwipeType swipetype) {
        this.swipetype = swipetype;
    }

}
