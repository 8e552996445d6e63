/*
 * Thin wrappers over android.util.Log that log only while the public DEBUG flag is true. The
 * one-argument versions use the fixed DEBUG tag.
 */
package com.newland.lqq.sep.kit;

import android.util.Log;

/**
 * 开发工具包
 */
public class DebugUtil {
	/** 是否开启调试模式 true打开   false关闭*/
	public static boolean DEBUG = true;
	
	public static final String TAG = "DEBUG";
	
	public static void log_d(String str){
		if(DEBUG)Log.d(TAG, str);
	}
	
	public static void log_e(String str){
		if(DEBUG)Log.e(TAG, str);
	}
	
	public static void log_w(String str){
		if(DEBUG)Log.w(TAG, str);
	}
	
	public static void log_i(String str){
		if(DEBUG)Log.i(TAG, str);
	}
	
	public static void log_d(String tag,String str){
		if(DEBUG)Log.d(tag, str);
	}
	
	public static void log_e(String tag,String str){
		if(DEBUG)Log.e(tag, str);
	}
	
	public static void log_w(String tag,String str){
		if(DEBUG)Log.w(tag, str);
	}
	
	public static void log_i(String tag,String str){
		if(DEBUG)Log.i(tag, str);
	}

	/**
	 * Frames the message between two separator lines so it stands out in the log.
	 */
	public static void log_s(String str) {
		if (DEBUG)Log.d(TAG, "=======================\n" + str + "\n=======================");
	}
	
	/**
	 * Wraps the message in six asterisks on each side.
	 */
	public static void log_x(String str) {
		if (DEBUG)Log.d(TAG, "******" + str + "******");

	}
}
