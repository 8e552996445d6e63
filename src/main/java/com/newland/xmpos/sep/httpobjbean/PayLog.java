package com.newland.xmpos.sep.httpobjbean;

/**
 * 消费日志: the consume answer (and the consume synchronization answer), mapped by Gson from the
 * whole response body by field name.
 */
public class PayLog extends AbstractLog {

	private static final long serialVersionUID = -2381447361958113304L;

	/** 交易状态, a TransStatus code */
	protected String status;

	/** 清算日期 (MMdd) */
	protected String settlementDate;

	/** 交易金额 (yuan, as text) */
	protected String amount;

	/** 订单号 */
	protected String orderNo;

	public String getStatus() {
		return status;
	}

	public String getSettlementDate() {
		return settlementDate;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
