/*
 * Shows one consumption record with four text fields: card number, date, amount and tip. All four
 * are filled by setters after the layout is inflated into this view.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.newpay.R;
import com.newland.xmpos.newobj.Util;

public class OneConsumeRecordPanel extends RelativeLayout {
	private TextView tv_cardnum, tv_date, tv_amount, tv_tip;
	private LayoutInflater inflater;

	public OneConsumeRecordPanel(Context context) {
		super(context);
		loadLayout();
	}

	public OneConsumeRecordPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadLayout();
	}

	private void loadLayout() {
		this.inflater = LayoutInflater.from(getContext());
		this.inflater.inflate(R.layout.l_myfourtextview, this);
		this.tv_cardnum = (TextView) findViewById(R.id.tv_cardnum);
		this.tv_date = (TextView) findViewById(R.id.tv_date);
		this.tv_tip = (TextView) findViewById(R.id.tv_tip);
		this.tv_amount = (TextView) findViewById(R.id.tv_amount);
	}

	public void setDate(String date) {
		this.tv_date.setText(date);
	}

	public void setCardnum(String cardnum) {
		// The card number is passed through Util.formatCardNumberWithStar and shown after a
		// card-number label prefix.
		this.tv_cardnum.setText("卡号:" + Util.formatCardNumberWithStar(cardnum));
	}

	public void setAmount(String amount) {
		// The suffix is appended with no null check, so a null amount is shown as "null元".
		this.tv_amount.setText(amount + "元");
	}

	public void setTip(String tip) {
		this.tv_tip.setText(tip);
	}

}
