/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.util;

public class Dump {
	/** Bytes as spaced upper-case hex, e.g. "0A 1B". */
	public static String getHexDump(byte[] b) {
		if (b == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(ISOUtils.hexString(new byte[] { b[i] }));
		}
		return sb.toString();
	}
}
