/*
 * Draws a numeric keypad as a 4-column by 3-row grid of circular keys: ten digits, a backspace key
 * at the top right and a function key at the bottom right. The function key clears the input
 * unless a NewFunction replaces it. Touch events highlight the key under the finger, and a release
 * within 250 ms of the press is mapped to a grid index that edits the shared StringBuffer and
 * fires the OnClick callbacks. After each accepted key, showText runs the optional ValueFormat
 * over the buffer and mirrors the result into a bound TextView, or one asterisk per character in
 * password mode. onMeasure must run before drawing or touch handling, since it fixes the width,
 * height, radius and text size that both use.
 */
package com.newland.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.keypad.Resources;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.viewInterface.ValueFormat;

import java.util.Random;

public class CommonKeyBoard extends View {

	/** 功能按钮字体大小增量 **/
	private int referencesize;
	/** 控制键盘是否可用 **/
	private boolean enable;
	/** 监听按钮类接口 **/
	private OnClick oc;
	/** 监听数据格式化接口 **/
	private ValueFormat vf;
	/** 输出串缓冲 **/
	private StringBuffer sb;
	/** 字符串最大长度 **/
	private int maxsize;
	/** 是否为密码模式 **/
	private boolean passwordmode;
	/** 此类不会处理显示输出串的问题,跟TextView绑定自动显示 **/
	private TextView showTextView;
	/** 画笔类 **/
	private Paint paint;
	/** 总宽度 **/
	private float width;
	/** 总高度 **/
	private float height;
	/** 半径 **/
	private float radus;
	/** 点中中心x **/
	private float centerX;
	/** 点中中心y **/
	private float centerY;
	/** 点中时刻 **/
	private long curtime;
	/** 是否为随机键盘 **/
	private boolean random;
	/** 数字区的数值 **/
	private int nums[];
	/** 字符串显示大小 **/
	private int contentsize;
	/** 路径 **/
	private Path path;
	/** 功能回调接口 **/
	private NewFunction nf;
	/** 指定功能按钮名称 **/
	private String funcbtnname;

	/**
	 * The callbacks receive the live buffer: onNumClick fires even when maxsize stops the append,
	 * and onDeleteClick and onClearClick fire before the buffer is shortened or emptied.
	 */
	public interface OnClick {
		public void onNumClick(View v, StringBuffer sb, int num);// 数字选击动作
		
		public void onClearClick(View v, StringBuffer sb);// 清除按钮动作(NewFunction无效时有效)
		
		public void onDeleteClick(View v, StringBuffer sb);// 退格按钮动作
	}

	/**
	 * When set, the function key calls this instead of clearing, and the buffer is left as the
	 * callback leaves it.
	 */
	public interface NewFunction {

		public void onClick(View v, StringBuffer sb);// 自定义按钮动作
	}

	/**
	 * 不会使用控件的时候的默认调用
	 * 
	 * @param context
	 */
	public CommonKeyBoard(Context context) {
		super(context);
		init(null);
	}

