/*
 * Draws a short train of fading dots that runs along a chain of overlapping loops laid across the
 * view's width. onMeasure builds the list of path points from the measured width. The first
 * pre-draw creates the dots and starts a background task. Every 20 ms that task's update moves
 * each running dot one point forward and invalidates, and onDraw paints each dot at its point; the
 * anim flag and the asyncTask reference tie the loop to stop, reset and the attach and detach
 * callbacks.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.newland.lqq.sep.base.BaseAsynctask;

import java.util.ArrayList;

public class LoadingPigTailView extends BaseView {
	private float bigradius;
	private boolean anim;
	private volatile BaseAsynctask<Exception, String> asyncTask;
	private ArrayList<Dot> cirs;
	private float unitradius;
	private int size;
	private int alphaunit;
	private int red;
	private int green;
	private int blue;
	private float gap;

	public LoadingPigTailView(Context context, AttributeSet set) {
		super(context, set);
	}

	public LoadingPigTailView(Context context) {
		super(context);
	}

	@Override
	protected void init(AttributeSet attrs) {
		anim = false;
		unitradius = 5;
		gap = 3;
		// Height comes from the dot size: with unitradius 5 and gap 3 it is 13 * 3 + 7.5 = 46.5,
		// and bigradius, the radius of each loop, is 26.
		height = (unitradius * 2 + gap) * 3 + unitradius / 2 * 3;
		bigradius = (unitradius * 2 + gap) * 2;
		size = 3;
		// With size 3 the step is 63, so the dots get alphas 255, 192 and 129.
		alphaunit = 255 / (size + 1);
		red = 252;
		green = 199;
		blue = 17;
		cirs = new ArrayList<Dot>();
		centers = new ArrayList<Center>();
		getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					private boolean first;

					@Override
					public boolean onPreDraw() {
						if (!first) {
							first = true;
							if (cirs.size() == 0) {
								for (int i = 0; i < size; i++) {
									Dot dot = new Dot();
									dot.setAlpha(255 - alphaunit * i);
									cirs.add(dot);
								}
							}
							LoadingPigTailView.this.run();
						}
						// After the one-time setup this is always true, so no frame is cancelled.
						return first;
					}
				});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Dot dot : cirs) {
			drawCircle(canvas, dot);
		}
	}

	private void drawCircle(Canvas canvas, Dot dot) {
		// Position -1 marks a dot that is off the path, so it is skipped, as is any index beyond
		// the current point list.
		if (dot.isRunning() && dot.getPosition() > -1 && dot.getPosition() < centers.size()) {
			paint.setARGB(dot.getAlpha(), red, green, blue);
			canvas.drawCircle((float) centers.get(dot.getPosition()).getX(),
					(float) centers.get(dot.getPosition()).getY(), unitradius,
					paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = MeasureSpec.getSize(widthMeasureSpec);
		centers.clear();
		// Each pass adds a loop whose centre sits bigradius further right, so a loop begins at the
		// previous loop's centre. Building ends when getCenters returns fewer than nine points
		// because the path crossed the width, or when the offset passes the width.
		for (int i = 0; true; i++) {
			ArrayList<Center> tcs = getCenters(bigradius + unitradius + i
					* bigradius, bigradius + unitradius, bigradius);
			centers.addAll(tcs);
			if (tcs.size() != 9 || bigradius + i * bigradius > width) {
				break;
			}
		}
		setMeasuredDimension((int) width, (int) height);
	}

	// Centers of one loop of the tail, stopping after the first one past the view's width
	private ArrayList<Center> getCenters(float x, float y, float radius) {
		ArrayList<Center> tempmcs = new ArrayList<Center>();
		// Points climb over the top of a circle in 30 degree steps from its left edge to its right
		// edge, then two points dip below the centre toward the next loop.
		tempmcs.add(new Center(x - radius, y));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(x - radius / 2 * Math.sqrt(3), y - radius / 2));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(x - radius / 2, y - radius / 2
				* Math.sqrt(3)));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(x, y - radius));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(radius / 2 + x, y - radius / 2
				* Math.sqrt(3)));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(x + radius / 2 * Math.sqrt(3), y - radius / 2));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(x + radius, y));
		if (tempmcs.get(tempmcs.size() - 1).getX() > width) {
			return tempmcs;
		}
		tempmcs.add(new Center(radius / 4 * 3 + x, y + radius / 4
				* Math.sqrt(3)));
		tempmcs.add(new Center(radius / 4 + x, y + radius / 4
				* Math.sqrt(3)));
		return tempmcs;
	}

	private ArrayList<Center> centers;

	public void run() {
		if (!anim) {
			anim = true;
			asyncTask = new BaseAsynctask<Exception, String>() {
				@Override
				public void onUpdate(String obj) {
					// The first dot that is not running ends the pass, so at most one dot starts
					// per tick, one tick after the dot before it; with three dots, the fourth tick
					// puts them on points 2, 1 and 0.
					for (int i = 0; i < size; i++) {
						if (cirs.get(i).isRunning()) {
							cirs.get(i)
									.setPosition(cirs.get(i).getPosition() + 1);
							// A dot that runs past the last point goes to -1 but stays running, so
							// it reappears at point 0 on the next tick.
							if (cirs.get(i).getPosition() >= centers.size()) {
								cirs.get(i).setPosition(-1);
							}
						} else {
							if (i == 0) {
								// The first dot starts only while the last dot is off the path,
								// which holds after construction or a reset.
								if (cirs.get(size - 1).getPosition() == -1) {
									cirs.get(i).setRunning(true);
								}
							} else {
								if (cirs.get(i - 1).isRunning()) {
									cirs.get(i).setRunning(true);
								}
							}
							break;
						}
					}
					invalidate();
				}

				@Override
				public Exception doInbackground() {
					// An older task also stops once run has stored a newer one in asyncTask.
					while (anim && asyncTask == this) {
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						publish(null);
					}
					return null;
				}

				@Override
				public void onPost(Exception obj) {
					super.onPost(obj);
					reset();
				}
			};
			asyncTask.run();
		}
	}

	public void reset() {
		if (cirs != null) {
			for (Dot dot : cirs) {
				dot.setRunning(false);
				dot.setPosition(-1);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		anim = false;
	}

	public void stop() {
		// Only clears the flag; the background loop ends at its next check, and run can start a
		// new task afterwards.
		anim = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first pre-draw also calls run; the anim guard keeps the two calls from starting two
		// tasks.
		run();
	}

	public void setLength(int len) {
		// The dot list is first filled from size on the first pre-draw and rebuilt here once it
		// exists, since onUpdate reads size entries from it.
		this.size = len;
		// With len 4 the step is 51, giving alphas 255, 204, 153 and 102.
		alphaunit = 255 / (size + 1);
		if (cirs.size() > 0) {
			cirs.clear();
			for (int i = 0; i < size; i++) {
				Dot dot = new Dot();
				dot.setAlpha(255 - alphaunit * i);
				cirs.add(dot);
			}
		}
		invalidate();
	}

	private class Center {
		double x, y;

		public Center(double x, double y) {
			this.x = x;
			this.y = y;
		}

		/**
		 * 表示x
		 */
		public double getX() {
			return x;
		}

		/**
		 * 表示y
		 */
		public double getY() {
			return y;
		}
	}

	public void setColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		invalidate();
	}

	private class Dot {
		private int alpha;
		private boolean running;
		private int position;

		public Dot() {
			alpha = 255;
			running = false;
			position = -1;
		}

		/**
		 * 表示alpha
		 */
		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		/**
		 * 表示running
		 */
		public boolean isRunning() {
			return running;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		/**
		 * 表示position
		 */
		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}
}
