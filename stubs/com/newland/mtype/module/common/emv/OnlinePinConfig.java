/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;

/** How the kernel asks for an online PIN on the reader's pad (kept by the module; the app leaves it unset). */
public class OnlinePinConfig {
	WorkingKey workingKey;
	PinManageType pinManageType;
	byte[] pinPadding;
	String displayContent;
	int timeout;
	int inputMaxLen;
	boolean enterEnabled;

	public void setWorkingKey(WorkingKey k) {
		workingKey = k;
	}

	public void setPinManageType(PinManageType t) {
		pinManageType = t;
	}

	public void setPinPadding(byte[] p) {
		pinPadding = p;
	}

	public void setDisplayContent(String s) {
		displayContent = s;
	}

	public void setTimeout(int t) {
		timeout = t;
	}

	public void setInputMaxLen(int n) {
		inputMaxLen = n;
	}

	public void setEnterEnabled(boolean b) {
		enterEnabled = b;
	}
}
