/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.module.common.pin.WorkingKey;

/** Reads the track data of the card last seen, encrypted with the track key in the given slot. */
public interface Swiper {
	SwipResult readEncryptResult(SwiperReadModel[] models, WorkingKey trackKey, String encModel);
}
