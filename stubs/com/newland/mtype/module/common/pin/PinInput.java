/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEventListener;

import java.util.concurrent.TimeUnit;

/** The reader's key store and PIN pad. Keys are Triple-DES; the forms are those of com.newland.me.sim.ReaderCrypto. */
public interface PinInput {
	void startStandardPinInput(WorkingKey pinKey, PinManageType manageType, AccountInputType accountType, String account,
			int maxLen, byte[] padding, boolean enterEnabled, String displayMsg, long timeout, TimeUnit unit,
			DeviceEventListener<PinInputEvent> listener);

	void cancelPinInput();

	/** Decrypts the key under master key mkIndex, checks kcv (if given) and stores it in slot wkIndex; returns the KCV. */
	byte[] loadWorkingKeyAndVerify(WorkingKeyType type, int mkIndex, int wkIndex, byte[] key, byte[] kcv);

	byte[] loadMainKeyAndVerify(KekUsingType kekType, int mkIndex, byte[] key, byte[] kcv, int kekIndex);

	MacResult calcMacWithBigData(MacAlgorithm alg, PinManageType manageType, WorkingKey macKey, byte[] data);

	byte[] calcMac(MacAlgorithm alg, WorkingKey macKey, byte[] data);

	byte[] encrypt(WorkingKey key, EncryptType type, byte[] data, byte[] iv);

	byte[] decrypt(WorkingKey key, EncryptType type, byte[] data, byte[] iv);
}
