/*
 * Exception that carries an HTTP-level code: every constructor gives the parent -1005, but getCode
 * returns the code passed in, so 404 stays 404.
 */
package com.newland.xmpos.sep.exception;

public class HttpException extends CommonException {
	private static final long serialVersionUID = -2596236331450614524L;
	public int code;

	public HttpException(int code, String msg) {
		super(-1005, msg);
		this.code = code;
	}

	public HttpException(int code, String msg, Throwable e) {
		super(-1005, msg, e);
		this.code = code;
	}

	public HttpException(int code) {
		super(-1005);
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}
}
