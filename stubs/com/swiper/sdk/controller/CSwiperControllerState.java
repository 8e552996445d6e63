/* Stand-in for the swiper SDK of the card reader maker (com.swiper.sdk.controller), not the real library: only the members the app calls. */
package com.swiper.sdk.controller;

public enum CSwiperControllerState {
	STATUS_IDLE, STATUS_WAIT_DEVICE, STATUS_DETECTING, STATUS_READY
}
