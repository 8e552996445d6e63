/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/** Contactless (qPBOC) reading: returns the card's data in one step. */
public interface QPBOCModule {
	EmvTransInfo startQPBOC(BigDecimal amount, long timeout, TimeUnit unit);
}
