/*
 * A smaller set of order status codes with labels, using the same code strings as the matching
 * OrderStatus constants but without the entries for all orders and for partial and full refunds.
 */
package com.newland.xmpos.sep.systembean;

/**
 * 订单状态
 */
public enum QueryStatus {
	
	UNPAYED("0", "未支付"),
	PAYSUCCESS("1", "支付成功"),
	CANCELED("3", "已撤销"),
	PAYFAILED("6", "支付失败"),
	PROCESSING("7", "处理中"),
	UNKNOWN("8", "状态未知");

	String code;
	String value;

	private QueryStatus(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Same linear lookup as OrderStatus.getValue, but codes "4" and "5", which have labels there,
	 * return an empty string here.
	 */
	public static String getValue(String code) {
		for (QueryStatus status : QueryStatus.values()) {
			if (status.getCode().equals(code)) {
				return status.getValue();
			}
		}
		return "";
	}

	public String getCode() {
		return this.code;
	}
}
