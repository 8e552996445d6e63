package com.newland.xmpos.sep.httpobjbean;

/**
 * One order of a query answer ("orders" list), mapped by Gson by field name.
 */
public class OrderInfo {

	private String orderNo;
	private String cardNo;
	private String orderTime;
	private String amount;
	/** an OrderStatus code */
	private String orderStatus;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
