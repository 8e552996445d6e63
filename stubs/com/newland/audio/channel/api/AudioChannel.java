/* Stand-in for the audio-channel library of the card reader maker's SDK (com.newland.audio), not the real library: only the members the app calls. */
package com.newland.audio.channel.api;

/** A data link over the headset jack. */
public interface AudioChannel {
	void powerOn(boolean on);

	/** Plays data[offset, offset+length) and returns the playing time in ms. */
	int send(byte[] data, int offset, int length, boolean wait);

	int send(byte[] data, boolean wait);

	void stop();
}
