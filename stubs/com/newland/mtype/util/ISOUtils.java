/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.util;

import com.newland.mtype.tlv.TLVPackage;

public class ISOUtils {
	public static TLVPackage newTlvPackage() {
		return new TLVPackage();
	}

	/** Upper-case hex, two characters a byte. */
	public static String hexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(Character.toUpperCase(Character.forDigit((x >> 4) & 0xf, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(x & 0xf, 16)));
		}
		return sb.toString();
	}

	public static byte[] hex2byte(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** Packs digits two a byte; an odd count gets a 0 nibble on the left (padLeft) or the right. */
	public static byte[] str2bcd(String s, boolean padLeft) {
		if (s.length() % 2 == 1) {
			s = padLeft ? "0" + s : s + "0";
		}
		return hex2byte(s);
	}

	public static String padleft(String s, int len, char c) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < len; i++) {
			sb.append(c);
		}
		return sb.append(s).toString();
	}

	/** The number as a BCD field of the given count of digits. */
	public static byte[] intToBCD(int value, int digits, boolean padLeft) {
		return str2bcd(padleft(String.valueOf(value), digits, '0'), padLeft);
	}
}
