/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.event;

/** An event that ends a reader process: success, or the exception that ended it (none for a user cancel). */
public abstract class AbstractProcessDeviceEvent implements DeviceEvent {
	private final boolean success;
	private final Exception exception;

	protected AbstractProcessDeviceEvent(boolean success, Exception exception) {
		this.success = success;
		this.exception = exception;
	}

	public boolean isSuccess() {
		return success;
	}

	public Exception getException() {
		return exception;
	}
}
