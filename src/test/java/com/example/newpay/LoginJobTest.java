package com.example.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.newland.stub.server.XpospServer;
import com.newland.xmpos.systemrun.AppRunStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: from the launcher through the version check and the login with the reader to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@BeforeClass
	public static void server() throws Exception {
		XpospServer.startForApp();
	}

	@Test
	public void logsInFromLauncherToHome() {
		Activity home = new AppHost().logIn("13800000001", "123456");
		assertTrue(String.valueOf(home), home instanceof HomeActivity);
		assertEquals("85", home.getIntent().getStringExtra("battery"));
		assertEquals("13800000001", AppRunStore.getInstance().getLoginName());
		assertEquals("898350148160001", AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
		// the merchant's short number (digits 4-7 and 12-15 of 898350148160001) and the operator
		assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).containsAll(
				java.util.Arrays.asList("35010001", "13800000001", "首页", "明细")));
	}
}
