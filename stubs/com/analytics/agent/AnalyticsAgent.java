/* Stand-in for the outside analytics SDK (com.analytics.agent): no analytics service is reached; it only logs the calls. */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
	private static final String TAG = "AnalyticsAgent";

	public static void onLaunch(Context context) {
		Log.i(TAG, "launch " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "kill process " + context.getPackageName());
	}
}
