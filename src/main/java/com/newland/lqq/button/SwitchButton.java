/*
 * Draws an on/off switch as a pill-shaped track with a white round knob that rests at x = height/2
 * when off and x = 3·height/2 when on, the view being twice as wide as high. A short tap on the
 * knob calls moveTo, which steps the knob position cur toward the other end, redraws each step,
 * and only at the end stores the new state and notifies the OnSwitchListener. onDraw uses fixed
 * rest drawings unless ismoving is set. onMeasure sets the size, the knob position and the paint's
 * text size that drawText relies on.
 */
package com.newland.lqq.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.newland.lqq.sep.base.BaseAsynctask;

/**
 * 开关按钮,不提供设置按钮颜色功能 只提供基础的"开"和"关"
 */
public class SwitchButton extends View {

    /**
     * Committed state; during an animation it keeps the old value until onPost sets it.
     */
    private boolean on;
    private float width;
    private float height;
    private Paint paint;
    /**
     * Set from onPre to onPost of an animation; while set, onDraw follows cur and touches are
     * ignored.
     */
    private boolean ismoving;
    private boolean showtext;
    /**
     * Track colors for both states; drawMoving reuses them with a varying alpha.
     */
    private int offRed;
    private int offGreen;
    private int offBlue;
    private int onRed;
    private int onGreen;
    private int onBlue;
    private RectF rectf;
    private float cur; // 圆心横坐标
    private OnSwitchListener osl;
    /**
     * Time of the last ACTION_DOWN on the knob, for the 250 ms tap limit.
     */
    private long curmitime;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        on = false;
        showtext = true;
        offRed = 235;
        offGreen = 235;
        offBlue = 235;
        onRed = 34;
        onGreen = 217;
        onBlue = 20;
        paint = new Paint();
        paint.setAntiAlias(true);
        rectf = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ismoving) {
            drawMoving(canvas);
        } else {
            if (!on) {
                drawStart(canvas);
            } else {
                drawEnd(canvas);
            }
        }
    }

    private void drawStart(Canvas canvas) {
        // The track is inset 2 px, and a corner radius of height/2 makes its ends fully round; the
        // knob radius is height/2 - 6.
        rectf.set(2, 2, width - 2, height - 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setARGB(0xff, offRed, offGreen, offBlue);
        canvas.drawRoundRect(rectf, height / 2F, height / 2F, paint);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        canvas.drawCircle(height / 2F, height / 2F, height / 2F - 6, paint);
        // The off state labels the knob 开 and the on state labels it 关.
        drawText(canvas, "开", height / 2F);
    }

    private void drawEnd(Canvas canvas) {
        rectf.set(2, 2, width - 2, height - 2);
        paint.setARGB(0xff, onRed, onGreen, onBlue);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectf, height / 2F, height / 2F, paint);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        canvas.drawCircle(height * 3F / 2F, height / 2F, height / 2F - 6, paint);
        drawText(canvas, "关", height * 3F / 2F);
    }

    private void drawMoving(Canvas canvas) {
        rectf.set(2, 2, width - 2, height - 2);
        // radio is 0 with the knob at the middle (cur = height) and 1 at either end. With height
        // 50, cur 25 gives alpha 255, cur 50 gives 50, and cur 62.5 gives radio 0.5 and alpha 152,
        // so the track fades toward the middle in the color of the knob's side.
        float radio = Math.abs(cur - height) / (height / 2F);
        if (cur < height) {
            // 透明色背景
            paint.setARGB((int) (205F * radio + 50), offRed, offGreen, offBlue);
        } else {
            paint.setARGB((int) (205F * radio + 50), onRed, onGreen, onBlue);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectf, height / 2F, height / 2F, paint);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        canvas.drawCircle(cur, height / 2F, height / 2F - 6, paint);
        // The label follows the old state, since on changes only after the animation.
        if(!on){
            drawText(canvas, "开", cur);
        }else{
            drawText(canvas, "关", cur);
        }
    }

    private void drawText(Canvas canvas, String text, float location) {
        // Uses the text size onMeasure left on the paint; the horizontal offset is half the width
        // of 开 whatever text is passed, and the baseline centers the line box on height/2.
        if (showtext) {
            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float th = fm.descent - fm.ascent;
            float tw = paint.measureText("开");
            canvas.drawText(text, location - tw / 2F, th / 2F - fm.descent
                    + height / 2F, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        if (wm == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // AT_MOST and UNSPECIFIED always use 100, not the size limit.
            width = 100;
        }
        // The height spec is ignored, so a width of 100 gives a 100 x 50 view.
        height = width / 2F;
        // Every measure puts the knob at the position matching the current state.
        cur = on ? height * 3F / 2F : height / 2F;
        // 测出文字高度接近的最大值
        int size = 15;
        int contentsize = 0;
        for (; size < 100; size++) {
            paint.setTextSize(size);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // 文字高
            float cs = fm.descent - fm.ascent;
            // 文字宽
            float tempw = paint.measureText("开");
            // The limit is the side of the square inscribed in a circle of radius height/2 - 2.
            // Example: width 100 gives height 50 and a limit of about 16.3. The first size past it
            // is then enlarged by 8. If no size up to 99 passes, the largest searched size is used.
            if (cs > (height / 2F - 2) / 1.414 || tempw > (height / 2F - 2) / 1.414) {
                contentsize = size + 8;
                break;
            }
        }
        // A full loop without a break leaves size at 100, which becomes the text size.
        if (contentsize == 0) {
            contentsize = size;
        }
        paint.setTextSize(contentsize);
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while animating, so a second tap cannot start another moveTo.
        if (!ismoving) {
            float x = event.getX();
            float y = event.getY();
            // 计算是否包含在圆圈里
            double distence = Math.sqrt((x - cur) * (x - cur) + (y - height / 2F)
                    * (y - height / 2F));
            // The hit circle has radius height/2 - 2 around the knob center, larger than the drawn
            // knob of radius height/2 - 6.
            if (distence <= height / 2F - 2) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    curmitime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A toggle needs ACTION_UP on the knob within 250 ms of the last ACTION_DOWN
                    // recorded on it.
                    if(System.currentTimeMillis() - curmitime <= 250){
                        // 移动换色，动画需要异步，使用异步线程
                        if (!on) {
                            moveTo(true);
                        } else {
                            moveTo(false);
                        }
                    }
                }
            }

        }

        return true;
    }

    /**
     * Derives the height as half the width, updates layout params and cached fields, and puts the
     * knob at the off position; a later measure places it from on.
     */
    public void setWidth(float width) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = (int) width;
            getLayoutParams().height = (int) (width / 2F);
            this.width = width;
            this.height = width / 2F;
            this.cur = height / 2F;
            setLayoutParams(getLayoutParams());
            invalidate();
        } else {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) width, (int) width / 2);
            this.width = width;
            this.height = width / 2F;
            this.cur = height / 2F;
            setLayoutParams(lp);
            invalidate();
        }
    }

    /**
     * Each override is a BaseAsynctask hook: onPre marks the animation, doInbackground moves cur
     * and publishes each position, onUpdate redraws, onPost commits the state.
     */
    private void moveTo(final boolean on) {
        BaseAsynctask<String, Float> ba = new BaseAsynctask<String, Float>() {

            @Override
            public void onPre() {
                super.onPre();
                ismoving = true;
            }

            @Override
            public String doInbackground() {
                // 在动画中，不定位圆心，需要手动计算才行
                if (on) {
                    // Steps of 5 px with 15 ms sleeps; with height 50 the knob goes from 25 to 75
                    // in 10 steps and 9 sleeps, as the loop breaks right after publishing the end.
                    while (cur < (height * 3F / 2F)) {
                        cur += 5;
                        if (cur >= (height * 3F / 2F)) {
                            cur = height * 3F / 2F;
                        }
                        publish(cur);
                        if (cur == (height * 3F / 2F)) {
                            break;
                        }
                        // 休眠，控制动画效果
                        try {
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    while (cur > height / 2F) {
                        cur -= 5;
                        // The clamp stops the knob exactly at height/2; this branch sleeps once
                        // more before the loop test ends it.
                        if (cur < (height / 2F)) {
                            cur = height / 2F;
                        }
                        publish(cur);
                        // 休眠，控制动画效果
                        try {
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return super.doInbackground();
            }

            @Override
            public void onUpdate(Float obj) {
                super.onUpdate(obj);
                invalidate();
            }

            @Override
            public void onPost(String obj) {
                super.onPost(obj);
                ismoving = false;
                // The state is stored before the redraw so the rest drawing and the listener both
                // see the new value.
                SwitchButton.this.on = on;
                invalidate();
                if (osl != null) {
                    osl.onSwitch(SwitchButton.this.on);
                }
            }
        };
        ba.run();
    }

    public void setOnSwitchListener(OnSwitchListener osl) {
        this.osl = osl;
    }

    public boolean isOn() {
        return on;
    }

    public void setShowtext(boolean showtext) {
        this.showtext = showtext;
        invalidate();
    }

    public interface OnSwitchListener {
        public void onSwitch(boolean isOn);
    }

}
