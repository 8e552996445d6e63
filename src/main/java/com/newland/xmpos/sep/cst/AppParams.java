/*
 * Holds constants shared by the client: an app id read once from AppConfig when the class is first
 * loaded, fixed API and request version strings, the service URL, and integer tags for device
 * parameters.
 */
package com.newland.xmpos.sep.cst;

import com.newland.lqq.sep.kit.AppConfig;

public class AppParams {
	public static final String APPID = AppConfig.getInstance().getValue("APPID");
	public static final String VERSION = "v2";
	public static final String REQ_VER = "1";
	/**
	 * The default can be overridden with the xposp.url system property, which is read only once,
	 * when the class loads.
	 */
	public static final String URL = System.getProperty("xposp.url", "https://203.0.113.10:7013/xposp/online");

	public static class DataAppTrans {
		public static final String ERR_CODE = "errcode";
	}

	public static class DeviceParamsTag {
		public static final int MRCH_NO = 0xFF9F11;

		public static final int TRMNL_NO = 0xFF9F12;

		public static final int WK_UPDATEDATE = 0xFF9F13;

		public static final int DEVICE_TYPE = 0xFF9F14;

		public static final int MRCH_NAME = 0xFF9F15;

		public static final int SIGN_TIME = 0xFF9F16;

		public static final int ADD_AID = 0xFF9F17;

		public static final int ADD_CA_PUBLIC_KEY = 0xFF9F18;

		public static final int TRAN_SCRIPT = 0xFF9F19;

		public static final int PIN_KEY = 0xFF9F20;
	}

}
