/* Part of the stand-in for the card reader maker's SDK: the simulated reader's chip-card (PBOC/EMV) kernel. */
package com.newland.me.sim;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a chip transaction with the card last seen: first GENERATE AC asks for an online decision (ARQC), the app's
 * answer (second issuance) gives a TC when the response code is "00", else an AAC. Cryptograms are the reader MAC
 * (ReaderCrypto.mac) under the card's key (iccKey) over the data listed in FIRST_AC_DATA, then over that data with
 * the response code. Issuer authentication data is kept, not verified; issuer scripts are reported as run.
 */
final class SimEmv implements EmvModule, QPBOCModule {
	/** Data the first cryptogram covers (CDOL1 order). */
	private static final int[] FIRST_AC_DATA = { 0x9F02, 0x9F03, 0x9F1A, 0x95, 0x5F2A, 0x9A, 0x9C, 0x9F37, 0x82, 0x9F36 };
	/** Application transaction counters of the cards seen, by PAN. */
	private static final Map<String, Integer> ATC = new HashMap<String, Integer>();
	private static final SecureRandom RANDOM = new SecureRandom();

	private final SimDevice device;
	private OnlinePinConfig onlinePinConfig;
	private final List<AIDConfig> aids = new ArrayList<AIDConfig>();
	private final Map<String, List<CAPublicKey>> caKeys = new HashMap<String, List<CAPublicKey>>();

	SimEmv(SimDevice device) {
		this.device = device;
	}

	@Override
	public void setOnlinePinConfig(OnlinePinConfig config) {
		this.onlinePinConfig = config;
	}

	@Override
	public EmvTransController getEmvTransController(EmvControllerListener listener) {
		return new Controller(listener);
	}

	@Override
	public boolean addAID(AIDConfig aid) {
		aids.add(aid);
		return true;
	}

	@Override
	public boolean addCAPublicKey(byte[] rid, CAPublicKey key) {
		String r = ISOUtils.hexString(rid);
		if (!caKeys.containsKey(r)) {
			caKeys.put(r, new ArrayList<CAPublicKey>());
		}
		caKeys.get(r).add(key);
		return true;
	}

	@Override
	public EmvTransInfo startQPBOC(BigDecimal amount, long timeout, TimeUnit unit) {
		device.checkOpen();
		SimCard c = device.card;
		if (c == null || !c.isContactless()) {
			throw new DeviceRTException(1003, "no contactless card in the field");
		}
		return new EmvTransInfo(firstAc(c, amount, BigDecimal.ZERO));
	}

	private static byte[] bcd(String digits) {
		return ISOUtils.str2bcd(digits, true);
	}

	private static byte[] amount(BigDecimal a) {
		return bcd(ISOUtils.padleft(a.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString(), 12, '0'));
	}

