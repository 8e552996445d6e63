/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.swiper;

/** The card account: the PAN and the hash id that PIN entry accepts in its place (SHA-1 of the PAN's ASCII digits, upper-case hex). */
public class AccountInfo {
	private final String acctNo;
	private final String acctHashId;

	public AccountInfo(String acctNo, String acctHashId) {
		this.acctNo = acctNo;
		this.acctHashId = acctHashId;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public String getAcctHashId() {
		return acctHashId;
	}
}
