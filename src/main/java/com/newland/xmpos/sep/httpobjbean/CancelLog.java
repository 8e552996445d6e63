package com.newland.xmpos.sep.httpobjbean;

/**
 * 撤销日志: the cancel answer (and the cancel synchronization answer). It extends PayLog because
 * the shared success path hands any transaction log on as "consumeinfo", which is read back as a
 * PayLog.
 */
public class CancelLog extends PayLog {

	private static final long serialVersionUID = 4125532364014870920L;

	/** 交易时间 */
	protected String timestamp;

	public String getTimestamp() {
		return timestamp;
	}
}
