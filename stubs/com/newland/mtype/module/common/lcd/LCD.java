/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.lcd;

public interface LCD {
	void clearScreen();

	/** Shows the text for the given seconds. */
	void drawWithinTime(String text, int seconds);
}
