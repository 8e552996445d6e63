package com.newland.lqq.sep.kit;

/**
 * Hex codec shared by the app (messages, keys, MAC, password strategy).
 */
public class CodecUtils {

	/** Upper-case hex digits; index = nibble value. */
	public static final char[] SIMBASE16_TABLE = "0123456789ABCDEF".toCharArray();

	/**
	 * Upper-case hex of the bytes, two characters per byte.
	 */
	public static String hexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(SIMBASE16_TABLE[(b >> 4) & 0x0f]);
			sb.append(SIMBASE16_TABLE[b & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * Bytes of a hex string (either case). An odd length or a non-hex character is rejected.
	 */
	public static byte[] hex2byte(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length: " + hex.length());
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not a hex string: " + hex);
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
