package com.newland.xmpos.sep.exception;

/**
 * Checked base of the app's own exceptions. The code is one of the ExceptionCode constants; with
 * no message the text comes from ExceptionCode.getErrMsg.
 */
public class CommonException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public CommonException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public CommonException(int code, String msg, Throwable e) {
		super(msg, e);
		this.code = code;
	}

	public CommonException(int code) {
		super(ExceptionCode.getInstance().getErrMsg(code));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
