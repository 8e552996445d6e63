/*
 * Shows a pair of consumption figures, a count and an amount, from an inflated layout. The amount
 * is shown with a currency suffix. Both setters replace null or empty input with "0", whether the
 * values come from XML attributes or from code.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.example.newpay.Resources;

public class MyConsumDetailTextView extends LinearLayout {
	private TextView tv_num, tv_amount;
	private LayoutInflater inflater;

	/**
	 * The code-only constructor reads no attributes, so both fields stay as the layout defines
	 * them until the setters are called.
	 */
	public MyConsumDetailTextView(Context context) {
		super(context);
		loadLayout(this);
	}

	public MyConsumDetailTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadLayout(this);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Index 1 holds the amount and index 0 the count; missing attributes come back as null and
		// are shown as "0".
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Resources.Styleable.myconsumedetail);
		setConsumeAmount(typedArray.getString(1));
		setConsumeNum(typedArray.getString(0));
		typedArray.recycle();
	}

	private void loadLayout(MyConsumDetailTextView myConsumDetailTextView) {
		this.inflater = LayoutInflater.from(getContext());
		this.inflater.inflate(R.layout.l_consumedetailtextview, myConsumDetailTextView);
		this.tv_num = (TextView) findViewById(R.id.tv_consumenum);
		this.tv_amount = (TextView) findViewById(R.id.tv_consumeamount);
	}

	public void setConsumeNum(String num) {
		// For example, setConsumeNum("") shows 0, and setConsumeAmount(null) shows "0元".
		if(num == null||"".equals(num))
			num = "0";
		this.tv_num.setText(num);
	}

	public void setConsumeAmount(String amount) {
		if(amount == null||"".equals(amount))
			amount = "0";
		this.tv_amount.setText(amount + "元");
	}
}
