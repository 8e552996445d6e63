/*
 * Draws a rounded-rectangle button in one fill color with a white centered label, and handles its
 * own touches to show a pressed look and report quick taps. onMeasure sizes the label from the
 * view height. onDraw picks one of four looks from the pressed flag and the shadow flag, and
 * onTouchEvent flips the pressed flag and redraws. The shared rectf holds the rectangle of the
 * last draw, so touch hit tests follow whatever shape was painted most recently.
 */
package com.newland.lqq.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3D效果按钮，可选择是否显示底部阴影
 */
public class Button3D extends View {

	private String text = "测试";
	private RectF rectf;
	private int color;
	private float width;
	private float height;
	private boolean sideshadow = true;
	/**
	 * Height in pixels of the darker bottom strip under the face, and how far the face drops when
	 * pressed.
	 */
	private float deep = 5;
	private float round = 10;
	private Paint paint;
	/**
	 * Label text size, set from the view height in onMeasure, so a value given through
	 * setContentSize is replaced whenever the measure loop finds a size.
	 */
	private float contentsize;
	private boolean selected;
	private long curtime;
	private OnClickListener ocl;

	public Button3D(Context context) {
		super(context);
		init();
	}

	public Button3D(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		rectf = new RectF();
		color = Color.argb(0xff, 0x3c, 0xc9, 0xfd);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!selected) {
			if (sideshadow) {
				paint.setColor(color);
				rectf.set(0, 0, width, height);
				canvas.drawRoundRect(rectf, round, round, paint);
				
				// A translucent black layer darkens the whole shape; the face drawn next covers
				// all but the bottom deep pixels, leaving that strip as the shadow.
				paint.setARGB(45, 0, 0, 0);
				canvas.drawRoundRect(rectf, round, round, paint);
				
				rectf.set(0, 0, width, height - deep);
				paint.setColor(color);
				canvas.drawRoundRect(rectf, round, round, paint);
				
				drawStringCenter(canvas, text, rectf);
			} else {
				paint.setColor(color);
				rectf.set(0, 0, width, height);
				canvas.drawRoundRect(rectf, round, round, paint);
				drawStringCenter(canvas, text, rectf);
			}
		} else {
			// 点击效果
			if (sideshadow) {
				paint.setColor(color);
				// Pressed with a shadow, the face moves down by deep over the former shadow strip,
				// leaving the top deep pixels unpainted.
				rectf.set(0, deep, width, height);
				canvas.drawRoundRect(rectf, round, round, paint);
				drawStringCenter(canvas, text, rectf);
			} else {
				paint.setColor(color);
				rectf.set(0, 0, width, height);
				canvas.drawRoundRect(rectf, round, round, paint);

				paint.setARGB(60, 0, 0, 0);
				canvas.drawRoundRect(rectf, round, round, paint);

				drawStringCenter(canvas, text, rectf);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// 测出文字高度接近的最大值
		int size = 15;
		for (; size < 100; size++) {
			paint.setTextSize(size);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float cs = fm.descent - fm.ascent;
			// Example: if the first size whose line height exceeds the view height is 40, the
			// label uses 20. If no size from 15 to 99 exceeds it, contentsize keeps its previous
			// value.
			if (cs > height) {
				// 去掉不贴边的顶部和底部
				contentsize = size - 20;
				break;
			}
		}
		setMeasuredDimension((int) width, (int) height);
	}

	/**
	 * 画出一个居中的字符串
	 */
	private void drawStringCenter(Canvas canvas, String s, RectF r) {
		paint.setTextSize(contentsize);
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(4);
		Paint.FontMetrics fmtemp = paint.getFontMetrics();
		int ctwidth = (int) paint.measureText(s);
		int ctheight = (int) Math.ceil(fmtemp.descent - fmtemp.ascent);
		int ctdescent = (int) fmtemp.descent;
		// The baseline puts the middle of the ascent-to-descent box at the rect middle; for a rect
		// at top 0 and 100 high, with a 40-high line and descent 8, it is 0 + 20 - 8 + 50 = 62.
		canvas.drawText(s, r.left + (r.width() - ctwidth) / 2F, r.top
				+ ctheight / 2 - ctdescent + r.height() / 2F, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			curtime = System.currentTimeMillis();
			selected = true;
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// rectf is the last drawn rectangle, so while pressed with a shadow the hit area
			// starts deep pixels below the top.
			if (!rectf.contains(x, y)) {
				// 滑出范围
				selected = false;
				invalidate();
			} else {
				selected = true;
				invalidate();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 判断点击
			if (rectf.contains(x, y)
					&& System.currentTimeMillis() - curtime <= 250) {
				// Reached only when the release is inside the drawn rectangle and at most 250 ms
				// after the press; the pressed look is cleared either way.
				if (ocl != null) {
					ocl.onClick(this);
				}
			}
			selected = false;
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			selected = false;
			invalidate();
		}

		// The base View touch handling is never called, so only the listener from
		// setOnButton3DClickListener hears about clicks.
		return true;
	}

	public void setContentSize(float contentsize) {
		this.contentsize = contentsize;
		invalidate();
	}

	public float getContentSize() {
		return this.contentsize;
	}

	public void setColor(int a, int r, int g, int b) {
		this.color = Color.argb(a, r, g, b);
		invalidate();
	}

	public void setColor(int c) {
		this.color = c;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setLayoutParams(int widths, int heights) {
		// Reuses the existing layout params or creates plain ViewGroup params; passing them to
		// setLayoutParams makes the view lay out again.
		if (getLayoutParams() != null) {
			getLayoutParams().width = widths;
			getLayoutParams().height = heights;
			setLayoutParams(getLayoutParams());
			invalidate();
		} else {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widths, heights);
			setLayoutParams(lp);
			invalidate();
		}
	}

	public void setSideShadow(boolean shadow) {
		this.sideshadow = shadow;
		invalidate();
	}

	public void setOnButton3DClickListener(OnClickListener ocl) {
		this.ocl = ocl;
	}
}
