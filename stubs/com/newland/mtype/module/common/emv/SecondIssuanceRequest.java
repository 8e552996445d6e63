/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

/** The issuer's answer handed back to the card: response code (tag 8A), authentication data (91), scripts (71, 72). */
public class SecondIssuanceRequest {
	private String authorisationResponseCode;
	private byte[] issuerAuthenticationData;
	private byte[] issuerScriptTemplate1;
	private byte[] issuerScriptTemplate2;

	public String getAuthorisationResponseCode() {
		return authorisationResponseCode;
	}

	public void setAuthorisationResponseCode(String code) {
		this.authorisationResponseCode = code;
	}

	public byte[] getIssuerAuthenticationData() {
		return issuerAuthenticationData;
	}

	public void setIssuerAuthenticationData(byte[] data) {
		this.issuerAuthenticationData = data;
	}

	public byte[] getIssuerScriptTemplate1() {
		return issuerScriptTemplate1;
	}

	public void setIssuerScriptTemplate1(byte[] data) {
		this.issuerScriptTemplate1 = data;
	}

	public byte[] getIssuerScriptTemplate2() {
		return issuerScriptTemplate2;
	}

	public void setIssuerScriptTemplate2(byte[] data) {
		this.issuerScriptTemplate2 = data;
	}
}
