/*
 * Draws a square radar-style search animation in which up to density translucent rings grow out of
 * a central circle with an icon and fade away one after another. A background loop built on
 * BaseAsynctask publishes a step about every 20 ms while anim is true, and each step advances the
 * rings in params and redraws. onMeasure sizes everything and fills params. start() seeds the
 * first ring before the next draw. stop() lets running rings finish but launches no new ones, and
 * touches on the center circle highlight it and fire the center click listener.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.base.BaseAsynctask;

import java.util.ArrayList;

/***
 * 蓝牙搜索框
 */
public class SearchView extends View{
	private Paint paint;
	private ArrayList<CircleParams> params;
	private int density;// 分支个数
	private float width, height;
	private float initradus;
	private BaseAsynctask<Exception, String> asyncTask;
	/**
	 * anim keeps the background loop running, centerpress picks the highlight color of the center
	 * circle, and stop blocks new rings from launching.
	 */
	private boolean anim, centerpress, stop;
	/**
	 * Radius growth per alpha step, chosen so a ring reaches the outer edge at about the time it
	 * has faded out.
	 */
	private float unit;
	private Bitmap icon;
	private int red, green, blue;
	private int centerRed, centerGreen, centerBlue;
	private OnClickListener centerClickListener;
	/**
	 * Time of the last down that landed inside the center circle, used to tell a tap from a hold.
	 */
	private long clicktime;
	private Matrix matrix;
	private Context context;

