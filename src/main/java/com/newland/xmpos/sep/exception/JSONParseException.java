/*
 * Parse failure with its own code: every constructor gives the parent -1101, getCode returns the
 * caller's code, and the localized message is prefixed, so code 7 gives "code = 7," before the
 * parent's text.
 */
package com.newland.xmpos.sep.exception;

public class JSONParseException extends CommonException {
	private static final long serialVersionUID = 5400830332547775903L;
	public int code;

	public JSONParseException(int code, String msg) {
		super(-1101, msg);
		this.code = code;
	}

	public JSONParseException(int code, String msg, Throwable e) {
		super(-1101, msg, e);
		this.code = code;
	}

	public JSONParseException(int code) {
		super(-1101);
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getLocalizedMessage() {
		return "code = " + code + "," + super.getLocalizedMessage();
	}

}
