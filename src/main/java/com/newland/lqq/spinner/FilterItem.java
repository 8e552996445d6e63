package com.newland.lqq.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newland.lqq.spinner.MySpinner.SpinnerItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * One row with a label on the left and a MySpinner taking the rest of the width.
 */
public class FilterItem extends LinearLayout {

	private MySpinner items;
	private TextView itemname;
	private Context context;
	public FilterItem(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public FilterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	private void init() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setPadding(5, 3, 5, 3);
		this.setGravity(Gravity.CENTER_VERTICAL);
		itemname = new TextView(context);
		itemname.setGravity(Gravity.CENTER);
		// Zero width plus a weight lets LinearLayout split the row by weight, 0.2 to 0.8 by
		// default.
		itemname.setLayoutParams(new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 0.2f));
		items = new MySpinner(context);

		items.setLayoutParams(new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 0.8f));

		this.addView(itemname);
		this.addView(items);
		itemname.setTextColor(Color.BLACK);
		// This overload takes the size in scaled pixels.
		itemname.setTextSize(20);
	}
	/**
	 * @param text Filter key
	 * @param itemvalues list values
	 * @param weight itemname/items weight value between [0,1]
	 * @param init init callback when values changed
	 */
	public void initValue(String text, String[] itemvalues, float weight,
			SpinnerItemClick init, boolean first) {
		// Weights outside [0,1] are ignored and the previous split stays. For example, 0.3 gives
		// the label 0.3 and the spinner 0.7.
		if (weight >= 0 && weight <= 1) {
			LayoutParams lp1 = (LayoutParams) itemname.getLayoutParams();
			lp1.weight = weight;
			itemname.setLayoutParams(lp1);
			LayoutParams lp2 = (LayoutParams) items.getLayoutParams();
			lp2.weight = 1 - weight;
			items.setLayoutParams(lp2);
		}
		itemname.setText(text);
		ArrayList<String> values = new ArrayList<String>();
		// A null array throws NullPointerException here.
		for (String v : itemvalues) {
			values.add(v);
		}
		items.setValues(values, first);
		// FilterView passes null here and attaches the real listener later through
		// setFilterListenner.
		items.setonItemClick(init);
	}
	/**
	 * @param text Filter key
	 * @param itemvalues list values
	 * @param weight itemname/items weight value between [0,1]
	 * @param init init callback when values changed
	 */
	public void initValue(String text, List<String> itemvalues, float weight,
			SpinnerItemClick init, boolean first) {
		if (weight >= 0 && weight <= 1) {
			LayoutParams lp1 = (LayoutParams) itemname.getLayoutParams();
			lp1.weight = weight;
			itemname.setLayoutParams(lp1);
			LayoutParams lp2 = (LayoutParams) items.getLayoutParams();
			lp2.weight = 1 - weight;
			items.setLayoutParams(lp2);
		}
		itemname.setText(text);
		items.setValues(itemvalues, first);
		items.setonItemClick(init);
	}

	/**
	 * @param text Filter key
	 * @param itemvalues list values
	 * @param valuemethod showed name method if list is a generic type
	 * @param weight itemname/items weight value between [0,1]
	 * @param init init callback when values changed
	 */
	public void initValue(String text, List<?> itemvalues, String valuemethod,
			float weight, SpinnerItemClick init, boolean first) {
		if (weight >= 0 && weight <= 1) {
			LayoutParams lp1 = (LayoutParams) itemname.getLayoutParams();
			lp1.weight = weight;
			itemname.setLayoutParams(lp1);
			LayoutParams lp2 = (LayoutParams) items.getLayoutParams();
			lp2.weight = 1 - weight;
			items.setLayoutParams(lp2);
		}
		itemname.setText(text);
		// valuemethod names the getter used for each item's display text, e.g. "getParam_name" in
		// AddressSelectView.
		items.setValues(itemvalues, valuemethod, first);
		items.setonItemClick(init);
	}
	public Object getValue() {
		return items.getvalue();
	}
	public MySpinner getSpinner() {
		return items;
	}
	public TextView getItemName() {
		return itemname;
	}
}
