package com.example.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.newland.lqq.dialog.message.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login refusals: the app's own input checks, and the server's answers for an unknown user or reader. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusalsTest {

	private final AppHost host = new AppHost();

	/** the server from its seed: an earlier test class may have logged 13800000002 in and changed his password */
	@BeforeClass
	public static void server() throws Exception {
		AppHost.freshServer();
	}

	@Test
	public void refusesBadInputUnknownUserAndDevice() throws Exception {
		Activity login = host.toLoginScreen();
		assertSame(login, host.logInAt(login, "", "", null));
		assertEquals("请输入手机号", AppHost.lastToast());
		assertSame(login, host.logInAt(login, "1380000000#", "", null));
		assertEquals("请正确输入手机号", AppHost.lastToast());

		assertRefused(login, "13900000009", "用户不存在");
		// the reader belongs to 13800000001
		assertRefused(login, "13800000002", "该设备已被其他手机号绑定\n请更换设备");

		AppHost.ownReader("serial", "N3800000000000", "csn", "N3800000000000");
		try {
			assertRefused(login, "13800000001", "设备未绑定，请更换设备");
		} finally {
			AppHost.otherReader();
		}
	}

	private void assertRefused(Activity login, String mobile, String message) {
		assertSame(login, host.logInAt(login, mobile, "", null));
		android.app.Dialog d = AppHost.shownDialogExactly(CommonDialog.class);
		assertTrue(mobile, d != null && AppHost.visibleTexts(d).contains(message));
		host.clickText(d, "确定");
	}
}
