package com.example.newpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.newland.lqq.dialog.message.CommonDialog2;
import com.newland.stub.server.XpospServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * The splash's version check against the server stand-in (currVer 1.0.0, minVer 0.9.0), with an
 * older app installed: an optional update downloads the package and hands it to the installer, or
 * is cancelled and leads on to login; a forced one closes the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/**
	 * Runs once for the class, so both tests, and both splash starts in the first test, talk to
	 * the same server.
	 */
	@BeforeClass
	public static void server() throws Exception {
		XpospServer.startForApp();
	}

	@Test
	public void optionalUpdateDownloadsOrLeadsOn() throws Exception {
		// 0.9.5 lies between minVer 0.9.0 and currVer 1.0.0, so the update is offered with a
		// choice.
		Activity splash = splashOf("0.9.5", "发现新版本,是否进行更新?");
		host.clickText(AppHost.shownDialog(CommonDialog2.class), "确定");
		ShadowActivity.IntentForResult install = installer(splash);
		// Cancelling the installer must not leave the user stuck: the splash goes on to login.
		shadowOf(splash).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
		assertEquals(LoginActivity.class.getName(), host.waitForStartedActivity(5000, null).getComponent().getClassName());

		splash = splashOf("0.9.5", "发现新版本,是否进行更新?");
		host.clickText(AppHost.shownDialog(CommonDialog2.class), "取消");
		assertEquals(LoginActivity.class.getName(), host.waitForStartedActivity(5000, null).getComponent().getClassName());
	}

	@Test
	public void forcedUpdateClosesWithoutInstall() throws Exception {
		// 0.8.9 is below minVer 0.9.0, so the dialog offers only 确定 and the update is required.
		Activity splash = splashOf("0.8.9", "发现新版本,强烈建议您进行更新!");
		assertFalse(AppHost.visibleTexts(AppHost.shownDialog(CommonDialog2.class)).contains("取消"));
		host.clickText(AppHost.shownDialog(CommonDialog2.class), "确定");
		ShadowActivity.IntentForResult install = installer(splash);
		shadowOf(splash).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
		assertTrue(splash.isFinishing());
		// A null after a 1500 ms wait shows that no screen follows the closed splash.
		assertNull(host.waitForStartedActivity(1500, null));
	}

	/** Starts the launcher with the given app version installed; it waits for the dialog with the message. */
	private Activity splashOf(String installed, final String message) {
		// Changes the versionName the app reads for its own package, before the splash starts and
		// compares it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installed;
		host.startServices();
		Activity splash = host.start(new Intent(app, SplashActivity.class));
		assertTrue(message, host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				CommonDialog2 d = AppHost.shownDialog(CommonDialog2.class);
				return d != null && AppHost.visibleTexts(d).contains(message);
			}
		}, 10000));
		return splash;
	}

	/** The package downloaded from the server, handed to the installer (request 8). */
	private ShadowActivity.IntentForResult installer(final Activity splash) throws Exception {
		assertTrue(host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return shadowOf(splash).peekNextStartedActivityForResult() != null;
			}
		}, 10000));
		ShadowActivity.IntentForResult r = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(8, r.requestCode);
		// The intent must be an ACTION_VIEW with the APK MIME type, and the file it points at must
		// match the server's 1.0.0 package byte for byte.
		assertEquals(Intent.ACTION_VIEW, r.intent.getAction());
		assertEquals("application/vnd.android.package-archive", r.intent.getType());
		File apk = new File(r.intent.getData().getPath());
		assertNotNull(apk);
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/apps/newpay_1.0.0.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		host.waitForStartedActivity(0, null); // the installer's intent, handed on above
		return r;
	}
}
