/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.swiper;

public enum SwiperReadModel {
	READ_SECOND_TRACK, READ_THIRD_TRACK, READ_IC_SECOND_TRACK
}
