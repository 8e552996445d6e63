/*
 * Provides a white signing pad that records finger strokes into one Path and draws it in black. On
 * its first measure pass, onMeasure fixes a base size from the offered width and height: it keeps
 * the size if height is between a third and a half of width, and otherwise forces a 2:1 or 3:1
 * shape. It also derives a scale range from that base size. getScale places the scale within that
 * range using scaleFloat. The measured size is then padded so that size times scale lands on a
 * multiple of 8. The export methods render the view into a bitmap, rescale it by getScale, and
 * optionally hand it to SignatureUtils for marking.
 */
package com.newland.pay.tools.pensigner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
	private Paint strpaint, paint;
	/**
	 * Current measured size in pixels, recomputed from basewidth/baseheight on every onMeasure and
	 * used as the export bitmap size.
	 */
	private float nwidth, nheight;
	private float basewidth, baseheight;
	private int width, height;
	/**
	 * Scale bounds chosen so that the base size scaled lands roughly between 237×79 and 600×300.
	 */
	private float minscale, maxscale;
	private boolean first = true;
	private Path path;
	private Typeface tf;
	private Bitmap bg;
	private boolean drawbackground;
    private int backgroundres;
    /**
     * Position between minscale and maxscale, read by getScale; 0 selects minscale and 1 selects
     * maxscale.
     */
    private Float scaleFloat;
    private boolean cansign;
    private int strsize;
    private int orginalLength;
    private Context context;

	public SignatureView(Context context) {
		super(context);
		this.context=context;
		tf = Typeface.createFromAsset(context.getAssets(), "TIMES.TTF");
		this.initpamas();
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		tf = Typeface.createFromAsset(context.getAssets(), "TIMES.TTF");
		this.initpamas();
	}

	/**
	 * backgroundres is set to -1 just above, so bg is not decoded here and the background stays
	 * off until setBackgroundres is called.
	 */
	private void initpamas() {
		drawbackground = true;
		backgroundres = -1;
		scaleFloat=1.0f;
		maxscale = minscale = 1;
		cansign=true;
		path = new Path();
		strsize = 20;
		strpaint = new Paint();
		strpaint.setColor(Color.BLACK);
		strpaint.setTypeface(tf);
		strpaint.setTextSize(strsize);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setSubpixelText(true);
		paint.setStrokeWidth(10);

		setBackgroundColor(Color.WHITE);
		setDrawingCacheBackgroundColor(Color.WHITE);
		
		if (-1 != backgroundres) {
			bg = BitmapFactory.decodeResource(this.getResources(),
					backgroundres);
		} else {
			drawbackground = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawbackground) {
			drawBackground(canvas);
		}
		canvas.drawPath(path, paint);
	}

	private void drawBackground(Canvas canvas) {
		if (null != bg) {
			// Centres the bitmap in the measured area; a bitmap larger than the view gives
			// negative offsets.
			int xof = (int) ((nwidth - bg.getWidth()) / 2f);
			int yof = (int) ((nheight - bg.getHeight()) / 2f);
			canvas.drawBitmap(bg, xof, yof, paint);
		}
	}

	public void clear() {
		this.path.reset();
		invalidate();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are consumed (true) even when signing is disabled, so they are not passed to
		// views underneath.
		if(cansign){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				// Each move adds one segment and then restarts the subpath at the new point, so
				// the path is a chain of separate short segments.
				path.lineTo(event.getX(), event.getY());
				path.moveTo(event.getX(), event.getY());
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				invalidate();
				break;
			}
		}
		return true;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// The base size is fixed once; later measure passes reuse it even if the offered size
		// changes.
		if (first) {
			boolean standard = false;
			first = false;
			float max = 1 / 2f;
			float min = 1 / 3f;
			float ratio = (1f * height) / (1f * width);
			if (ratio >= min && ratio <= max) {
				standard = true;
			}

			if (standard) {
				nwidth = width;
				nheight = height;

				// Example: width 800 and height 300 (ratio 0.375) give maxscale 0.75 (225 ≤ 300.5,
				// kept) and minscale 0.29625 (88.875 ≥ 78.5, kept).
				maxscale = 600 / nwidth;
				if (nheight * maxscale > 300.5) {
					maxscale = 300 / nheight;
				}
				minscale = 237 / nwidth;
				if (nheight * minscale < 78.5) {
					minscale = 79 / nheight;
				}

			} else if (ratio > max) {
				nwidth = width;
				// Integer division, so an odd width loses half a pixel.
				nheight = width / 2;

				maxscale = 600 / nwidth;
				if (nheight * maxscale > 300.5) {
					maxscale = 300 / nheight;
				}
				minscale = 237 / nwidth;
				if (nheight * minscale < 78.5) {
					minscale = 79 / nheight;
				}

			} else if (ratio < min) {
				nheight = height;
				nwidth = 3 * height;

				maxscale = 300 / nheight;
				if (nwidth * maxscale > 600.5) {
					maxscale = 600 / nwidth;
				}
				minscale = 79 / nheight;
				if (nwidth * minscale < 236.5) {
					minscale = 237 / nwidth;
				}

			}

			basewidth = nwidth;
			baseheight = nheight;
		}
		nwidth = basewidth;
		nheight = baseheight;
		float s = getScale();
		double nnh;
		double nnw;
		// Rounds half up, for example 224.5 becomes 225.
		if(nheight*s>=Math.floor(nheight*s)+0.5){
			nnh=Math.ceil(nheight*s);
		}else{
			nnh=Math.floor(nheight*s);
		}
		
		if(nwidth*s>=Math.floor(nwidth*s)+0.5){
			nnw=Math.ceil(nwidth*s);
		}else{
			nnw=Math.floor(nwidth*s);
		}
		
		// round the scaled size up to the next multiple of 8
		nheight=((int)nnh+8)/8*8/s+1;
		nwidth=((int)nnw+8)/8*8/s+1;
		
		setMeasuredDimension((int) nwidth, (int) nheight);
	}

	public float getScale() {
		float s;
		// Interpolates only when both bounds lie on the same side of 1 and max exceeds min.
		// Otherwise it snaps to minscale below 0.5 and to maxscale from 0.5 up.
		if (maxscale == minscale) {
			s = maxscale;
		} else if (((maxscale < 1 && minscale < 1) || (maxscale > 1 && minscale > 1))
				&& maxscale > minscale) {
			s = minscale + (scaleFloat * (maxscale - minscale));
		} else if (scaleFloat<0.5f) {
			s = minscale;
		} else {
			s = maxscale;
		}
		return s;

	}

	public int getStrsize() {
		return strsize;
	}

	public void setStrsize(int strsize) {
		this.strsize = strsize;
	}

    private Bitmap zoomBitmap(Bitmap bmp){
        float s = getScale();
        Matrix matrix = new Matrix();
        // The output size is the input size times s, so the exported signature matches the scaled
        // size computed in onMeasure.
        matrix.postScale(s, s);
        Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
    	return newbmp;
    }
	
    public Bitmap getOrginalZoomBitmap(float scale){
        Bitmap org = getOriginalBitmap();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newbmp = Bitmap.createBitmap(org, 0, 0, org.getWidth(),
                org.getHeight(), matrix, true);
    	return newbmp;
    }
	
    public Bitmap getUnmarkSignatureBitmap(){
        Bitmap bmp = getOriginalBitmap();
        Bitmap b = zoomBitmap(bmp);
    	return b;
    }	
	
    /**
     * Returns null for a null or empty mark code without rendering anything.
     */
    public Bitmap getMarkSignatureBitmap(String markCode){
    	Bitmap result=null;
    	if(null!=markCode && !"".equals(markCode)){
    		result=SignatureUtils.getMarkSignatureBitmap(context, getUnmarkSignatureBitmap(), markCode);
    	}
    	return result;
    }

	public Bitmap getOriginalBitmap() {
		// The custom background is switched off for the capture. View.draw still paints the white
		// background colour, so untouched pixels stay Color.WHITE, which isBlank depends on.
		drawbackground=false;
		invalidate();
		Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap((int) (nwidth), (int) (nheight),
				bitmapConfig);
		Canvas canvas = new Canvas(bmp);
		// Undoes any scroll offset so the capture starts at the view's top-left.
		canvas.translate(-getScrollX(), -getScrollY());
		this.draw(canvas);
		// Restores the background only when a resource id has been set.
		if(-1 != backgroundres){
			drawbackground=true;
		}
		invalidate();
		return bmp;
	}
	
	public boolean isCansign() {
		return cansign;
	}

	public void setCansign(boolean cansign) {
		this.cansign = cansign;
	}

	public int getOrginalLength() {
		return orginalLength;
	}

	public void setOrginalLength(int orginalLength) {
		this.orginalLength = orginalLength;
	}

	/**
	 * Scans every pixel and stops at the first non-white one; a bitmap with no pixels counts as
	 * blank.
	 */
	public boolean isBlank(Bitmap bmp) {
		for (int i = 0; i < bmp.getWidth(); i++) {
			for (int j = 0; j < bmp.getHeight(); j++) {
				if (bmp.getPixel(i, j) != Color.WHITE) {
					return false;
				}
			}
		}
		return true;
	}

	public Float getScaleFloat() {
		return scaleFloat;
	}

	public void setScaleFloat(Float scaleFloat) {
		this.scaleFloat = scaleFloat;
	}

	public void setBackgroundres(int backgroundres) {
		this.backgroundres = backgroundres;
		// Passing -1 keeps any previously decoded bg, and drawbackground is still set to true.
		if (-1 != backgroundres) {
			bg = BitmapFactory.decodeResource(this.getResources(),backgroundres);
		}
		drawbackground = true;
		invalidate();
	}
    
    
}
