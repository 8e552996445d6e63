/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

public enum WorkingKeyType {
	MAC, PININPUT, DATAENCRYPT
}
