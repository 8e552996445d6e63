/* Stand-in for the card reader maker's SDK (com.newland.me), not the real library: only the members the app calls. */
package com.newland.me;

/** Gives the one DeviceManager of the process. */
public class ConnUtils {
	private static final DeviceManager MANAGER = new DeviceManager();

	public static DeviceManager getDeviceManager() {
		return MANAGER;
	}
}
