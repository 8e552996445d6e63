/*
 * Declares one method that takes a string and returns another string.
 */
package com.newland.view.iface;

//该接口是对目标字符需要进行处理显示的一个接口
public interface NewShow {
	public String formatStr(String str);
}
