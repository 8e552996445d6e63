/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.cardreader;

public enum CardRule {
	ALLOW_LOWER
}
