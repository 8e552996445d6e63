package com.cyvirel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsAnImageFileIntoTheView() throws Exception {
		File png = tmp.newFile("pic.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		ImageView iv = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = ImageLoader.getInstance(2, ImageLoader.LoadOrder.LIFO);
		try {
			loader.loadImage(png.getAbsolutePath(), iv);
			for (int i = 0; i < 100 && iv.getDrawable() == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(iv.getDrawable() instanceof BitmapDrawable);
			assertEquals(40, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
		} finally {
			loader.release();
		}
	}
}
