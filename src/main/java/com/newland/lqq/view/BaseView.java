/*
 * Abstract base for the custom views in this package, holding the context, one shared anti-aliased
 * Paint, and width and height fields that subclasses fill in while measuring. Both constructors
 * create the paint before calling the abstract init, so subclasses may use paint there, but their
 * own field initialisers have not yet run at that point. Besides a centred-text helper, it offers
 * three geometry helpers that each reset a Path to a closed outline joining two circles, by
 * quadratic curves, by arcs of two helper circles, or by straight tangent segments. Each returns
 * the centre distance whether or not a path is passed.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {
    protected Context context;
    //自定义控件在父布局中的高度和宽度
    protected float width, height;
    protected Paint paint;//绘图画笔

    /**
     * 程序调用的构造方法
     *
     * @param context 上下文
     */
    public BaseView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        // init gets null here, so every implementation must accept a missing attribute set.
        init(null);
    }

    /**
     * 从XML布局调用的构造方法
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        init(attrs);
    }

    /**
     * 初始化默认属性
     *
     * @param attrs 属性集合，可为null
     */
    protected abstract void init(AttributeSet attrs);

    /**
     * 在画布上绘制文字居中
     *
     * @param canvas            画布
     * @param centerpointX      参照中心点x坐标
     * @param centerpointY      参照中心点y坐标
     * @param s                 文字
     */
    protected void drawStringCenter(Canvas canvas, float centerpointX, float centerpointY, String s) {
        // Leaves the paint in fill style with stroke width 4 for the caller's later drawing. The
        // baseline is placed at centreY + height/2 − descent, so the box from ascent to descent
        // straddles the centre; integer division is used. Example: ascent −30, descent 8 gives
        // height 38 and baseline centreY + 19 − 8 = centreY + 11.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);//笔画宽度
        Paint.FontMetrics fmtemp = paint.getFontMetrics();
        int ctwidth = (int) paint.measureText(s);
        int ctheight = (int) Math.ceil(fmtemp.descent - fmtemp.ascent);
        int ctdescent = (int) fmtemp.descent;
        canvas.drawText(s, centerpointX - ctwidth / 2, centerpointY - ctdescent + ctheight / 2, paint);
    }

    /**
     利用Path以两条二次贝塞尔曲线连接两个圆形

     @param path    需要设置的path，可为null
     @param x1      第一个圆圆心的x轴坐标
     @param y1      第一个圆圆心的y轴坐标
     @param r1      第一个圆的半径
     @param x2      第二个圆圆心的x轴坐标
     @param y2      第二个圆圆心的y轴坐标
     @param r2      第二个圆的半径
     @return        两个圆心之间的距离
     */
    protected double quadto(Path path, float x1, float y1, float r1, float x2, float y2, float r2) {
        // (sin, cos) here is the unit normal (−dy/d, dx/d) to the centre line, so adding ±r times
        // it gives the ends of each circle's diameter across that line. Example: centres (0,0) and
        // (10,0) give dis 10 and normal (0,1), so the path starts at (0, r1). Equal centres make
        // dis 0 and the coordinates NaN.
        double dis = Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1));
        double sin = -1.0 * (y2 - y1) / dis;
        double cos = 1.0 * (x2 - x1) / dis;
        if (path != null) {
            path.reset();
            path.moveTo((float) (x1 + r1 * sin), (float) (y1 + r1 * cos));
            // Both curves use the midpoint of the centres as control point, pulling the band's
            // sides toward the centre line between the circles; lineTo crosses the second circle
            // and close crosses the first.
            path.quadTo((x1 + x2) / 2f, (y1 + y2) / 2f, (float) (x2 + r2 * sin), (float) (y2 + r2 * cos));
            path.lineTo((float) (x2 - r2 * sin), (float) (y2 - r2 * cos));
            path.quadTo((x1 + x2) / 2f, (y1 + y2) / 2f, (float) (x1 - r1 * sin), (float) (y1 - r1 * cos));
            path.close();
        }
        return dis;
    }

    /**
     * 利用Path以两个辅助圆上的圆弧连接两个圆形
     *
     * @param path    需要设置的path，可为null
     * @param x1      第一个圆圆心的x轴坐标
     * @param y1      第一个圆圆心的y轴坐标
     * @param r1      第一个圆的半径
     * @param x2      第二个圆圆心的x轴坐标
     * @param y2      第二个圆圆心的y轴坐标
     * @param r2      第二个圆的半径
     * @param r3      辅助圆的半径
     * @return        两个圆心之间的距离
     */
    protected double quadto(Path path, float x1, float y1, float r1, float x2, float y2, float r2, float r3) {
        // 两圆圆心的距离
        double l12 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // Each helper circle of radius r3 touches both given circles from outside, so its centre
        // lies r1 + r3 from the first centre and r2 + r3 from the second, forming a triangle with
        // base l12.
        float l13 = r1 + r3;
        float l23 = r2 + r3;
        // 利用三角形余弦定理计算出辅助圆圆心所对的弧度和两条辅助半径与连线的夹角弧度
        float ang = (float) Math.acos((l13 * l13 + l23 * l23 - l12 * l12) / 2 / l13 / l23);
        double a1 = Math.acos((l13 * l13 + l12 * l12 - l23 * l23) / 2 / l13 / l12);
        double a2 = Math.asin(Math.abs(y2 - y1) / l12);
        float y31, x31, x32, y32;  // 两个辅助圆的圆心坐标
        // Branches by quadrant of the second centre relative to the first; adding or subtracting
        // a2 turns a1 into an angle from the x axis on each side of the centre line. When x1 > x2
        // the x offsets are mirrored and the roles of helper 31 and 32 are swapped.
        if (y1 >= y2 && x1 <= x2) {
            y31 = (float) (y1 - l13 * Math.sin(a1 + a2));
            x31 = (float) (x1 + l13 * Math.cos(a1 + a2));

            x32 = (float) (Math.cos(a1 - a2) * l13 + x1);
            y32 = (float) (y1 + Math.sin(a1 - a2) * l13);
        } else if (y1 < y2 && x1 <= x2) {
            y31 = (float) (y1 - l13 * Math.sin(a1 - a2));
            x31 = (float) (x1 + l13 * Math.cos(a1 - a2));

            x32 = (float) (Math.cos(a1 + a2) * l13 + x1);
            y32 = (float) (y1 + Math.sin(a1 + a2) * l13);
        } else if (y1 >= y2) {
            y32 = (float) (y1 - l13 * Math.sin(a1 + a2));
            x32 = (float) (x1 - l13 * Math.cos(a1 + a2));

            y31 = (float) (y1 + Math.sin(a1 - a2) * l13);
            x31 = (float) (x1 - Math.cos(a1 - a2) * l13);
        } else {
            y32 = (float) (y1 - l13 * Math.sin(a1 - a2));
            x32 = (float) (x1 - l13 * Math.cos(a1 - a2));

            y31 = (float) (y1 + Math.sin(a1 + a2) * l13);
            x31 = (float) (x1 - Math.cos(a1 + a2) * l13);
        }
        //以辅助圆圆心为参考圆心，设置起始点
        float s1 = setStart(x31, y31, x1, y1, x2, y2);
        float s2 = setStart(x32, y32, x1, y1, x2, y2);
        RectF rectf1 = new RectF();
        RectF rectf2 = new RectF();
        rectf1.set((float) (x31 - r3), (float) (y31 - r3), (float) (x31 + r3), (float) (y31 + r3));
        rectf2.set((float) (x32 - r3), (float) (y32 - r3), (float) (x32 + r3), (float) (y32 + r3));

        if (path != null) {
            path.reset();
            //画第一个辅助圆上的弧，设置起始点
            path.moveTo((float) (x31 + Math.cos(s1) * r3), (float) (y31 + Math.sin(s1) * r3));
            path.arcTo(rectf1, (float) ((s1 / Math.PI) * 180), (float) ((-ang / Math.PI) * 180));
            //画第二个辅助圆上的弧
            path.lineTo((float) (x32 + Math.cos(s2 + ang) * r3), (float) (y32 + Math.sin(s2 + ang) * r3));
            path.arcTo(rectf2, (float) (((s2 + ang) / Math.PI) * 180), (float) ((-ang / Math.PI) * 180));
            path.close();
        }
        return l12;

    }

    /**
     * 设置弧度起始点，以(x,y)为圆心，到(x1,y1)的半径与x轴的角度范围是[-PI,PI]
     *
     * @param x  圆心x坐标
     * @param y  圆心y坐标
     * @param x1 辅助点1的x坐标
     * @param y1 辅助点1的y坐标
     * @param x2 辅助点2的x坐标
     * @param y2 辅助点2的y坐标
     * @return 起始弧度
     */
    private float setStart(float x, float y, float x1, float y1, float x2, float y2) {
        // Returns the direction from centre (x, y) to (x1, y1) in radians within [−π, π], built
        // from asin of the vertical offset and chosen by quadrant, matching atan2(y1 − y, x1 − x);
        // x2 and y2 do not affect the result. Example: centre (0,0) and point (−1,1) take the
        // second branch, giving π − π/4 = 3π/4.
        float l = (float) Math.sqrt((y - y1) * (y - y1) + (x - x1) * (x - x1));
        float t = 0.0f;
        if (y <= y1 && x <= x1) {
            t = (float) Math.asin(Math.abs(y1 - y) / l);
        } else if (y <= y1 && x >= x1) {
            t = (float) (Math.PI - Math.asin(Math.abs(y1 - y) / l));
        } else if (y >= y1 && x <= x1) {
            t = (float) -Math.asin(Math.abs(y1 - y) / l);
        } else if (y >= y1 && x >= x1) {
            t = (float) (Math.asin(Math.abs(y1 - y) / l) - Math.PI);
        }
        return t;
    }

    /**
     * 依据传入的Path绘制两个圆形的外公切线
     *
     * @param path    需要设置的path，可为null
     * @param x1      第一个圆圆心的x轴坐标
     * @param y1      第一个圆圆心的y轴坐标
     * @param r1      第一个圆的半径
     * @param x2      第二个圆圆心的x轴坐标
     * @param y2      第二个圆圆心的y轴坐标
     * @param r2      第二个圆的半径
     * @return        两个圆心之间的距离
     */
    protected double lineto(Path path, float x1, float y1, float r1, float x2, float y2, float r2) {
        // 两圆圆心的距离
        double l = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // oa comes from asin, so it stays within [−π/2, π/2] and loses the left/right sense, which
        // the x2 >= x1 test below deals with; ca tilts the tangent directions for unequal radii
        // and is 0 when r1 equals r2.
        double oa = Math.asin((y2 - y1) / l);  //圆心连线与x轴所成的角
        double ca = Math.asin((r2 - r1) / l);
        // a1 and a2 are directions from each centre a quarter turn either side of the centre line,
        // adjusted by ca. Example: centres (0,0) and (10,0) with equal radii give a1 = π/2 and a2
        // = −π/2, so the four points are (0, r1), (0, −r1), (10, −r2) and (10, r2).
        double a1 = oa + ca + Math.PI / 2;
        double a2 = oa - ca - Math.PI / 2;
        if (path != null) {
            path.reset();
            if (x2 >= x1) {
                path.moveTo((float) (x1 + Math.cos(a1) * r1), (float) (y1 + Math.sin(a1) * r1));
                path.lineTo((float) (x1 + Math.cos(a2) * r1), (float) (y1 + Math.sin(a2) * r1));
                path.lineTo((float) (x2 + Math.cos(a2) * r2), (float) (y2 + Math.sin(a2) * r2));
                path.lineTo((float) (x2 + Math.cos(a1) * r2), (float) (y2 + Math.sin(a1) * r2));
            } else {
                // For a second centre on the left, the same angles are used with the vertical
                // offsets negated.
                path.moveTo((float) (x1 + Math.cos(a1) * r1), (float) (y1 - Math.sin(a1) * r1));
                path.lineTo((float) (x1 + Math.cos(a2) * r1), (float) (y1 - Math.sin(a2) * r1));
                path.lineTo((float) (x2 + Math.cos(a2) * r2), (float) (y2 - Math.sin(a2) * r2));
                path.lineTo((float) (x2 + Math.cos(a1) * r2), (float) (y2 - Math.sin(a1) * r2));
            }
            path.close();
        }
        return l;
    }
}
