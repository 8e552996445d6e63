/*
 * A custom View that draws a round box with an optional tick and a line of text to its right, and
 * flips its state on a short tap. The height field drives the layout: onMeasure picks the text
 * size from it and adds the text width, onDraw paints from the same fields, and onTouchEvent
 * updates touched and checked and redraws. All drawing steps share one Paint, so each step sets
 * the color, stroke and style it needs before using it.
 */
package com.newland.lqq.checkbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.kit.SuitKit;

/**
 * 单选框
 */
public class CheckBox extends View {
	private Paint paint;// 画笔
	private Path path;// 打钩形状
	private boolean checked;// 当前控件是否被选中

	private float width;// 当前控件的总宽度
	private float gap;// 控件内边距
	
	private int strokewidth;// 轮廓线宽度
	private int contentsize;// 内容字体大小
	private String text;// 当前选项的显示文字
	private float height;// 当前控件的总高度
	/**
	 * True while a finger is down inside the view; onDraw then paints in green instead of the ARGB
	 * color.
	 */
	private boolean touched;
	private int alpha;
	private int red;
	private int green;
	private int blue;
	private long curtime;
	private OnCheckChangeListener occl;

	/**
	 * 改变监听对象
	 */
	public interface OnCheckChangeListener {
		void onchange(CheckBox cb, boolean checked);
	}

