/*
 * Abstract serializable base that gives log records five shared transaction fields: a reference
 * number, card number, transaction code, IC card transaction data and the POS order number. The
 * fields are protected, so subclasses read and write them directly as well as through the
 * accessors.
 */
package com.newland.xmpos.sep.httpobjbean;

import java.io.Serializable;

public abstract class AbstractLog implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized subclass instances still be read back after
	 * unrelated code changes, as long as the field set stays compatible.
	 */
	private static final long serialVersionUID = 5360627182843599152L;
	/** 交易流水号*/
	protected String transRefNo;
	
	/** 卡号*/
	protected String cardNo;
	
	/** 交易code*/
	protected String transCode;
	
	/** IC卡交易信息*/
	protected String emvTransInfo;
	
	/** POS订单流水号*/
	protected String trmnlReferNo;
	
	public String getTransRefNo() {
		return transRefNo;
	}
	public void setTransRefNo(String transRefNo) {
		this.transRefNo = transRefNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getTransCode() {
		return transCode;
	}
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
	public String getEmvTransInfo() {
		return emvTransInfo;
	}
	public void setEmvTransInfo(String emvTransInfo) {
		this.emvTransInfo = emvTransInfo;
	}
	public String getTrmnlReferNo() {
		return trmnlReferNo;
	}
	public void setTrmnlReferNo(String trmnlReferNo) {
		this.trmnlReferNo = trmnlReferNo;
	}
	
	
	
}
