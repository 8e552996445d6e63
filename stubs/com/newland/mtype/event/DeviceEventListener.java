/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.event;

import android.os.Handler;

/** Receives reader events; when getUIHandler() gives a handler the event is posted to it, else delivered on the reader's thread. */
public interface DeviceEventListener<T extends DeviceEvent> {
	void onEvent(T event, Handler handler);

	Handler getUIHandler();
}
