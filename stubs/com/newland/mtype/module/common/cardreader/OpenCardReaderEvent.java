/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.AbstractProcessDeviceEvent;

/** End of a card wait: the reader module that saw the card (swiper, IC or RF card). */
public class OpenCardReaderEvent extends AbstractProcessDeviceEvent {
	private final ModuleType[] openedCardReaders;

	public OpenCardReaderEvent(ModuleType[] openedCardReaders, Exception ex) {
		super(ex == null, ex);
		this.openedCardReaders = openedCardReaders;
	}

	public ModuleType[] getOpenedCardReaders() {
		return openedCardReaders;
	}
}
