/*
 * Round-trips a drawn signature through SignatureUtils' JBIG hex form and back, and checks the
 * decoder's guard against short input.
 */
package com.newland.pay.tools.pensigner;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {

	@Test
	public void signatureRoundTripsThroughJbigHex() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 203 = 25 × 8 + 3, so the last three columns do not fill a byte, and the pixel check
		// below covers them.
		int w = 203, h = 97; // width not a multiple of 8
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // transparent = white
		int[][] strokes = { { 5, 10, 190, 80 }, { 20, 90, 150, 3 }, { 0, 50, 202, 50 } };
		for (int[] s : strokes) { // 3-pixel pen along each stroke
			for (int t = 0; t <= 400; t++) {
				// Walks 401 points from (s[0], s[1]) to (s[2], s[3]) with integer division; for
				// example, t = 200 on the first stroke gives (5 + 185·200/400, 10 + 70·200/400) =
				// (97, 45). Each point is then inked as a 3×3 square clipped to the bitmap.
				int x = s[0] + (s[2] - s[0]) * t / 400, y = s[1] + (s[3] - s[1]) * t / 400;
				for (int i = Math.max(0, x - 1); i <= Math.min(w - 1, x + 1); i++) {
					for (int j = Math.max(0, y - 1); j <= Math.min(h - 1, y + 1); j++) bmp.setPixel(i, j, Color.BLACK);
				}
			}
		}
		// These pixels are not exactly BLACK, so the round trip must return them as white.
		for (int x = 0; x < 30; x++) bmp.setPixel(x, 0, Color.LTGRAY); // light: stays white
		int[] px = new int[w * h];
		// A copy of the input taken before encoding, used below as the expected image.
		bmp.getPixels(px, 0, w, 0, 0, w, h);

		String hex = SignatureUtils.getJbigData(app, bmp);
		// Pins the exact header for this 203×97 image and the closing bytes, not just a body that
		// decodes.
		assertTrue(hex.startsWith("000001000000" + "00CB000000610000006100000000"));
		assertTrue(hex.endsWith("FF02"));
		Bitmap back = SignatureUtils.decodeJbig(hex);
		assertEquals(w, back.getWidth());
		assertEquals(h, back.getHeight());
		int black = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				boolean dark = px[y * w + x] == Color.BLACK;
				black += dark ? 1 : 0;
				// Each pixel must come back black exactly where the input was BLACK, and white
				// elsewhere, including transparent and light grey input.
				assertEquals(x + "," + y, dark ? Color.BLACK : Color.WHITE, back.getPixel(x, y));
			}
		}
		// Makes sure the strokes really drew, so a blank image cannot pass the per-pixel check.
		assertTrue(black > 500);
	}

	@Test
	public void shortInputIsRejected() {
		try {
			SignatureUtils.decodeJbig("000001000000000800000008000000");
			fail();
		} catch (Exception e) {
			// 30 hex characters make 15 bytes, so the decoder rejects the input with this exact
			// message.
			assertEquals("input data must be large than 20 bytes", e.getMessage());
		}
	}
}
