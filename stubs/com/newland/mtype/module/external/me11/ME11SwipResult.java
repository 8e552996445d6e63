/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.external.me11;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.swiper.AccountInfo;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;

/** Result of an ME11 card wait: which reader saw the card and, for a stripe, its tracks. */
public class ME11SwipResult extends SwipResult {
	private final ModuleType[] readModels;

	public ME11SwipResult(SwipResultType rsltType, ModuleType[] readModels, AccountInfo account, String serviceCode,
			String validDate, byte[] secondTrackData, byte[] thirdTrackData) {
		super(rsltType, account, serviceCode, validDate, secondTrackData, thirdTrackData);
		this.readModels = readModels;
	}

	public ModuleType[] getReadModels() {
		return readModels;
	}
}
