/*
 * An Android screen that collects a payee's name, bank card number, bank location and bank, ID
 * number, phone and receipt type, then uploads the chosen photos one at a time to a SOAP endpoint
 * together with that form data. submit validates the fields, compresses the photo at picIndex on a
 * pool thread and builds a MerUpInfo for sendSoapRequest. The response handler drops the accepted
 * photo from picPaths and from picContainer, then calls submit again until no photos remain.
 * picPaths, picContainer, picIndex and firstUpload are shared across these rounds. The text
 * watchers insert grouping spaces, which submit strips before validating.
 */
package com.example.newpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvirel.imageloader.PicSelActivity;
import com.newland.lqq.activity.PhotoActivity;
import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.base.MyAsynctask;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.netutil.HttpUtil;
import com.newland.lqq.spinner.AddressSelectView;
import com.newland.lqq.spinner.FilterItem;
import com.newland.lqq.spinner.MySpinner;
import com.newland.mpos.jsums.component.ProgressQueryDialog;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;
import com.qtopay.reqobj.MerUpInfo;
import com.qtopay.reqobj.MerUpInfoResponse;
import com.qtopay.reqobj.SoapObject;
import com.qtopay.reqobj.SoapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public class IdentifyActivity extends BaseActivity {

	private EditText nameEdit, cardno, idNoEdit, phoneEdit;
	private MySpinner typeSpinner;

	private LoadingDialog loadingDialog;
	/**
	 * Null until the picker returns with result code 202; each accepted upload removes its entry,
	 * so the list holds only photos still to send.
	 */
	private ArrayList<String> picPaths;
	private LinearLayout picContainer;
	/**
	 * Assigned only in init, so every round uploads the first remaining photo and removes index 0
	 * on success.
	 */
	private int picIndex;
	private AddressSelectView addressView;
	private FilterItem bankItem;
	private ArrayList<String> bankNames;
	/**
	 * Cleared after the first accepted upload, so later rounds with fewer than four photos left
	 * skip the four-photo check in submit.
	 */
	private boolean firstUpload;// 是否是第一次上传

	private ProgressQueryDialog progressDialog;

	@Override
	public void init() {
		// uploadPicture needs the merchant number for every request, so the app is exited when the
		// login info lacks it.
		if (AppRunStore.getInstance().getLoginInfo() == null
				|| AppRunStore.getInstance().getLoginInfo().getMerchant() == null
				|| AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo() == null) {
			App.getInstance().exit(false);
		}
		firstUpload = true;

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadMsg("正在上送资料，请稍候...");

		progressDialog = new ProgressQueryDialog(this);

		picIndex = 0;

		// Entries for the bank spinner in display order; the chosen text is appended to the
		// address in uploadPicture.
		bankNames = new ArrayList<>();
		bankNames.add("中国银行");
		bankNames.add("建设银行");
		bankNames.add("工商银行");
		bankNames.add("农业银行");
		bankNames.add("招商银行");
		bankNames.add("民生银行");
		bankNames.add("平安银行");
		bankNames.add("交通银行");
		bankNames.add("光大银行");
		bankNames.add("广发银行");
		bankNames.add("兴业银行");
		bankNames.add("中信银行");
		bankNames.add("华夏银行");
		bankNames.add("浦发银行");
		bankNames.add("邮政储蓄银行");
		bankNames.add("农村商业银行");
		bankNames.add("东亚银行");
		bankNames.add("北京银行");
		bankNames.add("宁波银行");
		bankNames.add("上海银行");
		bankNames.add("包商银行");
		bankNames.add("杭州银行");
		bankNames.add("南京银行");
		bankNames.add("天津银行");
		bankNames.add("徽商银行");
		bankNames.add("广州银行");
		bankNames.add("渤海银行");
		bankNames.add("成都银行");
		bankNames.add("大连银行");
		bankNames.add("重庆银行");
		bankNames.add("汉口银行");
		bankNames.add("长沙银行");
		bankNames.add("河北银行");
		bankNames.add("温州银行");
		bankNames.add("盛京银行");
		bankNames.add("江苏银行");
		bankNames.add("内蒙古银行");
		bankNames.add("洛阳银行");
		bankNames.add("郑州银行");
		bankNames.add("齐鲁银行");
		bankNames.add("东莞银行");
		bankNames.add("福建海峡银行");
		bankNames.add("厦门银行");
		bankNames.add("浙商银行");
		bankNames.add("浙江泰隆银行");
		bankNames.add("富滇银行");
		bankNames.add("桂林银行");
		bankNames.add("贵阳银行");
		bankNames.add("晋商银行");
		bankNames.add("长安银行");
		bankNames.add("乌鲁木齐银行");
		bankNames.add("宁夏银行");
		bankNames.add("兰州银行");
		bankNames.add("赣州银行");
		bankNames.add("华侨银行");
		bankNames.add("永亨银行");
		bankNames.add("星展银行");
		bankNames.add("渣打银行");
		bankNames.add("汇丰银行");
		bankNames.add("花旗银行");

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_identification);
		Topbar tb = (Topbar) findViewById(R.id.topbar);
		tb.setTitle("认证收款人信息");
		tb.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {

			@Override
			public void onTopbarBtnClick(Topbar.TopbarItem topbarItem) {
				if (topbarItem == Topbar.TopbarItem.back) {
					IdentifyActivity.this.finish();
				}
			}
		});

		findViewById(R.id.query_progress).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDialog.show();
			}
		});

		findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
		findViewById(R.id.commitimg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IdentifyActivity.this, PicSelActivity.class);
				// Hands the current list, null before the first pick, to the picker; request code
				// 2 is matched in onActivityResult.
				intent.putStringArrayListExtra("RESULT_PICS_ARRAY", picPaths);
				startActivityForResult(intent, 2);
			}
		});
		picContainer = (LinearLayout) findViewById(R.id.sel);
		addressView = (AddressSelectView) findViewById(R.id.address);

		// Added to addressView so the bank is picked together with the location; submit treats
		// selection -1 as nothing chosen.
		bankItem = new FilterItem(this);
		bankItem.initValue(null, new String[0], 0, null, false);
		bankItem.getSpinner().setValues(bankNames, false);
		bankItem.getSpinner().initShowValue("请选择银行");
		bankItem.getSpinner().setShowasdropdown(false);
		addressView.addView(bankItem);
		addressView.setShowAsDropDown(false);

		nameEdit = (EditText) findViewById(R.id.editText1);

		cardno = (EditText) findViewById(R.id.editText2);

		idNoEdit = (EditText) findViewById(R.id.editText3);

		phoneEdit = (EditText) findViewById(R.id.editText4);

		typeSpinner = (MySpinner) findViewById(R.id.revtype);
		typeSpinner.setShowasdropdown(false);

		// 手机号按 3-4-4 分组显示
		phoneEdit.addTextChangedListener(new TextWatcher() {
			// Length before the edit, compared in afterTextChanged to tell typing from deleting.
			private int previousLength;

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousLength = s.length();
			}

			public void afterTextChanged(Editable s) {
				// 13 = 11 digits + 2 spaces. Growing to length 3 or 8 appends a space: typing
				// "138" shows "138 ". Shrinking to 3 or 8 means the space was just deleted, so the
				// digit before it goes as well. setText re-enters this watcher, and
				// beforeTextChanged refreshes previousLength first, so the nested call makes no
				// further change.
				if (s.length() > 13) {
					s.delete(13, s.length());
				}
				if (s.length() > previousLength) {
					if (s.length() == 3 || s.length() == 8) {
						phoneEdit.setText(s + " ");
						phoneEdit.setSelection(phoneEdit.getText().length());
					}
				} else {
					if (s.length() == 3 || s.length() == 8) {
						phoneEdit.setText(s.subSequence(0, s.length() - 1));
						phoneEdit.setSelection(phoneEdit.getText().length());
					}
				}
			}
		});

		// 银行卡号每 4 位分组显示
		cardno.addTextChangedListener(new TextWatcher() {
			private int previousLength;

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousLength = s.length();
			}

			public void afterTextChanged(Editable s) {
				// 23 = 19 digits + 4 spaces. A space follows every 4 digits, at lengths 4, 9, 14
				// and 19. Deleting the space back to one of those lengths also drops the digit before it.
				if (s.length() > 23) {
					s.delete(23, s.length());
				}
				if (s.length() > previousLength) {
					// Example: once 16 digits are typed as "6222 1234 5678 9012", the length is
					// 19, so a space is appended; three more digits then reach the 23-character
					// cap.
					if (s.length() == 4 || s.length() == 9 || s.length() == 14 || s.length() == 19) {
						cardno.setText(s + " ");
						cardno.setSelection(cardno.getText().length());
					}
				} else {
					if (s.length() == 4 || s.length() == 9 || s.length() == 14 || s.length() == 19) {
						cardno.setText(s.subSequence(0, s.length() - 1));
						cardno.setSelection(cardno.getText().length());
					}
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result 202 is handled; any other result leaves picPaths and the
		// thumbnails unchanged.
		switch (requestCode) {
		case 2:
			switch (resultCode) {
			case 202:
				picPaths = (ArrayList<String>) data.getSerializableExtra("RESULT_PICS_ARRAY");
				// handleResponse removes the container child and the path at the same picIndex, so
				// thumbnails and paths are kept in step by index.
				PicSelActivity.showSelected(this, picContainer, picPaths, null, new PicSelActivity.ItemClickListener() {

					@Override
					public void onClick(String uri) {
						Intent intent = new Intent(IdentifyActivity.this, PhotoActivity.class);
						intent.putExtra("filepath", uri);
						startActivity(intent);
					}
				});
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	private void sendSoapRequest(SoapObject obj) {
		// doback posts the request on AppService.threadPool and returns the body text; onPost
		// passes it to handleResponse.
		MyAsynctask<String, String, SoapObject> ma = new MyAsynctask(obj) {

			@Override
			public Object doback(Object params) {
				return postSoapRequest((SoapObject) params);
			}

			@Override
			public void onPost(Object result) {
				handleResponse((String) result);
			}

			@Override
			public void onPre() {
				super.onPre();
				// Shown at the start of every round; it is dismissed only after the last photo
				// succeeds or an error stops the chain.
				loadingDialog.show();
			}

			public String postSoapRequest(SoapObject obj) {
				String xml = SoapUtil.getRequest(obj);
				String url = obj.getUrl();
				HttpClient hc = null;
				// The scheme picks the client: https uses HttpUtil's port-443 client, plain http
				// the default one.
				if (url.startsWith("https")) {
					hc = HttpUtil.getClient(443);
				} else if (url.startsWith("http")) {
					hc = HttpUtil.getClient();
				}
				HttpPost hp = HttpUtil.getStringHttpPost(url, xml, "text/xml");
				try {
					HttpResponse hr = hc.execute(hp);
					// The body is decoded as UTF-8; a protocol or I/O error makes this method
					// return null.
					return EntityUtils.toString(hr.getEntity(), "UTF-8");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			public void handleResponse(String obj) {
				super.onPost(obj);
				MerUpInfoResponse mripr = MerUpInfoResponse.getFromXml(obj);
				// A response that does not parse into MerUpInfoResponse ends the chain with a
				// generic service-error dialog.
				if (mripr == null) {
					loadingDialog.dismiss();
					CommonDialog.createConfirmDialog(IdentifyActivity.this, "服务异常", null).show();
				} else {
					// "00" means the photo was accepted. Example: with four photos, four requests
					// run; after the fourth, the list is empty and the success dialog appears.
					if (mripr.getResult().getUploadInfoResult().equals("00")) {
						// The size checks keep removal from going out of range when either the
						// container or the list is shorter.
						if(picContainer.getChildCount() > picIndex){
							picContainer.removeView(picContainer.getChildAt(picIndex));
						}
						if(picPaths.size() > picIndex){
							picPaths.remove(picIndex);
						}
						firstUpload = false;
						if (picPaths.size() == 0) {
							loadingDialog.dismiss();
							CommonDialog.createConfirmDialog(IdentifyActivity.this, "资料上送成功", null).show();
						} else {
							// Starts the next round by rereading the form fields, so any edits
							// made meanwhile go into the next request.
							submit();
						}
					} else {
						// Any other code stops the chain; the remaining photos stay listed, so a
						// new commit resumes from the first of them.
						loadingDialog.dismiss();
						CommonDialog.createConfirmDialog(IdentifyActivity.this,
								getUploadErrorMessage(mripr.getResult().getUploadInfoResult()), null).show();
					}
				}
			}
		};
		ma.run(AppService.threadPool);
	}

	private void submit() {
		// Values are reread on every call, including calls made from handleResponse.
		String name = nameEdit.getText().toString().trim();
		String s = "";
		// Splits on single spaces and joins the pieces, so "6222 1234" becomes "62221234".
		for (String k : cardno.getText().toString().trim().split(" ")) {
			s += k;
		}
		s = s.trim();
		String idNo = idNoEdit.getText().toString();
		String p = "";
		for (String k : phoneEdit.getText().toString().trim().split(" ")) {
			p += k;
		}
		final String phone = p.trim();
		
		// Checks run in this order; the first failure shows a toast, focuses its field where one
		// is named, and sends nothing.
		if (SuitKit.isEmpty(name)) {
			showToast("请输入姓名");
			nameEdit.requestFocus();
		} else if(SuitKit.checkRegEx(name)) {
			showToast("姓名不能包含非法字符");
			nameEdit.requestFocus();
		} else if (SuitKit.isEmpty(s)) {
			showToast("请输入银行卡号");
			cardno.requestFocus();
		} else if (s.length() < 16 || s.length() > 19) {
			showToast("银行卡号输入有误，请检查");
			cardno.requestFocus();
		} else if (addressView.getFilterItem("省份").getSpinner().getSelection() == -1) {
			showToast("请选择银行所在地");
			addressView.requestFocus();
		} else if (bankItem.getSpinner().getSelection() == -1) {
			showToast("请选择银行");
			bankItem.requestFocus();
		} else if (SuitKit.isEmpty(idNo)) {
			showToast("请输入身份证号");
			idNoEdit.requestFocus();
		} else if (!SuitKit.checkIdNo(idNo)) {
			showToast("身份证号输入有误，请检查");
			idNoEdit.requestFocus();
		} else if (SuitKit.isEmpty(phone)) {
			showToast("请输入手机号");
			phoneEdit.requestFocus();
		} else if (!SuitKit.checkPhoneNumber(phone)) {
			showToast("手机号输入有误，请检查");
			phoneEdit.requestFocus();
		} else if (picPaths == null || picPaths.size() == 0) {
			showToast("请选择上送资料");
		} else if (firstUpload && picPaths.size() < 4){
			CommonDialog.createConfirmDialog(this, "请按要求上传4张照片：\r\n\r\n1、本人银行卡正面\r\n2、本人身份证正反面\r\n3、本人手持身份证", null).show();
		} else {
			final String bankCardNo = s;
			// The path at picIndex goes to doback, which compresses it off the UI thread; onPost
			// passes the bytes to uploadPicture.
			MyAsynctask<byte[], String, String> ma = new MyAsynctask(picPaths.get(picIndex)) {

				@Override
				public Object doback(Object params) {
					return compressPicture((String) params);
				}

				@Override
				public void onPost(Object result) {
					uploadPicture((byte[]) result);
				}

				// 缩放到最长边不超过 800，并压缩为不超过约 200KB 的 JPEG
				public byte[] compressPicture(String path) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					byte[] data = null;
					Bitmap bmp = null;
					try {
						// This first decode reads only the dimensions, without allocating pixels.
						opts.inJustDecodeBounds = true;
						FileInputStream in = new FileInputStream(new File(path));
						try {
							BitmapFactory.decodeStream(in, null, opts);
						} finally {
							in.close();
						}
						int maxsize = Math.max(opts.outWidth, opts.outHeight);
						if (maxsize > 800) {
							float times = ((float) maxsize) / 800f;
							// Example: a 3000-pixel side gives times 3.75, so inSampleSize 4 is
							// requested.
							opts.inSampleSize = (int) Math.ceil(times);
							DebugUtil.log_i("samplesize:" + opts.inSampleSize);
						}
						opts.inJustDecodeBounds = false;
						opts.inInputShareable = true;
						opts.inPurgeable = true;
						in = new FileInputStream(new File(path));
						try {
							bmp = BitmapFactory.decodeStream(in, null, opts);
						} finally {
							in.close();
						}
					} catch (Exception e) {
						// An unreadable file yields null, and uploadPicture then reports it.
						return data;
					}
					if (bmp == null) {
						return data;
					}
					DebugUtil.log_i("width:" + bmp.getWidth() + "   height:" + bmp.getHeight());
					Matrix m = new Matrix();
					int maxsize = Math.max(bmp.getWidth(), bmp.getHeight());
					// Scales the decoded bitmap down whenever its longer side still exceeds 800.
					// Example: 1500x1000 gives percent 0.533, which yields 800x533.
					if (maxsize > 800) {
						float percent = 800f / (float) maxsize;
						m.postScale(percent, percent);
					}
					bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
					DebugUtil.log_i("width:" + bmp.getWidth() + "   height:" + bmp.getHeight());
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int q = 80;
					bmp.compress(Bitmap.CompressFormat.JPEG, q, baos);
					// The size is counted in whole KB, so output up to 205823 bytes passes. Each
					// pass over the limit re-encodes at q and then lowers q by 5, so the qualities
					// run 80, 80, 75, 70, and so on.
					while (baos.size() / 1024 > 200) {
						baos.reset();
						bmp.compress(Bitmap.CompressFormat.JPEG, q, baos);
						q -= 5;
					}
					data = baos.toByteArray();
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The bitmap is not used after encoding, so its pixel memory is released here.
					bmp.recycle();
					return data;
				}

				public void uploadPicture(byte[] picture) {
					if (picture != null) {
						MerUpInfo mui = new MerUpInfo();
						mui.setSAccount(bankCardNo);
						try {
							// The name and the location plus bank text are URL-encoded as UTF-8;
							// the ID number goes as typed, the phone with its spaces removed.
							mui.setSname(URLEncoder.encode(name, "UTF-8"));
							mui.setSAName(URLEncoder.encode(addressView.getAddress() + bankItem.getValue(), "UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						mui.setSCID(idNo);
						mui.setSPhone(phone);
						try {
							// The merchant number is read again here. If the login info is gone,
							// the call throws, and the dialog exits the app once it is confirmed.
							mui.setMerCode(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
						} catch (Exception e) {
							loadingDialog.dismiss();
							CommonDialog.createConfirmDialog(IdentifyActivity.this, "信息丢失，请重新退出重新登录！", new MessageClick() {
								
								@Override
								public void onclick(MessageInterface dialog, Bundle bundle) {
									App.getInstance().exit(false);
								}
							}).show();
							return;
						}
						// Selection 0 of the type spinner sends "1"; any other selection sends
						// "2".
						mui.setSType(typeSpinner.getSelection() == 0 ? "1" : "2");
						// Base64.DEFAULT inserts line breaks into the encoded image text.
						mui.setSpicture(Base64.encodeToString(picture, Base64.DEFAULT));
						sendSoapRequest(mui);
					} else {
						loadingDialog.dismiss();
						CommonDialog.createConfirmDialog(IdentifyActivity.this, "图片读取失败，请重新选择", null).show();
					}
				}
			};
			ma.run(AppService.threadPool);
		}
	}

	/**
	 * Maps result codes "02" to "06" to messages; any other code yields the generic service-error
	 * text.
	 */
	private String getUploadErrorMessage(String code) {
		String resultMsg = "服务异常";
		if (code.equals("02")) {
			resultMsg = "收款人认证失败";
		} else if (code.equals("03")) {
			resultMsg = "收款人已认证";
		} else if (code.equals("04")) {
			resultMsg = "上传照片已有10张，将不会继续保存照片";
		} else if (code.equals("05")) {
			resultMsg = "图片保存失败，请重试！";
		} else if (code.equals("06")) {
			resultMsg = "一个身份证一天只能认证一张银行卡";
		}
		return resultMsg;
	}
}
