/*
 * Shows one order's details. init reads the order number and cancel flag from the intent and
 * prepares the loading dialog. initView needs that flag for the title, so it must run after init;
 * it wires the views and starts the query. The response either fills the info list through
 * showDetail or shows an error dialog. showDetail keeps the response, and the cancel button sends
 * its fields on to CancelActivity.
 */
package com.example.newpay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.lqq.view.SimpleListView;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.mpos.jsums.component.UiTools;
import com.newland.posutil.PosUtils;
import com.newland.qtopay.newobj.MyHttpTransfer;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.cst.AppParams;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.QueryDetailMsg;
import com.newland.xmpos.sep.systembean.OrderStatus;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;

import org.json.JSONObject;

/**
 * Details of one order of the transaction list (extras orderNo, cancel). In cancel mode a paid
 * order offers the cancel, which goes on to CancelActivity.
 */
public class DetailActivity extends BaseActivity {

	private Topbar topbar;
	private SimpleListView infoList;
	private Button cancelButton;
	private LoadingDialog loadingDialog;
	private String orderNo;
	private boolean cancel;
	private QueryDetailMsg.QueryDetailResponse detail;

	@Override
	public void init() {
		setContentView(R.layout.activity_detailall);
		orderNo = getIntent().getStringExtra("orderNo");
		// Without the extra, cancel stays false and the screen only shows details.
		cancel = getIntent().getBooleanExtra("cancel", false);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadMsg("正在查询，请稍候...");
	}

	@Override
	public void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle(cancel ? "撤销" : "明细");
		topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
			@Override
			public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
				// Any topbar button just closes the screen.
				finish();
			}
		});
		infoList = (SimpleListView) findViewById(R.id.listinfo);
		infoList.setNeedLine(true);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(DetailActivity.this, CancelActivity.class);
				// detail is set in showDetail before that method makes the button visible.
				it.putExtra("orderNo", detail.getOrderNo());
				it.putExtra("transRefNo", detail.getTransRefNo());
				it.putExtra("cardNo", detail.getCardNo());
				it.putExtra("amount", detail.getAmount());
				startActivity(it);
				// Finishing here keeps the detail screen out of the back stack behind
				// CancelActivity.
				finish();
			}
		});
		queryDetail();
	}

	/**
	 * Asks for the order as version v2, with the current date and the logged-in user's access
	 * token; the transfer runs on the shared AppService pool.
	 */
	private void queryDetail() {
		QueryDetailMsg msg = new QueryDetailMsg();
		msg.setWebServiceURL(AppParams.URL);
		msg.setVersion("v2");
		msg.setOrderNo(orderNo);
		msg.setDate(Util.date());
		msg.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		MyHttpTransfer mt = new MyHttpTransfer(this, "", msg, new SimpleHttpTransListener() {
			@Override
			public void onPre() {
				super.onPre();
				// This screen's own dialog is shown; the transfer's default dialog is switched off
				// after the listener is built.
				loadingDialog.show();
			}

			@Override
			public void onFinished(JSONObject jobj) {
				loadingDialog.dismiss();
				try {
					QueryDetailMsg.QueryDetailResponse qdr = new QueryDetailMsg.QueryDetailResponse(jobj);
					// An errCode of -1 means success; other codes get their message from
					// ExceptionCode.
					if (-1 == qdr.getErrCode()) {
						showDetail(qdr);
					} else {
						UiTools.createComfirmDialog(DetailActivity.this,
								ExceptionCode.getInstance().getErrMsg(qdr.getErrCode())).show();
					}
				} catch (JSONParseException e) {
					// A response that cannot be parsed gets a generic retry message.
					e.printStackTrace();
					UiTools.createComfirmDialog(DetailActivity.this, "查询失败，请稍后重试").show();
				}
			}
		});
		mt.setShowdefaultdialog(false);
		mt.run(AppService.threadPool);
	}

	private void showDetail(QueryDetailMsg.QueryDetailResponse qdr) {
		// Kept for the cancel button's extras.
		detail = qdr;
		infoList.addRow("订单号", qdr.getOrderNo());
		// Only a masked form of the card number is shown.
		infoList.addRow("卡号", PosUtils.markCardNo(qdr.getCardNo()));
		infoList.addRow("交易时间", qdr.getOrderTime());
		infoList.addRow("交易凭证号", qdr.getTransRefNo());
		infoList.addRow("交易状态", OrderStatus.getValue(qdr.getOrderStatus()));
		// The amount is shown as the response gives it, after a yuan sign.
		infoList.addRow("交易金额", "￥" + qdr.getAmount());
		infoList.addRow("商户名称", qdr.getMrchName());
		infoList.addRow("门店", qdr.getStoreName());
		infoList.addRow("操作员", qdr.getOperatorName());
		// Only a paid order can be cancelled, the same status the cancel-mode list asks for.
		if (cancel && OrderStatus.PAYED.getCode().equals(qdr.getOrderStatus())) {
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

}
