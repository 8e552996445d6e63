/* Part of the stand-in for the card reader maker's SDK: the card presented to the simulated reader. */
package com.newland.me.sim;

import com.newland.mtype.module.common.swiper.AccountInfo;
import com.newland.mtype.util.ISOUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The card the settings present: kind, PAN, expiry, service code, PIN and the chip's data. */
final class SimCard {
	final String kind;
	final String pan, expiry, serviceCode, pin, discretionary, track3;
	final String cardSeq, aid, appLabel;
	final byte[] iccKey;

	SimCard(ReaderSettings s) {
		kind = s.get("cardType");
		pan = s.get("cardNo");
		expiry = s.get("expiry");
		serviceCode = s.get("serviceCode");
		pin = s.get("pin", "");
		discretionary = s.get("discretionary", "");
		track3 = s.get("track3", "");
		cardSeq = s.get("cardSeq", "01");
		aid = s.get("aid", "A000000333010101");
		appLabel = s.get("appLabel", "PBOC DEBIT");
		iccKey = ISOUtils.hex2byte(s.get("iccKey", s.get("masterKey")));
	}

	boolean isStripe() {
		return "stripe".equals(kind);
	}

	boolean isChip() {
		return "chip".equals(kind);
	}

	boolean isContactless() {
		return "contactless".equals(kind);
	}

	/** Track 2: PAN=YYMM, service code, discretionary data. */
	String track2() {
		return pan + "=" + expiry + serviceCode + discretionary;
	}

	AccountInfo account() {
		return new AccountInfo(pan, hashId(pan));
	}

	/** The account hash id: SHA-1 of the PAN's ASCII digits, upper-case hex. */
	static String hashId(String pan) {
		try {
			return ISOUtils.hexString(MessageDigest.getInstance("SHA-1").digest(pan.getBytes(StandardCharsets.US_ASCII)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
