/*
 * Startup screen that binds to AppService and, once connected, either waits about one second in
 * demo mode or runs an AppVersionManager check, then hands off to goOn(). The download listener,
 * the confirm dialog and onActivityResult all end the same way: a forced update finishes the
 * activity, otherwise goOn() continues. goOn() is empty here, so a subclass supplies the next
 * step. The binding made in init() is released in onDestroy.
 */
package com.newland.xmpos.standard.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Window;

import com.analytics.agent.AnalyticsAgent;
import com.newland.lqq.dialog.message.CommonDialog2;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.xmpos.newobj.AppVersionManager;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;

import java.io.File;

public class SplashActivity extends BaseActivity{

	protected AppVersionManager versionManager;
	private ServiceConnection conn;
	private CommonDialog2 cd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, and super.onCreate runs
		// init() and initView().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		AnalyticsAgent.onLaunch(this);
		// cd is built after super.onCreate has already run init(), but the service callback that
		// can lead to onDownloadFailed arrives only after onCreate returns, so cd is set by then.
		cd=CommonDialog2.createConfirmDialog(this,"确定", new MessageClick(){
			@Override
			public void onclick(final MessageInterface dialog,Bundle bd){
				dialog.dismiss();
				// After a failed download, a forced update leaves the app; an optional one
				// continues startup.
				if(versionManager.isForceUpdate()){
					finish();
				}else{
					goOn();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// conn is null only if onDestroy runs before init() assigned it.
		if(conn!=null){
			unbindService(conn);
		}
	}

	@Override
	public void init() {
		// Each listener outcome ends in installing the apk, finishing, or calling goOn().
		versionManager=new AppVersionManager(this,new AppVersionManager.DownLoadListener() {
			@Override
			public void onDownloadFinished(File apk) {
				versionManager.installApk(apk);
			}
			@Override
			public void onDownloadFailed(String url,String apkName) {
				cd.setTitle("失败");
				cd.setMessage("App更新失败！");
				cd.show();
			}
			@Override
			public void onDownloadCancel(String url,String apkName) {
				if(!versionManager.isForceUpdate()){
					goOn(); 
				}else{
					finish();
				}
			}
			@Override
			public void onNoVersionUpdate() {
				goOn(); 
			}
		});
		
		conn=new ServiceConnection(){
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Demo mode skips the version check. AppService.threadPool is created in the
				// service's onCreate, which runs before this callback, so the pool is available
				// here.
				if(AppRunStore.getInstance().getRunparams().isDemo()){
					BaseAsynctask<Exception, String> ba=new BaseAsynctask<Exception, String>(){
						@Override
						public Exception doInbackground() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							return super.doInbackground();
						}
						@Override
						public void onPost(Exception ex) {
							super.onPost(ex);
							goOn();
						}
					};
					ba.run(AppService.threadPool);
				}else{
					versionManager.doVersionCheck();
				}
			}
		};
		// BIND_AUTO_CREATE creates AppService if it is not running, and that triggers
		// onServiceConnected above.
		bindService(new Intent(this,AppService.class), conn, Context.BIND_AUTO_CREATE);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 applies the same forced-update rule as the dialog; any other code is
		// ignored.
		switch(requestCode){
			case 8:
				if(!versionManager.isForceUpdate()){
					goOn();
				}else{
					finish();
				}
			break;
		}
	}

	@Override
	public void initView() {
		
	}

	/**
	 * Called once startup may continue; empty here, so subclasses override it.
	 */
	protected void goOn(){
		
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean handled=true;
		// Back exits the whole app with a normal status instead of using BaseActivity's fragment
		// pop; other keys go to the base handler.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			App.getInstance().exit(true);
		}else{
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
 	}
	
}
