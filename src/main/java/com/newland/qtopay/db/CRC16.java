/*
 * Computes a 16-bit CRC with polynomial 0x1021 by shifting each data bit into a running register.
 * The encode methods feed in a whole array or string, return the register as hex, and reset it for
 * the next call.
 */
package com.newland.qtopay.db;

/**
 * 用CRC-16/CCITT多项式算法 x^16+x^12+x^5+1 计算crc
 */
public class CRC16 {

	public int value = 0;

	public void update(byte aByte) {
		int a = aByte;
		for (int i = 7; i >= 0; i--) {
			a <<= 1;
			int b = (a >>> 8) & 1;
			if ((value & 0x8000) != 0) {
				value = ((value << 1) + b) ^ 0x1021;
			} else {
				value = (value << 1) + b;
			}
		}
		value = value & 0xffff;
	}

	public void reset() {
		value = 0;
	}

	public int getValue() {
		return value;
	}
	
	public  String encode(byte[] data){
		for (int i = 0; i < data.length; i++) {
			update(data[i]);
		}
		// The hex is lowercase with no zero padding, so a register of 0x0A3F gives "a3f".
		String result=Integer.toHexString(getValue());
		reset();
		return result;
	}
	public  String encode(String data){
		byte[] datas=data.getBytes();
		for (int i = 0; i < datas.length; i++) {
			update(datas[i]);
		}
		String result=Integer.toHexString(getValue());
		reset();
		return result;
	}

}
