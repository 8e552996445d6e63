/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

public interface Printer {
	void init();

	void print(int offset, Bitmap bitmap, long timeout, TimeUnit unit);

	void print(String text, long timeout, TimeUnit unit);

	PrinterStatus getStatus();
}
