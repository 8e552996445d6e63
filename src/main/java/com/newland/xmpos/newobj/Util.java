package com.newland.xmpos.newobj;

import com.newland.lqq.sep.kit.SuitKit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

	/**
	 * Today as "yyyy-MM-dd", the form of the query date range.
	 */
	public static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss", the form of the X-Xposp-Date header.
	 */
	public static String date() {
		return SuitKit.date();
	}

	/**
	 * Keeps the first 6 and last 4 digits and stars the rest. Null gives "", and numbers of 10
	 * digits or fewer are returned as they are.
	 */
	public static String formatCardNumberWithStar(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		if (cardNo.length() <= 10) {
			return cardNo;
		}
		StringBuilder sb = new StringBuilder(cardNo.substring(0, 6));
		for (int i = 10; i < cardNo.length(); i++) {
			sb.append('*');
		}
		return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
	}
}
