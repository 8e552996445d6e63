/*
 * Runs the app's transaction query and cancel flows from the home screen. Most tests first pay by
 * card through the home grid's first entry: typing amount keys, entering the PIN on the keypad and
 * signing. They then use the detail tab, the cancel list, a detail screen or the filter spinners.
 * next() carries each step. It waits for the started intent, starts that activity, and signs a
 * signature screen on the way, hands back its result, records its texts in signature and recurses.
 * Results are checked on screen, through request bodies parsed by lastQuery from the app's debug
 * log, and through detailOnServer, which asks the server with the app's own QueryDetailMsg.
 */
package com.example.newpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.spinner.MySpinner;
import com.newland.mpos.jsums.component.FilterDetailView;
import com.newland.stub.server.ServerCalls;
import com.newland.view.MyImageButton;
import com.newland.view.MyPasswordKB;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.httpobj.QueryDetailMsg;
import com.newland.xmpos.systemrun.AppRunStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: query the transactions and cancel one, from the home screen, on the server and reader
 * stand-ins (the transactions are paid through the app's own consume first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class, RasterCanvas.class, RasterCanvas.ScaledBitmap.class })
public class QueryCancelJobTest {
	// Account used by most tests; its merchant is the one whose payments are queried and
	// cancelled.
	private static final String MANAGER = "13800000001";
	// Entered on the consume screen's keypad. home() passes the same "123456" as the login
	// password.
	private static final String PIN = "123456";
	// Static, filled once by the class setup. Every @Before restores the reader from it, because
	// two tests override single keys (cardNo, serial and csn).
	private static File settings;
	private final AppHost host = new AppHost();
	/** what the last signature screen showed */
	private List<String> signature;

	@BeforeClass
	public static void server() throws Exception {
		// ownReader returns the settings file that each test's @Before reapplies.
		settings = AppHost.ownReader();
	}

	@AfterClass
	public static void otherReader() {
		AppHost.otherReader();
	}

	/** the reader (and position) of stubs/reader.properties, to be signed in anew */
	@Before
	public void defaultReader() throws Exception {
		// Resets the reader to the file's values before each test, then calls
		// readerSignedInYesterday on this test's host.
		AppHost.readerSettings(settings);
		host.readerSignedInYesterday();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void queryTabListsTheServersTransactionsAndOpensOne() {
		Activity home = home(MANAGER);
		// "1234" is keyed in fen, so the payment is ￥12.34; the order number is read off the
		// success screen.
		String orderNo = orderNo(pay(home, "1234"));
		clickText(home, "明细");
		// Rows show "status/order number", so the row text is built from both.
		Activity detail = openRow(home, "支付成功/" + orderNo);
		assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).containsAll(
				java.util.Arrays.asList("明细", orderNo, "支付成功", "￥12.34")));
		// A detail opened from the query tab hides the cancel button, unlike one opened from the
		// cancel list below.
		assertFalse(detail.findViewById(R.id.btn_cancel).isShown());
		// a later payment (here from a second home screen, as on another phone) shows after a pull on the list
		String second = orderNo(pay(home(MANAGER), "1235"));
		// The list on the first home screen is not refreshed by itself, so the new row is absent
		// until the pull.
		assertFalse(AppHost.visibleTexts(home).contains("支付成功/" + second));
		pull(home.findViewById(R.id.plv_consumedetail));
		openRow(home, "支付成功/" + second);
	}

	@Test
	public void cancelFromHomeCancelsTheOrderOnTheServer() throws Exception {
		Activity home = home(MANAGER);
		String orderNo = orderNo(pay(home, "2345"));
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 2, 2);
		Activity list = next(home);
		assertTrue(list instanceof CancelQueryActivity);
		Activity detail = openRow(list, "支付成功/" + orderNo);
		assertTrue(AppHost.visibleTexts(detail).contains("撤销"));
		assertTrue(detail.findViewById(R.id.btn_cancel).isShown());
		detail.findViewById(R.id.btn_cancel).performClick();
		// Kept so the same cancel can be started a second time further down.
		Intent cancelIntent = host.waitForStartedActivity(5000, null);
		Activity done = next(host.start(cancelIntent));
		// signature was recorded by next() while passing the signature screen on the way to the
		// result.
		assertTrue(signature.toString(), signature.contains("金额：￥23.45"));
		assertTrue(AppHost.visibleTexts(done).toString() + dialogs(), done instanceof TransSuccessActivity
				&& AppHost.visibleTexts(done).containsAll(java.util.Arrays.asList("撤销", "交易成功", "￥23.45", "622202******3334")));
		// "3" is the status after the cancel; anotherCardIsRefused expects "1" for a paid order
		// that was not cancelled.
		assertEquals("3", detailOnServer(orderNo).getOrderStatus()); // 已撤消

		// a second cancel of the same order (a screen still holding it) is refused by the server
		Activity failed = next(host.start(cancelIntent));
		assertTrue(dialogs(), failed instanceof TransFailedActivity);
		// The failure screen shows the server's refusal code for the second cancel.
		assertTrue(AppHost.visibleTexts(failed).toString() + dialogs(), AppHost.visibleTexts(failed).contains("错误码：1007"));
	}

	// ---------------------------------------------------------------- refusals and filters

	@Test
	public void anotherCardIsRefused() throws Exception {
		Activity home = home(MANAGER);
		String orderNo = orderNo(pay(home, "3456"));
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 2, 2);
		Activity detail = openRow(next(home), "支付成功/" + orderNo);
		detail.findViewById(R.id.btn_cancel).performClick();
		// Overrides cardNo in the reader settings before the cancel screen starts, so the cancel
		// reads a card number other than the paid one.
		AppHost.readerSettings(settings, "cardNo", "6222021001112229999");
		final Activity cancel = host.start(host.waitForStartedActivity(5000, null));
		assertTrue(host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && AppHost.visibleTexts(d).contains("非原始交易卡，请重新刷卡或插卡！");
			}
		}, 30000));
		// The refused cancel leaves the order at status "1".
		assertEquals("1", detailOnServer(orderNo).getOrderStatus());
	}

	@Test
	public void emptyCancelListSaysSoAndCloses() throws Exception {
		// the manager of the other merchant, which has no payments, with his reader
		AppHost.readerSettings(settings, "serial", "N3800012345678", "csn", "N3800012345678");
		Activity home = home("13800000004");
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 2, 2);
		Activity list = next(home);
		assertTrue(dialogs(), host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && AppHost.visibleTexts(d).contains("当前无可撤销交易！");
			}
		}, 10000));
		// Taps with touch events, not performClick, and the list screen must be finishing
		// afterwards.
		tap(AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		assertTrue(list.isFinishing());
	}

	@Test
	public void dateRangeAndStatusChangeWhatTheServerIsAsked() throws Exception {
		Activity home = home(MANAGER);
		clickText(home, "明细");
		// A static flag that turns on the request logging lastQuery parses; it stays set for later
		// tests in the same process.
		DebugUtil.DEBUG = true; // the app's own log of its requests
		pick((MySpinner) home.findViewById(R.id.date), "近一个月");
		// The date spinner's "last month" choice sends the start date SuitKit.lastMonth(1).
		assertEquals(SuitKit.lastMonth(1), lastQuery().get("beginDate"));
		assertEquals("consume", lastQuery().get("transType"));
		home.findViewById(R.id.ib_filter).performClick();
		pick(filter(home, "状态"), "撤销");
		home.findViewById(R.id.ib_filter).performClick(); // closing the filters asks again
		assertEquals("cancel", lastQuery().get("transType"));
		assertEquals(SuitKit.lastMonth(1), lastQuery().get("beginDate"));
		assertEquals(Util.today(), lastQuery().get("endDate"));
	}

	@Test
	public void storeAndOperatorSpinnersAreFilledForAMerchantManager() throws Exception {
		Activity home = home(MANAGER);
		clickText(home, "明细");
		DebugUtil.DEBUG = true;
		home.findViewById(R.id.ib_filter).performClick();
		// no operators asked for before a store is chosen
		filter(home, "操作员").performClick();
		assertEquals("请先选择门店", toast());
		// pick returns every value the spinner offered, so this checks both store names and their
		// order.
		assertEquals("[软件园店, 中山路店]", pick(filter(home, "门店"), "中山路店").toString());
		// the store's lone operator is shown and sent
		final MySpinner oper = filter(home, "操作员");
		oper.performClick();
		// With a single operator the spinner fills its value on its own after the tap, so the test
		// only waits for it to become non-null.
		assertTrue(host.waitFor(() -> oper.getvalue() != null, 10000));
		home.findViewById(R.id.ib_filter).performClick();
		// Closing the filters sends the query with the chosen store's number and operator name.
		assertEquals("00000002", lastQuery().get("storeNo"));
		assertEquals("林芳", lastQuery().get("operatorName"));
		// another store: its own operators
		home.findViewById(R.id.ib_filter).performClick();
		pick(filter(home, "门店"), "软件园店");
		assertEquals("[陈明, 黄强]", pick(filter(home, "操作员"), "黄强").toString());
		home.findViewById(R.id.ib_filter).performClick();
		assertEquals("00000001", lastQuery().get("storeNo"));
		assertEquals("黄强", lastQuery().get("operatorName"));
	}

	private static String toast() {
		return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
	}

	// ---------------------------------------------------------------- helpers

	private static MySpinner filter(Activity a, String tag) {
		// Looks the filter item up by its tag text in the filter panel and returns its selector
		// spinner.
		return ((FilterDetailView) a.findViewById(R.id.filterdetail)).getFilterItemFromTag(tag).getSelectorSpinner();
	}

	/** taps the spinner and picks the value from the list it opens; the values offered */
	private List<String> pick(MySpinner sp, String value) {
		sp.performClick();
		// A one-element array, so the anonymous condition can store the popup it finds for use
		// after the wait.
		final PopupWindow[] pw = new PopupWindow[1];
		assertTrue(dialogs(), host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				pw[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return pw[0] != null && pw[0].isShowing();
			}
		}, 10000));
		// Second child of the popup's content view, as in choose in IdentifyJobTest.
		ListView lv = (ListView) ((ViewGroup) pw[0].getContentView()).getChildAt(1);
		List<String> values = new java.util.ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			values.add(String.valueOf(lv.getAdapter().getItem(i)));
		}
		// If the value is not offered, indexOf gives -1 and the click goes to position -1; the
		// returned list still shows what was offered.
		lv.performItemClick(null, values.indexOf(value), 0);
		host.idle();
		return values;
	}

	/** the form of the last transaction query the app sent, once the answer is in */
	private Map<String, String> lastQuery() throws Exception {
		// A condition that never holds, so this just waits 1000 ms for the answer to the last
		// query before reading the log.
		host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return false;
			}
		}, 1000);
		String body = null;
		// The last matching log line wins, so m describes the most recent request whose body
		// contains transType.
		for (ShadowLog.LogItem li : ShadowLog.getLogsForTag(DebugUtil.TAG)) {
			if (li.msg.startsWith("request body:") && li.msg.contains("transType=")) {
				body = li.msg.substring("request body:".length());
			}
		}
		assertNotNull(body);
		Map<String, String> m = new HashMap<String, String>();
		// Splits the form-encoded body into key=value pairs and URL-decodes each value. A pair
		// without '=' makes substring(0, -1) throw.
		for (String kv : body.split("&")) {
			m.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
		}
		return m;
	}

	/** The next screen the app starts; a signature screen on the way is signed. */
	private Activity next(Activity from) {
		// Fails with the texts of the current screen if nothing starts within 30 s.
		Intent it = host.waitForStartedActivity(30000, null);
		assertNotNull("no screen after " + AppHost.visibleTexts(from), it);
		Activity a = host.start(it);
		if (!(a instanceof MySignatureActivity)) {
			return a;
		}
		signature = AppHost.visibleTexts(a);
		sign(a.findViewById(R.id.write_pad));
		a.findViewById(R.id.btn_confirm).performClick();
		final Activity sig = a;
		// Waits until the signature screen is finishing, so its result code and intent are set
		// before they are read.
		host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return sig.isFinishing();
			}
		}, 10000);
		ShadowActivity s = shadowOf(sig);
		// Delivers the signature result to the screen that started it, then recurses to wait for
		// the screen that follows.
		shadowOf(from).receiveResult(it, s.getResultCode(), s.getResultIntent());
		return next(from);
	}

	/** a hand signature on the pad: strokes of a random walk */
	private static void sign(View pad) {
		// A fixed seed of 7 makes the strokes the same on every run.
		java.util.Random r = new java.util.Random(7);
		int w = pad.getWidth(), h = pad.getHeight();
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < 6; k++) {
			// Integer division: with w = 400 the six strokes start at x = 50, 100, ..., 300, all
			// at half height.
			float x = w * (k + 1) / 8, y = h / 2;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 0; i < 30; i++) {
				// Each move shifts x by -15 to 15 and y by -20 to 20, clamped to stay 5 px inside
				// the pad.
				x = Math.max(5, Math.min(w - 5, x + r.nextInt(31) - 15));
				y = Math.max(5, Math.min(h - 5, y + r.nextInt(41) - 20));
				pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
			}
			// The up event comes at t+40, after the 30 moves at t to t+29.
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	/** pays the amount (in fen) by card through the home grid's 收款; the success screen */
	private Activity pay(Activity home, String fen) {
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 0, 0);
		// next() lands on the amount screen opened by the grid tap.
		Activity amount = next(home);
		for (char c : fen.toCharArray()) {
			// Digit keys are found by the names btn_0 to btn_9, so "1234" taps btn_1, btn_2, btn_3
			// and btn_4.
			amount.findViewById(amount.getResources().getIdentifier("btn_" + c, "id", amount.getPackageName())).performClick();
		}
		amount.findViewById(R.id.btn_swip).performClick();
		Activity consume = next(amount);
		final MyPasswordKB kb = (MyPasswordKB) consume.findViewById(R.id.pskb);
		assertTrue(host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return kb.isEnable() && kb.isShown();
			}
		}, 30000));
		// The trailing 'c' stands for the confirm key after the six PIN digits.
		for (char c : (PIN + "c").toCharArray()) {
			// Indices 0 to 9 are mib0 to mib9 and index 10 is mibconfirm. A digit is matched on
			// the value each button shows, so the digits' positions on the keypad do not matter.
			for (int i = 0; i <= 10; i++) {
				MyImageButton b = (MyImageButton) kb.findViewById(consume.getResources().getIdentifier(
						i == 10 ? "mibconfirm" : "mib" + i, "id", consume.getPackageName()));
				if (c == 'c' ? i == 10 : i < 10 && String.valueOf(c).equals(b.getValue())) {
					// The click goes to the button's inner background view.
					b.findViewById(R.id.background).performClick();
					break;
				}
			}
		}
		Activity done = next(consume);
		assertTrue(AppHost.visibleTexts(done).toString(), done instanceof TransSuccessActivity);
		return done;
	}

	private Activity home(String mobile) {
		Activity home = host.logIn(mobile, "123456");
		// If the login ends on another screen, the message lists its texts and every dialog shown.
		assertTrue(AppHost.visibleTexts(home) + dialogs(), home instanceof HomeActivity);
		return home;
	}

	/** a finger's tap on the view */
	private void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up at (1, 1) in the view's own coordinates, 50 ms apart.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		host.idle();
	}

	/** a finger's pull down from the top of the view */
	private void pull(View v) {
		long t = SystemClock.uptimeMillis();
		// 11 events at x = 100: down at y = 10, moves every 20 ms to y = 550, and up at y = 610, a
		// 600 px drag down.
		for (int i = 0; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
		}
		host.idle();
	}

	private static String dialogs() {
		StringBuilder sb = new StringBuilder();
		// For each dialog shown so far: whether it still shows, then its texts.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			sb.append(d.isShowing()).append(AppHost.visibleTexts(d));
		}
		return sb.toString();
	}

	private static String orderNo(Activity success) {
		List<String> t = AppHost.visibleTexts(success);
		// The order number is the text right after the label "订单号". If the label is missing,
		// indexOf gives -1 and the first text is returned.
		return t.get(t.indexOf("订单号") + 1);
	}

	/** waits for the list row showing the text and taps it; the screen it opens */
	private Activity openRow(final Activity a, final String text) {
		final ListView lv = (ListView) a.findViewById(R.id.plv_consumedetail);
		assertTrue(AppHost.visibleTexts(a).toString(), host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return AppHost.visibleTexts(a).contains(text);
			}
		}, 10000));
		// Only the list's visible children are searched; the adapter position is the first visible
		// position plus the child index.
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (AppHost.visibleTexts(a).contains(text) && AppHost.findText(lv.getChildAt(i), text) != null) {
				int pos = lv.getFirstVisiblePosition() + i;
				lv.performItemClick(lv.getChildAt(i), pos, lv.getItemIdAtPosition(pos));
				break;
			}
		}
		final Activity d = next(a);
		// The detail fills in asynchronously, so this waits up to 10 s for the order number label.
		host.waitFor(new AppHost.Condition() {
			@Override
			public boolean holds() {
				return AppHost.visibleTexts(d).contains("订单号");
			}
		}, 10000);
		return d;
	}

	private void clickText(Activity a, String text) {
		// Searches the whole window for the text and fails with the screen's texts if it is not
		// there.
		View v = AppHost.findText(a.getWindow().getDecorView(), text);
		assertNotNull("no " + text + " in " + AppHost.visibleTexts(a), v);
		v.performClick();
		host.idle();
	}

	/** the order as the server holds it, asked with the app's own detail message */
	private static QueryDetailMsg.QueryDetailResponse detailOnServer(String orderNo) throws Exception {
		QueryDetailMsg m = new QueryDetailMsg();
		m.setWebServiceURL(ServerCalls.url());
		m.setVersion("v2");
		m.setOrderNo(orderNo);
		// The request carries the current date and the access token from the last login held by
		// AppRunStore, so a login must come first.
		m.setDate(Util.date());
		m.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		return new QueryDetailMsg.QueryDetailResponse(ServerCalls.send(m));
	}
}
