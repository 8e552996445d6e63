package com.newland.xmpos.sep.httpobjbean;

/**
 * 余额查询日志, mapped by Gson from the whole BalanceQueryMsg answer. Nothing reads more than the fields of
 * AbstractLog.
 */
public class BalanceLog extends AbstractLog {

	private static final long serialVersionUID = 1324594800L;
}
