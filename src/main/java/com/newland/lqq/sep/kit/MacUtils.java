/*
 * Computes 8-byte MACs over byte buffers with triple DES from DesUtils, using CodecUtils for hex
 * text. Every method first splits the input into 8-byte blocks, padding the last one with zero
 * bytes. The X9.9 and CBC routines chain each block through XOR with the previous cipher output
 * and then encryption. The ECB routine XORs all blocks together and encrypts only the hex text of
 * that sum. bytesXOR is the shared XOR step.
 */
package com.newland.lqq.sep.kit;

import java.util.Vector;

/**
 * 计算MAC的类
 */
public class MacUtils {
	
	/**
	 * 计算MAC(ANSI X9.9)
	 * @param tKey 计算需要的密钥
	 * @param tBuffer 待计算的缓冲区
	 * @return 8字节的MAC，若密钥为null则返回null
	 */
	public static byte[] tCountMAC_X9_9(byte[] tKey, byte[] tBuffer) {
		// Covers the whole buffer from offset 0.
		return tCountMAC_X9_9(tKey, tBuffer, 0, tBuffer.length);
	}

	/**
	 * 计算MAC(ANSI X9.9)
	 * @param tKey 计算需要的密钥
	 * @param tBuffer 待计算的缓冲区
	 * @param iOffset 缓冲区偏移量
	 * @param iLength 缓冲区有效长度
	 * @return 8字节的MAC，若参数有误，MAC无法计算，则返回null
	 */
	public static byte[] tCountMAC_X9_9(byte[] tKey, byte[] tBuffer, int iOffset, int iLength) {
		byte[] tResult = null;

		Vector<byte[]> vctBlk = new Vector<byte[]>();
		if ((tKey != null) && (tBuffer != null)) {
			// A negative offset starts at 0, and a negative length means up to the buffer end; for
			// example, offset 2 with length -1 on a 10-byte buffer covers 8 bytes.
			if (iOffset < 0) {
				iOffset = 0;
			}

			if (iLength < 0) {
				iLength = (tBuffer.length - iOffset);
			}

			int iLen = 0;
			int iPos = iOffset;

			// Stops at whichever comes first, iLength bytes or the buffer end, so an oversized
			// length is cut short; 10 bytes give two blocks, the second holding 2 data bytes and 6
			// zeros.
			while ((iLen < iLength) && (iPos < tBuffer.length)) {
				byte[] tBlk = new byte[8];
				for (int i = 0; i < tBlk.length; i++) {
					tBlk[i] = (byte) 0x00;
				}

				for (int i = 0; (i < tBlk.length) && (iLen < iLength) && (iPos < tBuffer.length); i++) {
					tBlk[i] = tBuffer[iPos++];
					iLen++;
				}

				vctBlk.addElement(tBlk);
			}

			byte[] tDes = new byte[8];
			for (int i = 0; i < tDes.length; i++) {
				tDes[i] = (byte) 0x00;
			}

			// tDes starts at zero, so the first block is encrypted unchanged; an empty range
			// yields no blocks, and the result is 8 zero bytes that were never encrypted.
			int iNum = vctBlk.size();
			for (int iN = 0; iN < iNum; iN++) {
				byte[] tBlk = (vctBlk.elementAt(iN));
				if (tBlk == null) {
					continue;
				}

				byte[] tXor = new byte[Math.min(tDes.length, tBlk.length)];

				for (int i = 0; i < tXor.length; i++) {
					tXor[i] = (byte) (tDes[i] ^ tBlk[i]);
				}

				byte[] tTmp = DesUtils.tripDesEncrypt(tXor, tKey);

				for (int i = 0; i < tDes.length; i++) {
					tDes[i] = (byte) 0x00;
				}

				for (int i = 0; i < Math.min(tDes.length, tTmp.length); i++) {
					tDes[i] = tTmp[i];
				}
			}

			vctBlk.removeAllElements();
			tResult = tDes;
		}

		return (tResult);
	}

	
	/**
	 * 按ECB模式计算MAC
	 * @param input 需要计算MAC的内容
	 * @param key 计算用密钥
	 * @return 8字节的MAC
	 */
	public static byte[] tCountMAC_ECB(byte[] input,byte[] key){
		//长度不是8的倍数时补0
		int length = input.length;
		// Example: 13 bytes give x = 5 and addLen = 3, so data is 16 bytes; the extra array
		// entries are already zero.
		int x = length%8;
		int addLen = 0;
		if(x!=0){
			addLen = 8-(length%8);
		}
		byte[] data = new byte[length+addLen];
		System.arraycopy(input, 0, data, 0, length);
		
		int startPoint = 0;
		byte[] resultBlock = new byte[8];
		for(int i=0;i<data.length/8;i++){
			byte[] temp = new byte[8];
			System.arraycopy(data, startPoint, temp, 0, 8);
			startPoint+=8;
			// The first block is taken as is, which equals XORing it with the zero start block.
			if(i==0){
				resultBlock=temp;
			}else{
				resultBlock = bytesXOR(resultBlock,temp);
			}
		}

		// The hex text of the XOR sum is split into its first and second 8 characters, which needs
		// at least 16 characters. Those character bytes, not the raw sum, go through encrypt, XOR
		// and encrypt. The first 8 hex characters of the final block are returned as text bytes.
		String resultBlockStr = CodecUtils.hexString(resultBlock);
		byte[] hex = resultBlockStr.getBytes();
		byte[] hex8b = new byte[8];
		byte[] hex8a = new byte[8];
		System.arraycopy(hex, 0, hex8b, 0, 8);
		System.arraycopy(hex, 8, hex8a, 0, 8);
		byte[] encBlock1 = DesUtils.tripDesEncrypt(hex8b, key);
		byte[] tempBlock = bytesXOR(encBlock1,hex8a);
		byte[] encBlock2 = DesUtils.tripDesEncrypt(tempBlock, key);
		String macAllStr = CodecUtils.hexString(encBlock2);
		byte[] macAll = macAllStr.getBytes();
		byte[] mac = new byte[8];
		System.arraycopy(macAll, 0, mac, 0, 8);
		return mac;
	}
	
