/*
 * Callbacks that ReadCardNVService invokes to report device connection, initialisation and the
 * stages of a card read.
 */
package com.newland.lqq.sep.mexxdevice;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.external.me11.ME11SwipResult;

/**
 * a listener for read result callbacks and error callbacks, delivered
 * asynchronously.
 * 
 */
public interface ReadCardListener {

	public abstract void onDeviceConnectFailed();

	public abstract void onDeviceConnected();

	public abstract void onDeviceBluetoothDisconnect();

	public abstract void onDeviceAudioDisconnect();

	public abstract void onDeviceInited();

	public abstract void onDeviceInitFailed();

	/**
	 * Receives the transfer listener once, when ReadCardNVService creates it on the first read
	 * with a connected device.
	 */
	public abstract void initRead(SimpleTransferListener stf);

	/**
	 * read finished
	 * 
	 * @param result
	 */
	public abstract void postRead(ReaderResult result);

	/**
	 * pin input
	 */
	public abstract String onPinInput(ReaderResult result);

	/**
	 * called back if needs fall back
	 */
	public abstract void onIcFallback();

	public abstract void onError(Exception e);

	public abstract void onSecondInsuranceInterupt();

	/**
	 * Called only when second insurance finished with non-null transaction info.
	 */
	public abstract void onSecondInsuranceFinished(boolean testresult,
			EmvTransInfo emvTransInfo);

	/**
	 * Gets the transfer listener's current result rather than a stored one.
	 */
	public abstract void onPBOCstart(ReaderResult result);

	public abstract void onSoftPinInput(ReaderResult result);

	public abstract boolean me11readFilter(ME11SwipResult result);
}
