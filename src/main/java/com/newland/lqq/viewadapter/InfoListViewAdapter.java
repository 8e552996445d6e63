/*
 * Backs a list of name/value rows held in two parallel lists. It inflates a row layout chosen by
 * the caller and fills the row's two text views by their ids. Rows are added, removed or replaced
 * through methods that keep both lists in step and refresh the view.
 */
package com.newland.lqq.viewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newland.lqq.sep.kit.ViewHolder;

import java.util.ArrayList;

public class InfoListViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> names;
	private ArrayList<String> values;
	private int layout;
	private int nameid;
	private int valueid;

	public InfoListViewAdapter(Context context, int layout, int nameid,
			int valueid) {
		this.context = context;
		this.layout = layout;
		this.nameid = nameid;
		this.valueid = valueid;
		names = new ArrayList<String>();
		values = new ArrayList<String>();
	}

	public int getCount() {
		// If the lists differ, for example 4 names and 3 values, only 3 rows show.
		return Math.min(names.size(), values.size());
	}

	/**
	 * Only the name is returned as the item.
	 */
	public Object getItem(int i) {
		return names.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layout, null);
		}
		// nameid and valueid must name TextViews inside layout.
		TextView tvn = ViewHolder.get(view, nameid);
		TextView tvv = ViewHolder.get(view, valueid);
		tvn.setText(names.get(i));
		tvv.setText(values.get(i));
		return view;
	}

	public ArrayList<String> getNames() {
		return names;
	}

	/**
	 * Replaces names alone and does not refresh the view; values stays as it was.
	 */
	public void setNames(ArrayList<String> names) {
		this.names = names;
	}

	/**
	 * Keeps the caller's lists themselves, so later changes the caller makes to them show up here.
	 */
	public void init(ArrayList<String> names, ArrayList<String> values) {
		this.values = values;
		this.names = names;
		notifyDataSetChanged();
	}

	public void addInfo(String title, String value) {
		// A pair with either half null is dropped, which keeps both lists the same length.
		if (title != null && value != null) {
			names.add(title);
			values.add(value);
			notifyDataSetChanged();
		}
	}

	public void removeInfo(int index) {
		// An index outside the shorter list is ignored rather than thrown.
		if (index >= 0 && index < Math.min(names.size(), values.size())) {
			names.remove(index);
			values.remove(index);
			notifyDataSetChanged();
		}
	}

}
