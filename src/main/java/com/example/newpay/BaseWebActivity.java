/*
 * Shows a web page whose URL and title arrive as intent extras, and closes at once when the URL is
 * null or empty. A TimeoutWebViewClient keeps each link inside the same WebView and shows the
 * loading dialog when a page starts. It hides the dialog when the page finishes. Meanwhile a pool
 * thread counts seconds down and, if the count reaches zero first, dismisses the dialog and
 * finishes the activity. The back key steps through the WebView history before leaving.
 */
package com.example.newpay;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;

public class BaseWebActivity extends BaseActivity {
	private Topbar topbar;
	private WebView webView;
	private String url;
	private String title;
	private LoadingDialog loadingDialog;
	@Override
	public void init() {
		setContentView(R.layout.activity_billinfo);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadMsg("正在加载，请稍候...");
	}

	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle(title);
		topbar.setBtnActionBackground(R.drawable.snap);
		if (url != null && !"".equals(url)) {
			webView = (WebView) findViewById(R.id.webview);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			webView.loadUrl(url);
			webView.setWebViewClient(new TimeoutWebViewClient(30)); //30S后未加载完成，则返回上一页
			// Only the back item is handled, so other topbar items, including the action button
			// given a background above, do nothing here.
			topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
				
				@Override
				public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
					if (topbarItem == Topbar.TopbarItem.back) {
						finish();
					}
					
				}
			});
			
		} else {
			super.finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public class TimeoutWebViewClient extends WebViewClient {
		/**
		 * Set by onPageFinished and never cleared, so once true it ends every running countdown
		 * and any countdown started later.
		 */
		private boolean timeout;
		/**
		 * Seconds left, shared by every countdown this client starts and never reset, so all pages
		 * loaded through it draw on one 30-second budget.
		 */
		private int time;
		
		public TimeoutWebViewClient(int time) {
			super();
			this.time = time;
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingDialog.show();
			
			AppService.threadPool.execute(new Runnable() {
				
				@Override
				public void run() {
					boolean expired = false;
					while (!timeout && time > 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Ticks from several page starts may run at once, and the lock lets only
						// one of them take time from 1 to 0. With two threads at time 1, the first
						// sets expired and the second skips, so finish runs once.
						synchronized (TimeoutWebViewClient.this) {
							if (time > 0) {
								time--;
								expired = time == 0;
							}
						}
					}
					// expired is set only by the tick that takes time to 0, not when timeout stopped it.
					if (expired) {
						loadingDialog.dismiss();
						finish();
					}
				}
			});
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingDialog.dismiss();
			this.timeout = true;
		}
	}
}
