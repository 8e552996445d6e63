/*
 * Order status codes paired with Chinese display labels, plus a lookup from code to label.
 */
package com.newland.xmpos.sep.systembean;

/**
 * 订单状态
 */
public enum OrderStatus {
	ALL("", "全部"),
	NOT_PAY("0", "未支付"),
	PAYED("1", "支付成功"),
	CANCELED("3", "已撤消"),
	PARTIALLY_REFUNDED("4", "部分退款"),
	REFUNDED("5", "全额退款"),
	PAY_FAILED("6", "支付失败"),
	PROCESSING("7", "处理中"),
	UNKNOWN("8", "状态未知");

	String code;
	String value;

	private OrderStatus(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Scans values() in declaration order and returns the label of the first constant whose code
	 * equals the argument. A null or unmatched code returns an empty string; for example "5" gives
	 * REFUNDED's label and "2" gives an empty string.
	 */
	public static String getValue(String code) {
		for (OrderStatus status : OrderStatus.values()) {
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
