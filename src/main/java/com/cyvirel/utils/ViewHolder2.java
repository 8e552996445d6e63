package com.cyvirel.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row and its child views, found once by id. The row keeps its holder as tag.
 */
public class ViewHolder2 {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder2(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null)
			return new ViewHolder2(context, parent, layoutId);
		return (ViewHolder2) convertView.getTag();
	}

	View getConvertView() {
		return convertView;
	}

	private View getView(int viewId) {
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

	/**
	 * Loads a local image file into the ImageView viewId.
	 */
	public void setImageByUrl(int viewId, String path) {
		ImageLoader.getInstance().loadImage(path, (ImageView) getView(viewId));
	}
}