	/**
	 * 控件的默认初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	public CommonKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	/**
	 * 控件的初始化
	 * 
	 * @param
	 */
	private void init(AttributeSet attrs) {
		enable = true;
		referencesize = 0;
		passwordmode = false;
		// -1 means no length limit, and the touch handling checks for exactly -1.
		maxsize = -1;
		funcbtnname = "C";
		centerX = -1;
		centerY = -1;
		paint = new Paint();
		paint.setAntiAlias(true);
		path = new Path();
		random = false;
		// Digits are stored in drawing order: three in the top row, four in the middle row and
		// three in the bottom row; onTouchEvent looks keys up by the same order.
		nums = new int[] { 1, 2, 3, 4, 5, 6, 0, 7, 8, 9 };
		if (random) {
			for (int i = 0; i < 10; i++) {
				// Each slot is swapped with a random slot chosen among all ten.
				int r = new Random().nextInt(10);
				int temp = nums[i];
				nums[i] = nums[r];
				nums[r] = temp;
			}
		}
		sb = new StringBuffer();
		// 以下是属性的初始化
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					Resources.Styleable.KBBase);
			// This attribute is read after the shuffle above, so it shuffles the initial order
			// here itself.
			random = typedArray.getBoolean(Resources.Styleable.KBBase_showRandom, false);
			if (random)
				setRandom(true);
			maxsize = typedArray.getInteger(Resources.Styleable.KBBase_maxsize, -1);
			passwordmode = typedArray.getBoolean(
					Resources.Styleable.KBBase_password, false);
			enable = typedArray.getBoolean(Resources.Styleable.KBBase_enable, true);
			typedArray.recycle();
		}
	}

	/**
	 * 绘画函数
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画背景
		paint.setStyle(Style.FILL);
		paint.setARGB(255, 35, 120, 187);
		canvas.drawRect(0, 0, width, height, paint);
		// -1 marks that no key is pressed; otherwise selectCenter has stored the snapped key
		// center.
		if (centerX != -1 && centerY != -1) {
			// 画点中按钮
			paint.setARGB(40, 255, 255, 255);
			canvas.drawCircle(centerX, centerY, radus, paint);
		}
		paint.setARGB(255, 255, 255, 255);
		// 画字符串
		paint.setTextSize(contentsize);
		drawNumber(canvas);
		// referencesize enlarges only the function key label.
		paint.setTextSize(contentsize + referencesize);
		drawStringCenter(canvas, width / 8 * 7, height / 6 * 5, funcbtnname);
		// The icon is contentsize wide and contentsize/2 tall, so these offsets center it on the
		// top-right key at (7/8 width, height/6).
		drawdelete(canvas, width / 8 * 7 - contentsize / 2, height / 6
				- contentsize / 4, contentsize / 2);
	}

	/**
	 * 控件大小初始化
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度取宽度的3/4,按钮为4列3行
		width = MeasureSpec.getSize(widthMeasureSpec);
		// Each cell is width/4 square; for example, a width of 800 gives a height of 600, 200 px
		// cells and a radius of 97.
		height = width / 4 * 3;
		radus = width / 8 - 3;// 半径
		// Picks the first size from 15 up whose line height exceeds the key diameter or whose
		// sample text is wider than 3.464 times the radius; a radius of 97 gives a width limit
		// near 336 px. If no size up to 99 qualifies, contentsize keeps its previous value.
		for (int size = 15; size < 100; size++) {// 设置显示大小
			paint.setTextSize(size);
			FontMetrics fm = paint.getFontMetrics();
			float cs = fm.descent - fm.ascent;
			float tempw = paint.measureText("100.00%");
			if (cs > radus * 2 || tempw > 3.464 * radus) {
				contentsize = size;
				break;
			}
		}
		setMeasuredDimension((int) width, (int) height);
	}

	/**
	 * 此函数会在中央位置绘制一个文字,请自行理解中心点参考值,也可以直接传入字符串
	 * 
	 * @param canvas
	 * @param centerpointX
	 *            中心点X
	 * @param centerpointY
	 *            中心点Y
	 * @param s
	 *            字符串
	 */
	private void drawStringCenter(Canvas canvas, float centerpointX,
			float centerpointY, String s) {
		paint.setStyle(Style.FILL);
		// This stroke width stays on the paint and is also used to draw the backspace outline.
		paint.setStrokeWidth(4);
		FontMetrics fmtemp = paint.getFontMetrics();
		int ctwidth = (int) (paint.measureText(s));
		int ctheight = (int) Math.ceil(fmtemp.descent - fmtemp.ascent);
		int ctdescent = (int) fmtemp.descent;
		// The baseline is placed so that the glyph box from ascent to descent is vertically
		// centered on centerpointY.
		canvas.drawText(s,
				centerpointX - ctwidth / 2 ,
				centerpointY - ctdescent + ctheight / 2,
				paint);
	}

	/**
	 * 绘制数字
	 * 
	 * @param canvas
	 */
	private void drawNumber(Canvas canvas) {
		// Row centers are at height/6, height/2 and 5/6 height, and column centers are at width/8
		// plus a quarter width per column; selectCenter and getPosition use the same centers.
		int i = 0;
		for (; i < 3; i++) {
			drawStringCenter(canvas, width / 8 + width / 4 * i, height / 6, ""+ nums[i]);
		}
		for (i = 0; i < 4; i++) {
			drawStringCenter(canvas, width / 8 + width / 4 * i, height / 6 * 3, ""+ nums[i + 3]);
		}
		for (i = 0; i < 3; i++) {
			drawStringCenter(canvas, width / 8 + width / 4 * i, height / 6 * 5, ""+ nums[i + 7]);
		}
	}

	/**
	 * 画退格按钮
	 * 
	 * @param canvas
	 * @param left
	 * @param top
	 * @param sizeheight
	 */
	private void drawdelete(Canvas canvas, float left, float top,
			float sizeheight) {
		path.reset();
		// Builds an arrow-shaped outline with its point on the left and a body 2*sizeheight wide
		// and sizeheight tall, then an X inset by 5 px.
		path.moveTo(left, top + sizeheight / 2);
		path.lineTo(left + sizeheight / 2, top);
		path.lineTo(left + 2 * sizeheight, top);
		path.lineTo(left + 2 * sizeheight, top + sizeheight);
		path.lineTo(left + sizeheight / 2, top + sizeheight);
		path.close();
		path.moveTo(left + 2 * sizeheight / 8 * 3 + 5, top + 5);
		path.lineTo(left + 2 * sizeheight / 8 * 7 - 5, top + sizeheight - 5);
		path.moveTo(left + 2 * sizeheight / 8 * 7 - 5, top + 5);
		path.lineTo(left + 2 * sizeheight / 8 * 3 + 5, top + sizeheight - 5);
		paint.setStyle(Style.STROKE);
		canvas.drawPath(path, paint);
	}

	/**
	 * 此方法会刷新绑定TextView里的显示内容
	 */
	private void showText() {
		// The formatter's result replaces the buffer's content, so callers holding sb see the
		// formatted text.
		if (vf != null) {
			String nv = vf.format(sb.toString());
			sb.delete(0, sb.length());
			sb.append(nv);
		}
		if (showTextView != null) {
			if (passwordmode) {
				String ps = "";
				for (int i = 0; i < sb.length(); i++) {
					ps += "*";
				}
				showTextView.setText(ps);
			} else
				showTextView.setText(sb.toString());
		}
	}

	/**
	 * 该方法会处理点中
	 * 
	 * @param x
	 *            点中坐标x
	 * @param y
	 *            点中坐标y
	 */
	private void selectCenter(float x, float y) {
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 3; j++) {
				// Takes the first key whose circle contains the point and snaps to its center; a
				// touch in the gaps between circles clears the highlight.
				double distance = Math.sqrt((x - (width / 8 + i * width / 4))
						* (x - (width / 8 + i * width / 4))
						+ (y - (height / 6 + j * height / 3))
						* (y - (height / 6 + j * height / 3)));
				if (distance <= radus) {
					centerX = width / 8 + i * width / 4;
					centerY = height / 6 + j * height / 3;
					return;
				}
			}
		centerX = -1;
		centerY = -1;
	}

	/**
	 * 该方法会获取被点中的按钮的位置
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private int getPosition(float x, float y) {
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 3; j++) {
				double distance = Math.sqrt((x - (width / 8 + i * width / 4))
						* (x - (width / 8 + i * width / 4))
						+ (y - (height / 6 + j * height / 3))
						* (y - (height / 6 + j * height / 3)));
				if (distance <= radus) {
					// Row-major index: 0-2 are the top digits, 3 is backspace, 4-7 the middle
					// digits, 8-10 the bottom digits and 11 the function key.
					return j * 4 + i;
				}
			}
		return -1;
	}

	/**
	 * 触摸屏监听函数
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {// 触摸屏监听事件
		// 取得点中坐标
		float x = event.getX();
		float y = event.getY();
		// Runs for every action, so the highlight follows the finger during moves.
		selectCenter(x, y);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			curtime = System.currentTimeMillis();// 按下时间记录
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a quick tap that ends inside a key counts; a longer press, or a release off a
			// key, only clears the highlight.
			if (System.currentTimeMillis() - curtime < 250 && centerX != -1
					&& centerY != -1) {// 若点击时间小于250ms且点到圆内
				int p = getPosition(centerX, centerY);
				if (p != -1) {// 若位置有效
					if (p == 3) {// 退格
						if (enable) {
							if (oc != null) {
								oc.onDeleteClick(this, sb);
							}
							if (sb.length() > 0) {
								sb.delete(sb.length() - 1, sb.length());
							}
						}
					} else if (p == 11) // 功能键(自定义或清除)
					{
						if (enable) {
							if (nf == null) {// 直接清除动作
								if (oc != null) {
									oc.onClearClick(this, sb);
								}
								sb.delete(0, sb.length());
							} else {
								nf.onClick(this, sb);
							}
						}
					} else {
						// When disabled, presses still highlight and showText still runs, but the
						// buffer is not changed.
						if (enable)
							if (p >= 0 && p <= 2) {
								if (maxsize == -1 || sb.length() < maxsize)
									sb.append(nums[p]);
								if (oc != null) {
									oc.onNumClick(this, sb, nums[p]);
								}
							} else if (p >= 4 && p <= 10) {
								// Indices 4-10 skip backspace at 3, so p-1 gives the digit slot;
								// for example, p 8 reads nums[7], the bottom-left digit.
								if (maxsize == -1 || sb.length() < maxsize)
									sb.append(nums[p - 1]);
								if (oc != null) {
									oc.onNumClick(this, sb, nums[p - 1]);
								}
							}
					}
					showText();
				}
			}
			centerX = -1;
			centerY = -1;
			invalidate();
		}
		return true;
	}

	public void setOnNumClickListener(OnClick oc) {
		this.oc = oc;
	}

	public void setValueFormatListener(ValueFormat vf) {
		this.vf = vf;
	}

	public void setNewFunctionListener(String name, int ref, NewFunction nf) {// 控制功能按钮
		referencesize = ref;
		// An empty name keeps the current label, which is "C" by default; a null nf restores the
		// clear action.
		if (!SuitKit.isEmpty(name)) {
			funcbtnname = name;
		}
		invalidate();
		this.nf = nf;
	}

	public void setMaxTextSize(int size) {// 控制输入最大值
		maxsize = size;
		// Trims only for positive limits; for example, a limit of 4 turns "12345" into "1234". A
		// limit of 0 blocks new digits but leaves the existing text.
		if (sb.length() > maxsize && maxsize > 0) {
			sb.delete(maxsize, sb.length());
			showText();
		}
	}

	public void setPasswordMode(boolean mode) {// 密码模式将显示密文*
		passwordmode = mode;
		showText();
	}

	public void setRandom(boolean random) {// 随机
		// Shuffling permutes the current array, so repeated calls keep reshuffling rather than
		// starting from the ordered layout.
		this.random = random;
		if (!random)
			nums = new int[] { 1, 2, 3, 4, 5, 6, 0, 7, 8, 9, 0 };
		else
			for (int i = 0; i < 10; i++) {
				int r = new Random().nextInt(10);
				int temp = nums[i];
				nums[i] = nums[r];
				nums[r] = temp;
			}
		invalidate();
	}

	public void setTextView(TextView tv) {
		showTextView = tv;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
