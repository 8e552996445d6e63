/* Part of the stand-in for the card reader maker's SDK: the ME11 (audio jack) reader's own card command. */
package com.newland.me.sim;

import com.newland.mtype.DeviceInfo;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.external.me11.ME11External;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Waits (blocking) for the presented card. A chip card is reported as COMMON_ICCARD (the app then runs EMV); a stripe
 * gives its tracks. In "BY_UNIONPAY_MODEL" track 2 is its ASCII text with one 16-byte window encrypted in place
 * (DESede/ECB under the track key): the 16 bytes that end before the last byte (odd length) or the last two bytes
 * (even length). Track 3 is encrypted whole as on the ME3x. "BY_PLAIN_MODEL" gives plain ASCII.
 */
final class SimMe11 implements ME11External {
	private final SimDevice device;

	SimMe11(SimDevice device) {
		this.device = device;
	}

	@Override
	public ME11SwipResult openCardReader(ModuleType[] readers, long timeout, TimeUnit unit, SwiperReadModel[] models,
			byte trackFlag, String encModel, WorkingKey trackKey, byte[] time, byte[] random, String extInfo) {
		device.checkOpen();
		SimCard c = device.present();
		boolean swipe = c.isStripe() && SimDevice.has(readers, ModuleType.COMMON_SWIPER);
		boolean ic = c.isChip() && SimDevice.has(readers, ModuleType.COMMON_ICCARD);
		SimDevice.Pending p = device.startPending();
		boolean cancelled = p.waitCancelled(swipe || ic ? SimDevice.CARD_DELAY_MS : unit.toMillis(timeout));
		device.endPending(p);
		if (cancelled) {
			throw new DeviceRTException(1020, "card read cancelled");
		}
		if (!swipe && !ic) {
			throw new ProcessTimeoutException("no card within " + timeout + " " + unit);
		}
		device.card = c;
		if (ic) {
			return new ME11SwipResult(SwipResultType.SUCCESS, new ModuleType[] { ModuleType.COMMON_ICCARD }, null, null,
					null, null, null);
		}
		byte[] key = "BY_PLAIN_MODEL".equals(encModel) ? null : device.workingKey(trackKey.getIndex(), 1003);
		byte[] t2 = SimDevice.has(models, SwiperReadModel.READ_SECOND_TRACK) ? track2(c.track2(), key) : null;
		byte[] t3 = SimDevice.has(models, SwiperReadModel.READ_THIRD_TRACK) && c.track3.length() > 0
				? SimDevice.track(c.track3, key) : null;
		return new ME11SwipResult(SwipResultType.SUCCESS, new ModuleType[] { ModuleType.COMMON_SWIPER }, c.account(),
				c.serviceCode, c.expiry, t2, t3);
	}

	private static byte[] track2(String text, byte[] key) {
		byte[] b = text.getBytes(StandardCharsets.US_ASCII);
		if (key == null) {
			return b;
		}
		if (b.length < 18) {
			throw new DeviceRTException(1029, "track 2 too short to encrypt");
		}
		int end = b.length - (b.length % 2 == 1 ? 1 : 2);
		byte[] window = new byte[16];
		System.arraycopy(b, end - 16, window, 0, 16);
		System.arraycopy(ReaderCrypto.ecb(true, key, window), 0, b, end - 16, 16);
		return b;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		return device.getDeviceInfo();
	}
}
