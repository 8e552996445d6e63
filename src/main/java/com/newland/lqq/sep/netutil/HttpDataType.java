/*
 * Says whether an annotated field becomes a header, body value or URL placeholder.
 */
package com.newland.lqq.sep.netutil;

public enum HttpDataType {

	/**
	 * 代表该字段将作为网络通信的头数据部分
	 */
	HEADER,

	/**
	 * 代表该字段将作为网络通信的实体数据部分
	 */
	ENTITY,

	/**
	 * 代表标示为该字段的值将作为该对象URL交易地址的替换参数
	 */
	URL;
}
