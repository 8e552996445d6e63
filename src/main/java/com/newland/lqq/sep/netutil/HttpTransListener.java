package com.newland.lqq.sep.netutil;

import org.json.JSONObject;

/**
 * 启动之后http任务的监听器
 */
public interface HttpTransListener {

	/**
	 * 在后台异步任务将要开始的时候触发。利于构建一个等待对话框
	 */
	void onPre();



	/**
	 * 在Http请求结束后触发，并将返回的结果以json对象传入，用户可再次解析该json对象<br>
	 * 当json为null，代表任务失败或解析任务结果时出错
	 *
	 * @param jobj
	 */
	void onFinished(JSONObject jobj);

	/**
	 * 当网络链接不可用后，会触发改方法
	 */
	void noNetWork();

	/**
	 * 当服务器不可链接时候触发
	 */
	void noHost();

	/**
	 * 当网络链接超时时触发
	 */
	void onTimeOut();

}
