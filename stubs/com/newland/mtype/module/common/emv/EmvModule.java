/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

/** The chip-card (PBOC/EMV) kernel of the reader. */
public interface EmvModule {
	void setOnlinePinConfig(OnlinePinConfig config);

	EmvTransController getEmvTransController(EmvControllerListener listener);

	boolean addAID(AIDConfig aid);

	boolean addCAPublicKey(byte[] rid, CAPublicKey key);
}
