/*
 * Encrypts a plain password in two layers: RSA with PKCS#1 padding over its bytes, then 3DES over
 * the RSA output with a key given as hex. ZFEncrypt takes the RSA modulus and exponent from the
 * running parameters when both are set, and otherwise uses one of two built-in moduli chosen by
 * the CS_ENV config value. encrypt and getPbulicKey build the key and the cipher.
 */
package com.newland.qtopay.newobj;

import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.kit.DesUtils;
import com.newland.xmpos.systemrun.AppRunStore;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class UserPwdUtils {
	
	/**
	 * Builds an RSA public key from the two numbers; any failure is printed and yields null.
	 */
	private static PublicKey getPbulicKey(BigInteger modulus, BigInteger public_exponent)
	{
		PublicKey pk = null;
		try{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA"); 
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, public_exponent);
			pk = keyFactory.generatePublic(keySpec);
		}catch(Exception e){
			e.printStackTrace();
			pk = null;
		}
		return pk;
	}
	
	/**
	 * Returns null when key building or encryption throws, since the exception is only printed.
	 */
	public static byte[] encrypt(byte[] data, BigInteger bModulus, BigInteger bExponent){
		byte[] rlstData = null;
		PublicKey puk = getPbulicKey(bModulus, bExponent);
		try{
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, puk);
			rlstData = cipher.doFinal(data);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return rlstData;
		
	}
	
	/**
	 * 先用RSA公钥加密，再用pinkey做3DES加密
	 * 
	 * @param ps 明文密码
	 * @param pinkey 十六进制的3DES密钥
	 * @return 加密结果
	 */
	public static byte[] ZFEncrypt(String ps, String pinkey){
		byte[] out = null;
		
		// Pin1 and Pin2 are parsed as hexadecimal modulus and exponent, and are used only when
		// both are non-empty.
		if((!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getPin1())&&(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getPin2())))){
			out =encrypt(ps.getBytes(),new BigInteger(AppRunStore.getInstance().getRunparams().getPin1(),16),
					new BigInteger(AppRunStore.getInstance().getRunparams().getPin2(),16));
		}else{
			// Only the exact string "true" selects this modulus; any other value, or no value,
			// selects the one below.
			if("true".equals(AppConfig.getInstance().getValue("CS_ENV"))){
				out =encrypt(ps.getBytes(),
						new BigInteger("00D84192881DB424E41BC73AA43AEE765B7645933939E82AC82A305B7C71DE3884B813875201772162915A75D6F5CC567ED72F511F936D6F3744AFB7A7AC6DED70D41635AC67ED01FE37905FE7E4F64450B195189261AE112234CF11907FF78DC7B0951BBDBBE19EDA5C1DE11EB83B8484B41F4A2054CE733D36A68FF1177C38C9",16),
						new BigInteger("010001", 16)); 
				 
			}else{
				out =encrypt(ps.getBytes(),
						new BigInteger("00B3F1BB12A1646F1D3FA5808DFC7822559A566E3216E4A0B9CAD5539A7A1D0356D154E86991E3431CC20B56A2F16F7A272B72DE65F3055D56B0E895A4DABBB489B36EB990040BF26690F6E71B32734743B086AC00E34ADD8F21476B53A6482BFA13227B95A02863097C63F8989DEB0E6BE79BA9EC3EE9298ECFD85178F21C6A5B",16),
						new BigInteger("010001", 16)); 
			}
		}
		// ps.getBytes() above uses the platform default charset; the RSA output is then
		// 3DES-encrypted with pinkey decoded from hex, so pinkey must be a hex string.
		byte[] rsaDesPwd=DesUtils.tripDesEncrypt(out, CodecUtils.hex2byte(pinkey));
		return rsaDesPwd;
	}

}
