/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

/**
 * One chip transaction. startEmv returns at once; the listener then gets onRequestOnline (or onError), and after
 * secondIssuance gets onEmvFinished.
 */
public interface EmvTransController {
	void startEmv(BigDecimal amount, BigDecimal otherAmount, boolean ecSupported);

	void secondIssuance(SecondIssuanceRequest request);
}
