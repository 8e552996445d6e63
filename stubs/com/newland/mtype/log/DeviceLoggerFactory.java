/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.log;

public class DeviceLoggerFactory {
	public static DeviceLogger getLogger(Class<?> c) {
		return new DeviceLogger(c.getSimpleName());
	}
}
