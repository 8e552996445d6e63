/*
 * Shows a modal dialog where the user enters an ID number and a bank card number, checks both, and
 * queries the authentication progress for that pair with a SOAP request. The card field regroups
 * itself into blocks of four as the user types. On confirm, onClick validates both fields, strips
 * the spaces and hands a GetSinfo to query. query posts the request in a MyAsynctask run on
 * AppService.threadPool and hides the buttons while it waits. showQueryResult then restores the
 * inputs, closes this dialog and opens a confirm dialog with either the parsed fields or a failure
 * message.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.newpay.R;
import com.newland.lqq.dialog.PlainDialog;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.sep.base.MyAsynctask;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.netutil.HttpUtil;
import com.newland.xmpos.systemrun.AppService;
import com.qtopay.reqobj.GetSinfo;
import com.qtopay.reqobj.GetSinfoResponse;
import com.qtopay.reqobj.SoapObject;
import com.qtopay.reqobj.SoapUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public class ProgressQueryDialog extends PlainDialog implements
		View.OnClickListener {
	
	private EditText id;
	private EditText cardno;
	private Button confirm;
	private Button cancel;
	private LinearLayout loading;
	private LinearLayout btns;
	private TextView loadmsg;
	/**
	 * Reused buffer for the result text; it is emptied before each parsed result is written, so
	 * text from an earlier query does not carry over.
	 */
	private StringBuffer sb=new StringBuffer();

	public ProgressQueryDialog(Context context) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_query, null);
		id = (EditText) contentView.findViewById(R.id.editText1);
		cardno = (EditText) contentView.findViewById(R.id.editText2);
		confirm = (Button) contentView.findViewById(R.id.confirm);
		cancel = (Button) contentView.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);

		loading = (LinearLayout) contentView.findViewById(R.id.loading_lay);
		btns = (LinearLayout) contentView.findViewById(R.id.btns);
		loadmsg = (TextView) contentView.findViewById(R.id.loading_tv);
		loading.setVisibility(View.GONE);
		
		
		// Groups the card number in blocks of four digits separated by spaces
		cardno.addTextChangedListener(new TextWatcher() {
			// Text length just before the edit, compared in afterTextChanged to tell typing from
			// deleting.
			private int previousLength;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				previousLength = s.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// Caps the field at 23 characters, which is 19 digits plus four separating spaces.
				if (s.length() > 23){
					s.delete(23, s.length());
				}
				// Growing to 4, 9, 14 or 19 characters means a group of four just filled, so a
				// space is appended. The setText re-enters this watcher, but the new length (5,
				// 10, 15, 20) is not in the list, so it stops there. For example, typing the
				// fourth digit after "123" gives "1234 ".
				if (s.length() > previousLength) {
					if (s.length() == 4 ||
							s.length() == 9 ||
							s.length() ==14 ||
							s.length() == 19) {
						cardno.setText(s + " ");
						// setText resets the cursor, so it is moved back to the end of the text.
						cardno.setSelection(cardno.getText().length());
					}
				} else {
					// Shrinking to one of these lengths means the trailing space was just removed,
					// so the digit before it is dropped too; deleting the space from "1234 "
					// leaves "1234", which becomes "123".
					if (s.length() == 4 ||
							s.length() == 9 ||
							s.length() ==14 ||
							s.length() == 19) {
						cardno.setText(s.subSequence(0, s.length() - 1));
						cardno.setSelection(cardno.getText().length());
					}
				}
				

			}
		});

		this.setCancelable(false);
		this.addView(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			String idstr = id.getText().toString().trim();
			if (SuitKit.isEmpty(idstr)) {
				Toast.makeText(this.context, "请输入身份证号", Toast.LENGTH_SHORT)
						.show();
				id.requestFocus();
			} else if (!SuitKit.checkIdNo(idstr)) {
				Toast.makeText(this.context, "身份证号输入有误，请检查",
						Toast.LENGTH_SHORT).show();
				id.requestFocus();
			} else {
				String cardnostr = cardno.getText().toString().trim();
				if (SuitKit.isEmpty(cardnostr)) {
					Toast.makeText(this.context, "请输入银行卡号", Toast.LENGTH_SHORT)
							.show();
					cardno.requestFocus();
				} else if (cardnostr.length() < 19 || cardnostr.length() > 23) {
					Toast.makeText(this.context, "银行卡号输入有误，请检查",
							Toast.LENGTH_SHORT).show();
					cardno.requestFocus();
				} else {
					// Removes the grouping spaces so the request carries only the digits.
					String[] tbs = cardnostr.split(" ");
					String number="";
					for (String tb : tbs) {
						number+=tb;
					}
					
					final GetSinfo gs = new GetSinfo();
					gs.setIdCard(idstr);
					gs.setSaccount(number);
					query(gs);
				}
			}

			break;
		// Clears both fields so the dialog reopens empty, then closes without a query.
		case R.id.cancel:
			id.setText(null);
			cardno.setText(null);
			dismiss();
			break;
		}
	}

	private void query(SoapObject obj) {
		MyAsynctask<String, String, SoapObject> ma = new MyAsynctask<String, String, SoapObject>(
				obj) {
			@Override
			public String doback(SoapObject para) {
				return sendSoapRequest(para);
			}

			@Override
			public void onPost(String result) {
				showQueryResult(result);
			}

			// Locks the inputs and swaps the buttons for the loading row, so confirm cannot be
			// pressed again while a query runs.
			@Override
			public void onPre() {
				super.onPre();

				loadmsg.setText("正在查询，请稍候...");

				id.setEnabled(false);
				cardno.setEnabled(false);
				loading.setVisibility(View.VISIBLE);
				btns.setVisibility(View.GONE);
			}

			// Serialises the request with SoapUtil and posts it as text/xml to the object's URL
			// through a client built for port 443, decoding the body as UTF-8. Either caught
			// exception is printed and null is returned.
			public String sendSoapRequest(SoapObject obj) {
				String xml = SoapUtil.getRequest(obj);

				HttpClient hc = HttpUtil.getClient(443);
				HttpPost hp = HttpUtil.getStringHttpPost(obj.getUrl(), xml,
						"text/xml");
				try {
					HttpResponse hr = hc.execute(hp);

					return EntityUtils.toString(hr.getEntity(), "UTF-8");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			public void showQueryResult(String para) {
				super.onPost(para);

				if (!SuitKit.isEmpty(para)) {
					if (DebugUtil.DEBUG) {
						System.out.println(para);
					}
				}

				// Restores the form and closes this dialog before any result dialog opens,
				// whatever the outcome.
				id.setEnabled(true);
				cardno.setEnabled(true);
				id.setText(null);
				cardno.setText(null);
				loading.setVisibility(View.GONE);
				btns.setVisibility(View.VISIBLE);
				ProgressQueryDialog.this.dismiss();
				
				// A null parse result shows the failure message. Otherwise each field becomes a
				// labelled line, with the value left blank when it is empty or the literal text
				// "null".
				GetSinfoResponse gsr=GetSinfoResponse.getFromXml(para);
				if (gsr!=null) {
					sb.delete(0,sb.length());
					sb.append("身份证号：");
					if (!SuitKit.isEmpty(gsr.getResult().getSCID())&&!"null".equals(gsr.getResult().getSCID())) {
						sb.append(gsr.getResult().getSCID());
					}
					sb.append("\r\n");
					
					sb.append("银行卡号：");
					if (!SuitKit.isEmpty(gsr.getResult().getSAccount())&&!"null".equals(gsr.getResult().getSAccount())) {
						sb.append(gsr.getResult().getSAccount());
					}
					sb.append("\r\n");
					
					sb.append("收款人号：");
					if (!SuitKit.isEmpty(gsr.getResult().getSCode())&&!"null".equals(gsr.getResult().getSCode())) {
						sb.append(gsr.getResult().getSCode());
					}
					sb.append("\r\n");
					
					sb.append("认证日期：");
					if (!SuitKit.isEmpty(gsr.getResult().getSDateTime())&&!"null".equals(gsr.getResult().getSDateTime())) {
						sb.append(gsr.getResult().getSDateTime());
					}
					sb.append("\r\n");
					
					sb.append("认证状态：");
					// The status code is shown as text through getStatus, so an unknown or
					// non-numeric code leaves the value blank.
					if (!SuitKit.isEmpty(getStatus(gsr.getResult().getSStatus()))&&!"null".equals(getStatus(gsr.getResult().getSStatus()))) {
						sb.append(getStatus(gsr.getResult().getSStatus()));
					}
					
					CommonDialog.createConfirmDialog(context,sb.toString(), null).show();
				}else {
					CommonDialog.createConfirmDialog(context,"进度查询失败", null).show();
				}
			}
		};
		ma.run(AppService.threadPool);
	}
	
	/**
	 * Maps status codes 0–4 to display text and returns null for any other code. A param that is
	 * not a decimal integer string also gives null.
	 */
	private String getStatus(String param){
		String result=null;
		Integer status;
		try {
			status=Integer.parseInt(param);
		} catch (NumberFormatException e) {
			return null;
		}
		switch (status) {
		case 0:
			result="审核未通过";
			break;
		case 1:
			result="正在审核";
			break;
		case 2:
			result="审核通过";
			break;
		case 3:
			result="服务异常";
			break;
		case 4:
			result="信息未申请认证";
			break;
		}
		return result;
	}
	
}
