/*
 * Stand-in for the outside location SDK (com.baidu.location). No location service is reached: soon after start it
 * hands one fix to the registered listeners, the position lat/lon of the settings file that the simulated reader
 * also reads (com.newland.me.sim.ReaderSettings); without a position there it hands on nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.newland.me.sim.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final long FIX_DELAY_MS = 100;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			ReaderSettings s = ReaderSettings.load();
			String lat = s.get("lat", null);
			String lon = s.get("lon", null);
			if (lat == null || lon == null) {
				return;
			}
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon)));
			}
		}
	};

	public LocationClient(Context context) {
	}

	/** The single fix of this stand-in depends on no option. */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		handler.removeCallbacks(fix);
		handler.postDelayed(fix, FIX_DELAY_MS);
	}

	public void stop() {
		handler.removeCallbacks(fix);
	}
}
