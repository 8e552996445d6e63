package com.example.newpay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.util.ReflectionHelpers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

/**
 * Stands in for the host's rendering, which Robolectric's LEGACY graphics mode does not do (and its NATIVE
 * mode has no library for every machine): paths drawn on a Canvas are rasterized into the target bitmap's
 * pixels, and a bitmap scaled by a Matrix gets its source's pixels (nearest neighbour). Only what the
 * signature pad needs; everything else stays Robolectric's legacy canvas/bitmap.
 */
@Implements(value = Canvas.class, isInAndroidSdk = false)
public class RasterCanvas extends ShadowLegacyCanvas {

	@Implementation
	@Override
	protected void drawPath(Path path, Paint paint) {
		super.drawPath(path, paint);
		Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
		if (target == null) {
			return;
		}
		Path2D.Float shape = new Path2D.Float();
		for (ShadowPath.Point p : ((ShadowPath) Shadow.extract(path)).getPoints()) {
			if (p.getType() == ShadowPath.Point.Type.MOVE_TO) {
				shape.moveTo(p.getX(), p.getY());
			} else {
				shape.lineTo(p.getX(), p.getY());
			}
		}
		int w = target.getWidth(), h = target.getHeight();
		int[] px = new int[w * h];
		target.getPixels(px, 0, w, 0, 0, w, h);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, w, h, px, 0, w);
		Graphics2D g = img.createGraphics();
		g.translate((Float) ReflectionHelpers.getField(this, "translateX"), (Float) ReflectionHelpers.getField(this, "translateY"));
		g.setColor(new Color(paint.getColor(), true));
		g.setStroke(new BasicStroke(paint.getStrokeWidth(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		if (paint.getStyle() == Paint.Style.FILL) {
			g.fill(shape);
		} else {
			g.draw(shape);
		}
		g.dispose();
		img.getRGB(0, 0, w, h, px, 0, w);
		target.setPixels(px, 0, w, 0, 0, w, h);
	}

	/** Legacy createBitmap with a non-identity Matrix keeps no pixels: fills them in for a scale. */
	@Implements(value = Bitmap.class, isInAndroidSdk = false)
	public static class ScaledBitmap extends ShadowLegacyBitmap {

		@Implementation
		protected static Bitmap createBitmap(Bitmap src, int x, int y, int w, int h, Matrix m, boolean filter) {
			Bitmap out = ShadowLegacyBitmap.createBitmap(src, x, y, w, h, m, filter);
			if (out == src || m == null || m.isIdentity()) {
				return out;
			}
			float[] v = new float[9];
			m.getValues(v);
			int ow = out.getWidth(), oh = out.getHeight();
			int[] in = new int[w * h];
			src.getPixels(in, 0, w, x, y, w, h);
			int[] px = new int[ow * oh];
			for (int j = 0; j < oh; j++) {
				for (int i = 0; i < ow; i++) {
					px[j * ow + i] = in[Math.min(h - 1, (int) (j / v[Matrix.MSCALE_Y])) * w
							+ Math.min(w - 1, (int) (i / v[Matrix.MSCALE_X]))];
				}
			}
			out.setPixels(px, 0, ow, 0, 0, ow, oh);
			return out;
		}
	}
}
