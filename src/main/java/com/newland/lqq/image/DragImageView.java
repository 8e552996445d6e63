package com.newland.lqq.image;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that one finger drags and two fingers zoom, by moving its own frame inside the
 * screen area set with setScreen_W/setScreen_H. A tap that does not move closes the activity
 * set with setmActivity.
 */
public class DragImageView extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/** Zoom range, relative to the size the view was laid out at. */
	private static final float MIN_SCALE = 0.5f;
	private static final float MAX_SCALE = 3f;
	/** Movement in pixels below which a touch counts as a tap. */
	private static final int TAP_SLOP = 10;

	private Activity mActivity;
	private int screen_W, screen_H;
	private int mode = NONE;
	private boolean moved;
	private float downX, downY;
	private float lastX, lastY;
	private float startDist;
	private int startLeft, startTop, startRight, startBottom;
	private int baseWidth, baseHeight;

	public DragImageView(Context context) {
		super(context);
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (baseWidth == 0) {
			baseWidth = right - left;
			baseHeight = bottom - top;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			moved = false;
			downX = lastX = event.getRawX();
			downY = lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				startDist = distance(event);
				if (startDist > TAP_SLOP) {
					mode = ZOOM;
					moved = true;
					startLeft = getLeft();
					startTop = getTop();
					startRight = getRight();
					startBottom = getBottom();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				float x = event.getRawX();
				float y = event.getRawY();
				if (Math.abs(x - downX) > TAP_SLOP || Math.abs(y - downY) > TAP_SLOP)
					moved = true;
				drag((int) (x - lastX), (int) (y - lastY));
				lastX = x;
				lastY = y;
			} else if (mode == ZOOM && event.getPointerCount() >= 2) {
				zoom(distance(event) / startDist);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The remaining finger does not drag, so the frame does not jump to it.
			mode = NONE;
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && mActivity != null)
				mActivity.finish();
			mode = NONE;
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Moves the frame by dx, dy. Along each axis, an image smaller than the screen stays inside it,
	 * and a larger one keeps covering it.
	 */
	private void drag(int dx, int dy) {
		int w = getWidth();
		int h = getHeight();
		int left = clamp(getLeft() + dx, w, screen_W);
		int top = clamp(getTop() + dy, h, screen_H);
		layout(left, top, left + w, top + h);
	}

	private int clamp(int start, int size, int screen) {
		if (screen <= 0)
			return start;
		int lo = Math.min(0, screen - size);
		int hi = Math.max(0, screen - size);
		return Math.max(lo, Math.min(hi, start));
	}

	/**
	 * Scales the frame held at the start of the pinch around its centre.
	 */
	private void zoom(float factor) {
		float startW = startRight - startLeft;
		float startH = startBottom - startTop;
		float w = startW * factor;
		float h = startH * factor;
		if (baseWidth > 0) {
			w = Math.max(baseWidth * MIN_SCALE, Math.min(baseWidth * MAX_SCALE, w));
			h = w * startH / startW;
		}
		int cx = (startLeft + startRight) / 2;
		int cy = (startTop + startBottom) / 2;
		layout(cx - (int) (w / 2), cy - (int) (h / 2), cx + (int) (w / 2), cy + (int) (h / 2));
	}
}
