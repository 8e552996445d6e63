/* Part of the stand-in for the card reader maker's SDK: the simulated reader (ME3x over Bluetooth or ME11 over the
 * audio jack). Nothing here answers from fixed values: identity, keys and the card come from ReaderSettings, working
 * keys from what the app loads. */
package com.newland.me.sim;

import android.os.Handler;

import com.newland.mtype.BatteryInfo;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.CardRule;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.cardreader.OpenCardType;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SimDevice implements Device {
	/** How long a presented card or a held PIN takes to reach the reader. */
	static final long CARD_DELAY_MS = 20;

	/** What a reader keeps while unplugged, by serial: its parameter store, working keys and counters. */
	static final class Memory {
		final Map<Integer, byte[]> params = new HashMap<Integer, byte[]>();
		final Map<Integer, byte[]> workingKeys = new HashMap<Integer, byte[]>();
		int sequence;
	}

	private static final Map<String, Memory> MEMORIES = new HashMap<String, Memory>();

	final boolean audio;
	private volatile boolean open;
	private ReaderSettings settings;
	private Memory memory;
	private DeviceInfo info;
	private byte[] masterKey;
	/** The card last seen by a card read. */
	volatile SimCard card;
	private Pending pending;
	private String screen;

	private final SimEmv emv = new SimEmv(this);
	private final SimMe11 me11 = new SimMe11(this);
	private final Lcd lcd = new Lcd();
	private final Reader reader = new Reader();
	private final TrackReader swiper = new TrackReader();
	private final Pin pin = new Pin();

	public SimDevice(boolean audio) {
		this.audio = audio;
	}

	/** The link opens: the reader is the one the settings describe. */
	public void open() {
		ReaderSettings s = ReaderSettings.load();
		byte[] mk = ISOUtils.hex2byte(s.get("masterKey"));
		if (mk.length != 16) {
			throw new DeviceRTException(1002, "masterKey must be 32 hex digits");
		}
		String serial = s.get("serial");
		synchronized (MEMORIES) {
			Memory m = MEMORIES.get(serial);
			if (m == null) {
				m = new Memory();
				MEMORIES.put(serial, m);
			}
			memory = m;
		}
		settings = s;
		masterKey = mk;
		info = new DeviceInfo(serial, s.get("csn"), s.get("ksn"), s.get("appVer", ""), false);
		open = true;
	}

	public void close() {
		cancelCurrentExecute();
		open = false;
	}

	void checkOpen() {
		if (!open) {
			throw new DeviceRTException(1011, "connection closed");
		}
	}

	Memory memory() {
		return memory;
	}

	String serial() {
		return info.getSN();
	}

	byte[] workingKey(int slot, int errorCode) {
		byte[] k;
		synchronized (memory) {
			k = memory.workingKeys.get(slot);
		}
		if (k == null) {
			throw new DeviceRTException(errorCode, "no working key in slot " + slot);
		}
		return k;
	}

	/** The card the settings present now (the file is read anew). */
	SimCard present() {
		return new SimCard(ReaderSettings.load());
	}

	/** Delivers an event on the listener's handler, or on the calling thread when it has none. */
	public static <T extends DeviceEvent> void deliver(final DeviceEventListener<T> l, final T event) {
		final Handler h = l.getUIHandler();
		if (h == null) {
			l.onEvent(event, null);
		} else {
			h.post(new Runnable() {
				@Override
				public void run() {
					l.onEvent(event, h);
				}
			});
		}
	}

	/** A wait that cancelCurrentExecute can end early. */
	static final class Pending {
		private final CountDownLatch cancelled = new CountDownLatch(1);

		/** Waits the given time; true when cancelled meanwhile. */
		boolean waitCancelled(long ms) {
			try {
				return cancelled.await(ms, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return true;
			}
		}

		void cancel() {
			cancelled.countDown();
		}
	}

	synchronized Pending startPending() {
		if (pending != null) {
			pending.cancel();
		}
		pending = new Pending();
		return pending;
	}

	synchronized void endPending(Pending p) {
		if (pending == p) {
			pending = null;
		}
	}

	static boolean has(Object[] list, Object item) {
		return list != null && Arrays.asList(list).contains(item);
	}

	@Override
	public Object getStandardModule(ModuleType type) {
		switch (type) {
		case COMMON_PININPUT:
			return pin;
		case COMMON_EMV:
			return emv;
		case COMMON_ME11EMV:
			return audio ? emv : null;
		case COMMON_LCD:
			return audio ? null : lcd;
		case COMMON_CARDREADER:
			return audio ? null : reader;
		case COMMON_SWIPER:
			return audio ? null : swiper;
		case COMMON_QPBOC:
			return audio ? null : emv;
		default:
			// No printer, buzzer or key pad on these readers.
			return null;
		}
	}

	@Override
	public Object getExModule(String name) {
		return audio && "ME11_EXTERNAL".equals(name) ? me11 : null;
	}

	@Override
	public void setBundle(Object bundle) {
		checkOpen();
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		checkOpen();
		return info;
	}

	@Override
	public BatteryInfo getBatteryInfo() {
		checkOpen();
		return new BatteryInfo(settings.get("battery"));
	}

	/** Private tags FFxxxx are kept under their short form xxxx. */
	private static int storeTag(int tag) {
		return (tag & 0xff0000) == 0xff0000 ? tag & 0xffff : tag;
	}

	@Override
	public void setDeviceParams(TLVPackage params) {
		checkOpen();
		synchronized (memory) {
			for (int i = 0; i < params.size(); i++) {
				memory.params.put(storeTag(params.getTag(i)), params.getValue(params.getTag(i)));
			}
		}
	}

	@Override
	public TLVPackage getDeviceParams(int tag) {
		checkOpen();
		TLVPackage p = new TLVPackage();
		synchronized (memory) {
			byte[] v = memory.params.get(storeTag(tag));
			if (v != null) {
				p.append(storeTag(tag), v);
			}
		}
		return p;
	}

	@Override
	public synchronized void cancelCurrentExecute() {
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
	}

	@Override
	public void reset() {
		cancelCurrentExecute();
		card = null;
		screen = null;
	}

	/** Takes a firmware image; an empty one is refused. */
	@Override
	public void updateApp(InputStream in) {
		checkOpen();
		try {
			if (in.read() < 0) {
				throw new DeviceRTException(1008, "empty firmware image");
			}
			byte[] buf = new byte[4096];
			while (in.read(buf) >= 0) {
				// the whole image is taken in
			}
		} catch (IOException e) {
			throw new DeviceRTException(1008, "firmware image not readable", e);
		}
	}

	/** The ME3x screen. */
	final class Lcd implements LCD {
		@Override
		public void clearScreen() {
			checkOpen();
			screen = null;
		}

		@Override
		public void drawWithinTime(String text, int seconds) {
			checkOpen();
			screen = text;
		}
	}

	/** The ME3x card slot, stripe reader and contactless field: reports which one saw the presented card. */
	final class Reader implements CardReader {
		@Override
		public void openCardReader(final OpenCardType[] types, final long timeout, final TimeUnit unit, String showMsg,
				CardRule rule, final DeviceEventListener<OpenCardReaderEvent> listener) {
			checkOpen();
			screen = showMsg;
			final SimCard c = present();
			final ModuleType seen = c.isStripe() && has(types, OpenCardType.SWIPER) ? ModuleType.COMMON_SWIPER
					: c.isChip() && has(types, OpenCardType.ICCARD) ? ModuleType.COMMON_ICCARD
							: c.isContactless() && has(types, OpenCardType.NCCARD) ? ModuleType.COMMON_RFCARD : null;
			final Pending p = startPending();
			new Thread(new Runnable() {
				@Override
				public void run() {
					OpenCardReaderEvent e;
					if (p.waitCancelled(seen != null ? CARD_DELAY_MS : unit.toMillis(timeout))) {
						e = new OpenCardReaderEvent(null, new DeviceRTException(1020, "card read cancelled"));
					} else if (seen == null) {
						e = new OpenCardReaderEvent(null, new ProcessTimeoutException("no card within " + timeout + " " + unit));
					} else {
						card = c;
						e = new OpenCardReaderEvent(new ModuleType[] { seen }, null);
					}
					endPending(p);
					deliver(listener, e);
				}
			}, "reader-card").start();
		}

		@Override
		public void cancelCardRead() {
			cancelCurrentExecute();
		}
	}

	/** Track text as the read asks: ASCII in plain mode, else ASCII 'F'-padded and DESede/ECB under the track key. */
	static byte[] track(String text, byte[] trackKey) {
		if (trackKey == null) {
			return text.getBytes(StandardCharsets.US_ASCII);
		}
		return ReaderCrypto.ecb(true, trackKey, ReaderCrypto.trackBytes(text));
	}

	/** The ME3x track reader: tracks of the stripe card, or the chip's track 2 equivalent, of the card last seen. */
	final class TrackReader implements Swiper {
		@Override
		public SwipResult readEncryptResult(SwiperReadModel[] models, WorkingKey trackKey, String encModel) {
			checkOpen();
			SimCard c = card;
			boolean ic = has(models, SwiperReadModel.READ_IC_SECOND_TRACK);
			if (c == null || (ic ? c.isStripe() : !c.isStripe())) {
				return new SwipResult(SwipResultType.SWIP_FAILED, null, null, null, null, null);
			}
			byte[] key = "BY_PLAIN_MODEL".equals(encModel) ? null : workingKey(trackKey.getIndex(), 1003);
			byte[] t2 = ic || has(models, SwiperReadModel.READ_SECOND_TRACK) ? track(c.track2(), key) : null;
			byte[] t3 = has(models, SwiperReadModel.READ_THIRD_TRACK) && c.track3.length() > 0 ? track(c.track3, key) : null;
			return new SwipResult(SwipResultType.SUCCESS, c.account(), c.serviceCode, c.expiry, t2, t3);
		}
	}

	/** Key store, PIN pad and MAC of the reader. */
	final class Pin implements PinInput {
		@Override
		public void startStandardPinInput(WorkingKey pinKey, PinManageType manageType, AccountInputType accountType,
				String account, final int maxLen, byte[] padding, final boolean enterEnabled, String displayMsg,
				long timeout, TimeUnit unit, final DeviceEventListener<PinInputEvent> listener) {
			checkOpen();
			screen = displayMsg;
			SimCard c = card;
			final String pan = accountType == AccountInputType.USE_ACCOUNT ? account
					: c != null && account != null && account.equals(SimCard.hashId(c.pan)) ? c.pan : null;
			byte[] k;
			synchronized (memory) {
				k = memory.workingKeys.get(pinKey.getIndex());
			}
			final byte[] key = k;
			final String typed = ReaderSettings.load().get("pin", "");
			final long wait = typed.length() == 0 && !enterEnabled ? unit.toMillis(timeout) : CARD_DELAY_MS;
			final Pending p = startPending();
			new Thread(new Runnable() {
				@Override
				public void run() {
					PinInputEvent e;
					if (p.waitCancelled(wait)) {
						e = new PinInputEvent(null);
					} else if (pan == null || !pan.matches("[0-9]{13,19}")) {
						e = new PinInputEvent(new DeviceRTException(1004, "account not known to the reader"));
					} else if (key == null) {
						e = new PinInputEvent(new DeviceRTException(1004, "no PIN key loaded"));
					} else if (typed.length() == 0) {
						e = enterEnabled ? new PinInputEvent(new byte[8], 0)
								: new PinInputEvent(new ProcessTimeoutException("pin input timeout"));
					} else if (typed.length() > maxLen) {
						e = new PinInputEvent(new DeviceRTException(1004, "PIN longer than " + maxLen));
					} else {
						e = new PinInputEvent(ReaderCrypto.ecb(true, key, ReaderCrypto.pinBlock(typed, pan)), typed.length());
					}
					endPending(p);
					deliver(listener, e);
				}
			}, "reader-pin").start();
		}

		@Override
		public void cancelPinInput() {
			cancelCurrentExecute();
		}

		/** Checks kcv (when given) against the clear key's check value; returns the 4-byte KCV. */
		private byte[] verify(byte[] clear, int slot, byte[] kcv) {
			byte[] check = ReaderCrypto.ecb(true, clear, new byte[8]);
			if (kcv != null && (kcv.length == 0 || kcv.length > 8 || !Arrays.equals(kcv, Arrays.copyOf(check, kcv.length)))) {
				throw new DeviceRTException(1009, "kcv check failed for slot " + slot + ": " + ISOUtils.hexString(kcv));
			}
			return Arrays.copyOf(check, 4);
		}

		private byte[] masterKey(int index) {
			if (index != 1) {
				throw new DeviceRTException(1007, "no master key at index " + index);
			}
			return masterKey;
		}

		@Override
		public byte[] loadWorkingKeyAndVerify(WorkingKeyType type, int mkIndex, int wkIndex, byte[] key, byte[] kcv) {
			checkOpen();
			byte[] clear = ReaderCrypto.ecb(false, masterKey(mkIndex), key);
			byte[] check = verify(clear, wkIndex, kcv);
			synchronized (memory) {
				memory.workingKeys.put(wkIndex, clear);
			}
			return check;
		}

		/** Replaces master key mkIndex (only 1 exists) until the next connect; kekIndex 0: key in clear, else under that master key. */
		@Override
		public byte[] loadMainKeyAndVerify(KekUsingType kekType, int mkIndex, byte[] key, byte[] kcv, int kekIndex) {
			checkOpen();
			masterKey(mkIndex);
			byte[] clear = kekIndex == 0 ? key : ReaderCrypto.ecb(false, masterKey(kekIndex), key);
			byte[] check = verify(clear, mkIndex, kcv);
			masterKey = clear;
			return check;
		}

		@Override
		public MacResult calcMacWithBigData(MacAlgorithm alg, PinManageType manageType, WorkingKey macKey, byte[] data) {
			return new MacResult(calcMac(alg, macKey, data));
		}

		@Override
		public byte[] calcMac(MacAlgorithm alg, WorkingKey macKey, byte[] data) {
			checkOpen();
			return ReaderCrypto.mac(workingKey(macKey.getIndex(), 1004), data);
		}

		@Override
		public byte[] encrypt(WorkingKey key, EncryptType type, byte[] data, byte[] iv) {
			checkOpen();
			byte[] k = workingKey(key.getIndex(), 1004);
			return type == EncryptType.CBC ? ReaderCrypto.cbc(true, k, data, iv) : ReaderCrypto.ecb(true, k, data);
		}

		@Override
		public byte[] decrypt(WorkingKey key, EncryptType type, byte[] data, byte[] iv) {
			checkOpen();
			byte[] k = workingKey(key.getIndex(), 1004);
			return type == EncryptType.CBC ? ReaderCrypto.cbc(false, k, data, iv) : ReaderCrypto.ecb(false, k, data);
		}
	}
}
