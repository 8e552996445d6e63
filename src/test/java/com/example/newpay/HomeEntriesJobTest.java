/*
 * Runs the home grid's other entries end to end under Robolectric: each test logs in through
 * AppHost as the phone's user, taps a position of the home grid (or of the dialog it opens), and
 * then checks the activity, dialog or toast that follows. next() waits for the activity the app
 * starts and starts it, and loaded() reads the address its web view last loaded. Every test shares
 * the reader.settings property and the reader controller's static state, so both are set back
 * around each test.
 */
package com.example.newpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;


import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.stub.server.XpospServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home grid's other entries (withdraw, default payee, password, the query dialog,
 * my devices), from the home screen after login, on the server and reader stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesJobTest {
	private static final String PHONE = "13800000001";
	private final AppHost host = new AppHost();
	private String web;

	@Before
	public void server() throws Exception {
		System.setProperty("reader.settings", "stubs/reader.properties");
		// A returned address ending in /online becomes one ending in /web/, and then, for example,
		// withdraw?loginName=13800000001 is appended.
		web = XpospServer.startForApp().replace("/online", "/web/");
	}

	/** the reader taken away (the controller keeps it in a static) and the default one set back */
	@After
	public void defaultReader() {
		MExxDeviceController.getInstance().destroy();
		// Undoes the file that ownReader names in the first-login test.
		System.setProperty("reader.settings", "stubs/reader.properties");
	}

	private Activity home() {
		return host.logIn(PHONE, "123456");
	}

	/**
	 * Waits up to 10 s; null if the app starts nothing, otherwise the activity after its whole
	 * start-up.
	 */
	private Activity next() {
		Intent it = host.waitForStartedActivity(10000, null);
		return it == null ? null : host.start(it);
	}

	/**
	 * Passes no row view and uses the position as the id, so the grid's listener must work from
	 * the position alone.
	 */
	private static void tap(AdapterView<?> grid, int pos) {
		grid.performItemClick(null, pos, pos);
	}

	private static String loaded(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/**
	 * Joins the latest dialog's texts into one string, so that waitFor conditions can test for a
	 * substring.
	 */
	private static String dialogText() {
		return AppHost.visibleTexts(ShadowDialog.getLatestDialog()).toString();
	}

	@Test
	public void withdrawOpensTheServersAddressOnce() {
		GridView grid = (GridView) home().findViewById(R.id.transfer_gv);
		tap(grid, 1);
		// Tapped twice, but the final assertNull proves that only one page was started.
		tap(grid, 1);
		Activity page = next();
		assertTrue(page instanceof BaseWebActivity);
		assertEquals(web + "withdraw?loginName=" + PHONE, loaded(page));
		assertTrue(AppHost.visibleTexts(page).contains("代付"));
		assertNull(host.waitForStartedActivity(1000, null));
	}

	@Test
	public void defaultPayeeOpensTheLoginAnswersPage() {
		tap((GridView) home().findViewById(R.id.transfer_gv), 4);
		// Position 4 of the home grid opens a dialog with its own grid; position 0 there is the
		// default payee.
		tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid), 0);
		Activity page = next();
		assertEquals(web + "defaultPayee?loginName=" + PHONE, loaded(page));
		assertTrue(AppHost.visibleTexts(page).contains("默认收款人"));
	}

	@Test
	public void passwordEntryOpensTheModifyPage() {
		tap((GridView) home().findViewById(R.id.transfer_gv), 3);
		Activity page = next();
		assertEquals(web + "modifyPwd?loginName=" + PHONE, loaded(page));
		assertTrue(AppHost.visibleTexts(page).contains("修改密码"));
	}

	@Test
	public void passwordScreenAtFirstLoginRefusesThenChangesThePassword() throws Exception {
		// the reader of 13800000002, who has never logged in
		AppHost.ownReader("serial", "N3800055667788", "csn", "N3800055667788");
		assertTrue(host.logIn("13800000002", "123456") instanceof HomeActivity);
		// On this user's first login, the app starts the password screen on its own after
		// HomeActivity.
		Activity f = next();
		assertTrue(f instanceof PasswordModifyActivity);
		// The steps run in this order: an empty old password and unequal new ones are refused with
		// a toast before any request, and a wrong old password is refused by the server.
		change(f, "", "654321", "654321");
		assertEquals("请输入登录密码,首次修改初始密码为123456！", AppHost.lastToast());
		change(f, "123456", "654321", "654320");
		assertEquals("两次新密码不一致，请重新输入！", AppHost.lastToast());
		change(f, "111111", "654321", "654321");
		assertTrue(host.waitFor(() -> dialogText().contains("修改登录密码失败！"), 10000));
		// no answer within the 20 s socket timeout: the loading dialog goes, the result is unknown
		XpospServer.delayNextAnswer("/v2/authorizations/pass", 30000);
		change(f, "111111", "654321", "654321");
		assertTrue(host.waitFor(() -> dialogText().contains("修改登录密码结果未知"), 30000));
		// The initial password 123456 succeeds, so the screen finishes.
		change(f, "123456", "654321", "654321");
		assertTrue(host.waitFor(f::isFinishing, 10000));
		assertEquals("修改登录密码成功！", AppHost.lastToast());
	}

	private static void change(Activity f, String old, String nw, String again) {
		((com.newland.mpos.jsums.component.LabelEdit) f.findViewById(R.id.login_password)).setText(old);
		((com.newland.mpos.jsums.component.LabelEdit) f.findViewById(R.id.new_login_password)).setText(nw);
		((com.newland.mpos.jsums.component.LabelEdit) f.findViewById(R.id.new_login_password_again)).setText(again);
		f.findViewById(R.id.commit).performClick();
	}

	@Test
	public void queryDialogRefusesEmptyAndMalformedIdThenShowsTheAnswer() {
		tap((GridView) home().findViewById(R.id.transfer_gv), 4);
		tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid), 2);
		Dialog q = ShadowDialog.getLatestDialog();
		EditText id = (EditText) q.findViewById(R.id.editText1);
		((EditText) q.findViewById(R.id.editText2)).setText("6222 0210 0111 2223 334");
		q.findViewById(R.id.confirm).performClick();
		assertEquals("请输入身份证号", AppHost.lastToast());
		// The two identity numbers differ only in their last character; the app refuses this one
		// with a toast, and the next reaches the server.
		id.setText("350203198801011234");
		q.findViewById(R.id.confirm).performClick();
		assertEquals("身份证号输入有误，请检查", AppHost.lastToast());
		id.setText("350203198801011233");
		q.findViewById(R.id.confirm).performClick();
		assertTrue(host.waitFor(() -> !q.isShowing() && dialogText().contains("认证状态：审核通过"), 10000));
		assertTrue(dialogText().contains("收款人号：P160001001"));
	}

	@Test
	public void myDevicesListsThePhonesDevicesAndCopiesASerial() {
		tap((GridView) home().findViewById(R.id.transfer_gv), 5);
		Activity a = next();
		ListView list = (ListView) a.findViewById(R.id.devicelist);
		assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
		// Calls the long-click listener directly for row 0 with no row view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The serial of the phone's only device, which the app copies to the clipboard.
		assertEquals("N3800011223344", cb.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
