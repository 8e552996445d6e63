/*
 * Checks the server for a newer app version and, when one exists, downloads the APK while showing
 * progress, reporting outcomes to a listener. doVersionCheck sends a QueryAppVersionMsg on
 * AppService.threadPool, and its callbacks reuse one confirm dialog, cd, storing an integer "key"
 * and sometimes a download URL and APK name in that dialog's bundle. The confirm handler built in
 * the constructor reads that key back to decide whether to finish the activity, report a failure
 * or call downloadApk. downloadApk streams the file into app-private storage and then either shows
 * cd again with key 1 or passes the file to onDownloadFinished. installApk is not invoked by the
 * other methods; it launches the package installer for whatever file it is given.
 */
package com.newland.xmpos.newobj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.newland.lqq.dialog.download.DownloadDialog;
import com.newland.lqq.dialog.message.CommonDialog2;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.FileUtil;
import com.newland.lqq.sep.netutil.BaseHttpTransfer;
import com.newland.lqq.sep.netutil.HttpUtil;
import com.newland.xmpos.sep.cst.AppParams;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.QueryAppVersionMsg;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * 版本更新管理类
 */
public class AppVersionManager {
	/**
	 * Used for dialogs, package info, file output and starting the installer; finished when a
	 * key-0 dialog is confirmed.
	 */
	private Activity context;
	/**
	 * May be null; every call site checks it before use.
	 */
	private DownLoadListener listener;
	/**
	 * Set to true when the installed version is below the server minimum, and to false when it is
	 * only below the current version; nothing in this class reads it.
	 */
	private boolean forceUpdate;//是否强制升级
	/**
	 * One dialog is reused for every message, so each show overwrites the title, button mode and
	 * key, while downloadUrl and apkName stay in the bundle until overwritten.
	 */
	private CommonDialog2 cd;
	
	public AppVersionManager(Activity context, DownLoadListener listener) {
		this.context = context;
		this.listener = listener;
		
		// Dispatches on the bundle key set by whoever last showed cd: 0 (network or parse error)
		// finishes the activity, 1 (download failed) notifies the listener, 2 (forced) or 3
		// (optional) starts the download. For example, a newer optional version sets key 3, so
		// confirming calls downloadApk.
		cd = CommonDialog2.createConfirmDialog(context, "确定", new MessageClick() {
			@Override
			public void onclick(MessageInterface dialog, Bundle bd) {
				dialog.dismiss();
				// Bundle.getInt returns 0 for an absent key, so a bundle without "key" behaves
				// like the error case.
				int key = bd.getInt("key");
				if (0 == key) {
					AppVersionManager.this.context.finish();
				} else if (1 == bd.getInt("key")) {
					if (AppVersionManager.this.listener != null)
						AppVersionManager.this.listener.onDownloadFailed(
								bd.getString("downloadUrl"), 
								bd.getString("apkName"));
				} else if ((2 == bd.getInt("key")) || (3 == bd.getInt("key"))) {
					downloadApk(bd.getString("downloadUrl"),
							bd.getString("apkName"));
				}
			}
		});
		// Reports the URL and name held in the bundle; these are null if no update prompt has
		// stored them yet.
		cd.setOnLeftClickListener("取消", new MessageClick() {
			public void onclick(MessageInterface dialog, Bundle bd) {
				dialog.dismiss();
				if (AppVersionManager.this.listener != null)
					AppVersionManager.this.listener.onDownloadCancel(
							bd.getString("downloadUrl"), 
							bd.getString("apkName"));
			}
		});
	}
	
