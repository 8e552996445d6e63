/*
 * Draws a row of size gray circles and then paints the circle at index cur blue on top of it. The
 * view measures itself to fit that row exactly and ignores the parent's measure specs. onDraw
 * reuses the height that onMeasure stored to center the circles vertically. setSize causes a new
 * measure and a redraw, while setCurSelected only causes a redraw.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.resources2.AppResources;

public class Indicator1 extends View
{

	private int size;
	private Paint p;
	private int cur;
	private float radius;
	private float paddingv;
	private float paddingh;
	private float gap;

	private float width;
	private float height;

	public Indicator1(Context context)
	{
		super(context);
		init();
	}

	public Indicator1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		cur = 0;
		size = 4;
		radius = 5f;

		paddingv = 3f;
		paddingh = 3f;

		gap = 30;
		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		p.setColor(getResources().getColor(AppResources.Color2.gray));
		// Circle i is centered at paddingh + radius + i * (2 * radius + gap), so with the defaults
		// circle 1 sits at 3 + 5 + 40 = 48.
		for (int i = 0; i < size; i++)
			canvas.drawCircle(paddingh + radius + i * (radius * 2 + gap), height / 2f, radius, p);
		p.setColor(getResources().getColor(AppResources.Color2.blue));
		canvas.drawCircle(paddingh + radius + cur * (radius * 2 + gap), height / 2f, radius, p);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With the defaults, the width is 6 + 40 + 3 * 30 = 136 and the height is 16.
		width = paddingh * 2 + size * 2 * radius + (size - 1) * gap;
		height = (radius + paddingv) * 2;
		setMeasuredDimension((int) width, (int) height);
	}

	public void setCurSelected(int pos)
	{
		cur = pos;
		invalidate();
	}

	public void setSize(int size)
	{
		this.size = size;
		// This keeps the selection inside the new count by resetting it to the first dot.
		if (cur >= size)
			cur = 0;
		requestLayout();
		invalidate();
	}

}
