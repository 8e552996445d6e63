/*
 * Draws a spinner of twenty short fading arcs around a circle, with a message in the middle.
 * onMeasure derives the square size, stroke width and arc rectangle from width, which init sets to
 * 80 and setSize changes, and starts the background task. Every 100 ms the task rotates the start
 * angle and invalidates so onDraw repaints.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.SuitKit;

public class LoadingRoundView extends BaseView {
	private RectF rect;
	private int startang;
	private String msg;
	private float strokewidth;
	private BaseAsynctask<Exception, String> asyncTask;
	private boolean anim;
	private int count;
	private int gap;
	private int unitang;

	public LoadingRoundView(Context context, AttributeSet set) {
		super(context, set);
	}

	public LoadingRoundView(Context context) {
		super(context);
	}

	@Override
	protected void init(AttributeSet attrs) {
		msg = "请稍候...";
		startang = 0;
		anim = false;
		width = 80;
		count = 20;
		gap = 5;
		// Each arc covers 360 / 20 - 5 = 13 degrees, leaving a 5 degree gap.
		unitang = 360 / count - gap;
		rect = new RectF();
		paint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokewidth);
		for (int i = 0; i < count; i++) {
			// Alpha falls by 12 per arc (integer 255 / 20) from 255, and each arc starts 18
			// degrees behind the previous one.
			paint.setAlpha(255 - 255 / count * i);
			canvas.drawArc(rect, startang - i * 360 / count, unitang, false,
					paint);
		}
		//draw message 
		if (!SuitKit.isEmpty(msg)) {
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(width / 8);
			paint.setAlpha(255);
			drawStringCenter(canvas, width / 2, height / 2,
					msg);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always width by width.
		height = width;
		strokewidth = width / 8;
		if (strokewidth > 20) {
			strokewidth = 20;
		}
		// Insetting by half the stroke, itself capped at 20, keeps the whole stroke inside the
		// view.
		rect.set(strokewidth / 2, strokewidth / 2, width - strokewidth / 2,
				height - strokewidth / 2);
		run();
		setMeasuredDimension((int) width, (int) height);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		anim = false;
	}

	private void run() {
		// A task starts only when none exists or anim was cleared; a replaced task sees it is no
		// longer asyncTask and ends its loop.
		if (asyncTask == null || !anim) {
			anim = true;
			asyncTask = new BaseAsynctask<Exception, String>() {
				@Override
				public void onUpdate(String obj) {
					startang += 360 / count;
					// Steps of 18 degrees reach exactly 360 after 20 ticks, where the angle wraps
					// to 0.
					if (startang == 360) {
						startang = 0;
					}
					invalidate();
				}

				@Override
				public Exception doInbackground() {
					while (anim && asyncTask == this) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						publish(null);
					}
					return super.doInbackground();
				}
			};
			asyncTask.run();
		}
	}

	public void setSize(float size) {
		// Height, stroke and arc rectangle follow the new width only at the next measure pass.
		width = size;
		invalidate();
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setColor(int red, int green, int blue) {
		paint.setARGB(255, red, green, blue);
		invalidate();
	}
}
