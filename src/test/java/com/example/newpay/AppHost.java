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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.newland.mpos.jsums.component.AudioInsertDialog;
import com.newland.mpos.jsums.component.DeviceSelDialog;
import com.newland.mpos.jsums.component.MyCommonDialog;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.xmpos.sep.cst.AppParams;
import com.newland.xmpos.systemrun.AppRunStore;

import com.newland.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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

	{
		// the system's media provider (MediaStore), which a device has and Robolectric lacks
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
	}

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
			org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(ac, intent).setup();
			running.add(c);
			idle();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Logs in as a user does: from the launcher SplashActivity on to LoginActivity, types the name
	 * (and the password, if the screen shows its field), presses login, picks the audio reader
	 * (ME11) when asked, plugs the reader stand-in into the jack when asked, and returns the
	 * activity the app starts after the login (HomeActivity), or the login screen if it starts none.
	 */
	public Activity logIn(String mobile, String password) {
		return logInAt(toLoginScreen(), mobile, password, null);
	}

	/** logIn from the login screen on; dialogs shown meanwhile also go to the watcher, if any. */
	public Activity logInAt(Activity login, String mobile, String password, final DialogListener watcher) {
		type(login, R.id.login_name, mobile);
		type(login, R.id.login_password, password);
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.btn_login).performClick();
		DialogListener user = new DialogListener() {
			@Override
			public void onDialog(Dialog d) {
				if (watcher != null) {
					watcher.onDialog(d);
				}
				if (d instanceof DeviceSelDialog) {
					clickItem(d, "ME11");
				} else if (d instanceof AudioInsertDialog) {
					plugReader();
				}
			}
		};
		long end = System.currentTimeMillis() + LOGIN_TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			Intent next = waitForStartedActivity(0, user);
			if (next != null) {
				return start(next);
			}
			// refused: a toast, or a message dialog (the server's error, a reader failure)
			if (ShadowToast.shownToastCount() > toasts || shownDialogExactly(CommonDialog.class, MyCommonDialog.class) != null) {
				return login;
			}
			sleep();
		}
		return login;
	}

	private static final long LOGIN_TIMEOUT_MS = 30000;

	/**
	 * The server stand-in fresh from its seed (test classes run before may have changed its state), on the
	 * address the app already uses: the app reads xposp.url once per JVM sandbox.
	 */
	public static void freshServer() throws java.io.IOException {
		String url = com.newland.stub.server.XpospServer.url();
		com.newland.stub.server.XpospServer.stop();
		com.newland.stub.server.XpospServer.start(url == null ? 0 : java.net.URI.create(url).getPort());
		com.newland.stub.server.XpospServer.startForApp();
	}

	private static String otherSettings;

	/**
	 * For a test class's @BeforeClass: names a file of its own in reader.settings, holding the reader stand-in's
	 * settings with these keys replaced (see readerSettings), and starts the server fresh from its seed;
	 * otherReader() in @AfterClass names the file named before again.
	 */
	public static File ownReader(String... kv) throws IOException {
		File settings = File.createTempFile("reader", ".properties");
		settings.deleteOnExit();
		otherSettings = System.setProperty("reader.settings", settings.getPath());
		readerSettings(settings, kv);
		freshServer();
		return settings;
	}

	public static void otherReader() {
		if (otherSettings == null) {
			System.clearProperty("reader.settings");
		} else {
			System.setProperty("reader.settings", otherSettings);
		}
	}

	/** Writes the reader stand-in's settings to the file: stubs/reader.properties with these keys replaced (key, value, ...). */
	public static void readerSettings(File settings, String... kv) throws IOException {
		List<String> out = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get("stubs/reader.properties"), StandardCharsets.ISO_8859_1)) {
			for (int i = 0; i < kv.length; i += 2) {
				if (line.startsWith(kv[i] + "=")) {
					line = kv[i] + "=" + kv[i + 1];
				}
			}
			out.add(line);
		}
		File next = new File(settings.getPath() + ".new"); // swapped in whole: the reader may be reading it
		Files.write(next.toPath(), out, StandardCharsets.ISO_8859_1);
		Files.move(next.toPath(), settings.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * The reader of the settings with its sign-in record of yesterday, unplugged: the app signs it in again at its
	 * next trade (a server fresh from its seed lacks the working keys the reader got from an earlier one).
	 */
	public void readerSignedInYesterday() {
		MExxDeviceController c = MExxDeviceController.getInstance();
		c.destroy();
		c.initMe11(app);
		c.connect();
		c.setParam(AppParams.DeviceParamsTag.SIGN_TIME, (System.currentTimeMillis() - 86400000L + ":"
				+ AppRunStore.getInstance().getTempkey() + ":" + c.getDeviceInfo().getCSN()).getBytes());
		c.destroy();
	}

	/** Starts the launcher and each screen the app starts on its own, until LoginActivity. */
	public Activity toLoginScreen() {
		// a started app has no reader connected yet: drop the one an earlier test (class) left connected
		MExxDeviceController.getInstance().destroy();
		startServices();
		Activity a = start(new Intent(app, SplashActivity.class));
		while (!(a instanceof LoginActivity)) {
			Intent next = waitForStartedActivity(LOGIN_TIMEOUT_MS, null);
			if (next == null) {
				throw new IllegalStateException("no login screen; stopped at " + a + " " + visibleTexts(a));
			}
			a = start(next);
		}
		waitFor(new Condition() {
			@Override
			public boolean holds() {
				return shownDialog(DeviceSelDialog.class) != null || shownDialog(AudioInsertDialog.class) != null;
			}
		}, 5000);
		return a;
	}

	/** The reader stand-in put into the audio jack: the system's sticky headset-plug broadcast. */
	public void plugReader() {
		Intent it = new Intent(Intent.ACTION_HEADSET_PLUG);
		it.putExtra("state", 1);
		app.sendStickyBroadcast(it);
		idle();
	}

	/** Types into the edit field (or the edit field inside the view) with the id, if it is shown. */
	public static void type(Activity a, int id, String text) {
		View v = a.findViewById(id);
		if (v == null || !v.isShown()) {
			return;
		}
		EditText e = v instanceof EditText ? (EditText) v : findEdit(v);
		e.setText(text);
	}

	private static EditText findEdit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((ViewGroup) v).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** The last shown dialog of the class that is still showing, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Dialog> T shownDialog(Class<T> c) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (c.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
				return (T) shown.get(i);
			}
		}
		return null;
	}

	/** The last shown dialog still showing whose class is exactly one of these (no subclass), or null. */
	public static Dialog shownDialogExactly(Class<?>... exactly) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && java.util.Arrays.asList(exactly).contains(shown.get(i).getClass())) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** Clicks the shown view of the dialog (a button, say) whose text is the given one. */
	public void clickText(Dialog d, String text) {
		View v = findText(d.getWindow().getDecorView(), text);
		if (v == null) {
			throw new IllegalStateException("no " + text + " in " + visibleTexts(d));
		}
		v.performClick();
		idle();
	}

	/** The shown text view under v whose text is the given one, or null. */
	public static View findText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Clicks the row or cell of a list or grid in the dialog that shows the text. */
	public void clickItem(Dialog d, String text) {
		if (!clickItem(d.getWindow().getDecorView(), text)) {
			throw new IllegalStateException("no item " + text + " in " + visibleTexts(d));
		}
		idle();
	}

	private static boolean clickItem(View v, String text) {
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			for (int i = 0; i < av.getChildCount(); i++) {
				List<String> texts = new ArrayList<String>();
				collect(av.getChildAt(i), texts);
				if (texts.contains(text)) {
					int pos = av.getFirstVisiblePosition() + i;
					return av.performItemClick(av.getChildAt(i), pos, av.getItemIdAtPosition(pos));
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickItem(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		// as Android does, a finished activity is destroyed (so its receivers are unregistered)
		for (org.robolectric.android.controller.ActivityController<? extends Activity> c : new ArrayList<org.robolectric.android.controller.ActivityController<? extends Activity>>(running)) {
			if (c.get().isFinishing()) {
				running.remove(c);
				c.pause().stop().destroy();
			}
		}
	}

	/** the activities started and not yet destroyed */
	private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> running = new ArrayList<org.robolectric.android.controller.ActivityController<? extends Activity>>();

	/** Activities the app has started that were not yet handed out, in the order started. */
	private final List<Intent> startedQueue = new ArrayList<Intent>();

	/**
	 * Runs the main looper until the app starts another activity, and returns its intent (null
	 * after timeoutMs); of several started, the first, keeping the others for the next calls.
	 * Dialogs shown meanwhile are handed to the listener, if any.
	 */
	public Intent waitForStartedActivity(long timeoutMs, DialogListener listener) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			startServices();
			idle();
			reportDialogs(listener);
			List<Intent> newer = new ArrayList<Intent>();
			Intent it;
			while ((it = shadowApp.getNextStartedActivity()) != null) {
				newer.add(0, it);
			}
			startedQueue.addAll(newer);
			if (!startedQueue.isEmpty()) {
				return startedQueue.remove(0);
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

	/** The text of the latest toast (the app's toasts carry it in their own view), or null. */
	public static String lastToast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		if (t.getView() != null) {
			List<String> texts = new ArrayList<String>();
			collect(t.getView(), texts);
			return texts.isEmpty() ? "" : texts.get(0);
		}
		return ShadowToast.getTextOfLatestToast();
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
