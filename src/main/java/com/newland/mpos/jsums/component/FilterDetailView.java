/*
 * Holds a vertical list of labelled selector rows, keyed by their tag string. addFilter creates a
 * row, fills its label and selector values and adds it to both the layout and the map.
 * removeFilter and getFilterItemFromTag then find rows by that same tag.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.newland.lqq.spinner.MySpinner;

import java.util.HashMap;
import java.util.List;

public class FilterDetailView extends LinearLayout {
	private Context context;
	private HashMap<String, FilterItemView> save;

	public FilterDetailView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public FilterDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		save = new HashMap<String, FilterItemView>();
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(5, 5, 5, 5);
	}

	/**
	 * Adding a tag that already exists replaces the map entry, but the earlier row stays in the
	 * layout and can no longer be found by tag.
	 */
	public FilterItemView addFilter(String tag, List<String> values, MySpinner.InitValues initvaluelistener) {
		FilterItemView fiv = new FilterItemView(context);
		fiv.getItemNameTextView().setText(tag);
		fiv.getSelectorSpinner().setValues(values,true);
		fiv.getSelectorSpinner().setValueListener(initvaluelistener);
		save.put(tag, fiv);
		addView(fiv);
		return fiv;
	}

	public void removeFilter(String tag) {
		removeView(save.get(tag));
		save.remove(tag);
	}

	/**
	 * Returns null for a tag that was never added or has been removed.
	 */
	public FilterItemView getFilterItemFromTag(String tag) {
		return save.get(tag);
	}
}
