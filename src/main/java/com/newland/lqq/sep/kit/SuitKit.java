package com.newland.lqq.sep.kit;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: empty checks, dates for requests and queries, input checks,
 * network and device class.
 */
public class SuitKit {

	/** Characters not allowed in names and login input. */
	private static final Pattern SPECIAL_CHARS = Pattern
			.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\\"-]");
	/** Mainland mobile number: 11 digits starting with 1 and 3 to 9. */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/** Weights of the first 17 digits of an 18-digit ID number (GB 11643). */
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** Check character for (weighted sum mod 11). */
	private static final char[] ID_CHECK = "10X98765432".toCharArray();

	/**
	 * True for null or "". Blanks count as content; callers trim first where they want that.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss", the form of the X-Xposp-Date header.
	 */
	public static String date() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/**
	 * The day seven days ago as "yyyy-MM-dd".
	 */
	public static String lastWeek() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -7);
		return day(c);
	}

	/**
	 * The same day n months ago as "yyyy-MM-dd".
	 */
	public static String lastMonth(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -n);
		return day(c);
	}

	static String day(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Chinese resident ID number: 15 digits (first generation), or 17 digits and a check
	 * character (digit or X) that matches the weighted sum of the first 17.
	 */
	public static boolean checkIdNo(String idNo) {
		if (idNo == null) {
			return false;
		}
		if (idNo.matches("^\\d{15}$")) {
			return true;
		}
		if (!idNo.matches("^\\d{17}[\\dXx]$")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return Character.toUpperCase(idNo.charAt(17)) == ID_CHECK[sum % 11];
	}

	public static boolean checkPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * True if the text contains a special character (punctuation or symbol, ASCII or full-width),
	 * which names and login input must not hold.
	 */
	public static boolean checkRegEx(String s) {
		return s != null && SPECIAL_CHARS.matcher(s).find();
	}

	/**
	 * Large or extra-large screen layout.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
