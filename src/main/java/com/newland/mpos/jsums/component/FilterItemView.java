/*
 * Inflates one filter row, made of a name label and a selector spinner, into this layout. It
 * exposes both views so the owning list can fill in the label text, the values and the value
 * listener.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.lqq.spinner.MySpinner;

public class FilterItemView extends LinearLayout {
	private Context context;
	private TextView itemname;
	private MySpinner selector;

	public FilterItemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public FilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// Because the layout is inflated with this view as the parent, its children become
		// children of this view, so the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.filterdetailitem, this);
		itemname = (TextView) findViewById(R.id.itemname);
		selector = (MySpinner) findViewById(R.id.selector);
	}

	public TextView getItemNameTextView() {
		return this.itemname;
	}

	public MySpinner getSelectorSpinner() {
		return this.selector;
	}

}
