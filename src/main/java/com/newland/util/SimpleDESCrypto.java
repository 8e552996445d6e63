/*
 * Creates a new javax.crypto Cipher on each call, so one instance can encrypt and decrypt in any
 * order.
 */
package com.newland.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Single DES, ECB, no padding, under an 8-byte key. Data must be whole 8-byte blocks.
 */
public class SimpleDESCrypto {

	private final SecretKeySpec key;

	public SimpleDESCrypto(byte[] key) {
		// Uses the first 8 bytes of the array; a shorter array throws IllegalArgumentException.
		this.key = new SecretKeySpec(key, 0, 8, "DES");
	}

	public byte[] encrypt(byte[] data) {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public byte[] decrypt(byte[] data) {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// A data length that is not a multiple of 8 ends up here as an unchecked exception.
			throw new RuntimeException("DES failed", e);
		}
	}
}
