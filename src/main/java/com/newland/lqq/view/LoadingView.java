/*
 * Draws a row of fading dots that chase one another along a strip of slots, as a busy indicator.
 * Sizes come from the defaults set in init and from onMeasure. A pre-draw listener runs once: it
 * builds the Circle list and calls run(), whose task sleeps 100 ms between steps. On each step,
 * onUpdate moves each Circle's slot position and invalidates, and onDraw paints the dots by
 * position. The anim flag and the animTask identity together decide when the loop ends. stop() and
 * detaching clear anim, while attaching and measuring call run() again.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.newland.lqq.sep.base.BaseAsynctask;

import java.util.ArrayList;

public class LoadingView extends BaseView{
	/**
	 * When true, onDraw paints every dot, including parked ones; when false, it paints only dots
	 * whose running flag is set.
	 */
	private boolean stay;
	/**
	 * When true, the pre-draw pass makes each later dot 1 px smaller in radius, with a floor of 5.
	 */
	private boolean shim;
	/**
	 * True makes the dots bounce between the two end slots; false makes them run off the right end
	 * and restart at slot 0.
	 */
	private boolean reversemode;
    private boolean anim;
    private boolean autoadjust;
    private int size;
    /**
     * Extra slots beyond the dot count. The strip has size+moresize slots, numbered 0 to
     * size+moresize-1.
     */
    private int moresize;
    private int alphaunit;
    private float gap;
    private int red;
    private int green;
    private int blue;
    private BaseAsynctask<Exception,String> animTask;
    private ArrayList<Circle> cirs;
    /**
     * Current direction of travel in reverse mode; reset() sets it back to true.
     */
    private boolean right;
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingView(Context context) {
		super(context);
	}

	/** 
     * 初始化View所需数据信息
     *@return void    返回类型 
     * @param attrs 
	 */
	@Override
	protected void init(AttributeSet attrs) {
		stay=true;
		shim=true;
		reversemode=true;
		anim=false;
		autoadjust=false;
		height=30;
		size=8;
		moresize=3;
		// With 8 dots this is 255/9 = 28, so dot i gets alpha 255-28*i: 255 for the head down to
		// 59 for the last dot.
		alphaunit=255/(size+1);
		gap=5;
		red=252;
		green=199;
		blue=17;
		cirs=new ArrayList<Circle>();
		// The listener removes itself on its first call, so building or resetting the circles
		// happens once per registration.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean first;
			@Override
			public boolean onPreDraw() {
				if(!first){
		            first = true;//只执行一次
		            getViewTreeObserver().removeOnPreDrawListener(this);
		        if(cirs.size()==0)
		        {
		        	for(int i=0;i<size;i++)
		        	{
		        		Circle cu=new Circle();
		        		cu.setAlpha(255 - alphaunit * i);
		        		if(shim)
		        		{
		        			// With height 30, the radii run 15, 14, ... 8 for the 8 dots. Without
		        			// shim, each dot keeps the Circle default of height/2.
		        			cu.setRadius(height / 2 - (float) i);
		        			if (cu.getRadius() < 5)
								cu.setRadius(5);
		        		}
		        		cirs.add(cu);
		        	}
		        }
		        else
		        {
		        	reset();
		        }
		        run();
		        }
		        // first is already true here, so this returns true and the frame is drawn.
		        return first;
			}
		});
	}

	/** 
     * 开始绘制
     *@return void    返回类型 
     * @param canvas 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		for(int i=0;i<size;i++)
		{
			if(stay)
				drawCircle(canvas, cirs.get(i).getAlpha(), cirs.get(i).getRadius(), cirs.get(i).getPosition());
			else
			{
				if(cirs.get(i).isRunning())
				{
					drawCircle(canvas, cirs.get(i).getAlpha(), cirs.get(i).getRadius(), cirs.get(i).getPosition());
				}
			}
		}
	}

	/** 
     * 测量组件大小
     *@return void    返回类型 
     * @param widthMeasureSpec 
     * @param heightMeasureSpec 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(autoadjust){
			width=View.MeasureSpec.getSize(widthMeasureSpec);
			// Counts how many dot-plus-gap cells fit. Width 400 gives (400-5)/(30+5) = 11, so with
			// 8 dots moresize becomes 3. Width 200 gives 5, which cuts size to 5 with no extra
			// slots.
			int n=(int) ((width-gap)/(height+gap));
			if(n>size)
			{
				moresize=n-size;
			}
			else if(n<size)
			{
				size=n;
				moresize=0;
			}
		}
		// With the defaults this is 30*11 + 10*5 = 380 px. The height spec is ignored; the view is
		// always one dot tall.
		width=height*(size+moresize)+(size+moresize-1)*gap;
		// run() does nothing while anim is already true, so repeated measures do not start extra
		// tasks.
		run();
		setMeasuredDimension((int)width, (int) height);
	}

	/** 
     * 绘制单个小圆点
     *@return void    返回类型 
     * @param canvas 
     * @param alpha 
     * @param radius 
     * @param position 
	 */
	private void drawCircle(Canvas canvas,int alpha,float radius,int position)
	{
		// Dots past the last slot are skipped. A parked dot at position -1 passes this test and is
		// centred at height/2-(height+gap), to the left of the view's origin.
		if(position<size+moresize)
		{
			paint.setARGB(alpha, red, green, blue);
			// Slot p is centred at height/2 + p*(height+gap); with the defaults, slot 2 sits at x
			// = 15 + 70 = 85.
			canvas.drawCircle(height/2+position*(height+gap), height/2, radius, paint);
		}
	}
	/** 
     * 开始动画，调用后自动执行，不用主动调用
     *@return void    返回类型 
	 */
	public void run(){
		// Only one loop runs per anim cycle. reset() parks every dot at -1 before the new task is
		// built.
		if(!anim)
		{
			reset();
			anim=true;
			animTask=new BaseAsynctask<Exception,String>() {

				@Override
				public void onUpdate(String obj) {
					if(reversemode)
					{
						// The last dot drives the direction flips: reaching slot 0 sends the dots
						// right, and reaching the end slot sends them left.
						if(cirs.get(size-1).getPosition()==0)
						{
							right=true;
						}
						else if(cirs.get(size-1).getPosition()==size+moresize-1)
						{
							right=false;
						}
						// Trace from reset: step 1 puts dot 0 at slot 0 and starts dot 1. Step 2
						// moves dot 0 to slot 1 and dot 1 from -1 to 0, then starts dot 2. Each
						// step starts at most one new dot, and the break leaves later dots
						// untouched, so the dots trail one slot apart.
						for(int i=0;i<size;i++)
						{
							if(cirs.get(i).isRunning())
							{
								if(right)
								{
									cirs.get(i).setPosition(cirs.get(i).getPosition()+1);
									// A dot that reaches the far end stops there and keeps that
									// position, so on the way back it starts moving from that end
									// slot.
									if(cirs.get(i).getPosition()==size+moresize-1)
										cirs.get(i).setRunning(false);
								}
								else
								{
									cirs.get(i).setPosition(cirs.get(i).getPosition()-1);
									if(cirs.get(i).getPosition()==0)
										cirs.get(i).setRunning(false);
								}
							}
							else
							{
								if(i==0)
								{
									// The head relaunches only after the last dot has stopped. It
									// is placed at the end the dots are now leaving from.
									if(!cirs.get(size-1).isRunning())
									{
										if(right)
											cirs.get(i).setPosition(0);
										else
											cirs.get(i).setPosition(size+moresize-1);
										cirs.get(i).setRunning(true);
									}
								}
								else
								{
									if(cirs.get(i-1).isRunning())
									{
										cirs.get(i).setRunning(true);
										break;
									}
								}
							}
						}
					}
					else
					{
						for(int i=0;i<size;i++)
						{
							if(cirs.get(i).isRunning())
							{
								cirs.get(i).setPosition(cirs.get(i).getPosition()+1);
								// Running off the right end parks the dot at -1. The head restarts
								// at slot 0 only after the last dot is parked.
								if(cirs.get(i).getPosition()>=size+moresize)
								{
									cirs.get(i).setPosition(-1);
									cirs.get(i).setRunning(false);
								}
							}
							else
							{
								if(i==0)
								{
									if(cirs.get(size-1).getPosition()==-1)
									{
										cirs.get(i).setPosition(0);
										cirs.get(i).setRunning(true);
									}
								}
								else
								{
									if(cirs.get(i-1).isRunning())
									{
										cirs.get(i).setRunning(true);
										break;
									}
								}
							}
						}
					}
					invalidate();
				}

				@Override
				public Exception doInbackground() {
					// Comparing animTask with this ends a loop that a later run() has replaced,
					// even if anim was set back to true.
					while(anim && animTask==this)
					{
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Rechecked after the sleep so that a replaced task does not publish one
						// last step.
						if(animTask==this)
							publish(null);
					}
					return null;
				}
				@Override
				public void onPost(Exception obj) {
					super.onPost(obj);
					// Only the current task resets the dots, so an old task that is finishing does
					// not disturb a newer one.
					if(animTask==this)
						reset();
				}
			};
			animTask.run();
		}
	}
	/** 
     * 设置小圆点个数
     *@return void    返回类型 
     * @param length 
	 */
	public void setLength(int length)
	{
		// Changes only the count read by onDraw, onMeasure and the step code; the Circle list
		// built in the pre-draw pass is not rebuilt here.
		size=length;
		invalidate();
	}
	/** 
     * 设置单个小圆点大小
     *@return void    返回类型 
     * @param size 
	 */
	public void setSize(float size)
	{
		// Sets the dot diameter, which is the view's height; existing Circle radii keep the values
		// they were given.
		height=size;
		invalidate();
	}
	/** 
     * 设置动画显示模式
     *@return void    返回类型 
     * @param reversemode 
	 */
	public void setReversemode(boolean reversemode) {
		this.reversemode = reversemode;
	}


	/** 
     * 是否启用缩小视觉模式
     *@return void    返回类型 
     * @param shim 
	 */
	public void setShim(boolean shim) {
		this.shim = shim;
	}


	/** 
     * 是否显示未点亮的小圆点
     *@return void    返回类型 
     * @param stay 
	 */
	public void setStay(boolean stay) {
		this.stay = stay;
	}


	/** 
     * 组件脱离时结束动画
     *@return void    返回类型 
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing anim lets the loop exit after its current sleep; onAttachedToWindow calls run()
		// again.
		anim=false;
	}
	/** 
     * 停止动画
     *@return void    返回类型 
	 */
	public void stop(){
		// Lets the loop end. The task's onPost then resets the dots, and a later run() starts
		// afresh.
		anim=false;
	}
	/** 
     * 重置所有状态
     *@return void    返回类型 
	 */
	public void reset()
	{
		// Also called by the pre-draw pass when the circles already exist.
		right=true;
		for(Circle cu:cirs)
		{
			 cu.setRunning(false);
	    	 cu.setPosition(-1);
		}
	}
	
	/** 
     * 组件附加时开始动画
     *@return void    返回类型 
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		run();
	}


	/** 
     * 设置点亮时颜色
     *@return void    返回类型 
	 */
	public void setColor(int red,int green,int blue)
	{
		this.red=red;
		this.green=green;
		this.blue=blue;
		invalidate();
	}
	/** 
     * 设置额外的隐藏小圆点个数
     *@return void    返回类型 
	 */
	public void setMoreSize(int msize)
	{
		moresize=msize;
		invalidate();
	}
	/** 
     * 设置自动调整模式
     *@return void    返回类型 
	 */
	public void setAutoAdjustMode(boolean mode)
	{
		autoadjust=mode;
		invalidate();
	}
    /**
     * Holds the state of one dot. Alpha and radius are set when the list is built; position is the
     * dot's slot (-1 when parked), and running says whether each step moves it.
     */
    private class Circle
    {
    	private int alpha;
    	private boolean running;
    	private int position;
    	private float radius;
    	public Circle() {
			super();
			alpha=255;
			running=false;
			position=-1;
			// Reads the enclosing view's height at construction time.
			radius=height/2;
		}
		public int getAlpha() {
			return alpha;
		}
		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}
		public boolean isRunning() {
			return running;
		}
		public void setRunning(boolean running) {
			this.running = running;
		}
		public int getPosition() {
			return position;
		}
		public void setPosition(int position) {
			this.position = position;
		}

		public float getRadius() {
			return radius;
		}
		public void setRadius(float radius) {
			this.radius = radius;
		}
    }
}
