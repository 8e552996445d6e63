/* Stand-in for the card reader maker's SDK (com.newland.me), not the real library: only the members the app calls.
 * It drives a simulated reader (com.newland.me.sim) whose state comes from the reader settings file. */
package com.newland.me;

import android.content.Context;

import com.newland.me.sim.SimDevice;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

/**
 * Sets up one reader link: init picks the driver (ME3x over Bluetooth or ME11 over the audio jack), connect opens
 * the link, disconnect closes it (the close listener gets a successful ConnectionCloseEvent), destroy forgets it.
 */
public class DeviceManager {
	public enum DeviceConnState {
		/** No driver set up. */
		NOT_INIT,
		/** Driver set up, link not open (never opened, or closed). */
		DISCONNECTED,
		CONNECTING,
		CONNECTED
	}

	private static final String ME3X_DRIVER = "com.newland.me.ME3xDriver";
	private static final String ME11_DRIVER = "com.newland.me.ME11Driver";

	private DeviceConnState state = DeviceConnState.NOT_INIT;
	private SimDevice device;
	private DeviceEventListener<ConnectionCloseEvent> closeListener;

	DeviceManager() {
	}

	public synchronized void init(Context context, String driverName, DeviceConnParams params,
			DeviceEventListener<ConnectionCloseEvent> closeListener) {
		boolean audio;
		if (ME3X_DRIVER.equals(driverName) && params instanceof BlueToothV100ConnParams
				&& ((BlueToothV100ConnParams) params).getAddress() != null) {
			audio = false;
		} else if (ME11_DRIVER.equals(driverName) && params instanceof AudioPortV100ConnParams) {
			audio = true;
		} else {
			throw new DeviceRTException(1000, "no driver " + driverName + " for " + params);
		}
		disconnect();
		this.device = new SimDevice(audio);
		this.closeListener = closeListener;
		state = DeviceConnState.DISCONNECTED;
	}

	/** Opens the link; the reader takes its settings (keys, serial, battery) now. */
	public synchronized void connect() {
		if (state == DeviceConnState.NOT_INIT) {
			throw new DeviceRTException(1001, "not init");
		}
		if (state == DeviceConnState.CONNECTED) {
			return;
		}
		state = DeviceConnState.CONNECTING;
		try {
			device.open();
			state = DeviceConnState.CONNECTED;
		} finally {
			if (state != DeviceConnState.CONNECTED) {
				state = DeviceConnState.DISCONNECTED;
			}
		}
	}

	/** Closes an open link: what is running is cancelled and the close listener hears of it. */
	public void disconnect() {
		DeviceEventListener<ConnectionCloseEvent> l;
		synchronized (this) {
			if (state != DeviceConnState.CONNECTED) {
				return;
			}
			device.close();
			state = DeviceConnState.DISCONNECTED;
			l = closeListener;
		}
		if (l != null) {
			SimDevice.deliver(l, new ConnectionCloseEvent(true, null));
		}
	}

	public void destroy() {
		disconnect();
		synchronized (this) {
			device = null;
			closeListener = null;
			state = DeviceConnState.NOT_INIT;
		}
	}

	/** The reader set up by init (null before init and after destroy). */
	public synchronized Device getDevice() {
		return device;
	}

	public synchronized DeviceConnState getDeviceConnState() {
		return state;
	}
}
