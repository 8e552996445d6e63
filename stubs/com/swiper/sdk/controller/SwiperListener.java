/* Stand-in for the swiper SDK of the card reader maker (com.swiper.sdk.controller), not the real library: only the members the app calls. */
package com.swiper.sdk.controller;

public interface SwiperListener {
	void onWaitingForDevice();

	void onDataReceived(SwiperData data);

	void onError(int code, String message);

	void onDeviceReady(String ksn);

	void onResponse(byte[] data, int length);

	void onDevicePlugged();

	void onDeviceUnplugged();

	void onDeviceDisconnected();

	void onDetectTimeout();

	void onSendFailed(int attempts);
}
