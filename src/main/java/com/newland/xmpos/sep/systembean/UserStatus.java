/*
 * Pairs a boolean flag with a lowercase name for the enabled and disabled user states.
 */
package com.newland.xmpos.sep.systembean;

public enum UserStatus {

	ENABLED(true, "enabled"), DISABLED(false, "disabled");

	boolean bool;
	String value;

	private UserStatus(boolean bool, String value) {
		this.bool = bool;
		this.value = value;
	}

	public boolean getBool() {
		return this.bool;
	}

	public String getValue() {
		return this.value;
	}
}