	/**
	 * Returns at once; results arrive through the overridden callbacks on the transfer.
	 */
	public void doVersionCheck() {
		QueryAppVersionMsg qavm = new QueryAppVersionMsg(AppParams.URL, "v2", AppParams.APPID);
		BaseHttpTransfer bht = new BaseHttpTransfer(context, qavm) {
			@Override
			protected void onNoNetwork() {
				super.onNoNetwork();
				// Inside the anonymous transfer, this.context is the transfer's own field, while
				// the second check uses the manager's activity; the dialog is skipped when the
				// activity is finishing.
				if ((this.context == null) || (AppVersionManager.this.context.isFinishing())) {
					return;
				}
				cd.setTitle("网络");
				// true is used for error and forced prompts, and false only for the optional
				// update prompt.
				cd.setOneBtnListener(true);
				cd.getBundle().putInt("key", 0);
				cd.setMessage("网络断开连接，请检查网络设置！");
				cd.show();
			}
	        @Override
			protected void onTimeout() {
	            super.onTimeout();
	            if ((this.context == null) || (AppVersionManager.this.context.isFinishing())) {
	                return;
	            }
	            cd.setTitle("网络");
	            cd.setOneBtnListener(true);
	            cd.getBundle().putInt("key", 0);
	            cd.setMessage("网络不给力，请稍后再试！");
	            cd.show();
	        }
			@Override
			protected void onNoHost() {
				super.onNoHost();
	            if ((this.context == null) || (AppVersionManager.this.context.isFinishing())) {
	                return;
	            }
	            cd.setTitle("网络");
	            cd.setOneBtnListener(true);
	            cd.getBundle().putInt("key", 0);
	            cd.setMessage("网络不给力，请稍后再试！");
	            cd.show();
			}
			@Override
			protected void onFinish(JSONObject jobj) {
				super.onFinish(jobj);
				// A null response is handled exactly like a timeout.
				if (jobj == null) {
					 if ((this.context == null) || (AppVersionManager.this.context.isFinishing())) {
				            return;
				        }
					 cd.setTitle("网络");
					 cd.setOneBtnListener(true);
					 cd.getBundle().putInt("key", 0);
					 cd.setMessage("网络不给力，请稍后再试！");
					 cd.show();
				} else {
					try {
						QueryAppVersionMsg.QueryAppVersionResponse qr = new QueryAppVersionMsg.QueryAppVersionResponse(jobj);
                        // Only error code -1 is handled; any other code ends the check with no
                        // dialog and no listener call.
                        if (-1 == qr.getErrCode()) {
                            String appVersion = getAppVersion();
                            String appId = getAppId();
                            String sVersion = qr.getCurrVer();
                            String sMinVersion = qr.getMinVer();
                            // The activation URL is stored in the AppRunStore singleton whether or
                            // not an update is offered.
                            AppRunStore.getInstance().setActivateUrl(qr.getActivateUrl());
                            
                            // The URL uses the server's appId, whereas apkName is built from the
                            // local package name.
                            String downloadUrl = getDownloadUrl(qr.getAppId(), sVersion);

                            // changeCode turns "a.b.c" into a*10000+b*100+c; a local "1.2.3" gives
                            // 10203 and a server "1.3.0" gives 10300, so an update is offered.
                            if (changeCode(appVersion) < changeCode(sVersion)) {
                                String apkName = appId + "_" + sVersion + ".apk";
                                // At or above the minimum, the update is optional (key 3); below
                                // it, the update is forced (key 2).
                                if (changeCode(appVersion) >= changeCode(sMinVersion)) {
                                    forceUpdate = false;
                                    cd.setTitle("更新");
                                    cd.setOneBtnListener(false);
                                    cd.getBundle().putInt("key", 3);
                                    cd.getBundle().putString("downloadUrl", downloadUrl);
                                    cd.getBundle().putString("apkName", apkName);
                                    cd.setMessage("发现新版本,是否进行更新?");
                                    cd.show();
                                } else {
                                    forceUpdate = true;
                                    cd.setTitle("更新");
                                    cd.setOneBtnListener(true);
                                    cd.getBundle().putInt("key", 2);
                                    cd.getBundle().putString("downloadUrl", downloadUrl);
                                    cd.getBundle().putString("apkName", apkName);
                                    cd.setMessage("发现新版本,强烈建议您进行更新!");
                                    cd.show();
                                }
                            } else if (listener != null) {
                                listener.onNoVersionUpdate();
                            }
                        }
					} catch (JSONParseException e) {
						e.printStackTrace();
						cd.setTitle("网络");
						cd.setOneBtnListener(true);
						cd.getBundle().putInt("key", 0);
						cd.setMessage("网络不给力，请稍后再试！");
						cd.show();
					}
				}
			};
		};
		bht.run(AppService.threadPool);
	}
	
