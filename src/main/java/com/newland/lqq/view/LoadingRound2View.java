/*
 * Draws a ring of dots that rotates inside a square view, each dot a step behind, smaller and
 * fainter than the one before, with an optional filled centre circle and a centred icon. onMeasure
 * sizes the dots, the centre circle and the icon from the measured height. A background task
 * started in init advances the shared angle every 50 ms and invalidates so onDraw repaints, and
 * the anim flag ends that task on detach and lets attach start a new one.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.newland.lqq.sep.base.BaseAsynctask;

/**
 * loading图
 */
public class LoadingRound2View extends BaseView {
	private float radius;
	private boolean anim;
	private double angle;
	private int size;
	private int red;
	private int green;
	private int blue;
	private int cr;
	private int cg;
	private int cb;
	private Bitmap icon;
	private Matrix matrix;
	private float centerradius;
	private boolean drawcenterbackground;
	private float ratio;
	private int alpha;

	public LoadingRound2View(Context context) {
		super(context);
	}

	public LoadingRound2View(Context context, AttributeSet set) {
		super(context, set);
	}

	@Override
	protected void init(AttributeSet attrs) {
		// The animation starts at construction. run has no guard; detaching clears anim and
		// attaching again restarts it.
		anim = true;
		drawcenterbackground = false;
		size = 6;
		alpha = 255;
		angle = 0;
		ratio = 2;
		red = 34;
		green = 84;
		blue = 186;
		cr = 34;
		cg = 84;
		cb = 186;
		matrix = new Matrix();
		run();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setARGB(255, red, green, blue);
		for (int i = 0; i < size; i++) {
			// Dots trail by one step of 2π / (size * ratio); with size 6 and ratio 2 that is 30
			// degrees, alpha drops by 36 per dot from 255, and radius drops by 2 per dot, never
			// below 3.
			paint.setAlpha(alpha - 255 / (size + 1) * i);
			float tr = radius - i * 2;
			if (tr < 3) {
				tr = 3;
			}
			// Centres lie on a circle of width / 2 - radius, so the lead dot's edge touches the
			// view's edge.
			canvas.drawCircle(
					(float) (width / 2 + (width / 2 - radius)
							* Math.cos(angle - i * Math.PI / (size * ratio) * 2)),
					(float) (height / 2 + (height / 2 - radius)
							* Math.sin(angle - i * Math.PI / (size * ratio) * 2)),
					tr,
					paint);
		}
		if (drawcenterbackground) {
			paint.setARGB(255, cr, cg, cb);
			canvas.drawCircle(width / 2, height / 2, centerradius, paint);
		}
		if (icon != null) {
			paint.setAlpha(255);
			canvas.drawBitmap(icon, (width - icon.getWidth()) / 2,
					(height - icon.getHeight()) / 2, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		height = MeasureSpec.getSize(heightMeasureSpec);
		// Width copies the height whatever the width spec says, so the view is square.
		width = height;
		// With size 6, ratio 2 and height 100, asin(π / 12) is about 0.265, giving 0.265 * 50 /
		// 1.265 - 2, about 8.47, and the centre circle 50 - 16.94 - 5, about 28.06.
		radius = (float) (Math.asin(Math.PI / ratio / size) * width
				/ 2
				/ (1 + Math.asin(Math.PI / ratio / size)))
				- 2;
		centerradius = width / 2 - 2 * radius - 5;
		// The centre circle was sized before this cap, so it keeps the uncapped radius.
		if (radius > 20) {
			radius = 20;
		}
		if (icon != null) {
			double iconradus = Math.sqrt(icon.getWidth() * icon.getWidth()
					+ icon.getHeight() * icon.getHeight())
					/ 2;
			// Scaling makes the icon's half diagonal equal centerradius so it fits in the centre
			// circle; resetting the matrix keeps the next scale from stacking on this one.
			float scale = (float) (centerradius / iconradus);
			matrix.postScale(scale, scale);
			icon = Bitmap.createBitmap(icon, 0, 0,
					icon.getWidth(),
					icon.getHeight(),
					matrix, true);
			matrix.reset();
		}
		setMeasuredDimension((int) width, (int) height);
	}

	private void run() {
		new BaseAsynctask<Exception, String>() {
			@Override
			public void onUpdate(String obj) {
				// The angle advances by the same step the dots are spaced by, so each dot moves
				// onto the point the dot ahead of it held.
				angle += Math.PI / (size * ratio) * 2;
				invalidate();
				super.onUpdate(obj);
			}

			@Override
			public Exception doInbackground() {
				while (anim) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					publish(null);
				}

				return super.doInbackground();
			}

			@Override
			public void onPost(Exception obj) {
				super.onPost(obj);
			}

		}.run();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// init already started a task, so only a view whose detach cleared anim starts a new one
		// here.
		if (!anim) {
			anim = true;
			run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		anim = false;
	}

	public void setImage(int id) {
		// The icon is scaled only in onMeasure, so a new measure is requested.
		icon = BitmapFactory.decodeResource(context.getResources(), id);
		requestLayout();
		invalidate();
	}

	public void setColor(int red, int green, int blue) {
		// Any component outside 0 to 255 leaves all three colours unchanged.
		if (red < 0 || red > 255) {
			return;
		}
		if (blue < 0 || blue > 255) {
			return;
		}
		if (green < 0 || green > 255) {
			return;
		}
		this.red = red;
		this.green = green;
		this.blue = blue;
		invalidate();
	}

	public void setCenterColor(int red, int green, int blue) {
		if (red < 0 || red > 255) {
			return;
		}
		if (blue < 0 || blue > 255) {
			return;
		}
		if (green < 0 || green > 255) {
			return;
		}
		this.cr = red;
		this.cg = green;
		this.cb = blue;
		invalidate();
	}

	public void drawCenterBg(boolean draw) {
		drawcenterbackground = draw;
		invalidate();
	}

	public void setSize(int size) {
		// Dot radius is computed only in onMeasure, so it keeps its old value until the next
		// measure.
		this.size = size;
		invalidate();
	}

	public void setRatio(float ratio) {
		// The inverse is stored, so setRatio(0.5) gives the default 2; a smaller stored ratio
		// widens the step and spreads the dots.
		this.ratio = 1 / ratio;
		invalidate();
	}
}
