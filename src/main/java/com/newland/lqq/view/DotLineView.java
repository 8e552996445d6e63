/*
 * Draws a dashed horizontal line across the view: dashes dashwidth pixels long separated by
 * dashgap pixels, stroked as thick as the view is tall along its vertical middle. Dash sizes and
 * colour come from the attribute set when present, defaulting to 8, 5 and black, and each setter
 * redraws.
 */
package com.newland.lqq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.example.resources2.AppResources;

public class DotLineView extends BaseView {
    private float curx;
    private int dashwidth, dashgap;

    public DotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotLineView(Context context) {
        super(context);
    }

    @Override
    protected void init(AttributeSet attrs) {
        curx = 0;
        dashwidth = 8;
        dashgap = 5;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.DotLine);
            dashwidth = typedArray.getInt(1, 8);
            dashgap = typedArray.getInt(2, 5);
            // Without this colour attribute the app's black colour resource is used; with no
            // attribute set at all, opaque black is set instead.
            paint.setColor(typedArray.getColor(0, getResources().getColor(AppResources.Color2.black)));
            typedArray.recycle();
        } else {
            paint.setARGB(255, 0, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(height);
        // Steps of dashwidth + dashgap must be positive for this loop to end; curx is reset
        // afterwards so each draw starts at 0. Example: width 30 with 8 and 5 puts dashes at 0, 13
        // and 26, the last running to 34.
        while (curx < width) {
            canvas.drawLine(curx, height / 2, curx + dashwidth, height / 2, paint);
            curx += dashwidth + dashgap;
        }
        curx = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are taken whatever their mode, so the view fills whatever the parent
        // offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, (int) height);
    }

    public int getDashwidth() {
        return dashwidth;
    }

    public void setDashwidth(int dashwidth) {
        this.dashwidth = dashwidth;
        invalidate();
    }

    public int getDashgap() {
        return dashgap;
    }

    public void setDashgap(int dashgap) {
        this.dashgap = dashgap;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
