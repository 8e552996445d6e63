/* Stand-in for the swiper SDK of the card reader maker (com.swiper.sdk.controller), not the real library: only the members the app calls. */
package com.swiper.sdk.controller;

/** Data read by the audio swiper (type only: the app passes it on without reading it). */
public class SwiperData {
}
