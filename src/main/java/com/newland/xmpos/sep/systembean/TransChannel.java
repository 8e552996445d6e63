/*
 * Lists payment channels with integer codes and Chinese descriptions, maps an integer back to its
 * channel, and splits the channels into the two UPMP ones and the rest through isCupsChannel.
 */
package com.newland.xmpos.sep.systembean;

import com.newland.xmpos.sep.exception.CommonException;
import com.newland.xmpos.sep.exception.JSONParseException;

/**
 * 交易通道
 */
public enum TransChannel {

	PAYCUPS_TRANSFERCHANNEL(1, "银联直连渠道"),
	DEBITANDCREDIT_TRANSFERCHANNEL(2, "银联直连+借贷记分离通道"),
	UPMP_WITH_CARD(3, "UPMP有卡渠道"),
	UPMP_WITHOUT_CARD(4, "UPMP无卡渠道"),
	BEIJING_UMS(5, "北京银商通道"),
	ULINK_PLUS_TRANSFER_CHANNEL(6, "ULINK增值平台");

	int code;
	String desc;

	private TransChannel(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Changes the code on the shared enum constant for the whole running program; getTransChannel
	 * still maps the literal numbers and does not read this field.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns false only for the two UPMP channels; every other constant returns true.
	 */
	public boolean isCupsChannel() {
		switch (this) {
		case PAYCUPS_TRANSFERCHANNEL:
		case DEBITANDCREDIT_TRANSFERCHANNEL:
		case BEIJING_UMS:
		case ULINK_PLUS_TRANSFER_CHANNEL:
			return true;
		case UPMP_WITH_CARD:
		case UPMP_WITHOUT_CARD:
			return false;
		}
		return true;
	}

	/**
	 * Maps the literal numbers 1 to 6 to constants, independently of each constant's code field;
	 * any other number, such as 0 or 7, throws a JSONParseException constructed with -1233.
	 */
	public static TransChannel getTransChannel(int channel) throws CommonException {
		switch (channel) {
		case 1:
			return PAYCUPS_TRANSFERCHANNEL;
		case 2:
			return DEBITANDCREDIT_TRANSFERCHANNEL;
		case 3:
			return UPMP_WITH_CARD;
		case 4:
			return UPMP_WITHOUT_CARD;
		case 5:
			return BEIJING_UMS;
		case 6:
			return ULINK_PLUS_TRANSFER_CHANNEL;
		default:
			throw new JSONParseException(-1233);
		}
	}
}
