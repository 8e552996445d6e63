/*
 * Foreground service that creates the app's shared cached thread pool and exposes itself through
 * getService() and LocalBinder. threadPool is null until onCreate runs, so users must bind first,
 * as SplashActivity does.
 */
package com.newland.xmpos.systemrun;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class AppService extends Service{
	public static AppService service=null;
	public static ExecutorService threadPool;
	private final LocalBinder lb=new LocalBinder();
	private static AppService as;
	
	public class LocalBinder extends Binder{
		public AppService getService(){
			return AppService.this;
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Replaced on each service creation; the static field is shared by all callers.
		threadPool=Executors.newCachedThreadPool();
		startForeground(1, new Notification());
		as=this;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return lb;
	}
	
	public static AppService getService(){
		return as;
	}
	
}
