package com.newland.lqq.sep.netutil;

public enum HttpRequestType {
	/**
	 * 获取信息
	 */
	GET,
	/**
	 * 增加信息
	 */
	POST,
	/**
	 * 更新信息
	 */
	PUT,
	/**
	 * 删除信息
	 */
	DELETE;
}
