/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The data elements of one chip transaction, by EMV tag; each getter reads its tag (null when absent). */
public class EmvTransInfo {
	private final TLVPackage data;

	public EmvTransInfo(TLVPackage data) {
		this.data = data;
	}

	/** The given tags that this transaction holds, in the given order (field 55). */
	public TLVPackage setExternalInfoPackage(List<Integer> tags) {
		TLVPackage p = new TLVPackage();
		for (Integer tag : tags) {
			byte[] v = data.getValue(tag);
			if (v != null) {
				p.append(tag, v);
			}
		}
		return p;
	}

	/** PAN (5A) without its F pad. */
	public String getCardNo() {
		byte[] v = data.getValue(0x5A);
		return v == null ? null : ISOUtils.hexString(v).replace("F", "");
	}

	/** Card sequence number (5F34) as three decimal digits, e.g. "001". */
	public String getCardSequenceNumber() {
		byte[] v = data.getValue(0x5F34);
		return v == null ? null : String.format("%03d", Integer.parseInt(ISOUtils.hexString(v)));
	}

	/** Expiry (5F24), YYMMDD. */
	public String getCardExpirationDate() {
		byte[] v = data.getValue(0x5F24);
		return v == null ? null : ISOUtils.hexString(v);
	}

	public byte[] getTrack_2_eqv_data() {
		return data.getValue(0x57);
	}

	public byte[] getTerminalVerificationResults() {
		return data.getValue(0x95);
	}

	public byte[] getAid() {
		return data.getValue(0x4F);
	}

	public byte[] getAppCryptogram() {
		return data.getValue(0x9F26);
	}

	public byte[] getAppTransactionCounter() {
		return data.getValue(0x9F36);
	}

	public byte[] getApplicationInterchangeProfile() {
		return data.getValue(0x82);
	}

	public byte[] getTransaction_status_information() {
		return data.getValue(0x9B);
	}

	public byte[] getUnpredictableNumber() {
		return data.getValue(0x9F37);
	}

	public byte[] getCvmRslt() {
		return data.getValue(0x9F34);
	}

	public byte[] getIssuerAuthenticationData() {
		return data.getValue(0x91);
	}

	public byte[] getTerminal_capabilities() {
		return data.getValue(0x9F33);
	}

	public byte[] getIssuerApplicationData() {
		return data.getValue(0x9F10);
	}

	/** Script results (DF31): 5 bytes a script, result byte then script id. */
	public byte[] getScriptExecuteRslt() {
		return data.getValue(0xDF31);
	}

	public String getApplication_label() {
		byte[] v = data.getValue(0x50);
		return v == null ? null : new String(v, StandardCharsets.ISO_8859_1);
	}

	public String getApp_preferred_name() {
		byte[] v = data.getValue(0x9F12);
		return v == null ? null : new String(v, StandardCharsets.ISO_8859_1);
	}
}
