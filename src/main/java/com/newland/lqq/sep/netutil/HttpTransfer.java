/*
 * Runs one JSON HTTP exchange for a BaseRequestObj like BaseHttpTransfer, but reports to an
 * HttpTransListener and manages dialogs instead of offering overridable hooks. run checks the
 * network first; without it, run shows the optional no-network dialog and calls noNetWork instead
 * of starting. onPre shows a non-cancelable progress dialog and calls the listener, and
 * doInbackground performs the request and records host-refused or timeout flags. onPost dismisses
 * the progress dialog and then dispatches on those flags. Every listener call is skipped when no
 * listener is given.
 */
package com.newland.lqq.sep.netutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.ProgressDialog;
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

public class HttpTransfer extends BaseAsynctask<JSONObject, String> {

	private int sockettimeout = 20000;
	private int connecttimeout = 20000;

	/**
	 * Flags written during doInbackground and read in onPost; a new instance starts with both
	 * false.
	 */
	private boolean nohost;
	private boolean timeout;
	private ProgressDialog defaultDialog;
	private ArrayList<String> responseHeaders;
	/**
	 * Set true in both constructors, so the progress dialog is always built; setShowdefaultdialog
	 * only controls whether onPre shows it and onPost dismisses it.
	 */
	private boolean showdefaultdialog;
	private BaseRequestObj request;
	protected Context context;
	private HttpTransListener trans;

	/**
	 * Optional tip dialogs, null until their setters are called, in which case nothing is shown.
	 */
	private Dialog noNetTipDialog;
	private Dialog noHostTipDialog;

	public HttpTransfer(Context context, String msg, BaseRequestObj bro,
			HttpTransListener transListener) {
		super();
		this.context = context;
		this.trans = transListener;
		responseHeaders = new ArrayList<String>();
		showdefaultdialog = true;
		request = bro;
		// The dialog gets an opaque black background and msg as its text.
		if (showdefaultdialog) {
			defaultDialog = new ProgressDialog(context);
			defaultDialog.setCancelable(false);
			ColorDrawable cd = new ColorDrawable(0xFF000000);
			defaultDialog.setBackGround(cd);
			defaultDialog.setMessage(msg);
		}
	}

	public HttpTransfer(Context context, String msg, BaseRequestObj bro,
			HttpTransListener transListener, int sockettimeout,
			int connecttimeout) {
		super();
		this.connecttimeout = connecttimeout;
		this.sockettimeout = sockettimeout;
		this.context = context;
		this.trans = transListener;
		responseHeaders = new ArrayList<String>();
		showdefaultdialog = true;
		request = bro;
		if (showdefaultdialog) {
			defaultDialog = new ProgressDialog(context);
			defaultDialog.setCancelable(false);
			ColorDrawable cd = new ColorDrawable(0xFF000000);
			defaultDialog.setBackGround(cd);
			defaultDialog.setMessage(msg);
		}
	}

	@Override
	public void onPre() {
		super.onPre();
		if (showdefaultdialog && defaultDialog != null) {
			defaultDialog.show();
		}

		if (trans != null) {
			trans.onPre();
		}
	}



	@Override
	public JSONObject doInbackground() {
		JSONObject jobj = null;
		if (request != null) {
			try {
				String url = request.getUrl();
				HttpClient hc = null;
				// https is tested first because https URLs also start with http; https uses port
				// 443 with the configured timeouts.
				if (url.startsWith("https")) {
					hc = HttpUtil.getClient(443, sockettimeout, connecttimeout);
				} else if (url.startsWith("http")) {
					hc = HttpUtil.getClient(sockettimeout, connecttimeout);
				}
				HttpResponse hr = hc.execute(HttpUtil.getRequest(request));
				int status = hr.getStatusLine().getStatusCode();
				if (DebugUtil.DEBUG) {
					DebugUtil.log_i("status:" + status);
				}

				String entity = EntityUtils.toString(hr.getEntity(), "UTF-8");
				// A 200 with an empty body becomes {"errCode":"-1"}, so BaseResponseObj.getErrCode
				// reads -1 and the listener does not get null.
				if (200 == status && SuitKit.isEmpty(entity)) {
					entity = "{\"errCode\":\"" + -1 + "\"}";
				}
				if (DebugUtil.DEBUG) {
					DebugUtil.log_i("response:" + entity);
				}
				if (!SuitKit.isEmpty(entity)) {
					jobj = new JSONObject(entity);
					// Copies the first value of each registered header into the object under the
					// header's name, replacing any JSON key of that name.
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
				// Only host-refused and the connect or socket timeouts set a flag; other failures
				// leave jobj null and reach onFinished.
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
		// The progress dialog is dismissed before any callback runs.
		if (showdefaultdialog && defaultDialog != null) {
			defaultDialog.dismiss();
		}
		if(nohost){
			if(noHostTipDialog!=null)
			{
				noHostTipDialog.show();
			}
			if (trans != null) {
				trans.noHost();
			}
		}
		// This choice is made independently of the nohost branch above: without a timeout,
		// onFinished still runs.
		if(timeout){
			if (trans != null) {
				trans.onTimeOut();
			}
		}else{
			if (trans != null) {
				trans.onFinished(jobj);
			}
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

	public void setShowdefaultdialog(boolean showdefaultdialog) {
		this.showdefaultdialog = showdefaultdialog;
	}

	@Override
	public void run(ExecutorService threadPool) {

		// Without network super.run is skipped, and only the tip dialog and noNetWork happen.
		if (!SuitKit.isNetworkAvailable(context)) {
			if (noNetTipDialog != null) {
				noNetTipDialog.show();
			}

			if (trans != null) {
				trans.noNetWork();
			}
		} else {
			super.run(threadPool);
		}
	}

	@Override
	public void run() {
		if (!SuitKit.isNetworkAvailable(context)) {
			if (noNetTipDialog != null) {
				noNetTipDialog.show();
			}
			if (trans != null) {
				trans.noNetWork();
			}
		} else {
			super.run();
		}
	}

	/**
	 * 设置当无网络时候<br>
	 * 弹出框，若不设置，则不提示
	 * 
	 * @param noNetTipDialog
	 */
	public void setNoNetTipDialog(Dialog noNetTipDialog) {
		this.noNetTipDialog = noNetTipDialog;
	}

	/**
	 * 设置当无法链接服务器<br>
	 * 提示框，若不设置，则不提示
	 * 
	 * @param noHostTipDialog
	 */
	public void setNoHostTipDialog(Dialog noHostTipDialog) {
		this.noHostTipDialog = noHostTipDialog;
	}
}
