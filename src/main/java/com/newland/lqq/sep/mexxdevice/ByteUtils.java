package com.newland.lqq.sep.mexxdevice;

import com.newland.lqq.sep.kit.CodecUtils;

public class ByteUtils {

	/**
	 * Bytes of a hex string; a string of digits gives its BCD form ("150102" gives 15 01 02).
	 */
	public static byte[] hexString2ByteArray(String hex) {
		return CodecUtils.hex2byte(hex);
	}
}
