package com.cyvirel.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row or grid cell and its child views, found once by id. The row keeps its holder
 * as tag; the position is that of the item last bound to it.
 */
public class ViewHolder2 {

	/** Screen width in pixels, for sizing cells. */
	public final int screenWidth;
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private int position;

	private ViewHolder2(Context context, ViewGroup parent, int layoutId) {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		ViewHolder2 holder = convertView == null ? new ViewHolder2(context, parent, layoutId)
				: (ViewHolder2) convertView.getTag();
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public void setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setImageResource(int viewId, int drawableId) {
		((ImageView) getView(viewId)).setImageResource(drawableId);
	}

	/**
	 * Loads a local image file into the ImageView viewId.
	 */
	public void setImageByPath(int viewId, String path) {
		ImageLoader.getInstance().loadImage(path, (ImageView) getView(viewId));
	}

	/** The same as setImageByPath: the path of a local image file. */
	public void setImageByUrl(int viewId, String path) {
		setImageByPath(viewId, path);
	}
}
