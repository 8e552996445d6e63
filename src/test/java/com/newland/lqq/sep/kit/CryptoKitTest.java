/*
 * Pins CodecUtils' hex codec, DesUtils' triple DES and Md5 to fixed vectors, and also decrypts the
 * double-length 3DES result back.
 */
package com.newland.lqq.sep.kit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hex codec, 3DES and MD5 against known vectors. */
@RunWith(RobolectricTestRunner.class)
public class CryptoKitTest {

	@Test
	public void hexRoundTripIsUpperCaseAndAcceptsLowerCase() {
		byte[] bytes = { 0x01, (byte) 0xAB, 0x7F, (byte) 0x80 };
		assertEquals("01AB7F80", CodecUtils.hexString(bytes));
		// Lower-case input decodes to the same bytes, while hexString emits upper case.
		assertArrayEquals(bytes, CodecUtils.hex2byte("01ab7f80"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void oddHexIsRejected() {
		// Three hex digits cannot form whole bytes, so decoding must throw
		// IllegalArgumentException.
		CodecUtils.hex2byte("ABC");
	}

	@Test
	public void tripleDesDoubleLengthKeyVectorAndBack() {
		// A 16-byte key; the ciphertext must equal a fixed vector, and decrypting it must give
		// back the plain block.
		byte[] key = CodecUtils.hex2byte("0123456789ABCDEFFEDCBA9876543210");
		byte[] enc = DesUtils.tripDesEncrypt(CodecUtils.hex2byte("0123456789ABCDEF"), key);
		assertEquals("1A4D672DCA6CB335", CodecUtils.hexString(enc));
		assertEquals("0123456789ABCDEF", CodecUtils.hexString(DesUtils.tripDesDecrypt(enc, key)));
		// KCV form: zeros under the key
		assertEquals("08D7B4FB629D0885", CodecUtils.hexString(DesUtils.tripDesEncrypt(new byte[8], key)));
	}

	@Test
	public void singleLengthKeyActsAsDes() {
		// With an 8-byte key, tripDesEncrypt must give the single-DES result for the block "Now is
		// t".
		byte[] enc = DesUtils.tripDesEncrypt("Now is t".getBytes(), CodecUtils.hex2byte("0123456789ABCDEF"));
		assertEquals("3FA40E8A984D4815", CodecUtils.hexString(enc));
	}

	@Test
	public void md5OfAbc() {
		// The standard MD5 vector for "abc", compared through hexString, so its upper case
		// matters.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", CodecUtils.hexString(Md5.Digest("abc".getBytes())));
	}
}
