package com.newland.xmpos.sep.systembean;

/**
 * 工作密钥, as sent by the sign-up answer: each key is hex, encrypted under the reader's master
 * key, and each *Kcv is the hex check value of the clear key. Gson fills the fields by name.
 */
public class WorkKey {

	/** PIN 密钥 */
	private String pik;
	private String pikKcv;

	/** 磁道密钥 */
	private String trk;
	private String trkKcv;

	/** MAC 密钥 */
	private String mak;
	private String makKcv;

	public String getPik() {
		return pik;
	}

	public String getPikKcv() {
		return pikKcv;
	}

	public String getTrk() {
		return trk;
	}

	public String getTrkKcv() {
		return trkKcv;
	}

	public String getMak() {
		return mak;
	}

	public String getMakKcv() {
		return makKcv;
	}
}
