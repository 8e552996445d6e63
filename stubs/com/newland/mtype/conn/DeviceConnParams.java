/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.conn;

/** Parameters of one transport (Bluetooth or audio jack). */
public interface DeviceConnParams {
}
