/*
 * Horizontal slider drawn as a gray track with a blue fill up to a round thumb; the thumb offset
 * cur maps to a value from 0 to total (100). Pressing near the thumb adds a floating window
 * holding a Marker above it, scaled in by two animators. Dragging moves cur and that window
 * together, and releasing removes the window. onMeasure must run first, because width and height
 * set the track length width - height that getValue and setPercent use. OnScrollFinish reports the
 * value at press and at release.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SeekBar extends View {
	private float height;
	private float width;
	private float markx;
	/**
	 * Thumb offset in pixels from the left end of the track, kept within 0 to width - height.
	 */
	private float cur;
	private Paint paint;
	private float total;
	/**
	 * True while the thumb is held and the popup window is attached; it keeps the window from
	 * being added or removed twice.
	 */
	private boolean focus;
	private float winwidth;
	private float winheight;
	private WindowManager windowManager;
	private Context context;
	private WindowManager.LayoutParams wmParams = null;
	private LinearLayout container;
	private Marker mker;
	private ObjectAnimator scaleXAnimator;
	private ObjectAnimator scaleYAnimator;
	private OnScrollFinish scrollListener;
	private RectF rectf;

	public SeekBar(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	private void init() {
		container = new LinearLayout(context);
		container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		winwidth = 75;
		winheight = 95;
		total = 100;
		paint = new Paint();
		mker = new Marker(context);
		container.addView(mker);
		paint.setAntiAlias(true);
		rectf = new RectF();
		// floating window that shows the current percentage above the thumb
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		wmParams.format = PixelFormat.TRANSPARENT;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.width = (int) winwidth;
		wmParams.height = (int) winheight;
		scaleXAnimator = ObjectAnimator.ofFloat(mker, "scaleX", new float[] { 0, 1f });
		scaleXAnimator.setDuration(500L);
		scaleYAnimator = ObjectAnimator.ofFloat(mker, "scaleY", new float[] { 0, 1f });
		scaleYAnimator.setDuration(500L);
		scaleXAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
				// Starting scaleX also starts scaleY, so the marker grows in both directions at
				// once; cancel is mirrored the same way below.
				scaleYAnimator.start();
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				scaleYAnimator.cancel();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStrokeWidth(1);
		paint.setColor(Color.GRAY);
		paint.setStyle(Style.STROKE);
		canvas.drawLine(height / 2, height / 2, width - height / 2, height / 2, paint);
		paint.setARGB(255, 59, 209, 252);
		paint.setStyle(Style.FILL);
		// The fill bar covers the middle quarter of the height and runs from the track's left end
		// at height / 2 to the thumb center.
		rectf.set(height / 2, height * 3 / 8, height / 2 + cur, height * 5 / 8);
		canvas.drawRect(rectf, paint);
		// The idle thumb has radius height / 4; while it is held it is drawn larger and
		// translucent gray.
		if (!focus) {
			canvas.drawCircle(height / 2 + cur, height / 2, height / 4, paint);
		} else {
			paint.setColor(Color.GRAY);
			paint.setAlpha(155);
			canvas.drawCircle(height / 2 + cur, height / 2, height / 2, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		} else if (mode == MeasureSpec.AT_MOST) {
			// Width is 200 when the spec only gives an upper bound; under UNSPECIFIED it keeps its
			// previous value. Height is always 40.
			width = 200;
		}
		height = 40;
		setMeasuredDimension((int) width, (int) height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		double distence = Math.sqrt((x - cur) * (x - cur) + (y - height / 2) * (y - height / 2));
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			markx = x;
			// A press counts only when it falls within height (40 px) of the point (cur, height /
			// 2).
			if (distence < height) {
				int[]ls=new int[2];
				getLocationOnScreen(ls);
				wmParams.x = (int) (ls[0] + height*3/ 4 + cur - 37);
				// The popup sits directly above the view, winheight above the view's top edge on
				// screen.
				wmParams.y = (int) (ls[1] - winheight);
				mker.setValue(((int) getValue()) + "%");
				if (!focus) {
					windowManager.addView(container, wmParams);
					scaleXAnimator.start();
					focus = true;
					invalidate();
				}
				if (scrollListener != null) {
					scrollListener.onScrollStart(getValue());
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (focus) {
				// Moves of 5 px or less are ignored. markx advances only when the thumb moves, so
				// small steps add up until they pass the threshold.
				if (Math.abs(x - markx) > 5) {
					cur += x - markx;
					// This clamps the thumb to the track: with a width of 440, cur stays within 0
					// to 400.
					if (cur > width - height) {
						cur = width - height;
					} else if (cur < 0) {
						cur = 0;
					}
					markx = x;
					int[] ls = new int[2];
					getLocationOnScreen(ls);
					wmParams.x = (int) (ls[0] + height*3/ 4 + cur - 37);
					mker.setValue(((int) getValue()) + "%");
					windowManager.updateViewLayout(container, wmParams);
					invalidate();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (focus) {
				scaleXAnimator.cancel();
				windowManager.removeView(container);
				focus = false;
				invalidate();
			}
			// This fires on every up or cancel, even when the press missed the thumb.
			if (scrollListener != null) {
				scrollListener.onScrollFinish(getValue());
			}
		}
		return true;
	}

	public float getValue() {
		// Example: a width of 440 makes the track 400 px, so a cur of 100 gives 25.
		return cur / (width - height) * total;
	}

	public void setPercent(int percent) {
		if (percent >= 0 && percent <= 100) {
			// This uses the measured size, so a call made before measurement leaves cur at 0;
			// percents outside 0 to 100 are ignored.
			cur = percent / 100f * (width - height);
			invalidate();
		}
	}

	public void setOnScrollFinishListener(OnScrollFinish scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface OnScrollFinish {
		public void onScrollFinish(float current);

		public void onScrollStart(float current);
	}
}
