/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.external.me11;

import com.newland.mtype.DeviceInfo;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwiperReadModel;

import java.util.concurrent.TimeUnit;

/** The audio-jack reader's own commands: one call waits for a card and, for a stripe, returns its tracks. */
public interface ME11External {
	ME11SwipResult openCardReader(ModuleType[] readers, long timeout, TimeUnit unit, SwiperReadModel[] models,
			byte trackFlag, String encModel, WorkingKey trackKey, byte[] time, byte[] random, String extInfo);

	DeviceInfo getDeviceInfo();
}
