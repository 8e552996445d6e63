/*
 * Draws a flat bar split into size equal square-cornered cells that fill the width the parent
 * offers. The cells are gray unless the background is transparent, and cell cur is drawn blue.
 * onMeasure derives cellwidth from the measured width, so the cell positions are only right after
 * a measure pass. The height equals cellheight, with no padding.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.resources2.AppResources;

public class Indicator3 extends View
{

	private int size;
	private Paint p;
	private int cur;

	private float cellheight;
	private float cellwidth;

	private float height;
	private float width;

	private RectF r;
	private boolean backgroundtransparent;

	public Indicator3(Context context)
	{
		super(context);
		init();
	}

	public Indicator3(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		backgroundtransparent = false;
		r = new RectF();
		cur = 0;
		size = 4;

		cellheight = 10f;

		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// When the background is transparent, only the selected cell is drawn.
		if (!backgroundtransparent)
		{
			p.setColor(getResources().getColor(AppResources.Color2.gray));
			for (int i = 0; i < size; i++)
			{
				r.set(i * cellwidth, 0, i * cellwidth + cellwidth, cellheight);
				// Zero corner radii make these plain rectangles.
				canvas.drawRoundRect(r, 0f, 0f, p);
			}
		}

		p.setColor(getResources().getColor(AppResources.Color2.blue));
		r.set(cur * cellwidth, 0, cur * cellwidth + cellwidth, cellheight);
		canvas.drawRoundRect(r, 0f, 0f, p);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The spec size is taken whatever the mode is, so a width of 300 with size 4 gives
		// cellwidth 75 and cell 2 spans 150 to 225.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = cellheight;
		cellwidth = width / size;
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

	/**
	 * This is only stored, and it takes effect at the next measure.
	 */
	public void setCellheight(float cellheight)
	{
		this.cellheight = cellheight;
	}

	public void setBackgroundTransparent(boolean t)
	{
		backgroundtransparent = t;
		invalidate();
	}

}
