/*
 * STAND-IN for the payment server (xposp online API): the key, MAC, PIN-block and password
 * arithmetic the real host does. Part of the local stand-in server, not app code.
 * Forms: 16-byte Triple-DES keys (K1K2K1), each form described at its method.
 */
package com.newland.stub.server;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class KeyCrypto {
	private static final SecureRandom RND = new SecureRandom();
	/** key of the app's {DES} password form (com.newland.util.security.pwd.DesStrategy) */
	private static final byte[] PWD_KEY = "fgk;3.4a".getBytes(Charset.forName("US-ASCII"));

	private KeyCrypto() {
	}

	static byte[] newKey() {
		byte[] k = new byte[16];
		RND.nextBytes(k);
		return k;
	}

	/** 16-byte key to the 24-byte K1K2K1 form of DESede */
	private static SecretKeySpec tdesKey(byte[] k) {
		byte[] k24 = new byte[24];
		System.arraycopy(k, 0, k24, 0, 16);
		System.arraycopy(k, 0, k24, 16, 8);
		return new SecretKeySpec(k24, "DESede");
	}

	static byte[] tdesEcb(byte[] key, byte[] data, boolean encrypt) {
		try {
			Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, tdesKey(key));
			return c.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** KCV: first 4 bytes of E(key, 8 zero bytes), upper-case hex */
	static String kcv(byte[] key) {
		return hex(Arrays.copyOf(tdesEcb(key, new byte[8], true), 4));
	}

	/** X9.19-style CBC-MAC: zero padding to 8, DESede/CBC, IV zero, last block */
	static byte[] mac(byte[] key, byte[] data) {
		int n = (data.length + 7) / 8 * 8;
		if (n == 0) {
			n = 8;
		}
		byte[] padded = Arrays.copyOf(data, n);
		try {
			Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, tdesKey(key), new IvParameterSpec(new byte[8]));
			byte[] out = c.doFinal(padded);
			return Arrays.copyOfRange(out, out.length - 8, out.length);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Clear PIN of an ISO 9564 format-0 block encrypted under the PIN key, or null when the block
	 * is not a well-formed format-0 block for this card number.
	 */
	static String pinOf(byte[] pinKey, String pinblockHex, String pan) {
		if (pinblockHex == null || pinblockHex.length() != 16 || pan == null || pan.length() < 13) {
			return null;
		}
		byte[] clear = tdesEcb(pinKey, unhex(pinblockHex), false);
		String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
		byte[] pf = unhex(panField);
		for (int i = 0; i < 8; i++) {
			clear[i] ^= pf[i];
		}
		String s = hex(clear);
		if (s.charAt(0) != '0') {
			return null;
		}
		int len = Character.digit(s.charAt(1), 16);
		if (len < 4 || len > 12) {
			return null;
		}
		String pin = s.substring(2, 2 + len);
		String fill = s.substring(2 + len);
		if (!pin.matches("[0-9]+") || !fill.matches("F*")) {
			return null;
		}
		return pin;
	}

	/** plain text of a "{DES}hex" password; the text itself when it has no such prefix */
	static String plainPassword(String value) {
		if (value == null) {
			return null;
		}
		if (!value.startsWith("{DES}")) {
			return value;
		}
		String h = value.substring(5);
		if (h.length() % 16 != 0) {
			return null;
		}
		try {
			Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PWD_KEY, "DES"));
			return new String(c.doFinal(unhex(h)), "ISO-8859-1").replaceAll(" +$", "");
		} catch (Exception e) {
			return null;
		}
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(Character.toUpperCase(Character.forDigit((x >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(x & 0xF, 16)));
		}
		return sb.toString();
	}

	static byte[] unhex(String s) {
		if (s == null || s.length() % 2 != 0 || !s.matches("[0-9A-Fa-f]*")) {
			throw new IllegalArgumentException("not hex: " + s);
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
