/*
 * Holds one compile-time boolean constant, fixed at false, for debug switching.
 */
package com.example.newpay;

public final class DebugConfig {

	public final static boolean DEBUG = false;
}
