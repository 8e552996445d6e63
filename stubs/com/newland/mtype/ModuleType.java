/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** The modules of a reader, as asked for with Device.getStandardModule. */
public enum ModuleType {
	COMMON_LCD, COMMON_CARDREADER, COMMON_SWIPER, COMMON_ICCARD, COMMON_RFCARD, COMMON_QPBOC, COMMON_EMV,
	COMMON_ME11EMV, COMMON_PININPUT, COMMON_PRINTER, COMMON_BUZZER, COMMON_KEYBOARD
}
