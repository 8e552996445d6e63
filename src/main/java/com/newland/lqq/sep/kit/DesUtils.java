package com.newland.lqq.sep.kit;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede/ECB/NoPadding). The data must be a multiple of 8 bytes. The key is 16 bytes
 * (K1K2, used as K1K2K1), 24 bytes (K1K2K3) or 8 bytes (single DES as K1K1K1).
 */
public class DesUtils {

	public static byte[] tripDesEncrypt(byte[] data, byte[] key) {
		return tripDes(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] tripDesDecrypt(byte[] data, byte[] key) {
		return tripDes(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] tripDes(int mode, byte[] data, byte[] key) {
		byte[] k24 = new byte[24];
		if (key.length == 8) {
			System.arraycopy(key, 0, k24, 0, 8);
			System.arraycopy(key, 0, k24, 8, 8);
			System.arraycopy(key, 0, k24, 16, 8);
		} else if (key.length == 16) {
			System.arraycopy(key, 0, k24, 0, 16);
			System.arraycopy(key, 0, k24, 16, 8);
		} else if (key.length == 24) {
			System.arraycopy(key, 0, k24, 0, 24);
		} else {
			throw new IllegalArgumentException("3DES key must be 8, 16 or 24 bytes, not " + key.length);
		}
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(k24, "DESede"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("3DES failed", e);
		}
	}
}
