/*
 * Draws a map-pin shape: a filled circle with a triangle below it that tapers to a point, plus a
 * text value centred on the circle. onMeasure fixes the width and derives the height from it, and
 * onDraw and drawStringCenter both lay out from those two fields.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Marker extends View{
	private String value;	// 显示的内容
	private float width;
	private float height;
	private Paint paint;
	private Path path;
	public Marker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Marker(Context context) {
		super(context);
		init();
	}
	/** 
     * 初始化部件所需资源
     *@return void    返回类型 
	 */
	private void init() {
		value="";
		paint=new Paint();
		paint.setAntiAlias(true);
		path=new Path();
	}

	/** 
     * 绘制部件
     *@return void    返回类型 
     * @param canvas 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setARGB(255, 145, 49,253);
		// The radius is width/2, so the top of the circle touches the view's top edge.
		canvas.drawCircle(width/2, width/2, width/2, paint);
		path.reset();
		// The triangle's upper corners are the circle points 45 degrees below centre, r/√2 to each
		// side. The tip lies √2·r below centre, so the sides are tangent to the circle there. For
		// width 75, the corners sit near (11, 64) and (64, 64) and the tip at 90.5.
		path.moveTo((float)(width/2-width/2/(Math.sqrt(2))), (float)(width/2+width/2/(Math.sqrt(2))));
		path.lineTo((float)(width/2+width/2/(Math.sqrt(2))), (float)(width/2+width/2/(Math.sqrt(2))));
		path.lineTo(width/2, height);
		path.close();
		canvas.drawPath(path, paint);
		drawStringCenter(canvas,value);
	}

	/** 
     * 设置大小
     *@return void    返回类型 
     * @param widthMeasureSpec 
     * @param heightMeasureSpec 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wm=MeasureSpec.getMode(widthMeasureSpec);
		// Only EXACTLY and AT_MOST set the width. Under UNSPECIFIED the width keeps its previous
		// value, which is 0 before the first measure. The height spec is ignored.
		if(wm == MeasureSpec.EXACTLY){
			width=MeasureSpec.getSize(widthMeasureSpec);
		}else if(wm == MeasureSpec.AT_MOST){
			width=75;
		}
		// Equals r + √2·r, which puts the bottom edge at the tip: width 75 gives about 90.5,
		// truncated to 90.
		height=(float) ((1+Math.sqrt(2))*width/2);
		setMeasuredDimension((int) width, (int) height);
	}
	/** 
     * 在中心区域居中展示
     *@return void    返回类型 
     * @param canvas 
     * @param s 
	 */
	private void drawStringCenter(Canvas canvas, String s) {
		paint.setTextSize(25);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(4);
		Paint.FontMetrics fmtemp=paint.getFontMetrics();
		int ctwidth = (int) (paint.measureText(s));
		int ctheight=(int)(Math.ceil(fmtemp.descent-fmtemp.ascent));
		int ctdescent=(int) fmtemp.descent;
		// The baseline is the circle centre plus half the text height minus the descent. This
		// centres the glyph box on the circle's centre, not on the whole view.
		canvas.drawText(s,(width-ctwidth)/2, ctheight/2-ctdescent+width/2, paint);
	}

	/** 
     * 设置显示的内容
     *@return void    返回类型 
     * @param value 
	 */
	public void setValue(String value) {
		this.value = value;
		invalidate();
	}
	/** 
     * 设置显示的大小
     *@return void    返回类型 
     * @param width 
	 */
	public void setWidth(float width) {
		if(getLayoutParams()!=null)
		{
			getLayoutParams().width=(int) width;
			setLayoutParams(getLayoutParams());
			invalidate();
		}
		else
		{
			// Without existing params, a new set is made with MATCH_PARENT height; onMeasure
			// derives the height from the width anyway.
			ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams((int) width,ViewGroup.LayoutParams.MATCH_PARENT);
			setLayoutParams(lp);
			invalidate();
		}
	}

}
