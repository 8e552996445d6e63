package com.example.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.mpos.jsums.component.MyCommonDialog;
import com.newland.qtopay.db.CRC16;
import com.newland.qtopay.db.CpDbOpenHelper;
import com.newland.view.MyImageButton;
import com.newland.view.MyPasswordKB;
import com.newland.xmpos.systemrun.AppRunStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * Job: take a card payment (consume) from the home screen to the receipt, on the reader and server
 * stand-ins. The signature pad's strokes are rasterized by RasterCanvas (legacy graphics draw nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RasterCanvas.class, RasterCanvas.ScaledBitmap.class })
public class ConsumeJobTest {

	private static final int SIGN_TIME = 0xFF9F16; // the reader's sign-in record
	private static File settings;
	private final AppHost host = new AppHost();
	/** Reader settings put in place when the app asks for the card again; null once done. */
	private String[] onReRead;

	@BeforeClass
	public static void server() throws Exception {
		settings = AppHost.ownReader();
	}

	@AfterClass
	public static void otherReader() {
		AppHost.otherReader();
	}

	/** The reader (and position) of stubs/reader.properties, unplugged, with its sign-in record of yesterday. */
	@Before
	public void freshDay() throws Exception {
		reader("cardType", "stripe", "serviceCode", "101");
		host.readerSignedInYesterday();
	}

	/** Writes the reader settings: the stand-in's file with these keys replaced. */
	private static void reader(String... kv) throws Exception {
		AppHost.readerSettings(settings, kv);
	}

	@Test
	public void stripeCardPaymentEndsOnReceipt() throws Exception {
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_0, R.id.btn_swip);
		host.idle();
		assertEquals("请输入收款金额!", AppHost.lastToast());
		assertNull(host.waitForStartedActivity(0, null));
		click(amount, R.id.btn_5, R.id.btn_clear, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_9, R.id.btn_back,
				R.id.btn_4, R.id.btn_0);
		Activity done = pay(amount, "123.40");
		List<String> texts = AppHost.visibleTexts(done);
		assertTrue(texts.toString(), done instanceof TransSuccessActivity && texts.contains("￥123.40")
				&& texts.contains("622202******3334") && texts.contains("交易成功"));
		String[] signIn = new String(MExxDeviceController.getInstance().getParam(SIGN_TIME)).split(":");
		assertTrue(System.currentTimeMillis() - Long.parseLong(signIn[0]) < 600000); // signed in now, not yesterday
		assertEquals(AppRunStore.getInstance().getTempkey(), signIn[1]);
		String bill = httpGet(done.getIntent().getStringExtra("url"));
		assertTrue(bill, bill.contains("金额：123.40") && bill.contains("622202******3334") && bill.contains("已签名"));
		android.database.Cursor record = CpDbOpenHelper.getInstance(done).getReadableDatabase().rawQuery(
				"select second_track_length from cardrecord where cardno = ?", new String[] { new CRC16().encode("6222021001112223334") });
		assertTrue(record.moveToFirst());
		assertEquals("6222021001112223334=3012101".length(), record.getInt(0));
		record.close();

		findText(done.getWindow().getDecorView(), "查看电子签购单").performClick();
		Activity billInfo = host.start(host.waitForStartedActivity(2000, null));
		assertTrue(billInfo instanceof BillInfoActivity);
		assertEquals(done.getIntent().getStringExtra("url"),
				shadowOf((android.webkit.WebView) billInfo.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** A chip card: PIN on the phone's keypad, the issuer's answer goes to the card, its script is uploaded. */
	@Test
	public void chipCardPaymentEndsOnReceipt() throws Exception {
		reader("cardType", "chip", "serviceCode", "220");
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_8, R.id.btn_8);
		Activity done = pay(amount, "0.88");
		assertTrue(AppHost.visibleTexts(done).toString(), done instanceof TransSuccessActivity
				&& AppHost.visibleTexts(done).contains("￥0.88"));
		String bill = httpGet(done.getIntent().getStringExtra("url"));
		assertTrue(bill, bill.contains("金额：0.88") && bill.contains("IC卡脚本：1"));
	}

	/** A chip card swiped is refused (no fallback to its stripe): the app asks for it in the slot, then goes on. */
	@Test
	public void swipedChipCardIsReadAgain() throws Exception {
		reader("cardType", "stripe", "serviceCode", "220");
		onReRead = new String[] { "cardType", "chip" };
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_2);
		Activity done = pay(amount, "0.02");
		assertNull(onReRead);
		assertTrue(AppHost.visibleTexts(done).toString(), done instanceof TransSuccessActivity);
	}

