/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

/** X9.9 style CBC-MAC: data zero-padded to 8 bytes, DESede/CBC with a zero IV, the last block (com.newland.me.sim.ReaderCrypto.mac). */
public enum MacAlgorithm {
	MAC_X99
}
