/*
 * Mutable, serializable holder that carries one transaction's data (amount, card number, reader
 * output, token, signature, type, log and a free-form extra) through get/set pairs with no checks
 * or derived values, so whatever a caller stores is returned unchanged.
 */
package com.newland.xmpos.systemrun;

import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.xmpos.sep.httpobjbean.AbstractLog;
import com.newland.xmpos.sep.systembean.TransType;

import java.io.Serializable;

public class TransParams implements Serializable{
	/**
	 * Starts as the text "0.00" so an amount read before any setAmount call is never null; every
	 * other field starts null.
	 */
	private String amount="0.00";
	private String cardNo;
	private ReaderResult readData;
	private String transToken;
	private String signaturedata;
	private TransType transType;
	private AbstractLog transLog;
	
	/**
	 * Untyped slot; callers must cast what they read back to whatever type they stored.
	 */
	private Object extend;
	

	public String getAmount() {
		
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public ReaderResult getReadData() {
		return readData;
	}
	public void setReadData(ReaderResult readData) {
		this.readData = readData;
	}
	public String getTransToken() {
		return transToken;
	}
	public void setTransToken(String transToken) {
		this.transToken = transToken;
	}
	
	public String getSignaturedata() {
		return signaturedata;
	}
	public void setSignaturedata(String signaturedata) {
		this.signaturedata = signaturedata;
	}
	public TransType getTransType() {
		return transType;
	}
	public void setTransType(TransType transType) {
		this.transType = transType;
	}
	public AbstractLog getTransLog() {
		return transLog;
	}
	public void setTransLog(AbstractLog transLog) {
		this.transLog = transLog;
	}
	public Object getExtend() {
		return extend;
	}
	public void setExtend(Object extend) {
		this.extend = extend;
	}
	
	
}
