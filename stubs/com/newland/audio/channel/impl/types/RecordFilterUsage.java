/* Stand-in for the audio-channel library of the card reader maker's SDK (com.newland.audio), not the real library: only the members the app calls. */
package com.newland.audio.channel.impl.types;

public enum RecordFilterUsage {
	USED, NOT_USED
}
