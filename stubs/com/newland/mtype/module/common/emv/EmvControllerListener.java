/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

public interface EmvControllerListener {
	void onRequestOnline(EmvTransController controller, EmvTransInfo info) throws Exception;

	void onEmvFinished(boolean success, EmvTransInfo info) throws Exception;

	void onError(EmvTransController controller, Exception e);

	void onFallback(EmvTransInfo info) throws Exception;

	void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) throws Exception;

	void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) throws Exception;

	void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) throws Exception;
}
