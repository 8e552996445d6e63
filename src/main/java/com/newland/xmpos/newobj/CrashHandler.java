/*
 * A singleton that init installs as the process-wide default handler, keeping the previous one. On
 * a crash it logs the exception, writes the stack trace to a file in the app's private files
 * directory, then passes the exception on. init must run before any crash can be recorded, because
 * saveCrashInfo needs context.
 */
package com.newland.xmpos.newobj;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to files/crash/crash-<time>.log, then hands it on to the handler
 * that was installed before (normally the one that ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init keeps the first saved handler, so this handler never forwards to itself;
		// only context is refreshed.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		saveCrashInfo(ex);
		// With no previous handler, the exception is not passed on.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		File dir = new File(context.getFilesDir(), "crash");
		// If the folder cannot be created, the trace exists only in the log.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return;
		}
		// Names have one-second resolution, so a second crash in the same second overwrites the
		// earlier file.
		String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
			ex.printStackTrace(pw);
		} catch (IOException e) {
			Log.e(TAG, "cannot write crash log", e);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}
}
