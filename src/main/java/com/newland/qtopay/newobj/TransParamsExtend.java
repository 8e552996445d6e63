package com.newland.qtopay.newobj;

import java.io.Serializable;

/**
 * Extra result of a payment kept in TransParams.extend: the receipt page address and its link text.
 */
public class TransParamsExtend implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String text;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
