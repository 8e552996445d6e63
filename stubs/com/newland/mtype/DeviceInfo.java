/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** Identity of the reader: serial (SN), customer serial (CSN), key serial (KSN), firmware version. */
public class DeviceInfo {
	private final String sn, csn, ksn, appVer;
	private final boolean supportPrint;

	public DeviceInfo(String sn, String csn, String ksn, String appVer, boolean supportPrint) {
		this.sn = sn;
		this.csn = csn;
		this.ksn = ksn;
		this.appVer = appVer;
		this.supportPrint = supportPrint;
	}

	public String getSN() {
		return sn;
	}

	public String getCSN() {
		return csn;
	}

	public String getKSN() {
		return ksn;
	}

	public String getAppVer() {
		return appVer;
	}

	public boolean isSupportPrint() {
		return supportPrint;
	}
}
