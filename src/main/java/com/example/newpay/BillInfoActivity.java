/*
 * Shows a receipt page from the url intent extra in a WebView, and the topbar action button saves
 * a snapshot of it. Page loads run through TimeoutWebViewClient, which shows the loading dialog on
 * page start and hides it on page finish. It also counts down on a pool thread and finishes the
 * activity if 30 seconds pass first. The snapshot task reuses the same loading dialog with a save
 * message and reports the outcome by toast.
 */
package com.example.newpay;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.sep.kit.WebViewSnapAsynctask;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;

public class BillInfoActivity extends BaseActivity {
	private Topbar topbar;
	private WebView webView;
	private String url;
	private LoadingDialog loadingDialog;
	@Override
	public void init() {
		setContentView(R.layout.activity_billinfo);
		url = getIntent().getStringExtra("url");
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadMsg("正在加载，请稍候...");
	}

	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle("小票信息");
		// The action button is made visible because its click starts the snapshot handled in the
		// listener below.
		topbar.getBtnAction().setVisibility(View.VISIBLE);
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
			topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
				
				@Override
				public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
					if (topbarItem == Topbar.TopbarItem.back) {
						finish();
					} else if (topbarItem == Topbar.TopbarItem.action) {
						// The snapshot task runs on the shared thread pool. A non-null exception
						// passed to onPost selects the failure toast; null selects the saved
						// toast.
						new WebViewSnapAsynctask(BillInfoActivity.this,
								webView, "Newpay") {
							@Override
							public void onPre() {
								super.onPre();
								// This replaces the loading message for good, so the dialog keeps
								// the save text if a later page load shows it.
								loadingDialog.setLoadMsg("保存到本地...");
								loadingDialog.show();
							}
							
							@Override
							public void onPost(Exception obj) {
								super.onPost(obj);
								loadingDialog.dismiss();
								if (obj != null) {
									BillInfoActivity.this.showToast("保存交易快照失败");
								} else {
									BillInfoActivity.this.showToast("已保存");
								}
							};
						}.run(com.newland.xmpos.systemrun.AppService.threadPool);
					}
					
				}
			});
			
		} else {
			super.finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With a page history, the back key goes back one page and is consumed; otherwise it falls
		// to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public class TimeoutWebViewClient extends WebViewClient {
		private boolean timeout;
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
					while (!timeout && time > 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// finish runs only if the loop ended by counting down to 0. A stop from
						// onPageFinished leaves time above 0: finishing after 12 s leaves 18, and
						// nothing happens.
						time--;
					}
					if (time == 0) {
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