	private static byte[] join(TLVPackage t, int[] tags) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int tag : tags) {
			byte[] v = t.getValue(tag);
			out.write(v, 0, v.length);
		}
		return out.toByteArray();
	}

	/** The card and terminal data up to the first GENERATE AC (ARQC). */
	private TLVPackage firstAc(SimCard c, BigDecimal amount, BigDecimal other) {
		int atc;
		synchronized (ATC) {
			Integer n = ATC.get(c.pan);
			atc = n == null ? 1 : n + 1;
			ATC.put(c.pan, atc);
		}
		int seq;
		synchronized (device.memory()) {
			seq = ++device.memory().sequence;
		}
		Calendar exp = Calendar.getInstance();
		exp.clear();
		exp.set(2000 + Integer.parseInt(c.expiry.substring(0, 2)), Integer.parseInt(c.expiry.substring(2, 4)) - 1, 1);
		String expiry = c.expiry + exp.getActualMaximum(Calendar.DAY_OF_MONTH);
		String t2 = c.pan + "D" + c.expiry + c.serviceCode + c.discretionary;
		byte[] un = new byte[4];
		RANDOM.nextBytes(un);
		Date now = new Date();
		String serial = device.serial();

		TLVPackage t = new TLVPackage();
		t.append(0x4F, ISOUtils.hex2byte(c.aid));
		t.append(0x84, ISOUtils.hex2byte(c.aid));
		t.append(0x50, c.appLabel.getBytes(StandardCharsets.ISO_8859_1));
		t.append(0x9F12, c.appLabel.getBytes(StandardCharsets.ISO_8859_1));
		t.append(0x5A, ISOUtils.hex2byte(c.pan.length() % 2 == 0 ? c.pan : c.pan + "F"));
		t.append(0x5F24, bcd(expiry));
		t.append(0x5F34, bcd(c.cardSeq));
		t.append(0x5F30, bcd(ISOUtils.padleft(c.serviceCode, 4, '0')));
		t.append(0x57, ISOUtils.hex2byte(t2.length() % 2 == 0 ? t2 : t2 + "F"));
		t.append(0x82, new byte[] { 0x7C, 0x00 });
		t.append(0x9F36, new byte[] { (byte) (atc >> 8), (byte) atc });
		t.append(0x9F10, new byte[] { 0x07, 0x01, 0x01, 0x03, (byte) 0xA0, 0x00, 0x00 });
		t.append(0x9F02, amount(amount));
		t.append(0x9F03, amount(other));
		t.append(0x9A, bcd(new SimpleDateFormat("yyMMdd").format(now)));
		t.append(0x9F21, bcd(new SimpleDateFormat("HHmmss").format(now)));
		t.append(0x9C, new byte[] { 0x00 });
		t.append(0x5F2A, new byte[] { 0x01, 0x56 });
		t.append(0x9F1A, new byte[] { 0x01, 0x56 });
		t.append(0x9F37, un);
		t.append(0x95, new byte[5]);
		t.append(0x9B, new byte[] { (byte) 0xE8, 0x00 });
		t.append(0x9F33, new byte[] { (byte) 0xE0, (byte) 0xE1, (byte) 0xC8 });
		t.append(0x9F34, new byte[] { 0x42, 0x03, 0x00 });
		t.append(0x9F35, new byte[] { 0x22 });
		t.append(0x9F09, new byte[] { 0x00, 0x30 });
		t.append(0x9F1E, serial.substring(Math.max(0, serial.length() - 8)).getBytes(StandardCharsets.US_ASCII));
		t.append(0x9F41, bcd(ISOUtils.padleft(String.valueOf(seq), 8, '0')));
		t.append(0x9F27, new byte[] { (byte) 0x80 });
		t.append(0x9F26, ReaderCrypto.mac(c.iccKey, join(t, FIRST_AC_DATA)));
		return t;
	}

	/** Results of the issuer scripts in a template (71 or 72): 0x20 (run) and the script id (9F18, else zeros). */
	private static void scriptResults(byte[] template, ByteArrayOutputStream out) {
		if (template == null) {
			return;
		}
		TLVPackage t = new TLVPackage();
		t.unpack(template);
		byte[] id = t.getValue(0x9F18);
		out.write(0x20);
		out.write(id == null ? new byte[4] : id, 0, 4);
	}

	final class Controller implements EmvTransController {
		private final EmvControllerListener listener;
		private SimCard card;
		private TLVPackage data;
		private EmvTransInfo info;

		Controller(EmvControllerListener listener) {
			this.listener = listener;
		}

		/** Returns at once; the listener gets onRequestOnline (or onError) on the kernel's thread. */
		@Override
		public void startEmv(final BigDecimal amount, final BigDecimal otherAmount, boolean ecSupported) {
			device.checkOpen();
			card = device.card;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (card == null || !card.isChip()) {
							throw new DeviceRTException(1012, "no chip card in the reader");
						}
						data = firstAc(card, amount, otherAmount);
						info = new EmvTransInfo(data);
						listener.onRequestOnline(Controller.this, info);
					} catch (Exception e) {
						listener.onError(Controller.this, e);
					}
				}
			}, "reader-emv").start();
		}

		/** Hands the issuer's answer to the card (second GENERATE AC), then calls onEmvFinished before returning. */
		@Override
		public void secondIssuance(SecondIssuanceRequest request) {
			device.checkOpen();
			if (info == null) {
				throw new DeviceRTException(1030, "no chip transaction waits for the issuer");
			}
			boolean approved = "00".equals(request.getAuthorisationResponseCode());
			byte[] code = request.getAuthorisationResponseCode().getBytes(StandardCharsets.US_ASCII);
			data.append(0x8A, code);
			if (request.getIssuerAuthenticationData() != null) {
				data.append(0x91, request.getIssuerAuthenticationData());
			}
			ByteArrayOutputStream results = new ByteArrayOutputStream();
			scriptResults(request.getIssuerScriptTemplate1(), results);
			scriptResults(request.getIssuerScriptTemplate2(), results);
			if (results.size() > 0) {
				data.append(0xDF31, results.toByteArray());
				data.append(0x9B, new byte[] { (byte) 0xEC, 0x00 });
			}
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			byte[] first = join(data, FIRST_AC_DATA);
			in.write(first, 0, first.length);
			in.write(code, 0, code.length);
			data.append(0x9F27, new byte[] { (byte) (approved ? 0x40 : 0x00) });
			data.append(0x9F26, ReaderCrypto.mac(card.iccKey, in.toByteArray()));
			try {
				listener.onEmvFinished(approved, info);
			} catch (Exception e) {
				listener.onError(this, e);
			}
		}
	}
}
