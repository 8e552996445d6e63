/* Stand-in for the audio-channel library of the card reader maker's SDK (com.newland.audio), not the real library: only the members the app calls. */
package com.newland.audio.channel.impl;

import android.content.Context;

import com.newland.audio.channel.api.AudioChannel;
import com.newland.audio.channel.api.AudioChannelListener;
import com.newland.audio.channel.impl.types.PlayFilterUsage;
import com.newland.audio.channel.impl.types.RecordFilterUsage;
import com.newland.audio.channel.impl.types.WakeupFrameUsage;

/**
 * The headset-jack link. No reader answers on this stand-in's line: sends only report their playing time (at the
 * link's 2400 bit/s, plus the wake-up frame when used), and no packet is ever received.
 */
public class AudioChannelDriver implements AudioChannel {
	private static final int BITS_PER_SECOND = 2400;
	private final byte[] wakeupFrame;
	private final WakeupFrameUsage wakeupUsage;
	private boolean powered;

	public AudioChannelDriver(Context context, AudioChannelListener listener, boolean stereo, byte[] wakeupFrame,
			RecordFilterUsage recordFilter, PlayFilterUsage playFilter, WakeupFrameUsage wakeupUsage, boolean loop,
			boolean debug, int modelQuirk) {
		this.wakeupFrame = wakeupFrame;
		this.wakeupUsage = wakeupUsage;
	}

	@Override
	public void powerOn(boolean on) {
		powered = on;
	}

	@Override
	public int send(byte[] data, int offset, int length, boolean wait) {
		int bytes = length + (wakeupUsage == WakeupFrameUsage.USED && wakeupFrame != null ? wakeupFrame.length : 0);
		return powered ? bytes * 8 * 1000 / BITS_PER_SECOND : -1;
	}

	@Override
	public int send(byte[] data, boolean wait) {
		return send(data, 0, data.length, wait);
	}

	@Override
	public void stop() {
		powered = false;
	}
}