	/**
	 * 按CBC模式计算MAC
	 * @param input 需要计算MAC的内容
	 * @param key 计算用密钥
	 * @return MAC
	 */
	public static byte[] tCountMAC_CBC(byte[] input,byte[] key){
		int length = input.length;
		int x = length % 8;
		int addLen = 0;
		if (x != 0) {
			addLen = 8 - x;
		}
		byte[] data = new byte[length + addLen];
		System.arraycopy(input, 0, data, 0, length);

		int startPoint = 0;
		
		// The zero start block is the chaining value for the first block; empty input returns it
		// unencrypted.
		byte[] mac = new byte[8];
		for (int i = 0; i < data.length / 8; i++) {
			byte[] temp = new byte[8];
			System.arraycopy(data, startPoint, temp, 0, 8);

			startPoint += 8;

			mac = DesUtils.tripDesEncrypt(bytesXOR(mac, temp), key);
		}
		return mac;
	}
	
	/**
	 * 异或
	 * 
	 * @param src
	 * @param src1
	 * @return 逐字节异或的结果，长度不同时返回null
	 */
	public static byte[] bytesXOR(byte[] src, byte[] src1) {
		// Returns null when the lengths differ, so callers must pass equal-length arrays.
		byte[] result = null;
		int length = src.length;
		if (length == src1.length) {
			result = new byte[length];
			for (int i = 0; i < length; i++) {
				result[i] = (byte) (src[i] ^ src1[i]);
			}
		}
		return result;
	}

	/**
	 * 按8字节分块异或
	 * 
	 * @param input
	 * @return 异或结果的HEX字符串
	 */
	public static String xOR(byte[] input) {
		//长度不是8的倍数时补0
		int length = input.length;
		int x = length%8;
		int addLen = 0;
		if(x!=0){
			addLen = 8-(length%8);
		}
		byte[] data = new byte[length+addLen];
		System.arraycopy(input, 0, data, 0, length);
		
		int startPoint = 0;
		byte[] resultBlock = new byte[8];
		// Uses the same zero-padded fold as tCountMAC_ECB but returns its hex without encryption;
		// empty input gives the hex of 8 zero bytes.
		for(int i=0;i<data.length/8;i++){
			byte[] temp = new byte[8];
			System.arraycopy(data, startPoint, temp, 0, 8);
			startPoint+=8;
			if(i==0){
				resultBlock=temp;
			}else{
				resultBlock = bytesXOR(resultBlock,temp);
			}
		}
		
		return CodecUtils.hexString(resultBlock);
	}
	
	public static void main(String[] args) {
		// Demo: decrypts a working key under a fixed master key, prints it, then prints the CBC
		// MAC of a sample message.
		byte[] input = CodecUtils.hex2byte("01 00 30 20 04 80 00 C1 80 01 31 00 00 00 00 00 10 00 00 00 04 14 01 20 92 31 32 33 34 30 30 30 33 31 32 33 34 35 36 37 38 39 30 30 30 30 32 33 00 24 50 41 30 38 36 32 32 37 30 30 31 38 32 33 39 31 30 32 31 38 32 34 34 23 31 35 36".replace(" ", ""));
		byte[] dataKey_input = CodecUtils.hex2byte("389827714401FC3C");
		byte[] key = CodecUtils.hex2byte("44444444444444444444444444444444");
		byte[] mac_key = DesUtils.tripDesDecrypt(dataKey_input, key);
		System.out.println(CodecUtils.hexString(mac_key));
		byte[]  rlst = tCountMAC_CBC(input,mac_key);
		System.out.println(CodecUtils.hexString(rlst));
	}

}
