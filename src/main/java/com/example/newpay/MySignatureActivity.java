/*
 * Extends the signature screen with a header showing the card number and amount taken from the
 * launching intent's "cardno" and "amount" extras. The header is built only when SuitKit.isEmpty
 * reports neither value as empty; otherwise the base screen is left unchanged.
 */
package com.example.newpay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.newland.lqq.sep.kit.SuitKit;
import com.newland.qtopay.newobj.SignatureActivity;

public class MySignatureActivity extends SignatureActivity {
	
	private TextView headCardNoView;
	private TextView headAmountView;
	
	private String cardNo;
	private String amount;
	
	@Override
	public void init() {
		super.init();
		cardNo = getIntent().getStringExtra("cardno");
		amount = getIntent().getStringExtra("amount");
		
		if(!SuitKit.isEmpty(cardNo) && !SuitKit.isEmpty(amount)){
			// Inflated with a null parent, so the header joins the screen only through
			// addHeadView.
			View headView = LayoutInflater.from(this).inflate(R.layout.signature_head, null);
			headCardNoView = (TextView) headView.findViewById(R.id.cardno);
			headAmountView = (TextView) headView.findViewById(R.id.amount);
			headCardNoView.setText("卡号：" + cardNo);
			headAmountView.setText("金额：￥" + amount);
			
			addHeadView(headView);
		}
	}
	
}
