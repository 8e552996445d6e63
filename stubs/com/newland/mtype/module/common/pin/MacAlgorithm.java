/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

/** X9.9 style CBC-MAC (see the reader's FORMATS note). */
public enum MacAlgorithm {
	MAC_X99
}
