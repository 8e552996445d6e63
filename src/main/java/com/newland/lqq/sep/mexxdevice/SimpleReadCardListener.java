/*
 * An adapter over ReadCardListener whose bodies do nothing, so subclasses override only the
 * callbacks they need. It stays abstract: postRead and onError, which ReadCardService calls, are
 * not given here and are left to subclasses.
 */
package com.newland.lqq.sep.mexxdevice;

import com.newland.mtype.module.external.me11.ME11SwipResult;

public abstract class SimpleReadCardListener implements ReadCardListener{
	@Override
	public void initRead(SimpleTransferListener stf) {
		
	}
	@Override
	public String onPinInput(ReaderResult result) {
		// Returning null makes ReadCardService show its default pin prompt.
		return null;
	}
	@Override
	public void onPBOCstart(ReaderResult result) {
		
	}
	
	@Override
	public void onSecondInsuranceInterupt() {
		
	}
	@Override
	public void onIcFallback() {
		
	}
	@Override
	public void onSoftPinInput(ReaderResult result) {
		
	}
	@Override
	public void onDeviceInited() {
		
	}
	@Override
	public void onDeviceInitFailed() {
		
	}
	@Override
	public void onDeviceBluetoothDisconnect() {
		
	}
	@Override
	public void onDeviceAudioDisconnect() {
		
	}
	
	@Override
	public void onDeviceConnected() {
		
	}
	@Override
	public void onDeviceConnectFailed() {
		
	}


	@Override
	public boolean me11readFilter(ME11SwipResult sresult) {
		// Returning true accepts every ME11 swipe, the same as having no listener.
		return true;
	}
	
	
	
}
