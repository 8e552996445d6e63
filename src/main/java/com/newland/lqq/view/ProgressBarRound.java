/*
 * Draws a circular progress indicator: a ring of short gradient-coloured arcs that fills clockwise
 * from the top, a centre circle, and centred text showing a percentage or a message. measure()
 * derives every size from the width, onDraw paints from those sizes, and setProgress drives the
 * ring. Reaching total enables the selected colour and starts done(), a pulse that shrinks and
 * regrows the centre circle. onTouchEvent highlights the centre and reports short taps to the
 * click listener.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.newland.lqq.sep.base.BaseAsynctask;

public class ProgressBarRound extends View {
	private RectF rectf; // 扇形的矩形
	private float width; // 宽度
	private float height; // 高度
	private Paint paint; // 画笔
	private float contentsize; // 文字大小
	private float circlegap; // 圆间距
	private float stepang; // 绘制步进角度
	private float gapang; // 绘制间隔角度
	private float strokewidth; // 画笔笔触大小
	private float centercircleradiu; // 中心圆半径
	private Paint.Style centerstyle; // 中心圆绘制样式，默认STROKE
	private Shader shader; // 进度环渐变着色器
	private float total; // 总进度
	private float progress; // 当前进度
	private String msg; // 消息内容
	private int alpha; // 中心圆透明度
	private int red; // 中心圆RGB-R 默认R 101
	private int green; // 中心圆RGB-G 默认G 199
	private int blue; // 中心圆RGB-B 默认B 255
	private int selectedAlpha; // 中心圆选中时透明度
	private int selectedRed; // 中心圆选中RGB-R 默认R 254
	private int selectedGreen; // 中心圆选中RGB-G 默认G 251
	private int selectedBlue; // 中心圆选中RGB-B 默认B 35
	private boolean showProgress; // 是否显示进度值 false 即直接显示消息
	private boolean doneAnim; // 完成是是否显示动画特效
	/**
	 * Only gates the selected colour in onDraw; setProgress sets it once progress reaches total.
	 * Taps are reported whatever its value.
	 */
	private boolean enable; // 控制touch事件
	private long curmitime; // 点击按下时的时间戳
	private boolean hasselected; // 是否被选择
	private View.OnClickListener click; // 点击监听
	/**
	 * Set before done() runs its task and cleared in that task's onPost, so setProgress cannot
	 * stack pulses.
	 */
	private boolean doneRunning; // 完成动画是否进行中

	public ProgressBarRound(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressBarRound(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化
	 * 
	 * @return void 返回类型
	 */
	private void init() {
		hasselected = false;
		enable = false;
		showProgress = true;
		doneAnim = true;
		gapang = 2;
		stepang = 4;
		circlegap = 10;
		centerstyle = Paint.Style.STROKE;
		alpha = 255;
		red = 101;
		green = 199;
		blue = 255;
		selectedAlpha = 255;
		selectedRed = 254;
		selectedGreen = 251;
		selectedBlue = 35;
		total = 100;
		progress = 0;
		paint = new Paint();
		paint.setAntiAlias(true);
		rectf = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The gradient centre uses width for both coordinates, which matches the square shape that
		// measure() gives the view.
		if (shader == null)
			shader = new SweepGradient(width / 2, width / 2, new int[] { Color.GREEN, Color.RED, Color.BLUE, Color.GREEN }, null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(255, 255, 210, 106);
		paint.setStrokeWidth(strokewidth);
		paint.setShader(shader);
		// Each of the 60 segments spans stepang 4° plus gapang 2°, 6° in all, so 60 segments fill
		// the circle. Progress 50 of 100 gives 30 arcs covering the right half, starting at -90°,
		// the top.
		int temp = (int) ((progress / total) * 60);
		for (int i = 0; i < temp; i++) {
			canvas.drawArc(rectf, -90 + i * (gapang + stepang), stepang, false, paint);
		}
		paint.setStyle(centerstyle);
		// The shader is cleared so the centre circle and the text use flat colours.
		paint.setShader(null);
		paint.setStrokeWidth(10);
		// The selected colour shows only after progress has reached total and while a finger is on
		// the centre.
		if (enable && hasselected) {
			paint.setARGB(selectedAlpha, selectedRed, selectedGreen, selectedBlue);
		} else {
			paint.setARGB(alpha, red, green, blue);
		}
		canvas.drawCircle(width / 2, height / 2, centercircleradiu, paint);
		if (showProgress) {
			// Capped at 100%. Below total the value is truncated: progress 2 of total 3 shows 66%.
			if (progress >= total) {
				msg = 100 + "%";
			} else {
				msg = (int) ((progress / total) * 100) + "%";
			}
		}
		drawStringCenter(canvas, msg);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wm = MeasureSpec.getMode(widthMeasureSpec);
		// The height spec is ignored because measure() makes the view square. UNSPECIFIED keeps
		// the previous width.
		if (wm == MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		} else if (wm == MeasureSpec.AT_MOST) {
			width = 200;
		}
		measure(width);
	}

	/**
	 * 在中心区域居中展示
	 * 
	 * @return void 返回类型
	 * @param canvas
	 * @param s
	 */
	private void drawStringCenter(Canvas canvas, String s) {
		if (canvas == null || TextUtils.isEmpty(s))
			return;
		paint.setTextSize(contentsize);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(4);
		Paint.FontMetrics fmtemp = paint.getFontMetrics();
		int ctwidth = (int) (paint.measureText(s));
		int ctheight = (int) (Math.ceil(fmtemp.descent - fmtemp.ascent));
		int ctdescent = (int) fmtemp.descent;
		// The baseline sits half the text height minus the descent below the centre, using width/2
		// because the view is square.
		canvas.drawText(s, (width - ctwidth) / 2, ctheight / 2 - ctdescent + width / 2, paint);
	}

	/**
	 * 设置进度
	 * 
	 * @return void 返回类型
	 * @param p
	 */
	public void setProgress(int p) {
		this.progress = p;
		invalidate();
		// Only while showProgress. A call at or above total starts a done() pulse unless one is running.
		if (showProgress) {
			if (progress >= total) {
				// enable also switches on the selected colour for later touches.
				enable = true;
				if (!doneRunning)
					done();
			}
		}
	}

	/**
	 * 获取总数
	 * 
	 * @return float 返回类型
	 */
	public float getTotal() {
		return total;
	}

	/**
	 * 设置总数
	 * 
	 * @return void 返回类型
	 * @param total
	 */
	public void setTotal(float total) {
		// No invalidate here; the new total shows on the next redraw.
		this.total = total;
	}

	/**
	 * 设置是否显示进度值
	 * 
	 * @return void 返回类型
	 * @param showProgress
	 */
	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	/**
	 * 设置完成是是否显示动画
	 * 
	 * @return void 返回类型
	 * @param doneAnim
	 */
	public void setDoneAnim(boolean doneAnim) {
		this.doneAnim = doneAnim;
	}

	/**
	 * 设置消息内容
	 * 
	 * @return void 返回类型
	 * @param msg
	 */
	public void setMessage(String msg) {
		this.msg = msg;
		invalidate();
	}

	public void setCenterCircle(Paint.Style s, int alpha, int red, int green, int blue) {
		this.centerstyle = s;
		// Passing -1 for any channel keeps the current colour but still applies the style.
		if (-1 != alpha && -1 != red && -1 != green && -1 != blue) {
			this.alpha = alpha;
			this.red = red;
			this.green = green;
			this.blue = blue;
		}
		invalidate();
	}

	/**
	 * 缩小中心圆 return: void return_type
	 */
	public void shimk() {
		// Shrinks the centre circle by 20 px, 1 px every 20 ms (about 0.4 s), and redraws after
		// each step. The radius is not restored afterwards.
		BaseAsynctask<String, String> ba = new BaseAsynctask<String, String>() {
			private float startRadius;

			@Override
			public String doInbackground() {
				while ((centercircleradiu > startRadius - 20)) {
					centercircleradiu--;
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
			public void onPre() {
				super.onPre();
				// The 20 px target is measured from the radius read here.
				startRadius = centercircleradiu;
			}

			@Override
			public void onUpdate(String obj) {
				super.onUpdate(obj);
				invalidate();
			}
		};
		ba.run();
	}

	/**
	 * 绘制完成 return: void return_type
	 */
	public void done() {
		BaseAsynctask<String, String> ba = new BaseAsynctask<String, String>() {
			private boolean oritation;
			// Captured when done() builds the task; the pulse returns to this radius at the end.
			private float startRadius = centercircleradiu;
			private int time;

			@Override
			public String doInbackground() {
				// One cycle shrinks 20 px and grows back, one pixel per 20 ms sleep, about 0.8 s;
				// the loop ends after three cycles. With doneAnim false the loop is skipped and
				// only the restore below runs.
				while (doneAnim && time < 3) {
					if (!oritation && (centercircleradiu > startRadius - 20)) {
						centercircleradiu--;
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else if (centercircleradiu <= startRadius - 20) {
						oritation = true;
						centercircleradiu++;
					} else if (oritation && (centercircleradiu < startRadius)) {
						centercircleradiu++;
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else if (centercircleradiu >= startRadius) {
						oritation = false;
						centercircleradiu--;
						time++;
					}
					publish(null);
				}
				// Restores the exact starting radius, which undoes the extra decrement from the
				// last turn at the top.
				centercircleradiu = startRadius;
				publish(null);
				return null;
			}

			@Override
			public void onUpdate(String obj) {
				super.onUpdate(obj);
				invalidate();
			}

			@Override
			public void onPost(String obj) {
				super.onPost(obj);
				time = 0;
				doneRunning = false;
			}
		};
		doneRunning = true;
		ba.run();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Distance from the centre, using width/2 for both axes because the view is square.
		double distence = Math.sqrt((double) ((x - width / 2) * (x - width / 2) + (y - width / 2) * (y - width / 2)));
		if (distence <= centercircleradiu) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				curmitime = System.currentTimeMillis();
				hasselected = true;
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				hasselected = true;
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A tap counts as a click only if the finger lifts inside the centre within 250 ms
				// of going down there.
				if ((System.currentTimeMillis() - curmitime) <= 250 && click != null) {
					click.onClick(this);
				}
				hasselected = false;
				invalidate();
			}
		} else {
			hasselected = false;
			invalidate();
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setOnClick(View.OnClickListener oc) {
		click = oc;
	}

	public void setWidth(float width) {
		if (getLayoutParams() != null) {
			getLayoutParams().width = (int) width;
			setLayoutParams(getLayoutParams());
			invalidate();
		} else {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
			setLayoutParams(lp);
			invalidate();
		}
	}

	private void measure(float w) {
		width = w;
		height = width;
		// For width 200 and gap 10, the radius is (200-20)*2/5 = 72 and the stroke is 100-72-10 =
		// 18. The ring fills the band between the gap around the centre circle and the edge of the
		// view.
		centercircleradiu = (width - circlegap * 2) * 2 / 5;
		strokewidth = width / 2 - centercircleradiu - circlegap;
		// Inset by half the stroke so that the outer edge of the arcs touches the edge of the
		// view.
		rectf.set(strokewidth / 2, strokewidth / 2, width - strokewidth / 2, width - strokewidth / 2);
		// Finds the first text size at which the line height exceeds the radius or the widest
		// label, "100.00%", exceeds √3·r (1.732·r); contentsize is that size plus 8. If no size
		// below 100 trips the test, contentsize keeps its earlier value.
		for (int size = 15; size < 100; size++) {
			paint.setTextSize(size);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float cs = fm.descent - fm.ascent;
			float tempw = paint.measureText("100.00%");
			if (cs > centercircleradiu || tempw > 1.732 * centercircleradiu) {
				contentsize = size + 8;
				break;
			}
		}
		setMeasuredDimension((int) width, (int) height);
	}
}
