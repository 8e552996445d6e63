package com.example.newpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Start the app" under Robolectric (run by AppLauncher, not by surefire: the name ends in no
 * "Test"). From the launcher activity SplashActivity it starts each screen the app starts and
 * prints it (activity class, visible texts, dialogs shown meanwhile), until the login screen,
 * which waits for a user; given a phone number (runapp.mobile), it logs in there as a user does and
 * goes on to the home screen. The server setting (xposp.url) is set by the launcher before this runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	/** How long the app may take to reach its next screen on its own. */
	private static final long SCREEN_TIMEOUT_MS = Long.getLong("runapp.timeout", 60000L);

	@Test
	public void run() {
		AppHost host = new AppHost();
		host.startServices();
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		print(a);
		AppHost.DialogListener printer = new AppHost.DialogListener() {
			@Override
			public void onDialog(Dialog d) {
				System.out.println("   [dialog] " + join(AppHost.visibleTexts(d)));
			}
		};
		while (!(a instanceof LoginActivity)) {
			Intent next = host.waitForStartedActivity(SCREEN_TIMEOUT_MS, printer);
			if (next == null) {
				System.out.println("-- no further screen within " + SCREEN_TIMEOUT_MS + " ms; last screen:");
				print(a);
				return;
			}
			a = host.start(next);
			print(a);
		}
		String mobile = System.getProperty("runapp.mobile");
		if (mobile == null || mobile.isEmpty()) {
			System.out.println("-- login screen reached; it waits for a user");
			return;
		}
		// the user's part: the phone number typed, login pressed, the reader (ME11) chosen and plugged in
		System.out.println("-- login as " + mobile + " with the reader stand-in");
		a = host.logInAt(a, mobile, "", printer);
		print(a);
		Intent next;
		while ((next = host.waitForStartedActivity(2000, printer)) != null) {
			print(host.start(next));
		}
	}

	private static void print(Activity a) {
		System.out.println("== " + a.getClass().getName());
		for (String t : AppHost.visibleTexts(a)) {
			System.out.println("   " + t.replace('\n', ' '));
		}
	}

	private static String join(java.util.List<String> texts) {
		StringBuilder sb = new StringBuilder();
		for (String t : texts) {
			if (sb.length() > 0) {
				sb.append(" | ");
			}
			sb.append(t.replace('\n', ' '));
		}
		return sb.toString();
	}
}
