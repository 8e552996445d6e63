/*
 * Binds each list position to a row of one layout. getView gets a new or recycled ViewHolder2 for
 * the row, then passes it and the item at that position to the subclass's convert.
 */
package com.cyvirel.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list whose rows (or grid cells) all use one layout; subclasses fill one in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> datas;
	private int itemLayoutId;

	public BaseListAdapter(Context context, List<T> datas, int itemLayoutId) {
		this.context = context;
		this.datas = datas;
		this.itemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row returns its holder from its tag, so only rows without one are inflated.
		ViewHolder2 holder = ViewHolder2.get(context, convertView, parent, itemLayoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder2 helper, T item);
}
