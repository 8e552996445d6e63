/*
 * Carries the EMV data of one IC card transaction together with the script execution result, as
 * plain string fields. ICScriptReqBody sends a list of these. No field is checked or converted;
 * each accessor stores or returns the value exactly as set, and a field never set stays null.
 */
package com.newland.xmpos.sep.httpobjbean;

/**
 * Unlike AbstractLog, Device and Payloads, this class does not implement Serializable, so Java
 * object serialization of an instance throws NotSerializableException.
 */
public class ICScript {
	/**
	 * IC脚本执行结果
	 */
	private String ScriptExecuteRslt;
	/**
	 * 应用标识
	 */
	private String aid;
	/**
	 * 交易结果(终端验证结果)
	 */
	private String trmlVerificationResult;
	/**
	 * 应用密文
	 */
	private String appCryptogram;
	/**
	 * 应用交易计数器
	 */
	private String appTransactionCounter;
	/**
	 * 应用交互特征
	 */
	private String appInterchangeProfile;
	/**
	 * 应用标签
	 */
	private String appLabel;
	/**
	 * 卡片序列号
	 */
	private String cardSequenceNumber;
	/**
	 * 交易状态信息（TSI）
	 */
	private String transacStatusInfo;
	/**
	 * 不可预知数
	 */
	private String unpredictableNumber;
	/**
	 * 持卡人验证方法结果
	 */
	private String cvmResult;
	/**
	 * 发卡行认证数据(上送)
	 */
	private String issuerAuthData;
	/**
	 * EMV终端能力
	 */
	private String trmlCapabilities;
	/**
	 * 发卡行应用数据(上送)
	 */
	private String issuerAppData;
	/**
	 * 交易流水号
	 */
	private String transRefNo;
	/**
	 * 应用选择名称
	 */
	private String appPreferedName;

	/**
	 * Each getter and setter below passes the string through as given, with no trimming, copying
	 * or format check.
	 */
	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTrmlVerificationResult() {
		return trmlVerificationResult;
	}

	public void setTrmlVerificationResult(String trmlVerificationResult) {
		this.trmlVerificationResult = trmlVerificationResult;
	}

	public String getAppCryptogram() {
		return appCryptogram;
	}

	public void setAppCryptogram(String appCryptogram) {
		this.appCryptogram = appCryptogram;
	}

	public String getAppTransactionCounter() {
		return appTransactionCounter;
	}

	public void setAppTransactionCounter(String appTransactionCounter) {
		this.appTransactionCounter = appTransactionCounter;
	}

	public String getAppInterchangeProfile() {
		return appInterchangeProfile;
	}

	public void setAppInterchangeProfile(String appInterchangeProfile) {
		this.appInterchangeProfile = appInterchangeProfile;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	public String getCardSequenceNumber() {
		return cardSequenceNumber;
	}

	public void setCardSequenceNumber(String cardSequenceNumber) {
		this.cardSequenceNumber = cardSequenceNumber;
	}

	public String getTransacStatusInfo() {
		return transacStatusInfo;
	}

	public void setTransacStatusInfo(String transacStatusInfo) {
		this.transacStatusInfo = transacStatusInfo;
	}

	public String getUnpredictableNumber() {
		return unpredictableNumber;
	}

	public void setUnpredictableNumber(String unpredictableNumber) {
		this.unpredictableNumber = unpredictableNumber;
	}

	public String getCvmResult() {
		return cvmResult;
	}

	public void setCvmResult(String cvmResult) {
		this.cvmResult = cvmResult;
	}

	public String getIssuerAuthData() {
		return issuerAuthData;
	}

	public void setIssuerAuthData(String issuerAuthData) {
		this.issuerAuthData = issuerAuthData;
	}

	public String getTrmlCapabilities() {
		return trmlCapabilities;
	}

	public void setTrmlCapabilities(String trmlCapabilities) {
		this.trmlCapabilities = trmlCapabilities;
	}

	public String getIssuerAppData() {
		return issuerAppData;
	}

	public void setIssuerAppData(String issuerAppData) {
		this.issuerAppData = issuerAppData;
	}

	/**
	 * The field name starts with a capital letter while its accessors use ScriptExecuteRslt in
	 * their names; anything that maps by field name rather than by accessor sees the capitalised
	 * name.
	 */
	public String getScriptExecuteRslt() {
		return ScriptExecuteRslt;
	}

	/**
	 * No this. prefix is needed because the parameter differs from the field in the case of its
	 * first letter.
	 */
	public void setScriptExecuteRslt(String scriptExecuteRslt) {
		ScriptExecuteRslt = scriptExecuteRslt;
	}	

	/**
	 * transRefNo has accessors like the other fields but is the one field toString leaves out.
	 */
	public String getTransRefNo() {
		return transRefNo;
	}

	public void setTransRefNo(String transRefNo) {
		this.transRefNo = transRefNo;
	}

	/**
	 * The property is spelled appPreferedName in the field and both accessors, so mapped names
	 * must keep that spelling.
	 */
	public String getAppPreferedName() {
		return appPreferedName;
	}

	public void setAppPreferedName(String appPreferedName) {
		this.appPreferedName = appPreferedName;
	}
	
	@Override
	public String toString() {
		// String concatenation prints any unset field as the text null; since transRefNo is left
		// out, two scripts that differ only in it print the same.
		return "TranScript [aid=" + aid + ", trmlVerificationResult=" + trmlVerificationResult + ", appCryptogram="
				+ appCryptogram + ", appTransactionCounter=" + appTransactionCounter + ", appInterchangeProfile="
				+ appInterchangeProfile + ", appLabel=" + appLabel + ", cardSequenceNumber=" + cardSequenceNumber
				+ ", transacStatusInfo=" + transacStatusInfo + ", unpredictableNumber=" + unpredictableNumber
				+ ", cvmResult=" + cvmResult + ", issuerAuthData=" + issuerAuthData + ", trmlCapabilities="
				+ trmlCapabilities + ", issuerAppData=" + issuerAppData + ", ScriptExecuteRslt=" + ScriptExecuteRslt + ",appPreferedName=" + appPreferedName+"]";
	}

}
