/*
 * Checks SuitKit's validators with fixed inputs: ID numbers, mobile numbers, and the
 * special-character check, which returns true when it flags a character.
 */
package com.newland.lqq.sep.kit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Input checks used by the login and identify screens. */
@RunWith(RobolectricTestRunner.class)
public class SuitKitTest {

	@Test
	public void idNumberChecksumAndLength() {
		assertTrue(SuitKit.checkIdNo("11010519491231002X"));
		// Same digits as above but with a final 1 instead of X: the checksum must reject it.
		assertFalse(SuitKit.checkIdNo("110105194912310021"));
		// The 15-character form is accepted, but 16 characters are rejected.
		assertTrue(SuitKit.checkIdNo("110105491231002"));
		assertFalse(SuitKit.checkIdNo("1101051949123100"));
	}

	@Test
	public void phoneNumber() {
		assertTrue(SuitKit.checkPhoneNumber("13812345678"));
		// A number starting with 12 is rejected.
		assertFalse(SuitKit.checkPhoneNumber("12812345678"));
	}

	@Test
	public void specialCharactersAreFlagged() {
		assertFalse(SuitKit.checkRegEx("张三"));
		assertTrue(SuitKit.checkRegEx("张三@"));
		// Full-width parentheses count as special characters too.
		assertTrue(SuitKit.checkRegEx("138（1234）"));
	}
}
