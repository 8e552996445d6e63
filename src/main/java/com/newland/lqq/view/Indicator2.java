/*
 * Draws a row of size gray cells and then redraws cell cur in blue. Each cell is a pill, which is
 * a rounded rectangle whose corner radius is half the cell height, or an oval when oval mode is
 * on. A single RectF r is reset for every cell, so onDraw allocates nothing. onMeasure sizes the
 * view to fit the row exactly and ignores the parent's specs.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.resources2.AppResources;

public class Indicator2 extends View
{

	private int size;
	private Paint p;
	private int cur;

	private float paddingv;
	private float paddingh;
	private float cellheight;
	private float cellwidth;
	private float gap;

	private float height;
	private float width;

	private boolean ovalmode;
	private RectF r;

	public Indicator2(Context context)
	{
		super(context);
		init();
	}

	public Indicator2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		r = new RectF();
		ovalmode = false;
		cur = 0;
		size = 4;

		paddingv = 3f;
		paddingh = 3f;

		cellwidth = 40f;
		cellheight = 10f;
		gap = 3f;

		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		p.setColor(getResources().getColor(AppResources.Color2.gray));
		for (int i = 0; i < size; i++)
		{
			// Cell i spans x from paddingh + i * (cellwidth + gap), so with the defaults cell 2
			// runs from 89 to 129 and from 3 to 13 vertically.
			r.set(paddingh + i * (cellwidth + gap), paddingv, paddingh + i * (cellwidth + gap) + cellwidth, paddingv
					+ cellheight);
			// A corner radius of half the cell height rounds each short end fully.
			if (!ovalmode)
				canvas.drawRoundRect(r, cellheight / 2f, cellheight / 2f, p);
			else
				canvas.drawOval(r, p);
		}

		p.setColor(getResources().getColor(AppResources.Color2.blue));
		// The selected cell repeats the same geometry as the loop above, so the blue cell covers
		// its gray one exactly.
		r.set(paddingh + cur * (cellwidth + gap), paddingv, paddingh + cur * (cellwidth + gap) + cellwidth, paddingv
				+ cellheight);
		if (!ovalmode)
			canvas.drawRoundRect(r, cellheight / 2f, cellheight / 2f, p);
		else
			canvas.drawOval(r, p);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With the defaults, the width is 6 + 160 + 9 = 175 and the height is 16.
		width = paddingh * 2 + size * cellwidth + (size - 1) * gap;
		height = paddingv * 2 + cellheight;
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
		if (cur >= size)
			cur = 0;
		requestLayout();
		invalidate();
	}

	public void setOvalMode(boolean o)
	{
		ovalmode = o;
		invalidate();
	}

	/**
	 * Only the value is stored, so the new width appears after the next measure and draw, for
	 * example one triggered by setSize.
	 */
	public void setCellwidth(float cellwidth)
	{
		this.cellwidth = cellwidth;
	}

	public void setCellheight(float cellheight)
	{
		this.cellheight = cellheight;
	}

	/**
	 * Like the cell setters, this neither measures again nor redraws.
	 */
	public void setGap(float gap)
	{
		this.gap = gap;
	}

}
