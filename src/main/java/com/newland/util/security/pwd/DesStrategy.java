/*
 * Implements the "DES" password strategy. caculate splits the ISO-8859-1 bytes of a value into
 * 8-byte blocks, pads the last block with spaces, encrypts each block with the fixed key and
 * appends it as hex text from CodecUtils.SIMBASE16_TABLE. unCaulate reverses this in 16-character
 * chunks through decryptBlock and trims the padding.
 */
package com.newland.util.security.pwd;

import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.util.SimpleDESCrypto;
import com.newland.xmpos.sep.encrypt.Strategy;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

public class DesStrategy implements Strategy{
	private static String KEY = "fgk;3.4a";
	private static int BLOCK_SIZE = 8;

	@Override
	public String getStrategyName() {
		return "DES";
	}

	@Override
	public String caculate(String value) {
		try {
			byte [] bytes = value.getBytes("ISO8859-1");
			StringBuilder sb = new StringBuilder(bytes.length*2);
			SimpleDESCrypto des = new SimpleDESCrypto(KEY.getBytes());
			for(int offset=0;offset<bytes.length;offset+=BLOCK_SIZE){
				// Takes 8 bytes except in a short last block; for a 10-byte value the blocks start
				// at 0 and 8, taking 8 and then 2 bytes, the second followed by 6 spaces.
				int i = offset + BLOCK_SIZE<bytes.length?BLOCK_SIZE:bytes.length-offset;
				// 不足8字节的块用空格补齐
				byte [] bs = new byte[8];
				Arrays.fill(bs, (byte)32);
				System.arraycopy(bytes, offset, bs, 0, i);
				encryptBlock(des, bs, sb);
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("unexpected exception!",e);
		}
	}

	private void encryptBlock(SimpleDESCrypto des, byte[] value, StringBuilder sb) {
		byte [] code = des.encrypt(value);
		for(byte b:code){
			// Masking after the shift drops the sign bits of negative bytes, so 0xA7 gives hi 0xA
			// and low 0x7.
			int hi = b>>4&0x0f;
			sb.append(CodecUtils.SIMBASE16_TABLE[hi]);
			int low = b&0x0f;
			sb.append(CodecUtils.SIMBASE16_TABLE[low]);
		}
	}
	
	private void decryptBlock(SimpleDESCrypto des, char[] value, StringBuilder sb){
		int hi=-1;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		for(int offset=0;offset<value.length;offset++){
			// hi is -1 while waiting for the first character of a pair; the second character
			// completes a byte, and since hi<<4 has a zero low nibble the XOR acts as OR.
			if(hi==-1){
				hi = org.apache.commons.lang.ArrayUtils.indexOf(CodecUtils.SIMBASE16_TABLE, value[offset]);
				if(hi==-1){
					throw new RuntimeException("unknown hex char:"+value[offset]);
				}
			}else{
				int lo = org.apache.commons.lang.ArrayUtils.indexOf(CodecUtils.SIMBASE16_TABLE, value[offset]);
				int rslt = (hi<<4)^lo;
				bos.write(rslt);
				hi = -1;
			}
		}
		sb.append(new String(des.decrypt(bos.toByteArray()), Charset.forName("ISO8859-1")));
	}

	@Override
	public String unCaulate(String value) {
		// Each 8-byte block was written as 16 hex characters, so other lengths cannot be split; an
		// empty value passes and gives an empty result.
		if(value.length()%16!=0){
			throw new RuntimeException("encrypt msg should be multipled by 16!");
		}
		StringBuilder sb = new StringBuilder();
		SimpleDESCrypto des = new SimpleDESCrypto(KEY.getBytes());
		for(int offset=0;offset<value.length();offset+=16){
			decryptBlock(des, value.substring(offset, offset+16).toCharArray(), sb);
		}
		// trim removes the space padding of the last block, along with any leading or trailing
		// spaces of the original value.
		return sb.toString().trim();
	}

}
