/*
 * Shows a receipt for a successful purchase or cancellation, built from a PayLog or CancelLog
 * passed as serializable extras. The topbar title follows whichever log is present, with the
 * purchase checked first, and buildInfoRows adds labelled rows for each log that is not null. Both
 * variants end with a receipt row whose blue link text opens BillInfoActivity with the "url"
 * extra, and only when SuitKit.isEmpty reports that URL as non-empty.
 */
package com.example.newpay;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.view.SimpleListView;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.posutil.PosUtils;
import com.newland.xmpos.sep.httpobjbean.CancelLog;
import com.newland.xmpos.sep.httpobjbean.PayLog;
import com.newland.xmpos.sep.systembean.TransStatus;
import com.newland.xmpos.systemrun.BaseActivity;

/**
 * <pre>
 * 描述： 交易成功的回执
 * </pre>
 */
public class TransSuccessActivity extends BaseActivity {

	private Topbar topbar;
	private SimpleListView infoList;

	private Button homeButton;

	private String url;
	private String urlText;
	private PayLog payLog;
	private CancelLog cancelLog;
	
	@Override
	public void init() {
		setContentView(R.layout.activity_receipt_certificate);
		url = getIntent().getStringExtra("url");
		urlText = getIntent().getStringExtra("urlText");
		// The URL is logged only when the DebugUtil flag is on.
		if(DebugUtil.DEBUG){
			DebugUtil.log_i("success url:" + url);
		}
		// Either extra may be absent; the casts need each extra, when present, to hold the named
		// type.
		payLog = (PayLog) getIntent().getSerializableExtra("consumeinfo");
		cancelLog = (CancelLog) getIntent().getSerializableExtra("cancelinfo");
	}
	
	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setBackVisible(false);
		// With neither log present no title is set and the list stays empty.
		if(payLog != null){
			topbar.setTitle("消费");
		}else if(cancelLog != null){
			topbar.setTitle("撤销");
		}
		
		infoList = (SimpleListView) findViewById(R.id.listinfo);
		infoList.setNeedLine(true);
		homeButton = (Button) findViewById(R.id.btn_back_homepage);
		buildInfoRows();
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void buildInfoRows(){
		 // Purchase rows: the card number goes through PosUtils.markCardNo and the status code is
		 // turned into text by TransStatus.getValue.
		 if(payLog != null){
			 infoList.addRow("订单号", payLog.getOrderNo());
			 infoList.addRow("卡号", PosUtils.markCardNo(payLog.getCardNo()));
			 infoList.addRow("交易类型", "消费");
			 infoList.addRow("交易凭证号", payLog.getTransRefNo());
			 infoList.addRow("交易状态", TransStatus.getValue(payLog.getStatus()));
			 infoList.addRow("交易金额", "￥" + payLog.getAmount());
			 SimpleListView.Row r = infoList.addRow("小票信息", "小票查询");
			 r.getRightTextView().setTextColor(Color.BLUE);
			 // The link shows "小票查询" unless urlText is non-empty, in which case urlText is shown
			 // underlined and italic through Html.fromHtml.
			 if(!SuitKit.isEmpty(urlText)){
				 r.getRightTextView().setText(Html.fromHtml("<u><i>" + urlText + "</i></u>"));
			 }
			 r.getRightTextView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					openBillInfo();
				}
			});
		 }
		 
		 // Cancellation rows add a transaction-time row that purchase rows lack; if both logs were
		 // passed, both sets of rows appear in the list.
		 if(cancelLog != null){
			 infoList.addRow("订单号", cancelLog.getOrderNo());
			 infoList.addRow("卡号", PosUtils.markCardNo(cancelLog.getCardNo()));
			 infoList.addRow("交易类型", "撤销");
			 infoList.addRow("交易时间", cancelLog.getTimestamp());
			 infoList.addRow("交易凭证号", cancelLog.getTransRefNo());
			 infoList.addRow("交易状态", TransStatus.getValue(cancelLog.getStatus()));
			 infoList.addRow("交易金额", "￥" + cancelLog.getAmount());
			 SimpleListView.Row r = infoList.addRow("小票信息", "小票查询");
			 r.getRightTextView().setTextColor(Color.BLUE);
			 if(!SuitKit.isEmpty(urlText)){
				 r.getRightTextView().setText(Html.fromHtml("<u><i>" + urlText + "</i></u>"));
			 }
			 r.getRightTextView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					openBillInfo();
				}
			});
		 }
		 
	}
	
	/**
	 * <pre>
	 *     打开小票查询界面
	 * </pre>
	 */
	private void openBillInfo(){
		// A missing or empty URL makes the receipt link do nothing.
		if(!SuitKit.isEmpty(url)){
			Intent intent = new Intent(this, BillInfoActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
	
}
