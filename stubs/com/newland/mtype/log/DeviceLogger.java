/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.log;

import android.util.Log;

/** Writes to the Android log under the class name. */
public class DeviceLogger {
	private final String tag;

	DeviceLogger(String tag) {
		this.tag = tag;
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}

	public void warn(String msg) {
		Log.w(tag, msg);
	}
}
