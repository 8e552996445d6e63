/*
 * Performs one JSON HTTP exchange for a BaseRequestObj as a BaseAsynctask and leaves the outcome
 * to subclass hooks. run checks network availability first and calls onNoNetwork instead of
 * starting the task. doInbackground builds the URL, picks a client, executes the request, parses
 * the body as a JSONObject and copies chosen response headers into it. onPost then reads the
 * nohost and timeout flags set during that call and picks exactly one of onNoHost, onTimeout or
 * onFinish. Headers to copy must be registered before the task runs.
 */
package com.newland.lqq.sep.netutil;

import android.content.Context;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.xmpos.sep.exception.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpTransfer extends BaseAsynctask<JSONObject, String> {

	/**
	 * Set only when the connection to the host is refused, and checked before timeout in onPost.
	 */
	private boolean nohost;
	private boolean timeout;
	/**
	 * Names of response headers whose first value is put into the result object under the header's
	 * own name.
	 */
	private ArrayList<String> responseHeaders;
	protected BaseRequestObj request;
	protected Context context;

	/**
	 * Timeouts in milliseconds, 20000 unless the four-argument constructor supplies them; they are
	 * passed to HttpUtil when the client is built.
	 */
	private int sockettimeout = 20000;
	private int connecttimeout = 20000;

	public BaseHttpTransfer(Context context, BaseRequestObj bro) {
		super();
		this.context = context;
		responseHeaders = new ArrayList<String>();
		request = bro;
	}

	public BaseHttpTransfer(Context context, BaseRequestObj bro, int sockettimeout,
			int connecttimeout) {
		super();
		this.connecttimeout = connecttimeout;
		this.sockettimeout = sockettimeout;
		this.context = context;
		responseHeaders = new ArrayList<String>();
		request = bro;
	}

	@Override
	public void onPre() {
		super.onPre();
	}

	@Override
	public JSONObject doInbackground() {
		JSONObject jobj = null;
		if (request != null) {
			try {
				String url = request.getUrl();
				HttpClient hc = getClient(url);
				HttpResponse hr = hc.execute(HttpUtil.getRequest(request));
				int status = hr.getStatusLine().getStatusCode();
				DebugUtil.log_i("status:" + status);
				String entity = EntityUtils.toString(hr.getEntity(), "UTF-8");
				// A 200 reply with an empty body becomes {"errCode":"-1"}, so onFinish still gets
				// an object; an empty body with any other status leaves jobj null.
				if (200 == status && SuitKit.isEmpty(entity)) {
					entity = "{\"errCode\":\"" + -1 + "\"}";
				}
				DebugUtil.log_i("response:" + entity);
				if (!SuitKit.isEmpty(entity)) {
					jobj = new JSONObject(entity);
					// Only the first header with each registered name is copied, and a JSON key
					// with the same name is overwritten.
					if (responseHeaders != null && responseHeaders.size() > 0) {
						for (int i = 0; i < responseHeaders.size(); i++) {
							Header[] headers = hr.getHeaders(responseHeaders
									.get(i));
							if (headers != null && headers.length > 0) {
								jobj.put(headers[0].getName(),
										headers[0].getValue());
							}
						}
				
					}
				}

			} catch (HttpHostConnectException e) {
				// Every failure leaves jobj null; only host-refused and the two timeout types set
				// a flag, so other errors reach onFinish with null.
				e.printStackTrace();
				nohost= true;
			} catch (HttpException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				if (e instanceof ConnectTimeoutException
						|| e instanceof SocketTimeoutException) {
					timeout = true;
				} 
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return jobj;
	}

	@Override
	public void onPost(JSONObject jobj) {
		super.onPost(jobj);
		if(nohost){
			onNoHost();
		}else if(timeout){
			onTimeout();
		}else{
			onFinish(jobj);
		}
	}

	public void addResponseHeaders2JSONObject(String[] responseHeaders) {
		if (this.responseHeaders != null && responseHeaders != null
				&& responseHeaders.length > 0) {
			for (String h : responseHeaders) {
				this.responseHeaders.add(h);
			}
		}

	}

	public void addResponseHeaders2JSONObject(String header) {
		if (responseHeaders != null && header != null) {
			responseHeaders.add(header);
		}
	}

	@Override
	public void run(ExecutorService threadPool) {

		if (!SuitKit.isNetworkAvailable(context)) {
			onNoNetwork();
		} else {
			super.run(threadPool);
		}
	}

	@Override
	public void run() {
		if (!SuitKit.isNetworkAvailable(context)) {
			onNoNetwork();
		} else {
			super.run();
		}
	}

	protected void onNoNetwork() {

	}

	protected void onTimeout() {
	
	}

	protected void onNoHost() {
	
	}

	protected void onFinish(JSONObject jobj) {
		
	}

	/**
	 * https is tested first because every https URL also starts with http; the https client uses
	 * port 443.
	 */
	protected HttpClient getClient(String url) {
		HttpClient hc = null;
		if (url.startsWith("https")) {
			hc = HttpUtil.getClient(443, sockettimeout, connecttimeout);
		} else if (url.startsWith("http")) {
			hc = HttpUtil.getClient(sockettimeout, connecttimeout);
		}
		return hc;
	}

}