	public SearchView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	private void init() {
		anim = false;
		centerpress = false;
		stop = false;
		density = 5;
		paint = new Paint();
		paint.setAntiAlias(true);
		params = new ArrayList<CircleParams>();
		icon = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.bluetooth);
		matrix = new Matrix();
		red = 30;
		green = 160;
		blue = 208;
		centerRed = 0;
		centerGreen = 0;
		centerBlue = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only launched rings are drawn, and each ring's alpha drops as its radius grows.
		for (CircleParams cp : params) {
			if (cp.isStart()) {
				paint.setARGB(cp.getAlpha(), red, green, blue);
				canvas.drawCircle(width / 2, width / 2, cp.getRadus(), paint);
			}
		}
		if (!centerpress) {
			paint.setARGB(255, centerRed, centerGreen, centerBlue);// 中间的背景颜色
		} else {
			paint.setARGB(255, 253, 210, 60);
		}
		canvas.drawCircle(width / 2, width / 2, initradus, paint);
		if (icon != null) {
			canvas.drawBitmap(icon, (width - icon.getWidth()) / 2, (height - icon.getHeight()) / 2, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = MeasureSpec.getSize(widthMeasureSpec);
		// The view is kept square: height follows the width and heightMeasureSpec is ignored.
		height = width;
		initradus = width / 14;
		// Example: a width of 700 gives initradus 50 and unit (350 - 50) / 255, about 1.18 px.
		unit = (width / 2 - initradus) / 255;
		while (params.size() < density) {
			params.add(new CircleParams(initradus, 255));
		}
		if (icon != null) {
			// scale the icon so that its diagonal fits inside the center circle
			double iconradus = Math.sqrt(icon.getWidth() * icon.getWidth() + icon.getHeight() * icon.getHeight()) / 2;
			float scale = (float) (initradus / iconradus);
			matrix.postScale(scale, scale);
			// The scaled bitmap replaces icon, so a later measure scales it again to fit, and the
			// reset keeps scales from piling up in matrix.
			icon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
			matrix.reset();
		}
		
		startAnim();
		setMeasuredDimension((int) width, (int) height);
	}

	private void startAnim() {
		// A new task is built only when none exists or the previous loop ended because anim was
		// cleared, so repeated measures do not start parallel loops.
		if (asyncTask == null || !anim) {
			anim = true;
			asyncTask = new BaseAsynctask<Exception, String>() {
				@Override
				public void onPre() {
					super.onPre();
				}

				@Override
				public void onUpdate(String obj) {
					for (int i = 0; i < density; i++) {
						if (params.get(i).isStart()) {
							// Each step adds 2 * unit to the radius and takes 2 from alpha.
							// Starting at 255, alpha falls below zero after 128 steps, when the
							// radius is initradus + 256 * unit, just past width / 2. Both limits
							// trip together, and the ring resets to wait for its next launch.
							params.get(i).setRadus(params.get(i).getRadus() + 2 * unit);
							params.get(i).setAlpha(params.get(i).getAlpha() - 2);
							if (params.get(i).getRadus() >= width / 2 || params.get(i).getAlpha() <= 0) {
								params.get(i).setAlpha(255);
								params.get(i).setRadus(initradus);
								params.get(i).setStart(false);
							}
						} else {
							// a ring starts once the previous one has faded far enough
							if (i != 0) {
								if (params.get(i - 1).isStart()) {
									// A ring launches once its predecessor has lost at least 255 /
									// density alpha. With 5 rings that is 51, or 26 steps, so the
									// rings come out evenly spaced.
									if (255 - params.get(i - 1).getAlpha() >= 255 / density && !stop) {
										params.get(i).setStart(true);
									}
								}
							} else {
								// Ring 0 follows the last ring, closing the chain into a loop that
								// repeats until stop is set.
								if (params.get(density - 1).isStart()) {
									if (255 - params.get(density - 1).getAlpha() >= 255 / density && !stop) {
										params.get(i).setStart(true);
									}
								}
							}
						}
					}
					invalidate();
				}

				@Override
				public Exception doInbackground() {
					while (anim) {
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						publish(null);
					}
					return null;
				}
			};
			asyncTask.run();
		}
	}

	public void stop() {
		stop = true;
	}

	public boolean isStop() {
		return stop;
	}

	public void start() {
		// The work is deferred to the next pre-draw, so it normally runs after onMeasure has
		// filled params. If no ring is running, ring 0 is seeded and the chain carries on from it.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean first;
			@Override
			public boolean onPreDraw() {
				if(!first){
					first=true;
					stop = false;
					boolean allstop=true;
					if(params!=null&&params.size()>0){
						for(int i=0;i<density;i++){
							if(params.get(i).isStart()==true){
								allstop=false;
								break;
							}
						}
						if(allstop){
							params.get(0).setStart(true);
						}
					}
				}
				// The listener stays registered, but first makes it act only once; returning true
				// lets every draw go ahead.
				return first;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		double distence = Math.sqrt((x - width / 2) * (x - width / 2) + (y - height / 2) * (y - height / 2));
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (distence <= initradus) {
				clicktime = System.currentTimeMillis();
				centerpress = true;
				invalidate();
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (distence <= initradus) {
				centerpress = true;
			} else {
				centerpress = false;
			}
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			centerpress = false;
			// A release within 250 ms of the last down inside the circle counts as a center click;
			// the highlight is cleared either way.
			if(System.currentTimeMillis()-clicktime<250&&centerClickListener!=null){
				centerClickListener.onClick(SearchView.this);
			}
			invalidate();
		}
		return true;
	}

	public void setOnCenterClickListener(OnClickListener centerClickListener) {
		this.centerClickListener = centerClickListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing anim ends the background loop; onAttachedToWindow starts a new one.
		anim = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnim();
	}

	public void setColor(int red, int green, int blue) {
		// Any component outside 0 to 255 turns the call into a no-op.
		if (red >= 0 && red <= 255 && blue >= 0 && blue <= 255 && green >= 0 && green <= 255) {
			this.red = red;
			this.green = green;
			this.blue = blue;
			invalidate();
		}
	}
	
	public void setCenterColor(int red, int green, int blue) {
		if (red >= 0 && red <= 255 && blue >= 0 && blue <= 255 && green >= 0 && green <= 255) {
			this.centerRed = red;
			this.centerGreen = green;
			this.centerBlue = blue;
			invalidate();
		}
	}
	
	public void setImage(int id){
		icon = BitmapFactory.decodeResource(context.getResources(),id);
		// requestLayout makes onMeasure rescale the new bitmap to fit the center circle.
		requestLayout();
		invalidate();
	}

	/**
	 * State of one ring: its radius, its alpha and whether it is launched. A ring that is not
	 * launched waits at initradus with alpha 255.
	 */
	public class CircleParams {
		private float radus;
		private int alpha;

		public CircleParams(float radus, int alpha) {
			this.radus = radus;
			this.alpha = alpha;
			start = false;
		}

		public float getRadus() {
			return radus;
		}

		public void setRadus(float radus) {
			this.radus = radus;
		}

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		public boolean isStart() {
			return start;
		}

		public void setStart(boolean start) {
			this.start = start;
		}

		private boolean start;
	}

}
