/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.pin;

/** Names a working-key slot of the reader (2 PIN, 3 MAC, 4 track in this app). */
public class WorkingKey {
	private final int index;

	public WorkingKey(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
