/*
 * Collects a purchase amount from an on-screen keypad and hands it to the consume screen. Digits
 * are kept in amountBuffer as a count of cents; each key press vibrates, edits the buffer and then
 * redraws amountText with two decimal places. The swipe key reads the displayed text back, rejects
 * zero, and starts ConsumeActivity with that text as the "amount" extra before closing this
 * screen.
 */
package com.example.newpay;

import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.newland.mpos.jsums.component.Topbar;
import com.newland.mpos.jsums.component.UiTools;
import com.newland.xmpos.systemrun.BaseActivity;

/**
 * <pre>
 * 描述： 消费输入金额界面
 * </pre>
 */
public class ReceiptAmountActivity extends BaseActivity {

	/**
	 * Digits allowed before the decimal point; canAppendDigit adds 2 for the cents.
	 */
	public static final int MAX_LENGTH = 8;

	private Button[] numberButtons;
	private TextView amountText;
	private Vibrator vibrator;

	/** 金额变量值,单位为分 */
	private StringBuffer amountBuffer;
	private Topbar topbar;
	
	@Override
	public void init() {
		setContentView(R.layout.activity_receipt_amount);
	}
	
	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle("消费");
		topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
			@Override
			public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
				finish();
			}
		});
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		
		// Slots 0 to 9 hold the digit keys and 10 to 12 back, clear and swipe; every slot gets the
		// same listener, so each id must exist in the layout.
		numberButtons = new Button[13];
		
		numberButtons[0] = (Button) findViewById(R.id.btn_0);
		numberButtons[1] = (Button) findViewById(R.id.btn_1);
		numberButtons[2] = (Button) findViewById(R.id.btn_2);
		numberButtons[3] = (Button) findViewById(R.id.btn_3);
		numberButtons[4] = (Button) findViewById(R.id.btn_4);
		numberButtons[5] = (Button) findViewById(R.id.btn_5);
		numberButtons[6] = (Button) findViewById(R.id.btn_6);
		numberButtons[7] = (Button) findViewById(R.id.btn_7);
		numberButtons[8] = (Button) findViewById(R.id.btn_8);
		numberButtons[9] = (Button) findViewById(R.id.btn_9);
		numberButtons[10] = (Button) findViewById(R.id.btn_back);
		numberButtons[11] = (Button) findViewById(R.id.btn_clear);
		numberButtons[12] = (Button) findViewById(R.id.btn_swip);
		amountText = (TextView) findViewById(R.id.tv_num);

		amountBuffer = new StringBuffer();
		bindKeypad();
	}

	/**
	 * <pre>
	 *     绑定数字键盘点击事件
	 * </pre>
	 */
	private void bindKeypad() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrator.vibrate(80l);
				switch (view.getId()) {
					case R.id.btn_1: {
						if(canAppendDigit()){
							amountBuffer.append("1");
						}
						break;
					}
					case R.id.btn_2:
						if(canAppendDigit()){
							amountBuffer.append("2");
						}
						break;
					case R.id.btn_3:
						if(canAppendDigit()){
							amountBuffer.append("3");
						}
						break;
					case R.id.btn_4:
						if(canAppendDigit()){
							amountBuffer.append("4");
						}
						break;
					case R.id.btn_5:
						if(canAppendDigit()){
							amountBuffer.append("5");
						}
						break;
					case R.id.btn_6:
						if(canAppendDigit()){
							amountBuffer.append("6");
						}
						break;
					case R.id.btn_7:
						if(canAppendDigit()){
							amountBuffer.append("7");
						}
						break;
					case R.id.btn_8:
						if(canAppendDigit()){
							amountBuffer.append("8");
						}
						break;
					case R.id.btn_9:
						if(canAppendDigit()){
							amountBuffer.append("9");
						}
						break;
					case R.id.btn_clear:
						amountBuffer.delete(0, amountBuffer.length());
						break;
					// Zero is never appended to an empty buffer, so no leading zeros are stored
					// and the buffer always parses to the intended cent value.
					case R.id.btn_0: {
						if(canAppendDigit()){
							if(amountBuffer.length() != 0){
								amountBuffer.append("0");
							}
						}
						break;
					}
					// Removing the last digit divides the cent value by ten; an empty buffer is
					// left alone.
					case R.id.btn_back:
						if(!"".equals(amountBuffer.toString())){
							amountBuffer.deleteCharAt(amountBuffer.length() - 1);
						}
						break;
					case R.id.btn_swip:{
						gotoConsume();
						break;
					}
					default:
						break;
				}
				// Redraws after every key, swipe included. For example the buffer "12345" is 12345
				// cents: 12345 / 100 = 123 and 12345 % 100 = 45, shown as 123.45; "5" gives 0 and
				// 5, padded to 0.05.
				if(amountBuffer.length() == 0){
					amountText.setText("0.00");
				}else{
					long num = Long.parseLong(amountBuffer.toString());
					amountText.setText("" + (num / 100) + "." + ((num % 100 < 10) ? ("0" + (num % 100)) : (num % 100)));
				}
			}
		};
		
		for(int i = 0; i < numberButtons.length; i = i + 1){
			numberButtons[i].setOnClickListener(listener);
		}
	}
	
	private boolean canAppendDigit(){
		// With MAX_LENGTH 8 the buffer holds at most 10 digits, so the largest amount is
		// 99999999.99, which fits easily in the long parsed above.
		return amountBuffer.length() < MAX_LENGTH + 2;
	}

	/**
	 * <pre>
	 *     消费
	 * </pre>
	 */
	private void gotoConsume(){
		// The display reads 0.00 only when the buffer is empty; the extra passed on is the
		// displayed text, for example "123.45", not the cent count.
		if("0.00".equals(amountText.getText().toString()) || Double.parseDouble(amountText.getText().toString()) == 0){
			UiTools.showToast(this, "请输入收款金额!");
		}else{
			Intent intent = new Intent(this, ConsumeActivity.class);
			intent.putExtra("amount", amountText.getText().toString());
			startActivity(intent);
			// Finishing here removes the keypad, so leaving the consume screen does not return to
			// it.
			finish();
		}
	}
	
}
