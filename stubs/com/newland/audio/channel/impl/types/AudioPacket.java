/* Stand-in for the audio-channel library of the card reader maker's SDK (com.newland.audio), not the real library: only the members the app calls. */
package com.newland.audio.channel.impl.types;

import java.util.List;

/** Frames decoded from the microphone line; status 0 is a clean packet, errorFlag 0 a packet without LRC error. */
public class AudioPacket {
	public int errorFlag;
	private final int status;
	private final List<byte[]> frames;

	public AudioPacket(int status, int errorFlag, List<byte[]> frames) {
		this.status = status;
		this.errorFlag = errorFlag;
		this.frames = frames;
	}

	public int getStatus() {
		return status;
	}

	public int getFrameCount() {
		return frames.size();
	}

	public byte[] getFrame(int i) {
		return frames.get(i);
	}
}
