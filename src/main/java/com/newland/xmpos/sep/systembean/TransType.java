/*
 * Transaction types, each with an integer code, a Chinese label and, for some, a second lowercase
 * value; getTransType maps an integer back to a constant.
 */
package com.newland.xmpos.sep.systembean;

/**
 * 交易类型
 */
public enum TransType {
	SIGNUP(1, "签到"), CONSUME(2, "消费", "consume"), CANCEL(3, "撤销", "cancel"), COSUME_REVERSAL(
			4, "消费冲正"), CANCEL_REVERSAL(5, "撤销冲正"), BALANCE_QUERY(6, "余额查询"), CARDCARD(
			7, "转账", "consume"), CARDCARD_REVERSAL(8, "转账撤销","cancel"), 
			QPBOC_LOAD(9,"电子圈存"),
			UPLOAD_POS(10, "流水上送"),
			CHECK_POS(11, "查询失败流水"), 
			QPBOC_BALANCE(12,"电子现金余额", "qpboc_balance"),
			QPBOC_TRADE(13,"电子现金消费", "qpboc_trade"),
			REFUND(14, "退货", "refund"); 

	int code;
	String value;
	String value2;
	
	private TransType(int code, String value, String value2) {
		this.code = code;
		this.value = value;
		this.value2 = value2;
	}

	/**
	 * Leaves value2 null, so getValue2 returns null for types built with this constructor, such as
	 * SIGNUP and BALANCE_QUERY.
	 */
	private TransType(int code, String value) {
		this.code = code;
		this.value = value;
	}
	
	public int getCode() {
		return this.code;
	}

	public String getValue() {
		return this.value;
	}
	
	public String getValue2() {
		return this.value2;
	}

	/**
	 * Only codes 1 to 8 map to constants. Codes 9 to 14 and any other number return null, so
	 * QPBOC_LOAD through REFUND cannot be found this way, and callers have to handle a null
	 * result.
	 */
	public static TransType getTransType(int transType) {
		TransType transType0 = null;
		switch (transType) {
		case 1:
			transType0 = TransType.SIGNUP;
			break;
		case 2:
			transType0 = TransType.CONSUME;
			break;
		case 3:
			transType0 = TransType.CANCEL;
			break;
		case 4:
			transType0 = TransType.COSUME_REVERSAL;
			break;
		case 5:
			transType0 = TransType.CANCEL_REVERSAL;
			break;
		case 6:
			transType0 = TransType.BALANCE_QUERY;
			break;
		case 7:
			transType0 = TransType.CARDCARD;
			break;
		case 8:
			transType0 = TransType.CARDCARD_REVERSAL;
			break;
		}
		return transType0;
	}
}
