package com.newland.xmpos.sep.systembean;

/**
 * 交易状态 (the "status" of a transaction log). The codes follow QueryStatus and OrderStatus:
 * "1" success, "6" failed, "8" unknown.
 */
public enum TransStatus {

	SUCCESS("1", "交易成功"),
	FAILED("6", "交易失败"),
	UNKNOWN("8", "交易未知");

	String code;
	String value;

	private TransStatus(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return this.code;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Returns "" for null or for a code no constant has.
	 */
	public static String getValue(String code) {
		for (TransStatus status : TransStatus.values()) {
			if (status.getCode().equals(code)) {
				return status.getValue();
			}
		}
		return "";
	}
}
