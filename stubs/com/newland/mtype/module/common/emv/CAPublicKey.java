/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

/** A certification authority public key for offline data authentication. */
public class CAPublicKey {
	final int index, hashAlgorithm, rsaAlgorithm;
	final byte[] modulus, exponent, sha1;
	final String expiry;

	public CAPublicKey(int index, int hashAlgorithm, int rsaAlgorithm, byte[] modulus, byte[] exponent, byte[] sha1,
			String expiry) {
		this.index = index;
		this.hashAlgorithm = hashAlgorithm;
		this.rsaAlgorithm = rsaAlgorithm;
		this.modulus = modulus;
		this.exponent = exponent;
		this.sha1 = sha1;
		this.expiry = expiry;
	}
}
