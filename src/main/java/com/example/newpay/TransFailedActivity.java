/*
 * Shows a failed transaction. The error code comes from the "errcode" extra, defaulting to 9999
 * when absent, and its message is looked up through ExceptionCode in init, before initView
 * displays both. The heading text is replaced for codes -999 and 4204, the topbar back item is
 * hidden, and the back button closes the screen.
 */
package com.example.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.newland.mpos.jsums.component.Topbar;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.systemrun.BaseActivity;

/**
 * <pre>
 * 描述： 交易失败
 * </pre>
 */
public class TransFailedActivity extends BaseActivity implements View.OnClickListener {

	private Topbar topbar;
	
	private TextView errCodeText;
	private TextView reasonText;
	
	private Button backButton;
	
	private int errCode;
	private String errMsg;
	
	@Override
	public void init() {
		setContentView(R.layout.activity_receipt_failure);
		errCode = getIntent().getIntExtra("errcode", 9999);
		errMsg = ExceptionCode.getInstance().getErrMsg(errCode);
	}
	
	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setBackVisible(false);
		topbar.setTitle("消费");
		errCodeText = (TextView) findViewById(R.id.tv_errcode);
		reasonText = (TextView) findViewById(R.id.tv_reason);
		// Any other code keeps the heading the layout provides.
		if(errCode == -999){
			((TextView)findViewById(R.id.tv_failure)).setText("交易异常");
		}else if(errCode == 4204){
			((TextView)findViewById(R.id.tv_failure)).setText("交易未知");
		}
		backButton = (Button) findViewById(R.id.btn_back);
		
		errCodeText.setText("错误码：" + errCode);
		reasonText.setText(errMsg);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.btn_back:{
				finish();
				break;
			}
			default:
				break;
		}
	}
	
}
