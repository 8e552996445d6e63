/*
 * Runs a card-payment (consume) screen. After a card read it shows the masked card number and, for
 * ME11 IC and ME11 magnetic reads, slides in a PIN keyboard whose confirm handler stores the PIN
 * result and calls notifyall to resume the waiting flow. When the base flow calls doTrans, a
 * ConsumeMessage is built on AppService.threadPool (optionally waiting for a location fix) and
 * posted through TransHttp. The reply's error code and status then choose among resetting sign
 * time, failing, syncing, or recording the card and continuing to secIns or uploadSignature.
 * Before sign-up checking, an optional merchant-binding check consults a colon-joined cache in
 * shared preferences and falls back to a SOAP query.
 */
package com.example.newpay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newland.lqq.database.DaoUtil;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.base.MyAsynctask;
import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.lqq.sep.mexxdevice.ReaderResult.SwipeType;
import com.newland.lqq.sep.netutil.HttpUtil;
import com.newland.mpos.jsums.component.Topbar;
import com.newland.posutil.PosUtils;
import com.newland.qtopay.db.CardRecord;
import com.newland.qtopay.db.CpDbOpenHelper;
import com.newland.qtopay.newobj.ConsumeMsg;
import com.newland.qtopay.newobj.MyBaseTransActivity;
import com.newland.qtopay.newobj.UserPwdUtils;
import com.newland.view.MyPasswordKB;
import com.newland.view.iface.ClickNext;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.systembean.TransStatus;
import com.newland.xmpos.sep.systembean.TransType;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.TransStep.TStep;
import com.newland.xposp.common.Coordinate;
import com.qtopay.reqobj.FindMerBound;
import com.qtopay.reqobj.FindMerBoundResponse;
import com.qtopay.reqobj.SoapObject;
import com.qtopay.reqobj.SoapUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ConsumeActivity extends MyBaseTransActivity {
	private TextView cardNoView;
	private TextView payPasswordView;
	/**
	 * Starts hidden and disabled. onReadCardFinish enables it only after its fade-in ends, and
	 * onKeyDown reads isEnable to choose between the exit prompt and an immediate cancel.
	 */
	private MyPasswordKB passwordKeyboard;

	private Topbar topBar;

	private TextView tv_amount,tip;
	private LinearLayout  tipLayout;
	/**
	 * Exit confirmation used by onKeyDown while the keyboard is enabled; only its right button
	 * acts, by calling cancelDevice.
	 */
	private CommonDialog exittip;


	@Override
	public void init() {
		super.init();
		// super.init runs first, then the transaction is marked CONSUME before the exit dialog is
		// built.
		transParams.setTransType(TransType.CONSUME);
		exittip = new CommonDialog(this);
		exittip.setMessage("您确定要退出当前交易吗？");
		exittip.setOnLeftClickListener("取消", null);
		exittip.setOnRightClickListener("确定",new MessageClick() {
					@Override
					public void onclick(MessageInterface dialog, Bundle bd) {
						cancelDevice();
					}
				});
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_pay);
		topBar = (Topbar) findViewById(R.id.topbar);
		topBar.setTitle("消费");
		topBar.setBackVisible(false);
		tipLayout = (LinearLayout) findViewById(R.id.tiplay);
		// Hidden until used; onTStepBegin removes it from layout (GONE) at the signature step.
		tipLayout.setVisibility(View.INVISIBLE);

		this.passwordKeyboard = (MyPasswordKB) findViewById(R.id.pskb);
		passwordKeyboard.setVisibility(View.INVISIBLE);

		this.tv_amount = (TextView) findViewById(R.id.tv_amount);
		tv_amount.setText(transParams.getAmount());
		this.cardNoView = (TextView) findViewById(R.id.tv_cardno);
		this.payPasswordView = (TextView) findViewById(R.id.tv_payps);
		this.tip = (TextView) findViewById(R.id.tip);

		this.passwordKeyboard.setShowview(this.payPasswordView);
		this.passwordKeyboard.setEnable(false);
		this.passwordKeyboard.setSelfbuild(false);
		this.passwordKeyboard.setOnConfirmClick(new ClickNext() {
			@Override
			public void onclick(String value) {
				// Outside demo mode an empty temp key means no pin block can be made, so the
				// handler only shows a toast and never calls notifyall.
				if (!AppRunStore.getInstance().getRunparams().isDemo()
						&& SuitKit.isEmpty(AppRunStore.getInstance()
						.getTempkey())) {
					ConsumeActivity.this
							.showToast("帐号过期，请退出重新交易");
				} else {

					// Empty input is accepted as "no PIN": length 0 and a null block are stored,
					// and the flow continues through the same fade-out as a real PIN.
					if (value == null || value.length() == 0) {
						// no input
						rcs.getSimpleTransfer().getResult().setPinlength(0);
						rcs.getSimpleTransfer().getResult().setPinblock(null);

					} else {
						// Lengths 1 to 5 are rejected before any animation, so the keyboard stays
						// up for another try; for example "1234" gives the toast and returns.
						if (value != null && value.length() > 0
								&& value.length() < 6) {
							showToast("密码不得小于6位");
							return;
						}
						// will pinblock
						if (!AppRunStore.getInstance().getRunparams()
								.isDemo()) {
							if (!SuitKit.isEmpty(value)) {
								// The recorded length is always 6 once the input has at least 6
								// characters; an 8-digit entry is still stored as 6.
								rcs.getSimpleTransfer().getResult()
										.setPinlength(6);

								byte[] pin = UserPwdUtils.ZFEncrypt(
										value, AppRunStore.getInstance()
												.getTempkey());
								rcs.getSimpleTransfer().getResult()
										.setPinblock(pin);
							}
						}
					}

					// The flow is woken only in onAnimationEnd, after the keyboard is disabled and
					// hidden, so the back key then cancels directly instead of prompting.
					Animation ani = AnimationUtils.loadAnimation(ConsumeActivity.this,
							R.anim.fadeout_from_bottom);
					passwordKeyboard.startAnimation(ani);
					ani.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							passwordKeyboard.clearAnimation();
							passwordKeyboard.setEnable(false);
							passwordKeyboard
									.setVisibility(View.INVISIBLE);
							rcs.getSimpleTransfer().notifyall();
						}
					});

				}
			}
		});

	}

	@Override
	public void onReadCardFinish(ReaderResult result) {
		super.onReadCardFinish(result);

		// A null swipe type means the read failed; isFinishing guards against showing the dialog
		// on a closing activity, and action "swipe" is put in the dialog's bundle for its handler.
		if (result.getSwipetype() == null) {
			if (!isFinishing()) {
				cd.setMessage("刷卡失败，请重新交易！");
				cd.getBundle().putString("action", "swipe");
				cd.show();
			}
		} else if (result.getIcdata() != null) {
			this.cardNoView.setText(PosUtils.markCardNo(result.getEmvinfo()
					.getCardNo()));
			// Only ME11_PBOC reads get the keyboard; other IC reads show the failure dialog only
			// when the audio device is initialised, and otherwise show nothing.
			if (result.getSwipetype() == SwipeType.ME11_PBOC) {// IC
				Animation ani = AnimationUtils.loadAnimation(ConsumeActivity.this,
						R.anim.fadein_from_bottom);
				passwordKeyboard.startAnimation(ani);
				ani.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						// Made visible at animation start so the fade-in is seen; it is enabled
						// only when the animation ends.
						passwordKeyboard
								.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						passwordKeyboard.clearAnimation();
						passwordKeyboard.setEnable(true);
						passwordKeyboard
								.setVisibility(View.VISIBLE);
					}
				});
				showToast("请输入密码");
			} else {
				if (MExxDeviceController.getInstance().isAudioinited()) {
					if (!isFinishing()) {
						cd.setMessage("刷卡失败，请重新交易！");
						cd.getBundle().putString("action", "swipe");
						cd.show();
					}
				}
			}

		} else {
			// No IC data: ME3X_SWIP only displays the card number without a keyboard, ME11_SWIP
			// displays it and raises the keyboard, and any other type shows the failure dialog.
			if (result.getSwipetype() == SwipeType.ME3X_SWIP) {
				this.cardNoView.setText(PosUtils.markCardNo(result.getSwipRslt()
						.getAccount().getAcctNo()));
			} else if (result.getSwipetype() == SwipeType.ME11_SWIP) {
				this.cardNoView.setText(PosUtils.markCardNo(result.getMe11result().getAccount().getAcctNo()));

				Animation ani = AnimationUtils.loadAnimation(ConsumeActivity.this,
						R.anim.fadein_from_bottom);
				passwordKeyboard.startAnimation(ani);
				ani.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						passwordKeyboard.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						passwordKeyboard.clearAnimation();
						passwordKeyboard.setEnable(true);
						passwordKeyboard.setVisibility(View.VISIBLE);
					}
				});
				showToast("请输入密码");
			} else {
				if (!isFinishing()) {
					cd.setMessage("刷卡失败，请重新交易！");
					cd.getBundle().putString("action", "swipe");
					cd.show();
				}
			}

		}

	}

	/**
	 * 回调主工作流程阶段，用于处理页面展示内容 <br>
	 * 
	 * @param ts
	 *            流程阶段
	 * 
	 */
	@Override
	public void onTStepBegin(TStep ts) {

		// Skips all loading-indicator changes once the activity is finishing.
		if (!isFinishing()) {

			// At the PIN step the loading indicator is dismissed when the audio device is
			// initialised; otherwise it stays with a PIN prompt.
			if (ts == TStep.PIN) {
				if (MExxDeviceController.getInstance().isAudioinited()) {
					ld.dismiss();
				} else {
					this.ld.setLoadMsg("请输入密码...");
				}

			} else if (ts == TStep.SIGNATURE) {
				// The signature step shows the loading indicator with a prompt and drops
				// tipLayout; every other step is left to the base class.
				this.ld.setLoadMsg("请签名");
				ld.show();
				tipLayout.setVisibility(View.GONE);
			} else {
				super.onTStepBegin(ts);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (returns true), even when no device is connected. With
		// audio connected it acts only if ld.isCanInterupt allows; with Bluetooth connected it
		// cancels without that check.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			if (MExxDeviceController.getInstance().isAudioconnected()
					&& ld.isCanInterupt()) {
				if (passwordKeyboard.isEnable()) {
					exittip.show();
				} else {
					cancelDevice();
				}
			}else if(MExxDeviceController.getInstance().isBlueconnected()) {
				cancelDevice();
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	public void doTrans() {

		submitConsume();

	}

	/* 构造消费报文并提交交易 */
	protected void submitConsume() {

		// Raw BaseAsynctask: doInbackground builds the message on the pool, onPost handles it, and
		// locationFailed carries the timeout flag from the background step to onPost.
		BaseAsynctask<ConsumeMsg, String> task = new BaseAsynctask() {

			private boolean locationFailed;

			@Override
			public Object doInbackground() {
				return buildConsumeMsg();
			}

			@Override
			public void onPost(Object t) {
				handleConsumeMsg((ConsumeMsg) t);
			}

			public ConsumeMsg buildConsumeMsg() {
				/* 构造交易参数信息 */
				ConsumeMsg cm = new ConsumeMsg();
				cm.setSystemType("Android");
				cm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
				cm.setVersion("v2");
				long time = System.currentTimeMillis();
				cm.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(time));
				cm.setAccessToken(AppRunStore.getInstance().getLoginInfo()
						.getAccessToken());
				Coordinate c = null;
				String stationinfo = null;

				// Polls for a coordinate up to 100 times with 200 ms sleeps. On the 100th miss it
				// breaks before sleeping, so the wait is about 99 × 200 ms ≈ 19.8 s before
				// returning null with locationFailed set.
				if (needLocation) {
					int getlocationtime = 0;

					while (c == null) {
						c = App.getInstance().getCoordinateInfo();
						if (c != null) {
							DebugUtil.log_i("got location!");
							break;
						}
						getlocationtime++;
						if (getlocationtime >= 100) {
							break;
						}
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// location timed out
					if (getlocationtime >= 100) {
						locationFailed = true;
						return null;
					}
				}

				try {
					// Cell info is read only on non-tablets; any exception leaves stationinfo null
					// instead of aborting the build.
					if (!SuitKit.isTablet(ConsumeActivity.this)) {
						try {
							stationinfo = PosUtils
									.getCellInfo(ConsumeActivity.this);
						} catch (Exception e) {
							stationinfo = null;
							DebugUtil.log_i("no satation info!");
						}
					}
					// c is null here when needLocation is false, and the payload is built with it
					// anyway.
					cm.buildConsumeReqPayload(
							transParams.getReadData(),// 刷卡信息
							AppRunStore.getInstance().getLoginInfo()
									.getMerchant().getMrchNo(),// 商户号
							AppRunStore.getInstance().getLoginInfo()
									.getStore().getStoreNo(),// 终端号
							null,
							transParams.getAmount(),// 金额信息
							transParams.getTransToken(),
							c,
							AppRunStore.getInstance().getDeviceCsn(),// 序列号
							transParams.getSignaturedata(),// 签名信息
							stationinfo);
				} catch (Exception e) {
					// On failure the cell lookup and payload build are repeated once; a second
					// failure nulls cm, which startConsumeTrans reports as the -1235 dialog.
					e.printStackTrace();
					// retry once
					try {
						if (!SuitKit.isTablet(ConsumeActivity.this)) {
							try {
								stationinfo = PosUtils
										.getCellInfo(ConsumeActivity.this);
							} catch (Exception e2) {
								stationinfo = null;
								DebugUtil.log_i("no satation info!");
							}
						}
						cm.buildConsumeReqPayload(
								transParams.getReadData(),// 刷卡信息
								AppRunStore.getInstance().getLoginInfo()
										.getMerchant().getMrchNo(),// 商户号
								AppRunStore.getInstance().getLoginInfo()
										.getStore().getStoreNo(),// 终端号
								null,
								transParams.getAmount(),// 金额信息
								transParams.getTransToken(),
								c,
								AppRunStore.getInstance().getDeviceCsn(),// 序列号
								transParams.getSignaturedata(),// 签名信息
								stationinfo);
					} catch (Exception e2) {
						cm = null;
					}
				}

				return cm;
			}

			public void handleConsumeMsg(ConsumeMsg obj) {
				// Location updates are stopped on every outcome. A timeout routes to
				// onGetLocationFailed; otherwise startConsumeTrans receives the message, which may
				// be null.
				App.getInstance().stopLocation();
				if (locationFailed) {
					onGetLocationFailed();
				} else {
					startConsumeTrans(obj);
				}
			};
		};
		task.run(AppService.threadPool);

	}

	private void startConsumeTrans(ConsumeMsg obj) {
		if (obj != null) {
			TransHttp th = new TransHttp(ConsumeActivity.this,
					TStep.DOTRANS, obj, 60000, 60000) {

				@Override
				public void onRequestFinish(JSONObject jobj) {
					try {
						ConsumeMsg.ConsumeResponse cr = new ConsumeMsg.ConsumeResponse(
								jobj);
						// transCode is read before branching because the success path converts it
						// for secIns and the failure path parses it as the error code.
						String transCode = cr.getPaylog().getTransCode();
						DebugUtil.log_i("errCode: " + cr.getErrCode());
						// 如果是签名验证失败，要重置验证时间
						if (1011 == cr.getErrCode()
								|| 2303 == cr.getErrCode()
								|| 1024 == cr.getErrCode()
								|| 2099 == cr.getErrCode()) {
							resetSignTime(cr.getErrCode());
						} else {
							// -1 is the success code in this response; any other value is passed
							// straight to transFailed.
							if (-1 != cr.getErrCode()) {// not 00
								transFailed(transParams, cr.getErrCode());
							} else {
								String status = cr.getPaylog().getStatus();
								// Status UNKNOWN triggers doSync and SUCCESS continues. Any other
								// status parses transCode as an int, and a non-numeric code raises
								// NumberFormatException, which maps to -999.
								if (status.equals(TransStatus.UNKNOWN.getCode())) {
									doSync();
								} else {
									// 00
									if (status.equals(TransStatus.SUCCESS
											.getCode())) {
										transParams.setTransLog(cr
												.getPaylog());

										// Only for ME11 magnetic reads: the card row is keyed by
										// crc16.encode of the trimmed card number, and the stored
										// second-track length only grows. For example, stored 37
										// and a new length of 40 give 40, while a new length of 35
										// leaves 37.
										if (transParams.getReadData()
												.getMe11result() != null) {
											CardRecord querySingleObject = (CardRecord) DaoUtil.
													querySingleObject
													(CpDbOpenHelper
																	.getInstance(ConsumeActivity.this),
														CardRecord.class,
														"cardno = '" + crc16.encode
																(transParams
																.getCardNo().trim()) + "'");
											if (querySingleObject == null) {
												CardRecord record = new CardRecord();
												record.setCardno(crc16.encode
														(transParams.getCardNo().trim()));
												record.setSecond_track_length
														(transParams.getReadData()
																.getMe11result()
																.getSecondTrackData().length);
												DaoUtil.insertSingleObject
														(CpDbOpenHelper.getInstance(ConsumeActivity.this), record);
											} else {
												if (querySingleObject
														.getSecond_track_length()
														< transParams.getReadData().getMe11result().getSecondTrackData()
														.length) {

													querySingleObject.setSecond_track_length
															(transParams.getReadData().getMe11result()
																	.getSecondTrackData().length);
													DaoUtil.updateSingleObject
															(CpDbOpenHelper.getInstance(ConsumeActivity.this),
																querySingleObject);
												}
											}
										}




										// With EMV data the hex string is decoded and transCode is
										// reduced to two characters: "2001" becomes "A0", and
										// otherwise characters 2–3 are kept, so "3015" becomes
										// "15". Without EMV data the flow goes to uploadSignature
										// with null.
										if (transParams.getTransLog().getEmvTransInfo() != null) {
											byte[] icdata = CodecUtils.hex2byte(transParams
													.getTransLog().getEmvTransInfo());
											if (transCode != null) {
												if ("2001".equals(transCode)) {
													transCode = "A0";
												} else
													transCode = transCode.substring(2, 4);
											}
											secIns(transCode, icdata);
										} else {
											uploadSignature(null);
										}
									} else {
										transFailed(transParams, Integer
												.parseInt(transCode));
									}
								}
							}
						}
					} catch (JSONParseException e) {
						// A response that ConsumeResponse cannot parse is also reported with code
						// -999.
						e.printStackTrace();
						transFailed(transParams, -999);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						transFailed(transParams, -999);
					}
				}
			};
			th.run(AppService.threadPool);
		} else {
			// A null message from buildConsumeMsg ends here with the -1235 dialog and action
			// "packuperror".
			ld.dismiss();
			cd.setMessage("设备通讯异常(-1235)，请重试！");
			cd.getBundle().putString("action", "packuperror");
			cd.show();
		}
	}

	private void queryMerchantBinding() {
		FindMerBound findMerBound = new FindMerBound();
		findMerBound.setMerCode(AppRunStore.getInstance().getLoginInfo()
				.getMerchant().getMrchNo());
		@SuppressWarnings("unchecked")
		MyAsynctask<String, String, SoapObject> task = new MyAsynctask(
				findMerBound) {
			@Override
			public Object doback(Object obj) {
				return buildAndPost((SoapObject) obj);
			}

			@Override
			public void onPost(Object obj) {
				handleResponse((String) obj);
			}

			public String buildAndPost(SoapObject obj) {
				// The "tem:" and "tem=" prefixes are rewritten first so that "mpos:MD5Data" and
				// "mpos:merCode" exist for the following replacements to rename to arg1 and arg0.
				String xml = SoapUtil.getRequest(obj);
				xml = xml.replace("tem:", "mpos:").replace("tem=", "mpos=")
						.replace("mpos:MD5Data", "arg1")
						.replace("mpos:merCode", "arg0");

				// The body is read as UTF-8; protocol or IO failures are only logged, and null is
				// returned to handleResponse.
				HttpClient hc = HttpUtil
						.getClient(443);
				HttpPost hp = HttpUtil.getStringHttpPost(obj.getUrl(), xml,
						"text/xml");
				HttpResponse hr;
				try {
					hr = hc.execute(hp);
					return EntityUtils.toString(hr.getEntity(), "UTF-8");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			public void handleResponse(String obj) {
				// super.onPost runs first, and nothing else runs once cancel is set.
				super.onPost(obj);
				if (!cancel) {
					FindMerBoundResponse response = FindMerBoundResponse
							.getFromXml(obj);
					// A null response or result "2" or "3" shows the service error with action
					// "findbonderror".
					if (response == null
							|| response.getFindMerBoundResult().getResult()
									.equals("2")
							|| response.getFindMerBoundResult().getResult()
									.equals("3")) {
						ld.dismiss();
						cd.getBundle().putString("action", "findbonderror");
						cd.setMessage("服务异常");
						cd.show();
					} else if (response.getFindMerBoundResult().getResult()
							.equals("1")) {

						// Result "1" means bound. The merchant number is appended only when a
						// cached list already exists and lacks it, so "M1" becomes "M1:M2"; a null
						// list is left uncached. The check matches substrings.
						String bondList = getSharedPreferences().getString(
								"bondlist", null);
						if (bondList != null) {
							if (!bondList.contains(AppRunStore.getInstance()
									.getLoginInfo().getMerchant().getMrchNo())) {
								bondList += ":"
										+ AppRunStore.getInstance()
												.getLoginInfo().getMerchant()
												.getMrchNo();
								getSharedPreferences().edit()
										.putString("bondlist", bondList)
										.commit();
							}
						}
						checkSignUp();
					} else if (response.getFindMerBoundResult().getResult()
							.equals("0")) {
						// Result "0" shows the not-bound dialog with action "nobond"; any other
						// result string takes no branch.
						ld.dismiss();
						cd.getBundle().putString("action", "nobond");
						cd.setMessage("未绑定默认收款人，请先绑定！");
						cd.show();
					}
				}
			}
		};
		task.run(AppService.threadPool);
	}

	@Override
	public void onUnSignatureCheckFinish() {
		// The base class is told UNSIGNATURECHECK finished before the binding check begins.
		super.onTStepFinish(TStep.UNSIGNATURECHECK);
		// With CHECK_BOND set to "true", a cached list containing the merchant number skips the
		// network query, while a null list or one without the number triggers
		// queryMerchantBinding. With any other value the flow goes straight to checkSignUp.
		if ("true".equals(AppConfig.getInstance().getValue("CHECK_BOND"))) {
			String bondlist = getSharedPreferences().getString("bondlist", null);
			if (bondlist == null) {
				queryMerchantBinding();
			} else if (bondlist.contains(AppRunStore.getInstance()
					.getLoginInfo().getMerchant().getMrchNo())) {
				checkSignUp();
			} else {
				queryMerchantBinding();
			}
		} else {
			checkSignUp();
		}
	}

}
