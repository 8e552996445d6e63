package com.newland.stub.server;

import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.netutil.BaseHttpTransfer;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.xmpos.sep.cst.AppParams;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * For tests of the app's message classes against the payment-server stand-in: starts it (once per
 * JVM, xposp.url pointed at it) and sends a message the way the app does (BaseHttpTransfer).
 */
public final class ServerCalls {
	private ServerCalls() {
	}

	/** the server address the app uses (AppParams.URL), after starting the stand-in */
	public static String url() throws IOException {
		XpospServer.startForApp();
		AppConfig.init(RuntimeEnvironment.getApplication());
		return AppParams.URL;
	}

	/** sends the message with the app's transport; the parsed answer, or null */
	public static JSONObject send(BaseRequestObj msg) {
		return new BaseHttpTransfer(RuntimeEnvironment.getApplication(), msg).doInbackground();
	}
}
