/*
 * Draws a badge with centred text, a circle or a pill when the text overflows the circle, and lets
 * the user drag it out as a floating bubble. On the first size change it creates a Bubble and the
 * window parameters; touch handling needs that first. On touch down the Bubble is added to the
 * window manager as a full-screen, non-touchable panel and this view stops drawing; every event is
 * forwarded to the Bubble; on up or cancel the Bubble is removed and this view draws again.
 * onMeasure sets the text size and the over flag that both views read when drawing.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 圆形气泡控件<br/>
 * 可用于提醒项数字显示，按下后可拖动气泡，松开后气泡回弹或通知拖动监听器
 * @see CircleTip.Bubble
 */
public class CircleTip extends BaseView {
    /**
     * While showctrl is false, onDraw paints nothing; a drag clears it and its release sets it
     * again.
     */
    private boolean showctrl,        //Ctrl区域是否显示
                        over;        //标注内容是否超出圆形范围
    private float contentsize;       //标注内容字体大小
    private int bgcolor,             //背景颜色
                textcolor;            //标注内容颜色
    private String text;              //标注内容(默认"888")
    private OnDrag draglistener;     //拖动的监听器
    private WindowManager wm;        //用于显示拖动气泡的窗口管理器
    private WindowManager.LayoutParams wmParams;
    private Bubble bubble;           //标注区域控件
    /**
     * Guards the one-time Bubble setup in onSizeChanged, so later size changes keep the first
     * screen position and radii.
     */
    private boolean isInit = false;  //是否初始化完成

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The Bubble is attached on down and removed on up or cancel. The same event, in this
        // view's local coordinates, is then handed to the Bubble, and returning true keeps the
        // rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            wm.addView(bubble, wmParams);
            showctrl = false;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            wm.removeView(bubble);
            showctrl = true;
            invalidate();
        }
        bubble.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // screenOrigin records where this view sits on screen at first size change; the Bubble
        // adds it to local touch coordinates when drawing. Both radii start at half the height and
        // maxDistance at 150 px.
        if (!isInit) {
            isInit = true;
            bubble = new Bubble(context);
            int[] location = new int[2];
            getLocationOnScreen(location);
            bubble.screenOrigin = new Point(location[0], location[1]);
            bubble.baseRadius = h / 2;
            bubble.tailRadius = h / 2;
            bubble.maxDistance = 150;
            attachedToWindow();
        }
    }

    /**
     * Only prepares the parameters; the Bubble is added and removed per gesture in onTouchEvent.
     * FLAG_NOT_TOUCHABLE lets touches pass through the overlay, so the gesture keeps arriving at
     * this view.
     */
    private void attachedToWindow() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * 生成一个圆形气泡控件
     *
     * @param context 程序上下文
     */
    public CircleTip(Context context) {
        super(context);
    }

    /**
     * 生成一个圆形气泡控件
     *
     * @param context 程序上下文
     * @param attrs   气泡控件的属性集合
     */
    public CircleTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets defaults without reading the attribute set; text and colours change only through the
     * setters.
     */
    @Override
    protected void init(AttributeSet attrs) {
        showctrl = true;
        text = "888";
        bgcolor = Color.RED;
        textcolor = Color.WHITE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showctrl) {
            paint.setColor(bgcolor);
            // Two half-height circles cap a rectangle spanning between their centres, so the ends
            // stay round for any width.
            if (over) {
                canvas.drawCircle(height / 2, height / 2, height / 2, paint);
                canvas.drawCircle(width - height / 2, height / 2, height / 2, paint);
                canvas.drawRect(height / 2, 0, width - height / 2, height, paint);
            } else {
                canvas.drawCircle(width / 2, height / 2, height / 2, paint);
            }
            paint.setColor(textcolor);
            paint.setTextSize(contentsize);
            drawStringCenter(canvas, width / 2, height / 2, text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square on the given width unless the text overflows; the height follows the
        // width, not the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = width;
        //缩放文字至全部展示
        contentsize = 15;
        // Grows the size from 15 until the line height (descent − ascent) exceeds the view height,
        // then steps back by 10 for margin; if no size below 100 exceeds it, 15 is kept. Example:
        // if size 35 is the first to pass the height, contentsize becomes 25.
        for (int size = 15; size < 100; size++) {
            paint.setTextSize(size);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float cs = fm.descent - fm.ascent;
            if (cs > height) {
                contentsize = size - 10;
                break;
            }
        }
        paint.setTextSize(contentsize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float th = fm.descent - fm.ascent;
        float tw = paint.measureText(text);
        //计算内容框框是否小于文字框框
        over = Math.sqrt(th * th / 4 + tw * tw / 4) > height / 2;
        if (over) {
            // Adds to the text width, on each side, the gap between the radius and the half-chord
            // at half the text height. Example: height 40, text height 20 and text width 60 give
            // √(400 − 100) ≈ 17.32 and width 60 + 2·2.68 ≈ 65.4.
            width = (float) (tw + 2 * (height / 2 - Math.sqrt(height * height / 4 - th * th / 4)));
        }
        setMeasuredDimension((int) width, (int) height);
    }

    /**
     * 拖动监听器
     */
    public interface OnDrag {
        /**
         * 当拖动完成后需要做的事情，由气泡控件所在窗口控制
         *
         * @param v    当前气泡控件的引用
         * @param gone 拖动距离是否达到最大值
         */
        public void ondrag(CircleTip v, boolean gone);
    }

    /**
     * 设置气泡拖动监听器
     *
     * @param od 气泡拖动监听器
     */
    public void setOnDragListener(OnDrag od) {
        draglistener = od;
    }

    /**
     * 设置气泡拖动长度的最大值
     *
     * @param dis 气泡长度的最大值，单位为px
     */
    public void setMaxDistance(int dis) {
        // bubble is created in onSizeChanged, so this works only after the first size change.
        bubble.maxDistance = dis;
        bubble.invalidate();
    }

    /**
     * 设置气泡中的内容
     *
     * @param text 需要显示的字符串
     */
    public void setText(String text) {
        // Only redraws: invalidate does not rerun onMeasure, so contentsize, the over flag and the
        // size stay as last measured.
        this.text = text;
        invalidate();
        if (bubble != null)
            bubble.invalidate();
    }

    /**
     * 设置气泡中的背景色
     *
     * @param color 需要改变的背景颜色
     */
    public void setBgColor(int color) {
        bgcolor = color;
        invalidate();
        if (bubble != null)
            bubble.invalidate();
    }

    /**
     * 设置气泡中的字符颜色
     *
     * @param color 需要改变的字符颜色
     */
    public void setTextColor(int color) {
        textcolor = color;
        invalidate();
        if (bubble != null)
            bubble.invalidate();
    }

    /**
     * 隐藏所有
     */
    public void vanish() {
        // Hides the drawing only; the view keeps its size and still takes touches, and releasing a
        // later drag shows it again.
        showctrl = false;
        invalidate();
    }

    /**
     * <p/>
     * 拖动时显示的气泡控件，拖动距离未达到最大值时与原位置之间绘制连接，
     * 松开后未达到最大值则回弹，否则通知拖动监听器。
     *
     * @see CircleTip
     */
    private class Bubble extends BaseView {
        /**
         * touchPoint and downPoint are in CircleTip's local coordinates; drawing adds screenOrigin
         * to place them in the full-window Bubble.
         */
        private Point touchPoint, downPoint;
        private Point screenOrigin;
        private int baseRadius, tailRadius,
                maxDistance, distance;
        private boolean dragging;
        Path path = new Path();

        public Bubble(Context context) {
            super(context);
        }

        public Bubble(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Runs from the BaseView constructor; CircleTip.onSizeChanged overwrites the radii and
         * maxDistance right after construction.
         */
        @Override
        protected void init(AttributeSet attrs) {
            touchPoint = new Point(baseRadius, baseRadius);
            paint.setColor(Color.RED);
            baseRadius = 20;
            maxDistance = 150;
            distance = 0;
            dragging = false;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(bgcolor);
            if (over) {
                canvas.drawCircle(touchPoint.x + screenOrigin.x - CircleTip.this.width / 2 + CircleTip.this.height / 2, touchPoint.y + screenOrigin.y, baseRadius, paint);
                canvas.drawCircle(touchPoint.x + screenOrigin.x + CircleTip.this.width / 2 - CircleTip.this.height / 2, touchPoint.y + screenOrigin.y, baseRadius, paint);
                canvas.drawRect(touchPoint.x + screenOrigin.x - CircleTip.this.width / 2 + CircleTip.this.height / 2, touchPoint.y + screenOrigin.y - CircleTip.this.height / 2, touchPoint.x + screenOrigin.x + CircleTip.this.width / 2 - CircleTip.this.height / 2, touchPoint.y + screenOrigin.y + CircleTip.this.height / 2, paint);
            } else {
                canvas.drawCircle(touchPoint.x + screenOrigin.x, touchPoint.y + screenOrigin.y, baseRadius, paint);
            }
            // The home circle and the link are drawn only while dragging under maxDistance, so
            // past it the bubble shows alone. The helper radius for quadto grows 1.5 px per px of
            // distance; with both radii 20 and distance 0 it is 100.
            if (dragging && distance < maxDistance) {
                canvas.drawCircle(screenOrigin.x + CircleTip.this.width / 2, screenOrigin.y + baseRadius, tailRadius, paint);
                quadto(path, screenOrigin.x + CircleTip.this.width / 2, screenOrigin.y + CircleTip.this.height / 2, tailRadius,
                        screenOrigin.x + touchPoint.x, screenOrigin.y + touchPoint.y, baseRadius, tailRadius + baseRadius + 60 + distance * 1.5f);
                canvas.drawPath(path, paint);
            }
            paint.setColor(textcolor);
            paint.setTextSize(contentsize);
            drawStringCenter(canvas, touchPoint.x + screenOrigin.x, touchPoint.y + screenOrigin.y, text);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();
                    // downPoint is the home centre, horizontal middle and baseRadius down, from
                    // which distance is measured, not where the finger landed.
                    downPoint = new Point((int) (CircleTip.this.width / 2), baseRadius);
                    distance = 0;
                    dragging = true;
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();
                    double offx = event.getX() - downPoint.x;
                    double offy = event.getY() - downPoint.y;
                    distance = (int) Math.sqrt(offx * offx + offy * offy);
                    // tailRadius shrinks linearly from baseRadius to 0 at maxDistance and is
                    // clamped at 3. Example: base 20, max 150 and distance 75 give 10; distance
                    // 150 gives 0, raised to 3.
                    tailRadius = (int) (baseRadius * (1 - (1d * distance / maxDistance)));
                    if (tailRadius < 3)
                        tailRadius = 3;
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    tailRadius = baseRadius;
                    // The release point is kept for the animation and touchPoint snaps back to
                    // (baseRadius, baseRadius). The listener is told in both branches, with true
                    // only once distance reaches maxDistance.
                    Point center = new Point(baseRadius, baseRadius);
                    Point old = new Point(touchPoint);
                    touchPoint = center;
                    postInvalidate();
                    //判断是回溯还是触发事件
                    if (distance < maxDistance) {
                        animateBack(old);
                        if (draglistener != null) {
                            draglistener.ondrag(CircleTip.this, false);
                        }
                    } else {
                        if (draglistener != null) {
                            draglistener.ondrag(CircleTip.this, true);
                        }
                    }
                    break;
            }
            return true;
        }

        /**
         * Moves this CircleTip by 30% of the release offset scaled by the share of maxDistance
         * dragged. CycleInterpolator(1) makes each 500 ms translation swing out, past the start
         * the other way, and back. Example: offset (60,0), distance 60, max 150 gives x =
         * 60·0.3·0.4 = 7.2 px.
         */
        public void animateBack(Point end) {
            float x = (end.x - downPoint.x) * 0.3f * distance / maxDistance;
            float y = (end.y - downPoint.y) * 0.3f * distance / maxDistance;
            ObjectAnimator animx = ObjectAnimator.ofFloat(CircleTip.this, "translationX", x);
            animx.setInterpolator(new CycleInterpolator(1));

            ObjectAnimator animy = ObjectAnimator.ofFloat(CircleTip.this, "translationY", y);
            animy.setInterpolator(new CycleInterpolator(1));

            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.playTogether(animx, animy);
            set.start();
        }
    }
}
