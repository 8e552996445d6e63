/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.swiper;

/** Result of a track read. Track data is ASCII, or as the read asked it 'F'-padded to 8 bytes and DESede/ECB under the track key. */
public class SwipResult {
	private final SwipResultType rsltType;
	private final AccountInfo account;
	private final String serviceCode;
	private final String validDate;
	private final byte[] secondTrackData;
	private final byte[] thirdTrackData;

	public SwipResult(SwipResultType rsltType, AccountInfo account, String serviceCode, String validDate,
			byte[] secondTrackData, byte[] thirdTrackData) {
		this.rsltType = rsltType;
		this.account = account;
		this.serviceCode = serviceCode;
		this.validDate = validDate;
		this.secondTrackData = secondTrackData;
		this.thirdTrackData = thirdTrackData;
	}

	public SwipResultType getRsltType() {
		return rsltType;
	}

	public AccountInfo getAccount() {
		return account;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	/** Expiry, YYMM. */
	public String getValidDate() {
		return validDate;
	}

	public byte[] getSecondTrackData() {
		return secondTrackData;
	}

	public byte[] getThirdTrackData() {
		return thirdTrackData;
	}
}
