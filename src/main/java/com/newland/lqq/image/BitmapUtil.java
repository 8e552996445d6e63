package com.newland.lqq.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files scaled down to what the screen needs.
 */
public class BitmapUtil {

	/**
	 * Decodes a file with a power-of-two sample size: halved while the result stays at least
	 * reqWidth × reqHeight, and further until neither side exceeds maxSide. For example a 4000 ×
	 * 3000 photo with maxSide 1500 for a 1080 × 1920 screen decodes at 1/4, 1000 × 750.
	 * 
	 * @return the bitmap, or null when the file cannot be decoded
	 */
	public static Bitmap decodeFile(String path, int maxSide, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		int sample = 1;
		if (w > 0 && h > 0) {
			while (w / (sample * 2) >= reqWidth && h / (sample * 2) >= reqHeight)
				sample *= 2;
			while (Math.max(w, h) / sample > maxSide)
				sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