	/**
	 * The consume answer held back past the app's 60 s socket timeout (and past the end of pay()): the app
	 * synchronises, gets the recorded success and ends on the receipt; the server holds the order once.
	 */
	@Test
	public void timedOutPaymentIsSynchronised() throws Exception {
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_7);
		com.newland.stub.server.XpospServer.delayNextAnswer("/v2/transfers/consume", 120000);
		Activity done = pay(amount, "0.07");
		assertTrue(AppHost.visibleTexts(done).toString(), done instanceof TransSuccessActivity
				&& AppHost.visibleTexts(done).contains("￥0.07"));
		java.net.URLConnection c = new URL(com.newland.stub.server.XpospServer.url()
				+ "/v2/transfers/queryOrders?transType=consume&page=0&pageSize=100").openConnection();
		c.setRequestProperty("X-Xposp-AccessToken", AppRunStore.getInstance().getLoginInfo().getAccessToken());
		String orders = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertEquals(orders, 1, orders.split("\"amount\":\"0.07\"", -1).length - 1);
	}

	/** Declined by the server (over the merchant's single limit): the failure screen with code and text. */
	@Test
	public void declinedPaymentShowsFailure() throws Exception {
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_6, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0);
		Activity done = pay(amount, "60000.00");
		assertTrue(done instanceof TransFailedActivity);
		assertTrue(AppHost.visibleTexts(done).toString(), AppHost.visibleTexts(done).contains("错误码：2061")
				&& AppHost.visibleTexts(done).contains("交易金额超限"));
	}

	/** Working keys loaded under another master key fail the server's MAC check: 1011, sign-in record reset. */
	@Test
	public void keysFailingTheirCheckResetTheSignIn() throws Exception {
		reader("cardType", "stripe", "serviceCode", "101", "masterKey", "00112233445566778899AABBCCDDEEFF");
		Activity amount = amountScreen("13800000001");
		click(amount, R.id.btn_1);
		Activity done = pay(amount, "0.01");
		assertTrue(done instanceof TransFailedActivity);
		assertTrue(AppHost.visibleTexts(done).toString(), AppHost.visibleTexts(done).contains("错误码：1011")
				&& AppHost.visibleTexts(done).contains("设备消息验证码过期，请重新交易!"));
		assertEquals("0", new String(MExxDeviceController.getInstance().getParam(SIGN_TIME)));
	}

	/** A merchant with no default payee is sent to identify one first. */
	@Test
	public void notBoundMerchantGoesToIdentify() throws Exception {
		reader("serial", "N3800012345678", "csn", "N3800012345678");
		Activity amount = amountScreen("13800000004");
		click(amount, R.id.btn_1, R.id.btn_swip);
		Activity consume = host.start(host.waitForStartedActivity(2000, null));
		assertTrue(host.waitFor(() -> AppHost.shownDialogExactly(MyCommonDialog.class) != null, 20000));
		Dialog d = AppHost.shownDialogExactly(MyCommonDialog.class);
		assertTrue(AppHost.visibleTexts(d).toString(), AppHost.visibleTexts(d).contains("未绑定默认收款人，请先绑定！"));
		host.clickText(d, "确定");
		assertEquals(IdentifyActivity.class.getName(), host.waitForStartedActivity(2000, null).getComponent().getClassName());
		assertTrue(consume.isFinishing());
	}

	private Activity amountScreen(String mobile) {
		Activity home = host.logIn(mobile, "123456");
		assertTrue(home + "", home instanceof HomeActivity);
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 0, 0);
		Activity a = host.start(host.waitForStartedActivity(2000, null));
		assertTrue(a instanceof ReceiptAmountActivity);
		return a;
	}

	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	/**
	 * From the amount screen: the swipe button, the card the reader presents, the PIN typed on the
	 * phone's keypad, the signature; returns the screen the payment ends on.
	 */
	private Activity pay(Activity amountScreen, String amount) throws Exception {
		assertEquals(amount, ((android.widget.TextView) amountScreen.findViewById(R.id.tv_num)).getText().toString());
		click(amountScreen, R.id.btn_swip);
		Activity consume = host.start(host.waitForStartedActivity(2000, null));
		assertEquals(amount, consume.getIntent().getStringExtra("amount"));
		final MyPasswordKB kb = (MyPasswordKB) consume.findViewById(R.id.pskb);
		long end = System.currentTimeMillis() + 100000; // a timed-out consume: 60 s, then its synchronisation
		boolean pinTyped = false;
		while (System.currentTimeMillis() < end) {
			Intent next = host.waitForStartedActivity(0, null);
			Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			if (onReRead != null && shown != null && AppHost.visibleTexts(shown).contains("读卡失败，请将银行卡插入刷卡头...")) {
				reader(onReRead);
				onReRead = null;
			}
			if (next != null && next.getComponent().getClassName().equals(MySignatureActivity.class.getName())) {
				Activity sig = host.start(next);
				sign(sig.findViewById(R.id.write_pad));
				sig.findViewById(R.id.btn_confirm).performClick();
				assertTrue(host.waitFor(() -> sig.isFinishing(), 10000));
				shadowOf(consume).receiveResult(next, shadowOf(sig).getResultCode(), shadowOf(sig).getResultIntent());
			} else if (next != null) {
				return host.start(next);
			} else if (!pinTyped && kb.isEnable()) {
				for (char c : "123456".toCharArray()) {
					key(kb, String.valueOf(c)).findViewById(R.id.background).performClick();
				}
				kb.findViewById(R.id.mibconfirm).findViewById(R.id.background).performClick();
				pinTyped = true;
			}
			if (kb.getAnimation() != null) { // the keypad slides: frames drawn as the screen would
				shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
				View root = consume.getWindow().getDecorView();
				root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			}
			SystemClock.sleep(20);
		}
		throw new AssertionError("payment did not end: " + AppHost.visibleTexts(consume) + " toast " + AppHost.lastToast()
				+ " dialog " + AppHost.visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
	}

	private static View findText(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View k = findText(((ViewGroup) v).getChildAt(i), text);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	private static View key(View v, String digit) {
		if (v instanceof MyImageButton && digit.equals(((MyImageButton) v).getValue())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View k = key(((ViewGroup) v).getChildAt(i), digit);
				if (k != null) {
					return k;
				}
			}
		}
		return null;
	}

	/** Writes a name-like scribble on the signature pad: strokes of a seeded random walk. */
	private static void sign(View pad) {
		Random r = new Random(7);
		long t = SystemClock.uptimeMillis();
		int w = pad.getWidth(), h = pad.getHeight();
		for (int s = 0; s < 10; s++) {
			float x = w * (s + 1) / 12f, y = h / 2f;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 0; i < 60; i++) {
				x = Math.max(2, Math.min(w - 2, x + r.nextInt(21) - 8));
				y = Math.max(2, Math.min(h - 2, y + r.nextInt(41) - 20));
				pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
			}
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	private static String httpGet(String url) throws Exception {
		assertNotNull(url);
		InputStream in = new URL(url).openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
