package com.example.newpay;

import com.newland.stub.server.XpospServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Start command: starts the server stand-in on 127.0.0.1, points the app's server setting
 * (xposp.url) at it, and runs the app under Robolectric from its launcher activity (RunApp),
 * which prints each screen the app reaches until the login screen.
 * The reader stand-in reads its settings from the file named by reader.settings
 * (default stubs/reader.properties, relative to the working directory).
 * With a phone number (first argument, or the environment variable NEWPAY_LOGIN) the run logs in
 * with it at the login screen and goes on to the home screen.
 */
public class AppLauncher {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("reader.settings") == null) {
			System.setProperty("reader.settings", "stubs/reader.properties");
		}
		String mobile = args.length > 0 ? args[0] : System.getenv("NEWPAY_LOGIN");
		if (mobile != null) {
			System.setProperty("runapp.mobile", mobile);
		}
		String url = XpospServer.startForApp();
		System.out.println("server stand-in: " + url);
		Result r = new JUnitCore().run(RunApp.class);
		for (Failure f : r.getFailures()) {
			System.out.println("FAILED: " + f.getMessage());
			System.out.println(f.getTrace());
		}
		XpospServer.stop();
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
