package com.newland.xmpos.sep.encrypt;

/**
 * 加密策略接口
 * */
public interface Strategy {
	/**
	 * 获得该策略的名字
	 * @return 对应的加密策略的名字
	 */
	String getStrategyName();
	/**
	 * 对指定的数据进行加密
	 * @param src 输入的数据原文
	 * @return 加密后的数据
	 */
	String caculate(String src);
	/**
	 * 与caculate方法相对，对指定已经加密的数据解密
	 * @param src 需要解密的数据
	 * @return 数据解密后的结果
	 */
	String unCaulate(String src);
	
}
