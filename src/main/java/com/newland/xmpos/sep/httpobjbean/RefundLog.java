package com.newland.xmpos.sep.httpobjbean;

/**
 * 退货日志, mapped by Gson from the whole RefundMsg answer. Nothing reads more than the fields of
 * AbstractLog.
 */
public class RefundLog extends AbstractLog {

	private static final long serialVersionUID = 3485863665L;
}
