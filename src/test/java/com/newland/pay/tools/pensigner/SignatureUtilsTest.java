package com.newland.pay.tools.pensigner;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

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
		int w = 203, h = 97; // width not a multiple of 8
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // transparent = white
		Canvas c = new Canvas(bmp);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setStrokeWidth(4);
		c.drawLine(5, 10, 190, 80, p);
		c.drawLine(20, 90, 150, 3, p);
		c.drawCircle(100, 48, 30, p);
		p.setColor(Color.LTGRAY); // light: stays white
		c.drawRect(0, 0, 30, 30, p);
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);

		String hex = SignatureUtils.getJbigData(app, bmp);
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
				assertEquals(x + "," + y, dark ? Color.BLACK : Color.WHITE, back.getPixel(x, y));
			}
		}
		java.util.Map<Integer,Integer> m = new java.util.HashMap<>(); for (int v : px) m.merge(v, 1, Integer::sum); System.out.println("DBG black=" + black + " " + m);
		assertTrue(black > 500);
	}

	@Test
	public void shortInputIsRejected() {
		try {
			SignatureUtils.decodeJbig("000001000000000800000008000000");
			fail();
		} catch (Exception e) {
			assertEquals("input data must be large than 20 bytes", e.getMessage());
		}
	}
}
