/*
 * Drives the payee identification screen from login to a stored upload. Each test logs in, opens
 * the screen through two grid taps, then fills the four text fields and the region and bank
 * spinners. The first test picks four photos on the picker screen and commits them. It then reads
 * the pictures back from the server and runs the progress query. The second test walks the
 * screen's field checks in order and shows that a first upload with three photos leaves the
 * server's count unchanged. AppHost.ownReader is called once before both tests and
 * AppHost.otherReader once after them.
 */
package com.example.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.imageloader.folder.ImageFolder;
import com.newland.lqq.activity.PhotoActivity;
import com.newland.lqq.spinner.FilterItem;
import com.newland.lqq.spinner.AddressSelectView;
import com.newland.lqq.spinner.MySpinner;
import com.newland.stub.server.XpospServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Job: identify the merchant's payee with four photos picked on the device (IdentifyActivity). */
@RunWith(RobolectricTestRunner.class)
public class IdentifyJobTest {

	/**
	 * Merchant number that XpospServer.payeePictures is read under, so it has to be the merchant
	 * of the account identifyScreen logs in with.
	 */
	private static final String MERCHANT = "898350148160002";
	/**
	 * Typed twice: into the form's third field and into the progress query dialog, where it and
	 * CARD select the stored record.
	 */
	private static final String ID_NO = "350203199001011248";
	/**
	 * Nineteen digits that the form shows grouped in fours ("6222 0210 0111 2223 338"); the
	 * bad-card case in the second test uses only its first 15 digits.
	 */
	private static final String CARD = "6222021001112223338";
	/**
	 * An instance field, and JUnit builds a new test object per test method, so each test drives
	 * its own AppHost.
	 */
	private final AppHost host = new AppHost();

	/** Server stand-in; the reader stand-in is the device of 13800000004 (merchant with no payee yet). */
	@BeforeClass
	public static void server() throws Exception {
		// Runs once before either test, so every login in this class goes through the device with
		// this serial and csn.
		AppHost.ownReader("serial", "N3800012345678", "csn", "N3800012345678");
	}

	@AfterClass
	public static void otherReader() {
		AppHost.otherReader();
	}

