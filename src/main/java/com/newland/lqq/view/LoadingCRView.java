/*
 * Runs a loading animation with a circle fixed at the view's middle and size smaller dots that
 * slide across and pass through it. While a dot is close, a path from quadto is drawn between the
 * dot and the center circle, and the center circle's radius changes with that distance. A
 * background task loops while anim is true; it sleeps, then publishes, and each onUpdate step
 * moves the visible dots by step in the current direction, hides a dot that has entered the
 * center, and shows it again once its neighbour has moved clear. measure starts the loop through
 * run(), detaching clears anim, and attaching asks for a new layout.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

import com.newland.lqq.sep.base.BaseAsynctask;

import java.util.ArrayList;

public class LoadingCRView extends BaseView
{

	private ArrayList<Dot> cirs;
	private int size;
	private float unitR;
	private float curcenterR;
	private float moveR;
	private Path path;
	private float mincenterR;
	private float maxcenterR;
	private float gap;
	private boolean oritation;
	private float step;
	/**
	 * This is volatile so that the loop in doInbackground sees the flag when onDetachedFromWindow
	 * clears it.
	 */
	private volatile boolean anim;

	/**
	 * Each dot takes moveR as its radius and starting x, so dots must only be created after moveR
	 * is set.
	 */
	private class Dot
	{
		private int alpha;
		private boolean visible;
		private float radius;
		private float centerX;

		public Dot()
		{
			alpha = 255;
			visible = true;
			radius = moveR;
			centerX = moveR;
		}
	}

	public LoadingCRView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LoadingCRView(Context context)
	{
		super(context);
	}

	@Override
	protected void init(AttributeSet attrs)
	{
		oritation = false;
		path = new Path();
		gap = 10f;
		step = 5f;

		maxcenterR = 40f;
		// With maxcenterR 40, mincenterR is 24 and moveR is 16.
		mincenterR = maxcenterR / 5 * 3;
		curcenterR = mincenterR;
		moveR = maxcenterR / 5 * 2;

		size = 3;
		// Each dot is worth one unit of center radius, which is 16 / 3, about 5.33.
		unitR = (maxcenterR - mincenterR) / size;
		paint.setColor(Color.rgb(34, 84, 186));

		cirs = new ArrayList<LoadingCRView.Dot>();
		for (int i = 0; i < size; i++)
		{
			Dot d = new Dot();
			// Dot 0 starts farthest right, at 16 + 2 * 66 = 148, dot 1 at 82 and the last dot at
			// 16.
			d.centerX += (size - 1 - i) * (moveR + maxcenterR + gap);
			cirs.add(d);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		paint.setAlpha(255);
		canvas.drawCircle(width / 2f, height / 2f, curcenterR, paint);

		for (int i = 0; i < size; i++)
		{
			if (cirs.get(i).visible)
			{
				paint.setAlpha(cirs.get(i).alpha);
				canvas.drawCircle(cirs.get(i).centerX, height / 2f, cirs.get(i).radius, paint);
				// quadto comes from BaseView; it fills path, and its return value is compared as
				// the distance from this dot to the center circle.
				double dis = quadto(path, cirs.get(i).centerX, height / 2f, moveR, width / 2f, height / 2f, curcenterR,
						50);

				// Within touch range, the center radius is recomputed from the distance. For
				// example, moving right with dot 0 to the left of center, a distance of 45 gives
				// 24 and a distance of 0 gives 24 + 5.33.
				if (dis < moveR + curcenterR + 5f)
				{
					if (!oritation && cirs.get(i).centerX < width / 2f)
						curcenterR = (float) (mincenterR + i * unitR + (1 - dis / (moveR + mincenterR + 5f)) * unitR);
					else if (!oritation && cirs.get(i).centerX > width / 2f)
						curcenterR = (float) (maxcenterR - (i + 1) * unitR
								+ (1 - dis / (moveR + mincenterR + 5f)) * unitR);
					else if (oritation && cirs.get(i).centerX > width / 2f)
						curcenterR = (float) (mincenterR + (size - 1 - i) * unitR
								+ (1 - dis / (moveR + mincenterR + 5f)) * unitR);
					else if (oritation && cirs.get(i).centerX < width / 2f)
						curcenterR = (float) (maxcenterR - (size - i) * unitR
								+ (1 - dis / (moveR + mincenterR + 5f)) * unitR);
					// The connecting path is only drawn while the dot is in range.
					canvas.drawPath(path, paint);
				}
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With the defaults, this is 66 * 3 * 2 + 32 = 428 wide and 80 high.
		height = maxcenterR * 2;
		width = (moveR + maxcenterR + gap) * size * 2 + moveR * 2;
		setMeasuredDimension((int) width, (int) height);
		// Every measure calls run(), and the anim check there keeps the loop to a single running
		// instance.
		run();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// A new measure pass restarts the loop that detaching stopped.
		requestLayout();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Clearing the flag ends the while loop in doInbackground.
		anim = false;
		super.onDetachedFromWindow();
	}

	private void run()
	{
		if (!anim)
		{
			anim = true;
			new BaseAsynctask<Exception, String>()
			{
				private float startX;
				private int time;

				@Override
				public void onPre()
				{
					super.onPre();
					time = 50;
					// With the defaults, startX becomes 164 and then 214 - 82 = 132; it serves as
					// the divisor of the frame delay.
					startX = (size - 1) * (moveR + maxcenterR + gap) + moveR * 2;
					startX = width / 2f - startX / 2f;
				}

				@Override
				public void onUpdate(String obj)
				{
					if (!oritation)
					{
						for (int i = 0; i < size; i++)
						{
							if (cirs.get(i).visible)
							{
								cirs.get(i).centerX = cirs.get(i).centerX + step;
								// A dot that comes within curcenterR - moveR of the middle from
								// the left is hidden and snapped to the center, so it appears
								// again from there.
								if (Math.abs(cirs.get(i).centerX - width / 2f) < curcenterR - moveR
										&& cirs.get(i).centerX < width / 2f)
								{
									cirs.get(i).visible = false;
									cirs.get(i).centerX = width / 2f;
								}
							} else if (i > 0)
							{
								// A hidden dot comes back once the dot before it is moveR +
								// curcenterR + gap past the center, and dot 0 comes back only when
								// the last dot is hidden.
								if (cirs.get(i - 1).visible
										&& cirs.get(i - 1).centerX - width / 2f >= moveR + curcenterR + gap)
									cirs.get(i).visible = true;
							} else
							{
								if (!cirs.get(size - 1).visible)
									cirs.get(i).visible = true;
							}
						}
						// With the defaults, the direction flips when the last dot reaches 428 -
						// 132 - 16 = 280; no redraw is requested on that step.
						if (cirs.get(size - 1).centerX >= width - (size - 1) * (moveR + maxcenterR + gap) - moveR)
						{
							oritation = true;
						} else
							invalidate();
					} else
					{
						for (int i = 0; i < size; i++)
						{
							if (cirs.get(i).visible)
							{
								cirs.get(i).centerX = cirs.get(i).centerX - step;
								if (Math.abs(cirs.get(i).centerX - width / 2f) < curcenterR - moveR
										&& cirs.get(i).centerX > width / 2f)
								{
									cirs.get(i).visible = false;
									cirs.get(i).centerX = width / 2f;
								}
							} else if (i < size - 1)
							{
								if (cirs.get(i + 1).visible
										&& width / 2f - cirs.get(i + 1).centerX >= moveR + curcenterR + gap)
									cirs.get(i).visible = true;
							} else
							{
								if (!cirs.get(0).visible)
									cirs.get(i).visible = true;
							}
						}
						// The return sweep ends when the last dot is back at its start x of moveR.
						if (cirs.get(size - 1).centerX <= moveR)
						{
							oritation = false;
						} else
							invalidate();
					}
				}

				@Override
				public Exception doInbackground()
				{
					while (anim)
					{
						// frame delay scales with the middle dot's distance from the center
						if (size % 2 == 1)
							time = (int) (Math.abs(cirs.get((size - 1) / 2).centerX - width / 2f) * 50 / startX);
						else
							time = (int) ((Math.abs(cirs.get(size / 2).centerX - width / 2f) + Math.abs(cirs
									.get(size / 2 - 1).centerX - width / 2f)) * 50 / 2 / startX);
						// This floor keeps the delay at 5 ms or more when the middle dot is at the
						// center.
						if (time < 5)
							time = 5;
						try
						{
							Thread.sleep(time);
						} catch (InterruptedException e)
						{
							// An interrupt only prints the trace, and the loop goes on until anim
							// is false.
							e.printStackTrace();
						}
						// onUpdate ignores its argument, so null is enough here.
						publish(null);
					}
					return super.doInbackground();
				}

				@Override
				public void onPost(Exception obj)
				{
					super.onPost(obj);
				}
			}.run();
		}
	}
}
