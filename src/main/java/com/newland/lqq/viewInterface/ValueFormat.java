/*
 * Single-method hook that turns one input string into a formatted string.
 */
package com.newland.lqq.viewInterface;

public interface ValueFormat {
	/**
	 * 格式化字符串
	 */
	public String format(String vlaue);
}
