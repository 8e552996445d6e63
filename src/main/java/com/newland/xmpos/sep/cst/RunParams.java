/*
 * Mutable holder for run-time options: forced re-registration, demo mode with a fake serial
 * number, an override address and two PINs. Setters store values as given with no checks, so the
 * booleans read false and the strings read null until they are set.
 */
package com.newland.xmpos.sep.cst;

/**
 * 程序运行参数
 */
public class RunParams {
	/**
	 * 是否强制注册
	 */
	private boolean forceSignUp;
	/**
	 * 是否使用sep支付，但是又不想通过在线sn进行注册
	 */
	private boolean demo;
	/**
	 * 使用假的sn，与真正的ksn区分
	 */
	private String fakeSn;
	/**
	 * 强制指定接入方地址
	 */
	private String tempWebAddress;

	/**
	 * Returns null unless an override address has been set.
	 */
	public String getTempWebAddress() {
		return tempWebAddress;
	}

	public void setTempWebAddress(String tempWebAddress) {
		this.tempWebAddress = tempWebAddress;
	}

	public boolean isForceSignUp() {
		return forceSignUp;
	}

	public void setForceSignUp(boolean forceSignUp) {
		this.forceSignUp = forceSignUp;
	}

	public boolean isDemo() {
		return demo;
	}

	public void setDemo(boolean demo) {
		this.demo = demo;
	}
	public String getFakeSn() {
		return fakeSn;
	}
	public void setFakeSn(String fakeSn) {
		this.fakeSn = fakeSn;
	}
	/**
	 * 接入方PIN
	 */
	private String pin1;
	/**
	 * 集团PIN
	 */
	private String pin2;

	/**
	 * Stored and returned as plain text; nothing here wraps it in Password.
	 */
	public String getPin1() {
		return pin1;
	}

	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}

	public String getPin2() {
		return pin2;
	}

	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}

}
