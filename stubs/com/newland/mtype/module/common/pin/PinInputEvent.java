/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/** End of PIN entry: the encrypted PIN block and the number of digits, or a cancel, or an error. */
public class PinInputEvent extends AbstractProcessDeviceEvent {
	private final boolean userCanceled;
	private final byte[] encrypPin;
	private final int inputLen;

	public PinInputEvent(byte[] encrypPin, int inputLen) {
		super(true, null);
		this.userCanceled = false;
		this.encrypPin = encrypPin;
		this.inputLen = inputLen;
	}

	/** A failed entry: ex null means the user cancelled. */
	public PinInputEvent(Exception ex) {
		super(false, ex);
		this.userCanceled = ex == null;
		this.encrypPin = null;
		this.inputLen = 0;
	}

	public boolean isUserCanceled() {
		return userCanceled;
	}

	public byte[] getEncrypPin() {
		return encrypPin;
	}

	public int getInputLen() {
		return inputLen;
	}
}
