/*
 * Vertical list of labelled spinner rows, each a FilterItem stored in a map under its label text
 * so callers can look up rows, read their values and attach click listeners by key.
 */
package com.newland.lqq.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.newland.lqq.spinner.MySpinner.SpinnerItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterView extends LinearLayout {

	/**
	 * Keyed by label; adding an existing key replaces the map entry while the earlier row stays in
	 * the layout.
	 */
	protected Map<String, FilterItem> filters;
	protected Context context;
	public FilterView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setVerticalScrollBarEnabled(false);
		filters = new HashMap<String, FilterItem>();
	}
	/**
	 * Each overload gives the label weight 0.2 and the spinner 0.8 with no click listener; attach
	 * one afterwards with setFilterListenner.
	 */
	public FilterItem addFilter(String key, List<String> values, boolean first) {
		FilterItem fi = new FilterItem(context);
		fi.initValue(key, values, 0.2f, null, first);
		this.addView(fi);
		filters.put(key, fi);
		return fi;
	}
	public FilterItem addFilter(String key, String[] values, boolean first) {
		FilterItem fi = new FilterItem(context);
		fi.initValue(key, values, 0.2f, null, first);
		this.addView(fi);
		filters.put(key, fi);
		return fi;
	}
	public FilterItem addFilter(String key, List<?> values,
			final String method, boolean first) {
		FilterItem fi = new FilterItem(context);
		fi.initValue(key, values, method, 0.2f, null, first);
		this.addView(fi);
		filters.put(key, fi);
		return fi;
	}
	public void removeView(String key){
		FilterItem fi = filters.get(key);
		this.removeView(fi);
		filters.remove(key);
	}
	public FilterItem getFilterItem(String key) {
		FilterItem fi = filters.get(key);
		return fi;
	}
	/**
	 * Returns null for an unknown key instead of throwing.
	 */
	public Object getValue(String key) {
		return getFilterItem(key) != null ? getFilterItem(key).getValue()
				: null;
	}

	/**
	 * Unknown keys are ignored.
	 */
	public void setFilterListenner(String key, SpinnerItemClick itemclick) {
		FilterItem fi = filters.get(key);
		if (fi != null)
			fi.getSpinner().setonItemClick(itemclick);
	}
}
