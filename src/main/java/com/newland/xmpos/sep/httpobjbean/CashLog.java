package com.newland.xmpos.sep.httpobjbean;

/**
 * 转账日志, mapped by Gson from the whole SynchronizationMsg answer. Nothing reads more than the fields of
 * AbstractLog.
 */
public class CashLog extends AbstractLog {

	private static final long serialVersionUID = 4534886857L;
}
