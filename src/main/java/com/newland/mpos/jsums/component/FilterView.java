/*
 * Builds a filter bar with a date selector, a total counter and a button that shows or hides a
 * detail filter panel. The button click swaps the icon, flips the panel's visibility and reports
 * the new state to the filter listener. Date selector clicks reach the same listener, but only
 * while the detail panel is closed.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.lqq.spinner.MySpinner;
import com.newland.lqq.viewInterface.OnClickWithBool;

public class FilterView extends LinearLayout {
	private Context context;
	private FilterDetailView fdv;
	private MySpinner date;
	private ImageButton filter;
	private TextView totle;
	private OnClickWithBool fc;
	/**
	 * This is false until the first button click, and each click inverts it, so it records whether
	 * the detail panel was last set to visible.
	 */
	private boolean filterdetailshow;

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
		LayoutInflater.from(context).inflate(R.layout.filterview, this);
		fdv = (FilterDetailView) findViewById(R.id.filterdetail);
		date = (MySpinner) findViewById(R.id.date);
		date.setSelection(0);
		totle = (TextView) findViewById(R.id.totle);

		filter = (ImageButton) findViewById(R.id.ib_filter);
		filter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!filterdetailshow) {
					filter.setImageResource(R.drawable.filter_confirm);
					fdv.setVisibility(View.VISIBLE);
					
				} else {
					filter.setImageResource(R.drawable.filter);
					fdv.setVisibility(View.GONE);
				}
				// The flag is flipped after the views change, so the listener receives the new
				// state: true means the panel has just been shown.
				filterdetailshow =!filterdetailshow;
				if (fc != null) {
					fc.onClick(filter,filterdetailshow);
				}
			}
		});
		date.setOnClick(new OnClickWithBool() {
			
			@Override
			public void onClick(View view, boolean falied) {
				// While the detail panel is open, date clicks are not passed on; otherwise the
				// spinner's boolean is forwarded unchanged.
				if (!filterdetailshow) {
					if (fc != null) {
						fc.onClick(date,falied);
					}
				}
			}
		});
	}

	public int getDateSelection() {
		return date.getSelection();
	}

	public void setTotle(int t) {
		// The int is converted to a String first, because setText(int) would treat it as a string
		// resource id.
		totle.setText(t + "");
	}

	public void setOnFilterClick(OnClickWithBool fc) {
		this.fc = fc;
	}

	public FilterDetailView getDetailFilter() {
		return fdv;
	}

	public void setDateSelection(int index) {
		date.setSelection(index);		
	}
}
