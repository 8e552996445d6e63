package com.newland.xmpos.sep.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The {DES} password form (DES-ECB, key "fgk;3.4a", blocks padded with spaces). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Test
	public void plainPasswordGetsDesForm() {
		Password p = new Password("123456");
		assertEquals("{DES}4651CFAF0DEF391D", p.toString());
		assertFalse(p.isSrcEncrypted());
		assertTrue(p.pwdEquals("123456"));
		assertFalse(p.pwdEquals("123457"));
		// braces inside a plain password don't make it an encrypted form
		assertEquals("a{b}c", new Password("a{b}c").getPlainText());
	}

	@Test
	public void desFormDecryptsBack() {
		Password p = new Password("{DES}4651CFAF0DEF391D");
		assertTrue(p.isSrcEncrypted());
		assertEquals("123456", p.getPlainText());
		// two blocks
		assertEquals("0123456789", new Password(new Password("0123456789").toString()).getPlainText());
	}

	@Test(expected = UnknownError.class)
	public void unknownStrategyIsRejected() {
		new Password("{AES}00");
	}
}
