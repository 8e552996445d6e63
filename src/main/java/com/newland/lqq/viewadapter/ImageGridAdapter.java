/*
 * Feeds an AdapterView a grid of icon-and-label cells, pairing drawables with strings by position.
 * The pairs are loaded either from two resource arrays or from arrays passed in directly, and only
 * as many cells as the shorter array are shown. getView inflates either the default cell layout or
 * one chosen by the caller, then fills it through ViewHolder. setFirstItemEnable swaps the first
 * cell's icon once, just before the grid first draws.
 */
package com.newland.lqq.viewadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources2.AppResources;
import com.newland.lqq.sep.kit.ViewHolder;

public class ImageGridAdapter extends BaseAdapter {
	/**
	 * -1 means no custom layout was given, so getView inflates the default gridview_item layout.
	 */
	private int defaultid = -1;
	private Drawable[] drawables;
	private String[] texts;
	private Context context;
	private int length; // 数组的最短长度
	private int[] drawablesid; // drawables对应资源id

	public ImageGridAdapter(Context context, int drawablearray, int textarray) {
		this.context = context;
		// Resource ids are kept next to the drawables so that getItem and setFirstItemEnable can
		// hand them out; an entry that is not a resource yields id 0.
		TypedArray ta = context.getResources()
				.obtainTypedArray(drawablearray);// 获取图片资源数组
		drawables = new Drawable[ta.length()];
		drawablesid = new int[ta.length()];
		for (int i = 0; i < drawables.length; i++) {
			drawablesid[i] = ta.getResourceId(i, 0);
			drawables[i] = ta.getDrawable(i);
		}
		// Recycled only after both arrays are filled, since the TypedArray can't be read
		// afterwards.
		ta.recycle();
		texts = context.getResources().getStringArray(textarray);
		// With 5 images and 3 texts, length is 3 and only 3 cells are shown.
		length = Math.min(drawables.length, texts.length);
	}

	public ImageGridAdapter(Context context, int id, int drawablearray,
			int textarray) {
		this.context = context;
		TypedArray ta = context.getResources()
				.obtainTypedArray(drawablearray);// 获取图片资源数组
		drawables = new Drawable[ta.length()];
		drawablesid = new int[ta.length()];
		for (int i = 0; i < drawables.length; i++) {
			drawablesid[i] = ta.getResourceId(i, 0);
			drawables[i] = ta.getDrawable(i);
		}
		ta.recycle();
		texts = context.getResources().getStringArray(textarray);
		length = Math.min(drawables.length, texts.length);
		defaultid = id;
	}

	public ImageGridAdapter(Context context, Drawable[] drawable,
			String[] contexts) {
		this.context = context;
		drawables = drawable;
		texts = contexts;
		length = Math.min(drawables.length, texts.length);
	}

	/**
	 * Same value as length: the number of positions that have both an image and a text.
	 */
	public int getCount() {
		return drawables.length < texts.length ? drawables.length
				: texts.length;
	}

	/**
	 * The item is the image's resource id at that position, not the drawable or the text.
	 */
	public Object getItem(int id) {
		return drawablesid[id];
	}

	public long getItemId(int id) {
		return id;
	}

	public int getLength() {
		return length;
	}

	public int[] getDrawablesid() {
		return drawablesid;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {

		// A recycled cell is reused as it is; only a fresh cell is inflated, from the custom
		// layout when one was given.
		if (convertview == null) {
			if (-1 == defaultid) {
				convertview = LinearLayout.inflate(context,
						AppResources.Layout.gridview_item, null);
			} else {
				convertview = LinearLayout.inflate(context, defaultid, null);
			}

		}
		// Whichever layout is used must contain views with the icon and tag ids.
		ImageView iv = ViewHolder.get(convertview, AppResources.Id.icon);
		TextView tv = ViewHolder.get(convertview, AppResources.Id.tag);
		iv.setImageDrawable(drawables[position]);
		tv.setText(texts[position]);
		return convertview;

	}
	
	/**
	 * Registers a pre-draw hook that, on the first pass only, resets the first child's icon from
	 * drawablesid[0]. Child 0 must already exist by then.
	 */
	public void setFirstItemEnable(final AdapterView<?> view) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnPreDrawListener(new OnPreDrawListener() {

			private boolean first = false;

			@Override
			public boolean onPreDraw() {

				// The flag lives inside the listener, so the swap runs once even though the
				// listener stays registered for every later draw.
				if (first == false) {
					first = true;
					ImageView iv = (ImageView) view.getChildAt(0).findViewById(
							AppResources.Id.icon);
					iv.setImageResource(drawablesid[0]);
				}
				// Returning true lets every draw proceed.
				return true;
			}
		});
	}

	/**
	 * Same one-shot swap as above, but it uses an image id supplied by the caller.
	 */
	public void setFirstItemEnable(final AdapterView<?> view, final int id) {
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnPreDrawListener(new OnPreDrawListener() {

			private boolean first = false;

			@Override
			public boolean onPreDraw() {

				if (first == false) {
					first = true;
					ImageView iv = (ImageView) view.getChildAt(0).findViewById(
							AppResources.Id.icon);
					iv.setImageResource(id);
				}
				return true;
			}
		});
	}
}
