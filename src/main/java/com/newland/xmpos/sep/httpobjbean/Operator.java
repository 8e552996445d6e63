package com.newland.xmpos.sep.httpobjbean;

/**
 * 操作员, the element type of the operator query answers (Gson maps the answer's keys by field
 * name). Fragment2 reads the operator name, the value its transaction query filters on.
 */
public class Operator {
	/** 操作员姓名 */
	private String operName;

	public String getOperName() {
		return operName;
	}
}
