/*
 * Gives empty default callbacks so that subclasses need only implement onFinished, which receives
 * the JSON result.
 */
package com.newland.lqq.sep.netutil;

import org.json.JSONObject;

public abstract class SimpleHttpTransListener implements HttpTransListener {

	@Override
	public void onPre() {}

	@Override
	public void onTimeOut() {}

	@Override
	public void noNetWork() {}

	@Override
	public void noHost() {}

	@Override
	public abstract void onFinished(JSONObject object);

}
