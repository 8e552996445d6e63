/*
 * Application singleton that loads config and the debug flag at process start, installs the crash
 * handler, prepares a location client and starts the background service. It then seeds AppRunStore
 * with the IMEI and a fresh RunParams. BaseActivity adds and removes itself from a list of live
 * activities, so exit() can finish them all, release the device controller and end the process.
 * Location fixes become fixed-width 8-character strings stored as the latest Coordinate, and they
 * arrive only between startLocation() and stopLocation().
 */
package com.newland.xmpos.systemrun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.analytics.agent.AnalyticsAgent;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.xmpos.newobj.CrashHandler;
import com.newland.xmpos.sep.cst.RunParams;
import com.newland.xposp.common.Coordinate;

import java.util.ArrayList;

public class App extends Application {
	private static App app;
	private ArrayList<Activity> activitys;
	private Coordinate coordinate;
	private MyLocationListener mMyLocationListener;
	private LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so that getInstance() works for the activities created later.
		app=this;
		
		AppConfig.init(getApplicationContext());
		// Debug logging is on only when the config value is exactly "true".
		DebugUtil.DEBUG=AppConfig.getInstance().getValue("DEBUG").equals("true");
		CrashHandler ch=CrashHandler.getInstance();
		ch.init(getApplicationContext());
		
		activitys=new ArrayList<Activity>();
		
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option=new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("gcj02");//设置坐标类型为gcj02
		option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
		mLocationClient.setLocOption(option); 
		mMyLocationListener = new MyLocationListener(); 
		mLocationClient.registerLocationListener(mMyLocationListener);
		
		startService();
		TelephonyManager tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		AppRunStore.getInstance().setImei(tel.getDeviceId());
		RunParams rp=new RunParams();
		AppRunStore.getInstance().setRunparams(rp);
	}

	public static App getInstance(){
		return app;
	}
	
	public SharedPreferences getSharePreferences(){
		return this.getSharedPreferences("sys", MODE_PRIVATE);
	}
	
	public void addActivity(Activity ac){
		// The list is created in onCreate; calls made before that are ignored.
		if(activitys!=null){
			activitys.add(ac);
		}
	}
	
	public void removeActivity(Activity ac){
		if(activitys!=null){
			// Removes one entry, so an activity that was added twice remains listed once.
			if(activitys.contains(ac)){
				activitys.remove(ac);
			}
		}
	}
	 
	/**
	 * Finishes every tracked activity and releases the device controller, then exits the process
	 * with status 0 when normal and 1 otherwise.
	 */
	public void exit(boolean normal){
		AnalyticsAgent.onKillProcess(getApplicationContext()); 
		if(activitys!=null&&activitys.size()>0){
			for(Activity ac:activitys){
				ac.finish();
			}
		}
		MExxDeviceController.getInstance().destroy();
		if(normal){
			System.exit(0);
		}else{
			System.exit(1);
		}
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) { 
			// Both values are cut or zero-padded to 8 characters, with no rounding: longitude
			// "118.123456789" becomes "118.1234", and latitude "24.5" becomes "24.50000". A minus
			// sign counts toward the 8.
			String log=location.getLongitude()+""; 
			String lat=location.getLatitude()+""; 
			if(log.length()>8){
				log=log.substring(0,8);
			}else if(log.length()<8){
				int l=8-log.length();
				for(int i=0;i<l;i++){
					log+="0";
				}
			}
			if(lat.length()>8){
				lat=lat.substring(0,8);
			}else if(lat.length()<8){
				int l=8-lat.length();
				for(int i=0;i<l;i++){
					lat+="0";
				}
			} 
			coordinate=new Coordinate(log, lat);
		}
	}
	
	/**
	 * Returns null until the first fix has been received.
	 */
	public Coordinate getCoordinateInfo(){
		return coordinate;
	}
	
	public void startLocation(){
		mLocationClient.start();
	}
	
	public void stopLocation(){
		mLocationClient.stop();
	}
	
	public void startService(){
		String service=AppConfig.getInstance().getValue("SERVICE_NAME");
		// The service is started by the action named in the SERVICE_NAME config value, within this package.
		startService(new Intent(service).setPackage(getPackageName()));
	}
	
}
