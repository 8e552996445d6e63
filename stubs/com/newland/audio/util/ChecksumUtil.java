/* Stand-in for the audio-channel library of the card reader maker's SDK (com.newland.audio), not the real library: only the members the app calls. */
package com.newland.audio.util;

public class ChecksumUtil {
	/** XOR of data[offset, offset+length). */
	public static byte lrc(byte[] data, int offset, int length) {
		byte x = 0;
		for (int i = offset; i < offset + length; i++) {
			x ^= data[i];
		}
		return x;
	}
}