	/** Home screen, its receiver entry, then the identity entry of the dialog it opens. */
	private Activity identifyScreen() {
		// Grid position 4 on the home screen opens a dialog, and position 1 of that dialog's grid
		// starts the identify screen; position and id are passed equal.
		Activity home = host.logIn("13800000004", "123456");
		((GridView) home.findViewById(R.id.transfer_gv)).performItemClick(null, 4, 4);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).performItemClick(null, 1, 1);
		// Waits up to 5000 ms for the intent the dialog tap started; if another screen comes up,
		// the assertion message lists its texts.
		Activity a = host.start(host.waitForStartedActivity(5000, null));
		assertTrue(a + " " + AppHost.visibleTexts(a), a instanceof IdentifyActivity);
		return a;
	}

	/** JPEG photos (1200x900) in a folder of the external storage. */
	private static void photos(String folder, int n) throws Exception {
		// The picker reads these files from external storage, so the storage state is set to
		// mounted before anything is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		for (int i = 0; i < n; i++) {
			BufferedImage img = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
			// Each photo gets a filled bar 100*(i+1) px wide, so with i = 0, 1, 2 the bars are
			// 100, 200 and 300 px and no two files have the same content.
			img.getGraphics().fillRect(0, 0, 100 * (i + 1), 100);
			// Files are named IMG_0.jpg, IMG_1.jpg and so on, so a second call on the same folder
			// overwrites rather than adds.
			ImageIO.write(img, "jpg", new File(dir, "IMG_" + i + ".jpg"));
		}
	}

	/** Taps the spinner and then the item at pos in the list it pops up. */
	private static void choose(AppHost host, MySpinner sp, int pos) {
		sp.performClick();
		// The popup's content view holds the list as its second child (index 1); pick in
		// QueryCancelJobTest relies on the same layout.
		PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) ((ViewGroup) pw.getContentView()).getChildAt(1);
		lv.performItemClick(null, pos, pos);
		// Lets the work posted by the item click run, for example loading the next address level,
		// before the caller goes on.
		host.idle();
	}

	/** Types the text one character at a time, as a keyboard does. */
	private static void type(EditText e, String text) {
		for (char c : text.toCharArray()) {
			// Appending one character at a time fires a text change per character, as a keyboard
			// would. That is what lets the form's grouping of card and phone digits react to each
			// keystroke.
			e.append(String.valueOf(c));
		}
	}

	private static String toast() {
		// The toast's view is a ViewGroup with the message TextView as its first child; if no
		// toast was shown, getLatestToast gives null and this throws.
		return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
	}

	private static String lastDialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives an empty string when no dialog was ever shown or the latest one was dismissed, so
		// the callers' contains checks fail instead of throwing.
		return d == null || !d.isShowing() ? "" : AppHost.visibleTexts(d).toString();
	}

	/**
	 * Polls for up to 20000 ms and returns false on timeout; the callers assert on the result and
	 * print the last dialog text.
	 */
	private static boolean waitForDialog(AppHost host, final String text) {
		return host.waitFor(new AppHost.Condition() {
			public boolean holds() {
				return lastDialogText().contains(text);
			}
		}, 20000);
	}

	/**
	 * The address view loads its levels asynchronously. This must hold before each level's spinner
	 * is tapped, which is why it is called again after each choice that opens the next level.
	 */
	private static void waitInited(AppHost host, final AddressSelectView addr) {
		assertTrue(host.waitFor(new AppHost.Condition() {
			public boolean holds() {
				return addr.isInited();
			}
		}, 5000));
	}

	/**
	 * Depth-first search in child order that returns the first ImageView found, the view itself if
	 * it is one, or null if the tree has none.
	 */
	private static ImageView image(View v) {
		if (v instanceof ImageView) {
			return (ImageView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ImageView iv = image(((ViewGroup) v).getChildAt(i));
				if (iv != null) {
					return iv;
				}
			}
		}
		return null;
	}

	@Test
	public void firstIdentificationWithFourPickedPhotos() throws Exception {
		// Three photos in one folder and two in the other, so the picker opens on the camera
		// folder, the one with most photos.
		photos("DCIM/Camera", 3);
		photos("Pictures/Screenshots", 2);
		final Activity a = identifyScreen();

		// fields, bank region (province, city, town from the address database) and bank
		fill(a, "张伟", CARD, ID_NO, "13900000004");
		final AddressSelectView addr = (AddressSelectView) a.findViewById(R.id.address);
		waitInited(host, addr);
		// Picks index 1 of the province and city levels and index 0 of the county level. The bank
		// spinner is the address view's last child, and index 2 is picked there.
		choose(host, addr.getFilterItem("省份").getSpinner(), 1);
		waitInited(host, addr);
		choose(host, addr.getFilterItem("城市").getSpinner(), 1);
		waitInited(host, addr);
		choose(host, addr.getFilterItem("县").getSpinner(), 0);
		choose(host, ((FilterItem) addr.getChildAt(addr.getChildCount() - 1)).getSpinner(), 2);
		assertTrue(AppHost.visibleTexts(a).containsAll(Arrays.asList("福建省", "厦门市", "思明区", "工商银行",
				"6222 0210 0111 2223 338", "139 0000 0004")));

		// picker: two photos of the folder shown first (the one with most photos; item 0 is the
		// camera tile, then a tile for each photo), one of the other folder chosen in the folder
		// list, one taken by the camera
		a.findViewById(R.id.commitimg).performClick();
		// The identify screen starts the picker for a result. The test starts that intent itself
		// and later hands back the picker's result under the same intent.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity p = host.start(pick);
		final GridView grid = (GridView) p.findViewById(R.id.id_gridView);
		// 4 children = the camera tile at 0 plus the three camera-folder photos; tiles 1 and 3 are
		// picked.
		assertTrue(host.waitFor(() -> grid.getChildCount() == 4, 5000));
		grid.getChildAt(1).findViewById(R.id.id_item_image).performClick();
		grid.getChildAt(3).findViewById(R.id.id_item_image).performClick();
		p.findViewById(R.id.sel_pic).performClick();
		ListView dirList = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.id_list_dir);
		assertEquals(2, dirList.getAdapter().getCount());
		// The order of folders in the list is not fixed, so the index of the Screenshots folder is
		// looked up rather than assumed.
		int other = ((ImageFolder) dirList.getAdapter().getItem(0)).getDir().endsWith("Screenshots") ? 0 : 1;
		assertEquals(2, ((ImageFolder) dirList.getAdapter().getItem(other)).getCount());
		dirList.performItemClick(null, other, other);
		host.idle();
		// After the switch, the grid holds the camera tile plus the two Screenshots photos, so 3
		// children.
		assertEquals(3, grid.getChildCount());
		grid.getChildAt(1).findViewById(R.id.id_item_image).performClick();
		// Tile 0 is the camera tile; tapping it starts the capture intent checked below.
		grid.getChildAt(0).findViewById(R.id.id_item_image).performClick();
		Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// the camera writes its photo where the picker asked (the file behind EXTRA_OUTPUT)
		File shot = new File(Environment.getExternalStorageDirectory(), "Sampleapp/images/tmp0.jpg");
		assertTrue(shot.exists());
		// A portrait 900x1200 image, so the four uploads include both orientations and the later
		// size check covers each of them.
		ImageIO.write(new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB), "jpg", shot);
		shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
		// Four photos picked out of the picker's limit of five.
		assertTrue(AppHost.visibleTexts(p).contains("4/5"));
		p.findViewById(R.id.id_ok).performClick();
		// Delivers the picker's result code and intent back to the identify screen, as the system
		// would after the picker finishes.
		shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());

		// the picked photos back on the identify screen; one shown full size
		final LinearLayout sel = (LinearLayout) a.findViewById(R.id.sel);
		// One child per picked photo.
		assertEquals(4, sel.getChildCount());
		// Thumbnails load asynchronously; the fourth one, from the camera, is waited for before
		// tapping the first.
		assertTrue(host.waitFor(() -> image(sel.getChildAt(3)).getDrawable() != null, 5000));
		sel.getChildAt(0).performClick();
		Activity photo = host.start(shadowOf(a).getNextStartedActivity());
		assertTrue(photo instanceof PhotoActivity);
		assertNotNull(image(photo.getWindow().getDecorView()).getDrawable());

		// commit: four MerUpInfo requests, one after the other, each photo stored by the server
		a.findViewById(R.id.commit).performClick();
		// Commit sends the four MerUpInfo requests one after another, so the success dialog can
		// take a while; the wait runs up to 20 s.
		assertTrue(lastDialogText(), waitForDialog(host, "资料上送成功"));
		List<byte[]> stored = XpospServer.payeePictures(MERCHANT);
		assertEquals(4, stored.size());
		for (byte[] jpeg : stored) {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(jpeg));
			// Every source photo has a 1200-pixel side, so this holds only if each one was scaled
			// down before upload, to at most 800 on its longest side.
			assertTrue(Math.max(img.getWidth(), img.getHeight()) <= 800);
		}

		// the progress query answers from what was stored
		a.findViewById(R.id.query_progress).performClick();
		Dialog q = ShadowDialog.getLatestDialog();
		// The query dialog reuses the ids editText1 and editText2, so the lookups go through the
		// dialog and not the activity.
		type((EditText) q.findViewById(R.id.editText1), ID_NO);
		type((EditText) q.findViewById(R.id.editText2), CARD);
		q.findViewById(R.id.confirm).performClick();
		assertTrue(lastDialogText(), waitForDialog(host, "认证状态：正在审核"));
		assertTrue(lastDialogText().contains("银行卡号：" + CARD));
	}

	/** The code's field checks, then a first upload with three photos; nothing reaches the server. */
	@Test
	public void refusesBadFieldsAndAFirstUploadWithoutFourPhotos() throws Exception {
		photos("DCIM/Camera", 4);
		// The count before the test, compared at the end. The other test may already have stored
		// pictures for this merchant, because test order is not fixed.
		int stored = XpospServer.payeePictures(MERCHANT).size();
		Activity a = identifyScreen();
		AddressSelectView addr = (AddressSelectView) a.findViewById(R.id.address);
		waitInited(host, addr);
		// Each row holds name, card, ID number, phone and the expected toast. Only one field per
		// row is wrong, so the rows follow the order in which the screen checks its fields.
		String[][] cases = { { "", CARD, ID_NO, "13900000004", "请输入姓名" },
				{ "张伟!", CARD, ID_NO, "13900000004", "姓名不能包含非法字符" },
				{ "张伟", "", ID_NO, "13900000004", "请输入银行卡号" },
				{ "张伟", "622202100111222", ID_NO, "13900000004", "银行卡号输入有误，请检查" },
				{ "张伟", CARD, ID_NO, "13900000004", "请选择银行所在地" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2], c[3]);
			a.findViewById(R.id.commit).performClick();
			assertEquals(c[4], toast());
		}
		// With a province chosen the region check passes, so the next commit stops at the missing
		// bank.
		choose(host, addr.getFilterItem("省份").getSpinner(), 0);
		waitInited(host, addr);
		a.findViewById(R.id.commit).performClick();
		assertEquals("请选择银行", toast());
		choose(host, ((FilterItem) addr.getChildAt(addr.getChildCount() - 1)).getSpinner(), 0);
		// An ID number that differs from ID_NO in its last digits fails the number check, and the
		// phone case has 10 digits.
		String[][] more = { { "", "13900000004", "请输入身份证号" }, { "350203199001011234", "13900000004", "身份证号输入有误，请检查" },
				{ ID_NO, "", "请输入手机号" }, { ID_NO, "1290000000", "手机号输入有误，请检查" },
				{ ID_NO, "13900000004", "请选择上送资料" } };
		for (String[] c : more) {
			fill(a, "张伟", CARD, c[0], c[1]);
			a.findViewById(R.id.commit).performClick();
			assertEquals(c[2], toast());
		}
		// three photos picked: a first upload needs four
		a.findViewById(R.id.commitimg).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity p = host.start(pick);
		final GridView grid = (GridView) p.findViewById(R.id.id_gridView);
		// 5 = the camera tile plus the four photos written above.
		assertTrue(host.waitFor(() -> grid.getChildCount() == 5, 5000));
		// Tiles 1 to 3 pick three photos and skip the camera tile at 0.
		for (int i = 1; i <= 3; i++) {
			grid.getChildAt(i).findViewById(R.id.id_item_image).performClick();
		}
		p.findViewById(R.id.id_ok).performClick();
		shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		a.findViewById(R.id.commit).performClick();
		assertTrue(lastDialogText().contains("请按要求上传4张照片"));
		// The condition never holds, so this only waits 500 ms. That gives any request that did
		// start the chance to reach the server before the count is compared.
		host.waitFor(() -> false, 500);
		assertEquals(stored, XpospServer.payeePictures(MERCHANT).size());
	}

	/**
	 * Clears each field and then types it character by character, so the form's text-change
	 * handling sees the new value as keystrokes.
	 */
	private static void fill(Activity a, String name, String card, String idNo, String phone) {
		int[] ids = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4 };
		String[] texts = { name, card, idNo, phone };
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(null);
			type((EditText) a.findViewById(ids[i]), texts[i]);
		}
	}
}
