/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/** Sent when the link to the reader closes: success for a close the app asked for, failure for a lost link. */
public class ConnectionCloseEvent extends AbstractProcessDeviceEvent {
	public ConnectionCloseEvent(boolean success, Exception ex) {
		super(success, ex);
	}
}