	/**
	 * Returns versionName, or null if the package lookup fails; changeCode maps null to -1, which
	 * sorts below any server version.
	 */
	public String getAppVersion() {
		PackageInfo info;
		String versionCode = null;
		try {
			info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			versionCode = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return versionCode;
    }
	
    /**
     * Supplies the prefix of the saved APK file name.
     */
    private String getAppId() {
    	PackageInfo info;
		String appId = null;
		try {
			info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			appId = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return appId;
    }

    /**
     * With appId X and version 1.3.0, the result is AppParams.URL followed by
     * "Info/action!downloadApp.do?appId=X&appVersion=1.3.0".
     */
    private String getDownloadUrl(String appId, String sVersion) {
        return AppParams.URL + "Info/action!downloadApp.do?"
        		+ "appId=" + appId + "&appVersion=" + sVersion;
    }
    
    /**
     * Created lazily on the first download and reused for later ones.
     */
    private DownloadDialog downloadDialog;
    private void downloadApk(final String downloadUrl, final String apkName) {
    	// The task's result is an Exception (null on success), and its progress values are strings
    	// in the format parsed by onUpdate.
    	BaseAsynctask<Exception, String> dl = new BaseAsynctask<Exception, String>() {
    		@Override
			public void onPre() {
    			super.onPre();
    			showDownloadDialog();
    		}
    		@Override
			public void onUpdate(String obj) {
    			// For example, "1:45" sets the bar to 45.
    			super.onUpdate(obj);
    			// "0:<size>" reports the file size, "1:<percent>" the progress
    			String[] strs = obj.split(":");
    			switch (Integer.parseInt(strs[0])) {
    			case 0:
    				if (AppVersionManager.this.downloadDialog != null)
    					AppVersionManager.this.downloadDialog.setSize(strs[1]);
    				break;
    			case 1:
    				if (AppVersionManager.this.downloadDialog != null)
    					AppVersionManager.this.downloadDialog.setProgress(Integer.parseInt(strs[1]));
    				break;
    			}
    		}
			@Override
			public Exception doInbackground() {
				InputStream is = null;
		        FileOutputStream fos = null;
		        HttpGet downloadGet;
		        HttpClient httpClient = null;
		        try {
		            downloadGet = new HttpGet(downloadUrl);
		            // https URLs get a differently configured client from plain http; any other
		            // scheme leaves httpClient null, so execute throws and the catch returns that
		            // exception as a failure.
		            if (downloadUrl.startsWith("https")) {
		            	httpClient = HttpUtil.getClient(7013);
		            } else if (downloadUrl.startsWith("http")) {
		            	httpClient = HttpUtil.getClient();
		            }
		            HttpResponse response = httpClient.execute(downloadGet);
		            int statusCode = response.getStatusLine().getStatusCode();
		            // Integer division keeps only the status class; for example, 404/100 = 4 is
		            // rejected, while 200 through 299 pass.
		            if (statusCode / 100 != 2) {
		                return new IOException("HTTP status " + statusCode);
		            }
		            HttpEntity entity = response.getEntity();
		            is = entity.getContent();
		            if (is != null) {
		                // getContentLength is -1 when the length is unknown; in that case neither
		                // a size nor progress is published.
		                long length = entity.getContentLength();
		                if (length > 0)
		                    publish("0:" + FileUtil.formetFileSize(length));
		                BufferedInputStream bis = new BufferedInputStream(is);
		                // The file goes into the app's files directory, the same place onPost
		                // looks for it, and an existing file with the same name is replaced.
		                fos = AppVersionManager.this.context.openFileOutput(apkName, Context.MODE_WORLD_READABLE);
		                BufferedOutputStream bos = new BufferedOutputStream(fos);
		                long count = 0L;
		                byte[] buffer = new byte[2048];
		                while (true) {
		                    int read = bis.read(buffer);
		                    if (read == -1)
		                        break;
		                    bos.write(buffer, 0, read);
		                    count += read;
		                    if (length > 0) {
		                        // Dividing first keeps the value between 0 and 100; for example,
		                        // 1024 of 4096 bytes gives 25.
		                        int progress = (int) (((double) count / (double) length) * 100);
		                        publish("1:" + progress);
		                    }
		                }
		                // Required because only fos is closed in finally, and closing fos would
		                // not write out data still held in bos's buffer.
		                bos.flush();
		                return null;
		            }
		        } catch (Exception e5) {
		            Exception e = e5;
		            e5.printStackTrace();
		            return e;
		        } finally {
		            // Runs on every path, including early returns and exceptions.
		            if (fos != null) {
		                try {
		                    fos.close();
		                } catch (IOException e8) {
		                    e8.printStackTrace();
		                }
		            }
		            if (is != null) {
		                try {
		                    is.close();
		                } catch (IOException e8) {
		                    e8.printStackTrace();
		                }
		            }
		        }
		        return null;
			};
			// Acts only while the progress dialog is showing; after a cancel through that dialog,
			// the result is dropped silently.
			public void onPost(Exception obj) {
				super.onPost(obj);
				if (downloadDialog.isShowing()) {
					dismissDownloadDialog();
					// Key 1 makes confirming pass the same URL and name to onDownloadFailed.
					if (obj != null) {
						AppVersionManager.this.cd.setTitle("失败");
						AppVersionManager.this.cd.setOneBtnListener(true);
						AppVersionManager.this.cd.getBundle().putInt("key", 1);
						AppVersionManager.this.cd.getBundle().putString("downloadUrl", downloadUrl);
						AppVersionManager.this.cd.getBundle().putString("apkName", apkName);
						AppVersionManager.this.cd.setMessage("对不起,版本更新失败!");
						AppVersionManager.this.cd.show();
					} else {
						// Rebuilds the path that openFileOutput wrote to.
						File tempFile = new File(AppVersionManager.this.context.getFilesDir(), apkName);
	                    if (AppVersionManager.this.listener != null)
	                    	AppVersionManager.this.listener.onDownloadFinished(tempFile);
					}
				}
			};
    	};
    	dl.run(AppService.threadPool);
    }
    
    /**
     * Cancelling only dismisses the dialog and calls onDownloadCancel(null, null); the download
     * keeps running, but onPost ignores its result.
     */
    private void showDownloadDialog() {
    	if (downloadDialog == null) {
    		downloadDialog = new DownloadDialog(context);
    		// Stops the back key from dismissing the dialog, so it can only be closed through the
    		// cancel listener or by onPost.
    		downloadDialog.setCancelable(false);
    		downloadDialog.setCancelListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				downloadDialog.dismiss();
    				if (listener != null)
                    	listener.onDownloadCancel(null, null);
    			}
    		});
    	}
    	if ((downloadDialog != null) && (!downloadDialog.isShowing()))
    		downloadDialog.show();
    }
    
    private void dismissDownloadDialog() {
    	if ((downloadDialog != null) && (downloadDialog.isShowing()))
    		downloadDialog.dismiss();
    }
    
    /**
     * Does nothing if the file is missing; request code 0x08 comes back to the activity's
     * onActivityResult.
     */
    public void installApk(File apkfile) {
        if (apkfile.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            context.startActivityForResult(intent, 0x08);
        }
    }
    
    /**
     * 获取版本号
     */
    private int changeCode(String code) {
    	// Needs at least three dot-separated integer parts, and each of b and c must stay below
    	// 100 for the ordering to hold; null yields -1.
    	int i = -1;
    	if (code != null) {
	    	String[] codes = code.split("\\.");
	    	int a = Integer.parseInt(codes[0]);
	    	int b = Integer.parseInt(codes[1]);
	    	int c = Integer.parseInt(codes[2]);
	    	i = a * 10000 + b * 100 + c;
    	}
		return i;
    }
    
    /**
     * Reflects the most recent check that found a newer version.
     */
    public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}


	/**
	 * onDownloadCancel receives nulls when the cancel comes from the progress dialog, and the
	 * bundle's values when it comes from the update prompt.
	 */
	public interface DownLoadListener {//丑陋
    	public void onNoVersionUpdate();
    	public void onDownloadFailed(String downloadUrl, String apkName);//下载失败
    	public void onDownloadFinished(File apkfile);//下载成功
    	public void onDownloadCancel(String downloadUrl, String apkName);//下载取消
    }
}
