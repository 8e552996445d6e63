package com.newland.xmpos.sep.httpobjbean;

/**
 * 撤销日志: the cancel answer (and the cancel synchronization answer): the fields of PayLog plus
 * the transaction time. The success path hands it on as "cancelinfo".
 */
public class CancelLog extends PayLog {

	private static final long serialVersionUID = 4125532364014870920L;

	/** 交易时间 */
	protected String timestamp;

	public String getTimestamp() {
		return timestamp;
	}
}