	public CheckBox(Context context) {
		super(context);
		init(null);
	}

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	/**
	 * 初始化控件
	 * 
	 * @param attrs
	 */
	private void init(AttributeSet attrs) {
		checked = false;// 默认不选中
		gap = 5;// 内边距（5）
		strokewidth = 3;// 轮廓线宽度；
		text = "";// 默认内容为空；
		height = 40;// 默认高度为40;
		alpha = 255;// 默认画笔颜色；
		red = 0;
		green = 0;
		blue = 0;
		path = new Path();// 初始化打钩路径
		paint = new Paint();// 初始化画笔
		paint.setAntiAlias(true);

		// 根据xml属性进行赋值操作
		if (attrs != null) {
			// getString gives null when the text attribute is absent, and onMeasure treats that as
			// empty. recycle releases the array, so it must follow the last read.
			TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.Base);
			text = a.getString(3);// 设置现在显示文字
			checked = a.getBoolean(5, false); // 设置当前控件状态
			a.recycle();// 回收内存
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 设置当前控件的所有画笔的颜色
		if (!touched) {
			paint.setARGB(alpha, red, green, blue);
		} else {
			paint.setColor(Color.GREEN);
		}
		paint.setStrokeWidth(strokewidth);// 设置现在画笔的粗细
		paint.setStyle(Paint.Style.STROKE);// 画笔空心
		// The circle is centered in the leftmost height-by-height square. The radius subtracts the
		// stroke width so the stroke stays inside that square: with height 40 and stroke 3, the
		// center is (20, 20) and the radius is 18.5.
		canvas.drawCircle(height / 2, height / 2, (height - strokewidth)
				/ 2, paint);// 在指定的范围内画一个圆圈
		if (checked) {// 如果当前状态为选中
			drawtick(canvas, height / 2, height / 2, (height - strokewidth) / 2);// 画一个钩
		}

		if (!SuitKit.isEmpty(text)) {// 如果字符不为空
			// Centers the text in the space right of the circle. With gap 5, height 40 and a text
			// width of 100, width is 145 and the center x is 5 + 52.5 + 40 = 97.5, so the text
			// starts at 47.5.
			drawStringCenter(canvas, gap + (width - height) / 2 + height, height / 2, text);// 把字符串显示到控件
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 根据控件高度自动计算字体大小
		for (int i = 15; i < 100; i++) {
			paint.setTextSize(i);// 设置当前画笔的大小
			Paint.FontMetrics fm = paint.getFontMetrics();// 获取文字的长宽等
			float cs = fm.descent - fm.ascent;// 获取当前将要显示文字的高度
			if (cs > height) {// 如果超过控件高度
				contentsize = i - 1;// 获取文字的大小
				break;
			}
		}

		paint.setTextSize(contentsize);// 设置进行测量

		width = paint.measureText(text == null ? "" : text) + height + gap;// 计算字符串以及钩所占的宽度

		setMeasuredDimension((int) width, (int) (height));// 设置宽、高
	}

	/**
	 * 画一个钩
	 * 
	 * @param canvas
	 *            画布
	 * @param centerx
	 *            钩的中心X坐标
	 * @param centery
	 *            钩的中心Y坐标
	 * @param line
	 *            圆的半径
	 */
	private void drawtick(Canvas canvas, float centerx, float centery, float line) {
		path.reset();
		// The tick joins three points scaled by the radius r: (cx - 5r/6, cy - r/6), (cx - r/4, cy
		// + r/2) and (cx + 3r/4, cy - r/2). The shared Path is reset first so that earlier
		// segments are dropped.
		path.moveTo(centerx - line + line / 6, (centery - line / 6));// 移动到指定的位置
		path.lineTo((centerx - line / 4), (centery + line / 2));
		path.lineTo((centerx + line / 4 * 3), (centery - line / 2));// 中间的钩连接线
		canvas.drawPath(path, paint);// 画钩到满布上；
	}

	/**
	 * 在指定的中心点显示文字
	 * 
	 * @param canvas
	 * @param centerpointX
	 * @param centerpointY
	 * @param ch
	 */
	private void drawStringCenter(Canvas canvas, float centerpointX, float centerpointY, String ch) {
		// This leaves the shared paint in FILL style. onDraw sets STROKE again at its start, which
		// is why the circle and tick are drawn before the text.
		paint.setStyle(Paint.Style.FILL);// 画笔充满画布
		paint.setStrokeWidth(4F);

		Paint.FontMetrics fmtemp = paint.getFontMetrics();// 获取字体的大小

		int ctwidth = (int) paint.measureText(ch);// 文字宽度
		int ctheight = (int) Math.ceil(fmtemp.descent - fmtemp.ascent);// 文字高度
		int ctdescent = (int) fmtemp.descent;

		// A baseline of centerY - descent + textHeight / 2 puts the middle of the
		// ascent-to-descent box on centerY.
		canvas.drawText(ch, centerpointX - (ctwidth / 2), centerpointY
				- ctdescent + ctheight / 2, paint);// 把文字由中心对其的开始点开始
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();// 获取点击的坐标
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			curtime = System.currentTimeMillis();// 按下的首信时间戳
			touched = true;// 设置点击状态为true
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x <= width && y <= height) {// 当滑动没有离开点击区域时，它才是点击状态
				touched = true;
			} else {
				touched = false;
			}
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			touched = false;
			invalidate();
			// A release less than 250 ms after the press toggles the state and passes the new
			// value to the listener, wherever the finger is lifted. A longer press only clears the
			// highlight.
			if ((System.currentTimeMillis() - curtime) < 250) {// 根据按下时间来判断是否点击
				checked = (!checked);// 把当前状态取反
				if (occl != null) {
					occl.onchange(CheckBox.this, checked);// 通知改变
				}
				invalidate();// 重绘
			}
		}
		// Consuming every event keeps the move and up events coming after a down.
		return true;// 返回true，表示已处理该事件
	}

	/**
	 * 设置当前要显示的文字
	 * 
	 * @param content
	 */
	public void setText(String content) {
		this.text = content;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置默认的画笔颜色
	 * 
	 * @param alpha
	 * @param red
	 * @param green
	 * @param blue
	 */
	public void setDefaultColor(int alpha, int red, int green, int blue) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		invalidate();
	}

	/**
	 * 设置内容text的字体大小
	 * 
	 * @param size
	 */
	public void setTextSize(float size) {
		// Sets the view height to this size's font height, rounded up. The next onMeasure runs its
		// search against that height and sets contentsize again.
		this.contentsize = (int) size;
		paint.setTextSize(contentsize);
		Paint.FontMetrics fmtemp = paint.getFontMetrics();
		height = (float) Math.ceil(fmtemp.descent - fmtemp.ascent);
		requestLayout();
		invalidate();
	}

	/**
	 * 设置控件的高度
	 * 
	 * @param size
	 */
	public void setViewHeight(float size) {
		this.height = size;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置控件的内边距
	 * 
	 * @param pad
	 */
	public void setPadding(int pad) {
		this.gap = pad;
		requestLayout();
		invalidate();
	}

	public void setOnCheckChangeListener(OnCheckChangeListener occl) {
		this.occl = occl;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Unlike a tap, this does not call the listener.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}
}
