/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.event.DeviceEventListener;

import java.util.concurrent.TimeUnit;

/** Waits for a card of one of the given kinds; the listener gets one OpenCardReaderEvent. */
public interface CardReader {
	void openCardReader(OpenCardType[] types, long timeout, TimeUnit unit, String showMsg, CardRule rule,
			DeviceEventListener<OpenCardReaderEvent> listener);

	void cancelCardRead();
}
