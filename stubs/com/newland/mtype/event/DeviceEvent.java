/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.event;

/** Marker of the events a reader sends. */
public interface DeviceEvent {
}
