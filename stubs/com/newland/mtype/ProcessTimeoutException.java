/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** A reader operation ran out of time (card not presented, PIN not entered). */
public class ProcessTimeoutException extends RuntimeException {
	public ProcessTimeoutException(String msg) {
		super(msg);
	}
}
