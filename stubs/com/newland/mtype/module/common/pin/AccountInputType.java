/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

/** How PIN entry gets the account: the hash id of the card just read, or the PAN itself. */
public enum AccountInputType {
	USE_ACCT_HASH, USE_ACCOUNT
}
