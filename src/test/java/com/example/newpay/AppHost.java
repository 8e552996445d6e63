package com.example.newpay;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, for the launcher (RunApp) and the tests: it creates the
 * services the app starts, starts the activities the app starts, runs the main looper while the
 * app's worker threads finish, and reads the visible texts of a screen. Everything else is done by
 * the app's own classes.
 */
public class AppHost {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	private int dialogsSeen;

	/** Creates each service the app has started (App.onCreate starts AppService by its action). */
	public void startServices() {
		Intent it;
		while ((it = shadowApp.getNextStartedService()) != null) {
			String cls;
			if (it.getComponent() != null) {
				cls = it.getComponent().getClassName();
			} else {
				ResolveInfo ri = app.getPackageManager().resolveService(it, 0);
				if (ri == null) {
					continue;
				}
				cls = ri.serviceInfo.name;
			}
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> sc = (Class<? extends Service>) Class.forName(cls);
				Service s = Robolectric.buildService(sc, it).create().startCommand(0, 1).get();
				ComponentName cn = new ComponentName(app, sc);
				shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, sc), cn, s.onBind(it));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Starts the activity of the intent through its whole start-up (create, start, resume, visible). */
	@SuppressWarnings("unchecked")
	public Activity start(Intent intent) {
		try {
			Class<? extends Activity> ac = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(ac, intent).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the app starts another activity, and returns its intent (null
	 * after timeoutMs). Dialogs shown meanwhile are handed to the listener, if any.
	 */
	public Intent waitForStartedActivity(long timeoutMs, DialogListener listener) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			startServices();
			idle();
			reportDialogs(listener);
			Intent next = shadowApp.getNextStartedActivity();
			if (next != null) {
				return next;
			}
			if (System.currentTimeMillis() > end) {
				return null;
			}
			sleep();
		}
	}

	/** Runs the main looper until the condition holds; false after timeoutMs. */
	public boolean waitFor(Condition c, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			idle();
			if (c.holds()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			sleep();
		}
	}

	private void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void reportDialogs(DialogListener listener) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		while (dialogsSeen < shown.size()) {
			Dialog d = shown.get(dialogsSeen++);
			if (listener != null && d.isShowing()) {
				listener.onDialog(d);
			}
		}
	}

	/** Texts of the shown text views (and the hints of empty edit fields) of the activity's window. */
	public static List<String> visibleTexts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	public static List<String> visibleTexts(Dialog d) {
		List<String> out = new ArrayList<String>();
		if (d.getWindow() != null) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			CharSequence t = tv.getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			} else if (v instanceof EditText && tv.getHint() != null && tv.getHint().length() > 0) {
				out.add("(" + tv.getHint() + ")");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	public interface Condition {
		boolean holds();
	}

	public interface DialogListener {
		void onDialog(Dialog d);
	}
}
