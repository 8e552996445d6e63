/*
 * Uploads the electronic signatures a merchant still owes, one at a time, and then reports the
 * outcome to the subclass. queryUnSignature fetches the pending list; each entry passes through
 * upLoadSignature, which builds the signature data on a background task and posts it, and the next
 * upload starts only from the previous one's success callback. The index time, the fetched list
 * uns and the server's totalSize are shared across these callbacks, and every failure path shown
 * resets time to 0. Subclasses get nextStep when all uploads are done, or queryFailed with a code,
 * or uploadFailed.
 */
package com.newland.qtopay.newobj;

import android.app.Activity;
import android.content.Context;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.netutil.SimpleHttpTransListener;
import com.newland.lqq.viewInterface.NextWithNothing;
import com.newland.pay.tools.pensigner.SignatureUtils;
import com.newland.posutil.PosUtils;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.ElecSignatureUploadMsg;
import com.newland.xmpos.sep.httpobjbean.ReEsignatureEntity;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;

import java.util.List;

import org.json.JSONObject;

public abstract class UnSignatureManager {
	private Context context;
	/**
	 * Index into uns of the entry now being uploaded, which is also the count of successful
	 * uploads from the current list.
	 */
	private int time;
	private int totalSize;
	private List<ReEsignatureEntity> uns;

	public UnSignatureManager(Context context) {
		this.context = context;
	}

	public void queryUnSignature(String merchant) {
		UnSignatureQueryMsg usqm = new UnSignatureQueryMsg();
		usqm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		usqm.setVersion("v2");
		usqm.setAccessToken(AppRunStore.getInstance().getLoginInfo()
				.getAccessToken());
		usqm.setDate(Util.date());
		usqm.setMerchant(merchant);

		MyHttpTransfer mt = new MyHttpTransfer(context, "", usqm,
				new SimpleHttpTransListener() {

					@Override
					public void onPre() {
						super.onPre();
						time = 0;
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						time = 0;
						queryFailed(-1006);
					}

					@Override
					public void noHost() {
						super.noHost();
						time = 0;
					}

					@Override
					public void onFinished(JSONObject jobj) {
						// A missing reply reports -1, the same code as a parse failure below.
						if (jobj == null) {
							queryFailed(-1);
						} else {
							try {
								UnSignatureQueryMsg.UnSignatureResponse usr = new UnSignatureQueryMsg.UnSignatureResponse(
										jobj);
								// The code treats an errCode of -1 as success; any other value
								// goes to queryFailed.
								if (-1 == usr.getErrCode()) {
									if (usr.getTotalSize() == 0) {
										
										nextStep();
										
									} else {
										uns = usr.getEsignatureList();
										totalSize = usr.getTotalSize();
										// Uploading starts at entry 0, since onPre has reset time.
										upLoadSignature(uns.get(time));
									}
								} else {
									queryFailed(usr.getErrCode());
								}
							} catch (JSONParseException e) {
								e.printStackTrace();
								queryFailed(-1);
							}
						}
					}
				});
		mt.setShowdefaultdialog(false);
		mt.setOnNoHostClick(new NextWithNothing() {

			@Override
			public void donext() {
				// A no-host click during the query reports -1005, while a timeout reports -1006.
				queryFailed(-1005);
			}
		});
		mt.run(AppService.threadPool);
	}

	public abstract void nextStep();

	public abstract void queryFailed(int code);

	public abstract void uploadFailed();

	private void upLoadSignature(final ReEsignatureEntity resignature) {
		BaseAsynctask<String, String> ba = new BaseAsynctask() {

			private String code;

			@Override
			public Object doInbackground() {
				return computeSignatureData();
			}

			@Override
			public void onPost(Object o) {
				uploadSignature((String) o);
			}

			@Override
			public void onPre() {
				super.onPre();
				// The transaction code is derived in onPre, before the background work, from the
				// entry's transaction date and reference number; computeSignatureData reads it
				// afterwards.
				code = PosUtils.getTransCode(resignature.getTransDate(),
						resignature.getRefNo());
			}

			public String computeSignatureData() {
				String s = null;
				try {
					// A blank code, or any exception while building the data, yields null.
					// uploadSignature then sends nothing and calls uploadFailed.
					if (!SuitKit.isEmpty(code.trim())) {
						s = SignatureUtils.getMarkSignatureBitmapData(context,
								resignature.getEsdata(), code);
					}
				} catch (Exception ex) {
				}
				return s;
			}

			public void uploadSignature(String obj) {
				if (!SuitKit.isEmpty(obj)) {
					ElecSignatureUploadMsg sum = new ElecSignatureUploadMsg();
					sum.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
					sum.setVersion("v2");
					sum.setElecsignData(obj);
					sum.setTransRefNo(resignature.getTransRefNo());
					sum.setAccessToken(AppRunStore.getInstance().getLoginInfo()
							.getAccessToken());
					sum.setTransType(resignature.getTransType());
					sum.setDate(Util.date());
					MyHttpTransfer mt = new MyHttpTransfer(context, "", sum,
							new SimpleHttpTransListener() {

								@Override
								public void onFinished(JSONObject jobj) {
									// An upload counts as done only when the reply holds a url
									// key; any other reply ends the chain with uploadFailed.
									if (jobj != null && jobj.has("url")) {
										time++;
										// After the last entry, nextStep runs when uns.size() is
										// at least totalSize. Otherwise the merchant is queried
										// again from index 0.
										if (uns.size() == time) {
											// Example: totalSize is 5 but the query returned 3
											// entries. After the third success time is 3, equal to
											// uns.size(); since 3 is below 5, time goes back to 0
											// and the query runs again.
											if (uns.size() >= totalSize) {
												nextStep();
											} else {
												time = 0;
												queryUnSignature(AppRunStore
														.getInstance()
														.getLoginInfo()
														.getMerchant()
														.getMrchNo());
											}
										} else {
											// Reached while time is still below the list size, so
											// the next entry's upload starts from this callback.
											if(time<uns.size()){
												upLoadSignature(uns.get(time));
											}
										}
									} else {
										time = 0;
										uploadFailed();
									}
								}

								@Override
								public void onTimeOut() {
									time = 0;
									uploadFailed();
								}
							});
					mt.setShowdefaultdialog(false);
					mt.setOnNoHostClick(new NextWithNothing() {

						@Override
						public void donext() {
							
							// When the no-host click fires during an upload, the hosting Activity
							// is closed; with a context that is not an Activity nothing happens,
							// and no failure callback is made.
							if(UnSignatureManager.this.context instanceof Activity)
							((Activity)(UnSignatureManager.this.context)).finish();
						}
					});
					mt.run(AppService.threadPool);
				} else {
					time = 0;
					uploadFailed();
				}
			}
		};
		ba.run(AppService.threadPool);
	}
}
