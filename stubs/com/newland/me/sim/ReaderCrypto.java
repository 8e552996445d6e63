/* Part of the stand-in for the card reader maker's SDK: the simulated reader's cryptography. */
package com.newland.me.sim;

import com.newland.mtype.util.ISOUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Triple-DES forms used by the reader: keys, MAC, PIN block and track data, each described at its method. */
public final class ReaderCrypto {
	private ReaderCrypto() {
	}

	/** A 8, 16 or 24 byte key as the 24 bytes DESede takes (K1K2 becomes K1K2K1). */
	static SecretKeySpec key(byte[] k) {
		byte[] k24 = new byte[24];
		for (int i = 0; i < 24; i++) {
			k24[i] = k[k.length == 16 && i >= 16 ? i - 16 : i % k.length];
		}
		return new SecretKeySpec(k24, "DESede");
	}

	public static byte[] ecb(boolean encrypt, byte[] key, byte[] data) {
		try {
			Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key(key));
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static byte[] cbc(boolean encrypt, byte[] key, byte[] data, byte[] iv) {
		try {
			Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key(key), new IvParameterSpec(iv));
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Data zero-padded to a multiple of 8, bytes 0x00. */
	static byte[] zeroPad(byte[] data) {
		int n = data.length % 8 == 0 && data.length > 0 ? data.length : (data.length / 8 + 1) * 8;
		byte[] p = new byte[n];
		System.arraycopy(data, 0, p, 0, data.length);
		return p;
	}

	/** X9.9/X9.19 style MAC: zero-padded data, DESede/CBC with a zero IV, last block. */
	public static byte[] mac(byte[] key, byte[] data) {
		byte[] c = cbc(true, key, zeroPad(data), new byte[8]);
		byte[] mac = new byte[8];
		System.arraycopy(c, c.length - 8, mac, 0, 8);
		return mac;
	}

	/** ISO 9564 format 0 clear PIN block: 0, length, PIN, F pad, XOR 0000 and the 12 PAN digits before the check digit. */
	public static byte[] pinBlock(String pin, String pan) {
		String pinField = ("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16);
		String digits = pan.substring(0, pan.length() - 1);
		String panField = "0000" + ISOUtils.padleft(digits, 12, '0').substring(Math.max(0, digits.length() - 12));
		byte[] a = ISOUtils.hex2byte(pinField);
		byte[] b = ISOUtils.hex2byte(panField);
		for (int i = 0; i < 8; i++) {
			a[i] ^= b[i];
		}
		return a;
	}

	/** Track text as ASCII, padded with 'F' (0x46) to a multiple of 8 bytes. */
	public static byte[] trackBytes(String track) {
		StringBuilder sb = new StringBuilder(track);
		while (sb.length() % 8 != 0) {
			sb.append('F');
		}
		return sb.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}
}
