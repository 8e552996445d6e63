/*
 * Drives one card-payment transaction in an Android activity as a chain of steps. Each step starts
 * its work and then calls the next step's method from its completion callback. The chain runs:
 * connect the device, read SN and KSN, query device legality, check sign-in, optionally sign in
 * and update the working keys, read the card, capture a signature, get a transaction token, then
 * hand off to doTrans; after doSync it continues to second issuance, IC script upload, signature
 * upload and finally transSuccess or transFailed. Device work runs in DeviceControlAsync tasks and
 * HTTP calls run in TransHttp, while the card reader reports through a listener that forwards to
 * this class. transParams gathers each step's result, and the cancel flag turns late callbacks
 * into onRequestCanceled.
 */
package com.newland.xmpos.standard.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.bluetooth.BlueToothModel;
import com.newland.lqq.sep.bluetooth.OnBlueToothItemSelect;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.DeviceControlAsync;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.sep.mexxdevice.ReadCardListener;
import com.newland.lqq.sep.mexxdevice.ReadCardService;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.lqq.sep.mexxdevice.SimpleReadCardListener;
import com.newland.lqq.sep.mexxdevice.SimpleTransferListener;
import com.newland.lqq.sep.netutil.BaseHttpTransfer;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.me.DeviceManager.DeviceConnState;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.pay.tools.pensigner.SignatureActivity;
import com.newland.pay.tools.pensigner.SignatureUtils;
import com.newland.posutil.PosUtils;
import com.newland.xmpos.newobj.Util;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.DeviceQueryMsg;
import com.newland.xmpos.sep.httpobj.DeviceQueryMsg.DeviceQueryResponse;
import com.newland.xmpos.sep.httpobj.ElecSignatureUploadMsg;
import com.newland.xmpos.sep.httpobj.ICScriptUploadMsg;
import com.newland.xmpos.sep.httpobj.SignupMsg;
import com.newland.xmpos.sep.httpobj.SignupMsg.SignupResponse;
import com.newland.xmpos.sep.httpobj.SynchronizationMsg;
import com.newland.xmpos.sep.httpobj.SynchronizationMsg.SynchronizationResponse;
import com.newland.xmpos.sep.httpobj.TransTokenMsg;
import com.newland.xmpos.sep.httpobj.TransTokenMsg.AccessTokenResponse;
import com.newland.xmpos.sep.httpobjbean.CancelLog;
import com.newland.xmpos.sep.httpobjbean.ICScript;
import com.newland.xmpos.sep.httpobjbean.PayLog;
import com.newland.xmpos.sep.systembean.BizCode;
import com.newland.xmpos.sep.systembean.TransStatus;
import com.newland.xmpos.sep.systembean.TransType;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.BaseActivity;
import com.newland.xmpos.systemrun.TransError;
import com.newland.xmpos.systemrun.TransParams;
import com.newland.xmpos.systemrun.TransStep;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类定义了交易流程中各步骤执行语义的空方法。<br>
 * 对于交易，只需要定义不同的交易类型，并实现各种相关步骤的处理方法即可。
 */
public class BaseTransActivity extends BaseActivity 
             implements ReadCardListener,TransError,TransStep {

	/**
	 * When true, beginSwipe starts location lookup through App before reading the card; onCreate
	 * sets it to true.
	 */
	protected boolean needLocation;
	
	/**
	 * Per-transaction data shared by all steps; completion callbacks store amount, read data, card
	 * number, signature, token and transaction log here for later steps and for transSuccess or
	 * transFailed.
	 */
	public TransParams transParams;
	
	/**
	 * While true, TransHttp replies, sign-in check, key update and read errors report
	 * onRequestCanceled instead of advancing the chain; this class only ever resets it to false,
	 * in onCreate and deviceConnect.
	 */
	protected boolean cancel;
	
	/**
	 * Set true when the token request starts; nothing in this class reads it.
	 */
	protected boolean transfering;
	
	/**
	 * Card-reader service registered in init; every reader and connection call here goes through
	 * it, so init must run before deviceInit, deviceConnect, beginSwipe or secIns.
	 */
	protected ReadCardService rcs;
	
	/**
	 * Set by the first accepted signature result in onActivityResult, so only that result
	 * continues to the token step.
	 */
	protected boolean hasdotrans;
	/**
	 * Set by the first uploadSignature call; later calls skip the upload, and a signature result
	 * arriving after it is ignored.
	 */
	protected boolean hasuploadsignature; 
	
	/**
	 * Broadcast receiver built in init for headset-plug and "checkDeviceConnState" intents and for
	 * Bluetooth device selection; it is unregistered in onDestroy.
	 */
	protected BlueToothModel btm;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// All per-transaction flags get their start values before the base activity is created, so
		// each new instance begins a fresh transaction.
		transParams = new TransParams();
		
		needLocation = true;
		
		cancel = false;
		
		transfering = false;
		
		hasdotrans = false;
		
		hasuploadsignature = false; 
		
		// Keeps the display from sleeping during the long card-read and network waits.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void init() {
		
		// The "amount" extra is optional; without it transParams keeps its default amount, which
		// beginSwipe passes to the reader.
		String amount = getIntent().getStringExtra("amount");
		if(amount != null)
		  transParams.setAmount(amount);
		
		//进行读卡服务的注册。 
		rcs = ReadCardService.registe(getSupportFragmentManager(),false);
		
		//设置读卡监听器。
		rcs.setOnReadCardListener(new SimpleReadCardListener() {

			
			// The anonymous listener only forwards reader-service callbacks to this activity's
			// methods, so behaviour is changed by overriding those methods, not the listener.
			@Override
			public void postRead(ReaderResult result) {
				
				BaseTransActivity.this.postRead(result);
			}

			
			@Override
			public void onSecondInsuranceFinished(boolean fn, EmvTransInfo tri) {
				
				BaseTransActivity.this.onSecondInsuranceFinished(fn, tri);
			}

			
			@Override
			public void onError(Exception e) {
				
				// Read errors raised after cancellation are dropped here, so through the listener
				// onError only sees errors while the transaction is live.
				if(!cancel)
				   BaseTransActivity.this.onError(e);
			}

			
			@Override
			public void onPBOCstart(ReaderResult result) {
				
				// The step is marked begun before the activity hook runs.
				onTStepBegin(TStep.PBOCSTART);
				BaseTransActivity.this.onPBOCstart(result);
			}

			
			@Override
			public String onPinInput(ReaderResult result) {
				
				return BaseTransActivity.this.onPinInput(result);
			}

			
			@Override
			public void onSoftPinInput(ReaderResult result) {
				
				BaseTransActivity.this.onSoftPinInput(result);
			}
			
			@Override
			public void onDeviceConnected() {
				
				// Closes the connect step begun in deviceConnect, then onDeviceConnected starts
				// the device-info read.
				onTStepFinish(TStep.CONNECTDEVICE);
				
				BaseTransActivity.this.onDeviceConnected();
			}
			
			@Override
			public void onDeviceConnectFailed() {
				
				BaseTransActivity.this.onDeviceConnectFailed();
			}
			
			@Override
			public void onDeviceBluetoothDisconnect() {
				
				BaseTransActivity.this.onDeviceBluetoothDisconnect();
			}
			
			@Override
			public void onDeviceAudioDisconnect() {
				
				BaseTransActivity.this.onDeviceAudioDisconnect();
			}
			
			@Override
			public void initRead(SimpleTransferListener stf) {
				// The base listener's setup runs first, then the activity's own initRead hook.
				super.initRead(stf);
				BaseTransActivity.this.initRead(stf);
			}
			
			@Override
			public boolean me11readFilter(ME11SwipResult sresult) {
				
				return BaseTransActivity.this.me11readFilter(sresult);
			}
		});
		
		
	    // Listens for the system headset-plug broadcast and the custom "checkDeviceConnState"
	    // action; both unplug callbacks are empty.
	    btm = new BlueToothModel(this, Intent.ACTION_HEADSET_PLUG,"checkDeviceConnState") {

			
			@Override
			public void unexceptUnConn() {
				
			}

			
			@Override
			public void normalUnConn() {
				
			}
			@Override
			public void moreAction(String action, Intent intent) {
				// For ACTION_HEADSET_PLUG, a "state" extra of 0 means unplugged and 1 means
				// plugged; any other value triggers neither hook.
				if(android.content.Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
					if(intent.getIntExtra("state", 0) == 0) {
						BaseTransActivity.this.onNoDevicePlug();
					}else if(intent.getIntExtra("state", 0) == 1) {
						
						
						BaseTransActivity.this.onDevicePlug();
					}
				}
				if("checkDeviceConnState".equals(intent.getAction())) {
					
					BaseTransActivity.this.checkDeviceConnState();
				}
			}
		};
		
		// Must stay paired with the unregisterReceiver call in onDestroy.
		btm.register();

		btm.setOnItemClickListener(new OnBlueToothItemSelect() {
			
			@Override
			public void onItemClick(BluetoothDevice btdevice) {
				
				// Choosing a Bluetooth device passes its address and name to the reader and at
				// once starts the connection, which begins the step chain.
				BaseTransActivity.this.deviceInit(btdevice.getAddress(), btdevice.getName());
				BaseTransActivity.this.deviceConnect();
			}
		});
		
		btm.setOnDiscoveryFinished(new BlueToothModel.OnDiscoveryFinished() {
			
			@Override
			public void onDiscoveryFinished(List<BluetoothDevice> bts) {
				
				// Only a null or empty discovery result is reported; a non-empty list causes
				// nothing here.
				if(bts == null || bts.size() == 0){
					
					onNoBluetoothDeviceFound(btm);
				}		
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		
		// The base activity is torn down first, then the receiver is removed and any running
		// device command is cancelled.
		super.onDestroy();
		
		if(btm != null) this.unregisterReceiver(btm);
		
		cancelDevice();
	}
	
	@Override
	public void initView() {
		
	}

	
	@Override
	public void detectDevice() {
		
	}
	
	public void checkDeviceConnState() {
		
	}

	
	@Override
	public void checkDeviceLegal(String merNo) {
		
		// The query uses the SN and KSN that getDeviceInfo stored in AppRunStore, so it must run
		// after the device-info step.
		DeviceQueryMsg dqm = new DeviceQueryMsg();
		
		dqm.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		dqm.setDate(Util.date());
		dqm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		dqm.setVersion("v2");
		dqm.setKsn(AppRunStore.getInstance().getKsn());
		dqm.setSn(AppRunStore.getInstance().getSn());
		dqm.setMrchNo(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
		
		TransHttp th = new TransHttp(this,TStep.CHECKLEGAL,dqm) {
			
			@Override
			public void onRequestFinish(JSONObject jobj) {
				
				try {
					DeviceQueryResponse dqr = new DeviceQueryResponse(jobj);
					
					// An error code of -1 marks a successful reply. The flags are then checked in
					// the order legal, authorised, active, and the first one that fails picks the
					// code passed to oncheckLegalError; for example, a legal but unauthorised
					// device yields -1230 and activity is never checked.
					if(-1 == dqr.getErrCode()) {
						
						if(!dqr.isLegal()) {
						    
							BaseTransActivity.this.oncheckLegalError(1411);
						}else {
							
							if(!dqr.isAuthroized()) {
								
								BaseTransActivity.this.oncheckLegalError(-1230);
							}else {
								
								if(!dqr.isActive()) {
									
									BaseTransActivity.this.oncheckLegalError(1406);
								}else {
									
									BaseTransActivity.this.onCheckDeviceLegalFinish(dqr);
								}
							}
						}
					}else {
						
						// Any other server code is passed on unchanged, and a reply that cannot be
						// parsed gives -1102.
						BaseTransActivity.this.oncheckLegalError(dqr.getErrCode());
					}
					
				} catch (JSONParseException e) {
					
					BaseTransActivity.this.oncheckLegalError(-1102);
				}
			}
		};
		
		th.run(AppService.threadPool);
	}

	
	@Override
	public void deviceInit(String btaddress, String name) {
		
		// Only hands the address and name to the reader service; deviceConnect does the
		// connecting.
		rcs.initDevice(btaddress, name);
	}

	
	@Override
	public void deviceConnect() {
		
		// Clears an earlier cancellation so that callbacks from the new connection attempt are not
		// treated as cancelled.
		cancel = false;
		
		onTStepBegin(TStep.CONNECTDEVICE);
		
		rcs.connectDevice();
	}

	
	@Override
	public void cancelDevice() {

		// Cancels whatever the reader is executing, on the thread pool and without the default
		// dialog; the CANCELDEVICE step is marked begun and finished even when no device is
		// connected.
		DeviceControlAsync<Exception,String> da = new DeviceControlAsync
		(this,"","") {

			@Override
			public Object doback(MExxDeviceController controller, Object data) {
				
				Exception e = null;
				
				try {
					
					// The cancel command is sent only while connected, and a thrown exception is
					// returned as the result instead of propagating.
					if(controller.getDeviceConnState()==DeviceConnState.CONNECTED)
					   controller.getDevice().cancelCurrentExecute();
				} catch (Exception e1) {
					
					e = e1;
				}
				
				return e;
			}

			@Override
			public void onFinished(Object result) {
				
				// The exception reaches onCancelFinished, but that only records the step end, so a
				// failed cancel is not reported further.
				onCancelFinished((Exception) result);
			}

			@Override
			public void onPre() {
				
				super.onPre();
				
				onTStepBegin(TStep.CANCELDEVICE);
			}
			
			public void onCancelFinished(Exception error) {
				
				onTStepFinish(TStep.CANCELDEVICE);
			}
		};
		
		da.setShowdefaultdialog(false);
		da.run(AppService.threadPool);
	}
	
	
	
	
	
	@Override
	public void unsignatureCheck(String merNo) {
		
		
	}

	
	@Override
	public void checkSignUp() {

		// Reads the device's sign-in record on the thread pool and turns it into a state code that
		// onSignUpCheckResult acts on.
		DeviceControlAsync<Integer,String> check = new DeviceControlAsync
		(this,"","") {

			@Override
			public void onPre() {
				
				BaseTransActivity.this.onTStepBegin(TStep.CHECKSIGNUP);
			}

			@Override
			public Object doback(MExxDeviceController controller,
					Object data) {
				
				return checkSignUpState(controller, (String) data);
			}


			@Override
			public void onFinished(Object result) {
				
				onSignUpCheckResult((Integer)result);
			}
			
			public void onSignUpCheckResult(Integer state) {
				
				// When cancelled, the state is discarded and the CHECKSIGNUP step is reported as
				// cancelled.
				if(!BaseTransActivity.this.cancel) {
					
					// A forced sign-in in the run parameters overrides the state, provided an SN
					// is stored, and goes straight to signup.
					if(AppRunStore.getInstance().getRunparams().isForceSignUp() && !SuitKit.isEmpty(AppRunStore.getInstance().getSn())) {
						
						BaseTransActivity.this.signup(AppRunStore.getInstance().getSn());
					}else {
						
						// States 2 and 3 end in oncheckSignupError. State 0 calls
						// onCheckSignUpFinish(true), which signs in, and state 1 calls it with
						// false, which starts the swipe. Any other value does nothing.
						if(2 == state) {
							
							BaseTransActivity.this.oncheckSignupError(2, "用户与设备不匹配，请更换设备！");
						}else if(3 == state) {
							
							BaseTransActivity.this.oncheckSignupError(3, "获取设备信息失败！");
						}else {
							
							if(state == 0)
							   BaseTransActivity.this.onCheckSignUpFinish(true);
							else if(1 == state)
							   BaseTransActivity.this.onCheckSignUpFinish(false);
						}
					}
				}else {
					
					BaseTransActivity.this.onRequestCanceled(TStep.CHECKSIGNUP);
				}
			}
			
			public Integer checkSignUpState(MExxDeviceController controller, String data) {
				
				// SIGN_TIME holds "<millis>:<sn>" as written by updateKey. A missing record, a
				// record that does not split into exactly two parts, or an empty second part all
				// return 0, which means sign-in is due; in those cases the run parameters'
				// getFakeSn value, when set, replaces the stored SN. A disconnected device also
				// gives 0.
				if(controller.getDeviceConnState() == DeviceConnState.CONNECTED) {
					
					
					try {
						
						byte[] infos = controller.getParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME);
						
						if(infos == null) { 
							
							if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
								AppRunStore.getInstance().setSn(AppRunStore.getInstance().getRunparams().getFakeSn());
							}
													
							return 0;
						}
						String infostr = new String(infos);
						DebugUtil.log_i("device info:"+infostr);
						// Example: the "0" written by resetSignTime splits into one part, so the
						// length check returns 0 and forces a sign-in.
						String[] strs = infostr.split(":");
						if(strs.length != 2) {
							
							if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
								AppRunStore.getInstance().setSn(AppRunStore.getInstance().getRunparams().getFakeSn());
							}

							return 0;
						}
						
						if(SuitKit.isEmpty(strs[1])) {
							
							if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
								AppRunStore.getInstance().setSn(AppRunStore.getInstance().getRunparams().getFakeSn());
							}
							
							return 0;
						}
						
						// A stored time of "0" means sign-in is due.
						if(strs[0].equals("0")) return 0;
						
						// If the first part fails this emptiness check, control falls through to
						// the final return 0.
						if(!SuitKit.isEmpty(strs[0])) {
							
							long lastSignTime = 0L;
							
							try {
								// A time that is not a number returns 1, so no sign-in is
								// requested.
								lastSignTime = Long.parseLong(strs[0]);
							} catch (Exception e) {
								
								return 1;
							}
							
							// 签到时间在一天以内则无需重新签到
							if(System.currentTimeMillis() - lastSignTime <= 86400000L && 0L!=lastSignTime) {
								
								return 1;
							}else {
								
								return 0;
							}
						}
					} catch (Exception e) {
						
						// Any device exception, including one from getParam, gives state 3, which
						// becomes the device-information sign-in error.
						e.printStackTrace();
						
						return 3;
					}
				}
				
				return 0;
			}
		};
		
		check.setShowdefaultdialog(false);
		
		check.run(AppService.threadPool);
	}

	
	@Override
	public void signup(String devicesn) {

		// The request carries the SN passed in, which is normally the one read from the device,
		// with the login token and the merchant and store numbers.
		SignupMsg sm = new SignupMsg();
		
		sm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		sm.setVersion("v2");
		
		sm.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		sm.setMrchNo(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
		sm.setStoreNo(AppRunStore.getInstance().getLoginInfo().getStore().getStoreNo());
		sm.setSn(devicesn);
		
		
		TransHttp th = new TransHttp(this,TStep.SIGNUP,sm) {
			
			@Override
			public void onRequestFinish(JSONObject jobj) {
				
				
				try {
					
					SignupResponse sr = new SignupResponse(jobj);
					if(-1 == sr.getErrCode()) {
						
						// The PIN key from the reply is kept in AppRunStore as the temporary key
						// before onSignUpFinish starts the key update.
						AppRunStore.getInstance().setTempkey(sr.getWorkKey().getPik());
						
						BaseTransActivity.this.onSignUpFinish(sr);
					}else {
						
						BaseTransActivity.this.onSignupError(sr);
					}
				} catch (JSONParseException e) {
					
					// step is the TransHttp field, SIGNUP here.
					BaseTransActivity.this.onJsonParseError(step);
				}
			}
		};

		th.run(AppService.threadPool);
	}

	
	@Override
	public void updateKey(SignupResponse sr) {

		// The sign-in reply is passed as the task's data argument and reaches doback, where the
		// keys are written to the device.
		DeviceControlAsync<Exception,SignupResponse> dca = new DeviceControlAsync
		(this,"更新密钥...",sr) {

			@Override
			public void onPre() {
				
				BaseTransActivity.this.onTStepBegin(TStep.UPDATEKEY);
			}

			@Override
			public Object doback(MExxDeviceController controller,
					Object data) {
				
				return updateWorkingKeys(controller, (SignupResponse) data);
			}

			@Override
			public void onFinished(Object result) {
				
				onUpdateKeyResult((Exception) result);
			}
			
			public void onUpdateKeyResult(Exception error) {
				
				// A successful update is still reported as cancelled if cancel was set in the
				// meantime, while an error is reported whatever cancel holds.
				if(error == null) {
					if(!BaseTransActivity.this.cancel)
					   BaseTransActivity.this.onUpdateKeyFinish();
					else
					   BaseTransActivity.this.onRequestCanceled(TStep.UPDATEKEY);
				}else {
					
					BaseTransActivity.this.onUpdateKeyError(error);
				}
			}
			
			public Exception updateWorkingKeys(MExxDeviceController controller, SignupResponse sr) {
				
				Exception e = null;
				
				String pk = null,tk = null,mk = null;
				
				// Each key check value is cut to its first 8 hex characters (4 bytes), and a null
				// or shorter value is passed as null; for example, "1A2B3C4D5E6F" becomes
				// "1A2B3C4D".
				if(sr.getWorkKey().getPikKcv() != null && sr.getWorkKey().getPikKcv().length() >= 8) {
					
					pk = sr.getWorkKey().getPikKcv().substring(0, 8);
				}
				if(sr.getWorkKey().getTrkKcv() != null && sr.getWorkKey().getTrkKcv().length() >= 8) {
					
					tk = sr.getWorkKey().getTrkKcv().substring(0, 8);
				}
				if(sr.getWorkKey().getMakKcv() != null && sr.getWorkKey().getMakKcv().length() >= 8) {
					
					mk = sr.getWorkKey().getMakKcv().substring(0, 8);
				}
				
				try {
					
					// The three keys and their check values go to the device in one call, and the
					// sign-in record is written only if that call succeeds.
					controller.updateWorkingKey(
							CodecUtils.hex2byte(sr.getWorkKey().getPik()), 
							CodecUtils.hex2byte(sr.getWorkKey().getTrk()), 
							CodecUtils.hex2byte(sr.getWorkKey().getMak()), 
							pk==null?null:CodecUtils.hex2byte(pk), 
							tk==null?null:CodecUtils.hex2byte(tk), 
							mk==null?null:CodecUtils.hex2byte(mk) 
							);
					
					// 记录签到时间与设备序列号
					byte[] save = (String.valueOf(System.currentTimeMillis())+":"+AppRunStore.getInstance().getSn()).getBytes();
					
					// checkSignUpState parses this "<millis>:<sn>" record, so a successful key
					// update suppresses sign-in for one day.
					controller.setParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME, save);
				} catch (Exception e1) {
					
					e = e1;
					
					e.printStackTrace();
				}
				
				return e;
			}
		};
		
		dca.setShowdefaultdialog(false);
		
		dca.run();
	}

	
	@Override
	public void beginSwipe() {

		// Location lookup starts only when needLocation is true; getToken stops it when the server
		// rejects the token request.
		if(needLocation)
		   App.getInstance().startLocation();
		
		if(DebugUtil.DEBUG) DebugUtil.log_i("begin swipe!");
		
		onTStepBegin(TStep.STARTREADCARD);
		
		// The reader starts with an empty first argument and the transaction amount; its results
		// arrive through the listener set in init.
		rcs.startReadCard("", transParams.getAmount());
	}
	

	
	@Override
	public void signature(String code) {
		
		// Opens SignatureActivity with request code 0, which must match the case handled in
		// onActivityResult.
		onTStepBegin(TStep.SIGNATURE);
		
		Intent it = new Intent(this,SignatureActivity.class);
		it.putExtra("markcode", code);
		
		startActivityForResult(it, 0);
	}
	

	
	@Override
	public void getToken() {
		
		// On success the token goes to onGetTokenFinish, which stores it in transParams and calls
		// doTrans.
		TransTokenMsg atm = new TransTokenMsg();
		atm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		atm.setVersion("v2");
		atm.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		atm.setDate(SuitKit.date());

		TransHttp th = new TransHttp(this,TStep.GETTOKEN,atm) {
			
			@Override
			public void onPre() {
				
				super.onPre();
				
				// Marks the transfer as under way once the HTTP task's base setup has run.
				transfering = true;
			}

			@Override
			public void onRequestFinish(JSONObject jobj) {
				
				try {
					
					AccessTokenResponse atr = new AccessTokenResponse(jobj);
					
					if(-1 == atr.getErrCode()) {
						
						BaseTransActivity.this.onGetTokenFinish(atr.getTransToken());
					}else {
						
						// Location lookup is stopped only on a server error code; a parse error
						// leaves it running.
						App.getInstance().stopLocation();
						
						BaseTransActivity.this.onGetTokenError(atr);
					}
				
				} catch (JSONParseException e) {
					
					BaseTransActivity.this.onJsonParseError(TStep.GETTOKEN);
				}
			}
			
		};
		
		th.run(AppService.threadPool);
	}
	

	
	/**
	 * Empty here, so after onGetTokenFinish the chain stops unless a subclass overrides this;
	 * doSync and the steps after it are not called from this class.
	 */
	@Override
	public void doTrans() {
	
	}

	@Override
	public void uploadSignature(final String code) {
		
		// The flag is set before the task starts, so any later call, even one made while this
		// upload is still running, goes straight to onUploadSignatureDataFinish(null) and then to
		// transSuccess.
		if(!hasuploadsignature) {
			
			hasuploadsignature = true;
			
		BaseAsynctask<String,String> ba = new BaseAsynctask() {

			@Override
			public Object doInbackground() {
				
				return signatureData();
			}

			@Override
			public void onPost(Object o) {
				
				onSignatureDataPost((String)o);
			}

			@Override
			public void onPre() {
				
				onTStepBegin(TStep.UPLOADSIGNATURE);
			}
			
			public String signatureData() {

				String s = null;

				// With stored signature data and a non-blank code, SignatureUtils merges the code
				// into the signature image; with a blank or null code the raw data is used.
				// Without stored data the result stays null.
				if (!SuitKit.isEmpty(transParams.getSignaturedata())) {
					try {
						if (code != null && !SuitKit.isEmpty(code.trim())) {
							s = SignatureUtils.getMarkSignatureBitmapData(BaseTransActivity.this,
									transParams.getSignaturedata(), (code));
						} else {
							s = transParams.getSignaturedata();
						}	
					} catch (Exception e) {
						
						// After an exception the same choice is tried once more, and a second
						// failure leaves the result null.
						try {
							if (!SuitKit.isEmpty(code.trim())) {
								s = SignatureUtils.getMarkSignatureBitmapData(BaseTransActivity.this,
										transParams.getSignaturedata(), (code));
							} else {
								s = transParams.getSignaturedata();
							}	
						} catch (Exception e2) {
							
						}
					}
				}
				return s;
			}
			public void onSignatureDataPost(String data){
				
				// Nothing happens once the activity is finishing. Empty data skips the upload and
				// reports the transaction as successful.
				if(!BaseTransActivity.this.isFinishing()) {
					if(!SuitKit.isEmpty(data)) {
						sendSignatureData(data);
					}else {
						transSuccess(transParams);
					}
				}
			}
		};
		ba.run(AppService.threadPool);
		}else {
			
			onUploadSignatureDataFinish(null);
		}
	}

	protected void sendSignatureData(String data) {
		
		// The request uses the reference number from the transaction log, so transParams must
		// already hold the log that doSync sets.
		ElecSignatureUploadMsg esu = new ElecSignatureUploadMsg();
		esu.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		esu.setVersion("v2");
		esu.setDate(Util.date());
		esu.setElecsignData(data);
		esu.setTransRefNo(transParams.getTransLog().getTransRefNo());
		esu.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		// Only consume, cancel and refund set a type string; other transaction types send none.
		if(transParams.getTransType() == TransType.CONSUME) 
		   esu.setTransType("consume");
		else if(transParams.getTransType() == TransType.CANCEL)
		   esu.setTransType("cancel");
		else if(transParams.getTransType() == TransType.REFUND)
		   esu.setTransType("refund");

		TransHttp uth = new TransHttp(this,TStep.UPLOADSIGNATURE,esu) {
			
			@Override
			public void onRequestFinish(JSONObject jobj) {
				

					try {
						
						BaseResponseObj bro = new BaseResponseObj(jobj);
						// -1 means accepted. Any other code goes to onUploadSignatureError, and
						// transSuccess is not called from this branch.
						if(-1 == bro.getErrCode()) {
							
							BaseTransActivity.this.onUploadSignatureDataFinish(jobj);
						}else {
						
							BaseTransActivity.this.onUploadSignatureError(bro.getErrCode());
						}
						
					} catch (JSONParseException e) {
						
						BaseTransActivity.this.onJsonParseError(TStep.UPLOADSIGNATURE);
					}
			}
			
		};
			
		uth.run(AppService.threadPool);
	}


	@Override
	public void resetSignTime(final int code) {
		// Writes "0" to the device's sign-in record so that the next checkSignUpState forces a
		// sign-in, then reports the transaction as failed with the given code.
		DeviceControlAsync<Exception, Integer> rs = new DeviceControlAsync(this, "", code) {
			@Override
			public void onPre() {
				super.onPre();

				onTStepBegin(TStep.RESETSIGNUPTIME);

			}

			@Override
			public Object doback(MExxDeviceController controller, Object data) {

				return resetSignupTimeParam(controller, (Integer) data);
			}

			@Override
			public void onFinished(Object result) {

				onResetSignupTime((Exception) result);
			}

			public void onResetSignupTime(Exception error) {

				// The outcome of the write is not looked at; onResetSignupTimeFinish always gets
				// the caller's code and calls transFailed.
				onResetSignupTimeFinish(transParams, code);
			}


			public Exception resetSignupTimeParam(MExxDeviceController controller, Integer input) {
				Exception e = null;
				try {

					// A failed write is retried once, and the returned exception is not used by
					// onResetSignupTime.
					controller.setParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME, "0".getBytes());

				} catch (Exception e1) {

					e = e1;
					try {
						controller.setParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME, "0".getBytes());
					} catch (Exception e2) {
						e = e2;
					}
				}

				return e;
			}
		};
		rs.setShowdefaultdialog(false);
		rs.run(AppService.threadPool);

	}
	
	@Override
	public void secIns(final String answercode,final byte[] icdata) {
		
		// The step is marked begun on the calling thread, while the device call runs on the thread
		// pool; completion arrives through the listener's onSecondInsuranceFinished.
		onTStepBegin(TStep.SECINS);
		
		AppService.threadPool.execute(new Runnable() { 
			
			@Override
			public void run() {
					
				if(DebugUtil.DEBUG) System.out.println("do second Insurance!");
				
					// Passes the answer code and IC data chosen in doSync to the reader's
					// second-issuance call.
					rcs.getSimpleTransfer().doSecondInsurance(answercode, icdata);
			}
		});
	}
	
	@Override
	public void uploadScript(final EmvTransInfo transinfo) {
	
		DebugUtil.log_i("begin uploading script!");;
		
		// Builds the script message off the main thread, then sends it with TransHttp. Every
		// outcome ends in onUploadScriptFinish, and the flag it receives does not change what
		// happens next.
		BaseAsynctask<ICScriptUploadMsg,String> icsc = new BaseAsynctask() {

			@Override
			public Object doInbackground() {
				
				return createScriptMsg();
			}

			@Override
			public void onPost(Object o) {
				
				uploadScriptMsg((ICScriptUploadMsg)o);
			}

			@Override
			public void onPre() {
				
				DebugUtil.log_i("pre uploading script!");;

				onTStepBegin(TStep.UPLOADSCRIPT);
			}
			public void uploadScriptMsg(ICScriptUploadMsg obj) {
				
				DebugUtil.log_i("script create finished!");
				
				TransHttp uth = new TransHttp(BaseTransActivity.this,TStep.UPLOADSCRIPT,obj) {
					@Override
					public void onRequestFinish(JSONObject jobj) {
						
						if(jobj != null) {
						   try {
							  
							  if(jobj.has("errCode")) {
								  
								  // Only an errCode of "-1" counts as success, and only then are
								  // the saved failed scripts cleared from the "scripts"
								  // preference.
								  if(jobj.getString("errCode").equals("-1")) {
									  SharedPreferences sp = App.getInstance().getSharePreferences();
									  sp.edit().putString("scripts", null).commit();
									
									  BaseTransActivity.this.onUploadScriptFinish(true);
								  }else 
									  BaseTransActivity.this.onUploadScriptFinish(false);
							  }else {
								  
								  BaseTransActivity.this.onUploadScriptFinish(false);
							  }
						   } catch (JSONException e) {
			
							  BaseTransActivity.this.onUploadScriptFinish(false);
			
						   }catch (Exception e) {
							
							  BaseTransActivity.this.onUploadScriptFinish(false);
						   }
						}else {
							BaseTransActivity.this.onUploadScriptFinish(false);
						}
					}
				};
				
				uth.run(AppService.threadPool);
			}
			
			public ICScriptUploadMsg createScriptMsg() {
				
				
				if(DebugUtil.DEBUG) DebugUtil.log_i("doback create script!");
				
				ICScriptUploadMsg msg = null;
				try {
					
					msg = new ICScriptUploadMsg();
					msg.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
					msg.setVersion("v2");
					msg.setTransType("scriptUpload");
					msg.setDate(Util.date());
					msg.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
					// The payload combines this transaction's EMV info and reference number with
					// earlier failed scripts, which the callback stores and reads as a Gson JSON
					// list under the "scripts" preference key.
					msg.buildICScriptsPayload(
							transinfo, 
							transParams.getTransLog().getTransRefNo(), 
							AppRunStore.getInstance().getLoginInfo().getTransferChannel(), 
							BizCode.IC_UPLOAD.getCode(), 
							new ICScriptUploadMsg.OnAddFailedScript() {
								@Override
								public void saveICScripts(List<ICScript> scripts) {
						  
									SharedPreferences sp = App.getInstance().getSharePreferences();
									Gson gson = new Gson();
									sp.edit().putString("scripts",gson.toJson(scripts)).commit();
								}
								
								@Override
								public List<ICScript> getFailedICScripts() {
									
									SharedPreferences sp = App.getInstance().getSharePreferences();
									String lastICScriptStr = sp.getString("scripts", null);
									List<ICScript> lastScripts = null;
									if(lastICScriptStr != null) {
										Gson gson = new Gson();
										// The TypeToken gives Gson the generic List<ICScript>
										// type, which a plain class literal cannot express; when
										// nothing is stored the method returns null.
										lastScripts = gson.fromJson(lastICScriptStr, new TypeToken<List<ICScript>>() {}.getType());
									}
									
									return lastScripts;
								}
							});
				} catch (Exception e) {
					
					// Any failure while building the message yields null instead of a message.
					msg = null;
				}
				return msg;
			}
		};
		icsc.run(AppService.threadPool);
	}
	
	@Override
	public void doSync() {
		
		SynchronizationMsg sm = new SynchronizationMsg();
		sm.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
		sm.setVersion("v2");
		// Balance queries send "balance", but the reply below is handled only for consume and
		// cancel, so no completion callback follows for any other type.
		if(transParams.getTransType() == TransType.CONSUME) {
			
			sm.setTransType("consume");
		}else if(transParams.getTransType() == TransType.BALANCE_QUERY) {
			
			sm.setTransType("balance");
		}else if(transParams.getTransType() == TransType.CANCEL) {
			
			sm.setTransType("cancel");	
		}

		
		sm.setDate(Util.date());
		sm.setAccessToken(AppRunStore.getInstance().getLoginInfo().getAccessToken());
		sm.setTransToken(transParams.getTransToken());
		
		// Uses 60000 ms socket and connect timeouts instead of the TransHttp defaults.
		TransHttp th = new TransHttp(this,TStep.DOSYNC,sm,60000,60000) {
			
			@Override
			public void onRequestFinish(JSONObject jobj) {
				
				// A null reply, a parse failure, a missing log, or a missing or UNKNOWN status all
				// end in transFailed with -1302.
				if(jobj == null) {
					
					BaseTransActivity.this.transFailed(transParams, -1302);
				}else {
					
					try {
						
						if(transParams.getTransType() == TransType.CONSUME){
							
							SynchronizationResponse sr = new SynchronizationResponse(jobj,"consume");
							
							if(-1 == sr.getErrCode()) {
								
								PayLog paylog = sr.getConsumePayLog();
								
								// The log is stored before its status is checked, so later steps
								// such as the signature upload can read its reference number.
								transParams.setTransLog(paylog);
								if(paylog != null) {
									if(paylog.getStatus() == null || paylog.getStatus().equals(TransStatus.UNKNOWN.getCode())){
										
											BaseTransActivity.this.transFailed(transParams, -1302);
									}else {
										// A FAILED status uses the log's transaction code as the
										// error number; for example, "05" gives 5, and a
										// non-numeric code gives -999.
										if(paylog.getStatus().equals(TransStatus.FAILED.getCode())) {
											
											try {
												
												transFailed(transParams, Integer.parseInt(paylog.getTransCode()));
											} catch (NumberFormatException e) {
												
												transFailed(transParams, -999);
											}
										}else if(paylog.getStatus().equals(TransStatus.SUCCESS.getCode())) {
											
											// With EMV data in the log, second issuance runs first
											// and the signature upload follows through
											// onUploadScriptFinish; without EMV data the signature
											// upload starts directly.
											if(!SuitKit.isEmpty(paylog.getEmvTransInfo())) {
												byte[] icdata = null;
												if(!SuitKit.isEmpty(paylog.getEmvTransInfo()))
													icdata = CodecUtils.hex2byte(paylog.getEmvTransInfo());
												
												
												// If the hex decodes to no bytes, the signature path
												// is taken instead of second issuance.
												if(icdata != null && icdata.length > 0) {
												
													String transCode = paylog.getTransCode();
													String s = null;
													
													if(transCode != null) {
														
														// The answer code is "A0" for transaction code
														// "2001" and otherwise the characters at index 2 and
														// 3; for example, "1234" gives "34". A null code
														// passes null.
														if("2001".equals(transCode)) {
															
															s = "A0";
														}else {
															
															s = transCode.substring(2,4);
														}
													}
													
													secIns(s,icdata);
												}else {
													
													String date = paylog.getSettlementDate();
													
													// The signature mark code is derived from the
													// settlement date and terminal reference number. A
													// null code skips the signature upload and reports
													// success directly.
													String code = PosUtils.getTransCode(date,paylog.getTrmnlReferNo());
													if(code != null) {
														uploadSignature(code);
													}else {
														transSuccess(transParams);
													}
												}
											}else {
												
												String date = paylog.getSettlementDate();
												
												String code = PosUtils.getTransCode(date,paylog.getTrmnlReferNo());
												if(code != null) {
													uploadSignature(code);
												}else {
													transSuccess(transParams);
												}
											}
										}
									}
								}else {
									
									BaseTransActivity.this.transFailed(transParams, -1302);
								}
								
							}else {
								
								BaseTransActivity.this.transFailed(transParams, sr.getErrCode());
							}
						}else if(transParams.getTransType() == TransType.CANCEL) {
							
							// Cancels follow the same status rules as consumes, but never run
							// second issuance.
							SynchronizationResponse sr = new SynchronizationResponse(jobj,"cancel");
							if(-1 == sr.getErrCode()) {
								
								CancelLog paylog = sr.getCancelPayLog();
								transParams.setTransLog(paylog);
								if(paylog!= null) {
									
									if(paylog.getStatus() == null || paylog.getStatus().equals(TransStatus.UNKNOWN.getCode())) {
										
										BaseTransActivity.this.transFailed(transParams, -1302);
									}else {
										
										if(paylog.getStatus().equals(TransStatus.SUCCESS.getCode())) {
											
											String date = paylog.getSettlementDate();
											
											String code = PosUtils.getTransCode(date,paylog.getTrmnlReferNo());
											if(code != null) {
												uploadSignature(code);
											}else {
												transSuccess(transParams);
											}
										}else if(paylog.getStatus().equals(TransStatus.FAILED.getCode())) {
											
											try {
												BaseTransActivity.this.transFailed(transParams, Integer.parseInt(paylog.getTransCode()));
											} catch (NumberFormatException e) {
												BaseTransActivity.this.transFailed(transParams, -999);
											}
										}
									}
								}else {
									BaseTransActivity.this.transFailed(transParams, -1302);
								}
							}else {
								BaseTransActivity.this.transFailed(transParams, sr.getErrCode());
							}
						}
						
					} catch (JSONParseException e) {
						
						BaseTransActivity.this.transFailed(transParams, -1302);
					}
				}
			}
		};
		
		th.run(AppService.threadPool);
	}
	
	@Override
	public void transSuccess(TransParams transParams) {

	}
	
	@Override
	public void transFailed(TransParams transParams,int errcode) {

	}
	
	@Override
	public void onNoDevicePlug() {
		
		
	}

	@Override
	public void onDevicePlug() {
		

	}

	/**
	 * Step hooks only log here (begin) or do nothing (finish); subclasses override them to follow
	 * progress.
	 */
	@Override
	public void onTStepBegin(TStep ts) {

		if(DebugUtil.DEBUG)
		   System.out.println("step begin:"+ts);
	}
	
	@Override
	public void onTStepFinish(TStep ts) {

	}
	
	@Override
	public void onUnSignatureCheckFinish() {
	
	}

	@Override
	public void onCheckSignUpFinish(boolean needsignup) {
		
		// True means sign-in is due, so sign in with the stored SN; false goes straight to reading
		// the card.
		onTStepFinish(TStep.CHECKSIGNUP);
		
		if(needsignup)
		   signup(AppRunStore.getInstance().getSn());
		else
		   beginSwipe();
	}

	@Override
	public void onSignUpFinish(SignupResponse sr) {
		
		onTStepFinish(TStep.SIGNUP);
		
		// Sign-in is always followed by the key update, whose success then starts the swipe.
		updateKey(sr);
	}

	@Override
	public void onUpdateKeyFinish() {
		
		onTStepFinish(TStep.UPDATEKEY);
		
		beginSwipe();
	}

	@Override
	public void onReadCardFinish(ReaderResult result) {

		// Reached from both PIN callbacks, hence the PIN step begins here. The card number is
		// taken from the EMV info, else from getMe11result, else from the swipe result, and stays
		// null if none of them is set.
		onTStepBegin(TStep.PIN);
		
		transParams.setReadData(result);
		
		String cardno = null;
		if(result.getEmvinfo() != null) {
			
			cardno = result.getEmvinfo().getCardNo();
			DebugUtil.log_i("finished >>>>卡序列号： "+result.getEmvinfo().getCardSequenceNumber());;			
		}else
	    if(result.getMe11result() != null)
		   cardno = result.getMe11result().getAccount().getAcctNo();
	    else if(result.getSwipRslt() != null)
		   cardno = result.getSwipRslt().getAccount().getAcctNo();

		DebugUtil.log_i("finished >>>>卡号： "+cardno);;

		transParams.setCardNo(cardno);
	}

	@Override
	public void onCollectTransInfoFinish(ReaderResult result) {
		
		onTStepFinish(TStep.STARTREADCARD);
		
		// Replaces the read data with the final reader result and opens the signature screen with
		// a single-space mark code.
		transParams.setReadData(result);

		signature(" ");
	}

	@Override
	public void onSignatureFinish(String data) {
		
		onTStepFinish(TStep.SIGNATURE);
		
		// Kept so that uploadSignature can send the signature after the transaction.
		transParams.setSignaturedata(data);

		if(DebugUtil.DEBUG)
		DebugUtil.log_i("signature data:"+data);
		
		getToken();
	}

	@Override
	public void onGetTokenFinish(String token) {
		
		onTStepFinish(TStep.GETTOKEN);
		
		transParams.setTransToken(token);
		
		doTrans();
	}

	@Override
	public void onUploadSignatureDataFinish(JSONObject jobj) {
		
		// Success is reported only while the activity is live, and the stored signature data is
		// cleared afterwards.
		if(!isFinishing()) {
			
			transSuccess(transParams);
			
			transParams.setSignaturedata(null);
		}
	}

	@Override
	public void onUploadScriptFinish(boolean success) {
		
		// The mark code is derived from the stored log as in doSync. The cast to PayLog matches
		// the consume path, the only place here that calls secIns. Without a log or a code,
		// success is reported directly.
		String code = null;
		
		if(transParams.getTransLog() != null) {
			
			String date = ((PayLog)transParams.getTransLog()).getSettlementDate();
			
			code = PosUtils.getTransCode(date,transParams.getTransLog().getTrmnlReferNo());
		}
		
		if(code != null) {
			uploadSignature(code);
		}else {
			if(this != null && !this.isFinishing())
			transSuccess(transParams);
		}
	}

	@Override
	public void initRead(SimpleTransferListener stf) {
		
	}

	
	@Override
	public String onPinInput(ReaderResult result) {
		
		// Both PIN callbacks end the card read the same way, and this one returns null to the
		// reader.
		this.onReadCardFinish(result);
		
		return null;
	}

	
	@Override
	public void postRead(ReaderResult result) {
		
		// The post-read result moves the flow on to signature capture.
		this.onCollectTransInfoFinish(result);
	}

	
	@Override
	public void onError(Exception e) {
		
		if(!cancel) {
			
			// Only DeviceRTException codes are acted on. Over Bluetooth, codes 1018 and 1020 close
			// the activity and any other code above 1000 restarts the swipe; over audio, any code
			// above 1000 restarts it. For example, code 1005 on Bluetooth restarts reading, while
			// a code of 1000 or below is ignored.
			if(e instanceof DeviceRTException) {
				
				if(MExxDeviceController.getInstance().isBlueinited()) {
					
					if( (((DeviceRTException)e).code) == 1020
					  		 ||  
					   (((DeviceRTException)e).code) == 1018) {
	
						finish();
					}else if( (((DeviceRTException)e).code) > 1000) {
	
						beginSwipe();
					}
				}else if(MExxDeviceController.getInstance().isAudioinited()){
					
					if( (((DeviceRTException)e).code) > 1000) {
						
						this.beginSwipe();
					}
				}
			}
		}else {
			
			// Errors that arrive after cancellation are reported as a cancelled card-read step.
			onRequestCanceled(TStep.STARTREADCARD);
		}
	}

	@Override
	public void onSecondInsuranceFinished(boolean fn, EmvTransInfo tri) {

		onTStepFinish(TStep.SECINS);
	
		// The second-issuance result goes straight to the script upload, whatever fn holds.
		uploadScript(tri);
	}

	
	@Override
	public void onSoftPinInput(ReaderResult result) {
		
		this.onReadCardFinish(result);

	}
	
	@Override
	public void onPBOCstart(ReaderResult result) {
		

	}
	
	@Override
	public void onSecondInsuranceInterupt() {

	}

	@Override
	public void onIcFallback() {
		
	}
	
	
	@Override
	public void onDeviceInited() {

	}

	
	@Override
	public void onDeviceInitFailed() {
		
	}
	
	@Override
	public void onDeviceBluetoothDisconnect() {

		
	}
	
	@Override
	public void onDeviceAudioDisconnect() {
	
		
	}
	
	@Override
	public void onDeviceConnected() {
		
		// A connection leads directly to reading the device's SN and KSN.
		this.getDeviceInfo();
	}
	
	/**
	 * Reads SN and KSN into AppRunStore on the thread pool. Success continues to checkDeviceLegal
	 * through onGetDeviceInfoFinish, failure goes to onGetDeviceInfoError, and the step is marked
	 * finished in both cases.
	 */
	public void getDeviceInfo() {
		
		onTStepBegin(TStep.GETDEVICEINFO);
		
		DeviceControlAsync<Exception,String> dca = new DeviceControlAsync
		(this,"","") {

			@Override
			public Object doback(MExxDeviceController controller,
					Object data) {
				
				return readDeviceInfo(controller, (String) data);
			}

			@Override
			public void onFinished(Object result) {
				
				onDeviceInfoResult((Exception) result);
			}
			
			public void onDeviceInfoResult(Exception error) {
				
				BaseTransActivity.this.onTStepFinish(TStep.GETDEVICEINFO);
				
				if(error == null) {
					
					BaseTransActivity.this.onGetDeviceInfoFinish();
				}else {
					
					BaseTransActivity.this.onGetDeviceInfoError(error);
				}
			}
			
			public Exception readDeviceInfo(MExxDeviceController controller,String data) {
				
				Exception e = null;
				
				try {
					
					AppRunStore.getInstance().setSn(controller.getDevice().getDeviceInfo().getSN());
					AppRunStore.getInstance().setKsn(controller.getDevice().getDeviceInfo().getKSN());
					
					if(DebugUtil.DEBUG)
					DebugUtil.log_i("SN:"+AppRunStore.getInstance().getSn());
				}catch (Exception ex) {
					
					e = ex;
				}
				
				return e;
			}
		};

		dca.setShowdefaultdialog(false);
		
		dca.run(AppService.threadPool);
	}
	
	
	@Override
	public void onDeviceConnectFailed() {
		
	}

	@Override
	public void onResetSignupTimeFinish(TransParams tp, int errcode) {

		// Resetting the sign-in time always ends in transFailed with the caller's code.
		transFailed(tp, errcode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		
		// Request code 0 is the signature screen opened by signature().
		case 0:
			switch(resultCode) {
			case 100:
				// Only the first result 100 continues, and not once a signature upload has
				// started, so a repeated result cannot start a second token request.
				if(!hasdotrans && !hasuploadsignature) {
					
					hasdotrans = true;
					
					onSignatureFinish(data.getStringExtra("signaturedata"));
				}
				break;
			case 102:
				// Result 102 cancels the reader's current command.
				this.cancelDevice();
				break;
			}
			break;
		}
	}


	@Override
	public void onPre(TStep step) {

		if(DebugUtil.DEBUG)
		   System.out.println("step:"+step);
	}

	@Override
	public void onTimeOut(TStep step) {
		

	}

	@Override
	public void onNoNet(TStep step) {
	
		
	}

	@Override
	public void onNoHost(TStep step) {
		

	}

	@Override
	public void onRequestCanceled(TStep step) {

		
	}

	@Override
	public void onSignupError(SignupResponse sr) {
		

	}
	
	@Override
	public void oncheckSignupError(int code, String msg) {
		
		
	}

	@Override
	public void onJsonParseError(TStep step) {
		

	}

	@Override
	public void onUpdateKeyError(Exception e) {

		
	}

	@Override
	public void onGetTokenError(AccessTokenResponse atr) {
		
		
	}

	@Override
	public void onGetDeviceInfoError(Exception obj) {
		
		DebugUtil.log_i("onGetDeviceInfoError");
	}
	
	@Override
	public void onGetDeviceInfoFinish() {
		
		// Legality is checked against the logged-in merchant number.
		this.checkDeviceLegal(AppRunStore.getInstance().getLoginInfo().getMerchant().getMrchNo());
	}
	
	@Override
	public void oncheckLegalError(int errcode) {
		
		if(DebugUtil.DEBUG)
		System.out.println("oncheckLegalError:"+errcode);
	}
	
	@Override
	public void onCheckDeviceLegalFinish(DeviceQueryResponse dqr) {
			

		// A legal, authorised and active device moves on to the sign-in check.
		this.checkSignUp();
	}

	/**
	 * Base for every HTTP step: it tags the request with its TStep and routes start, no-network,
	 * timeout and no-host events to the activity's matching hooks with that step.
	 */
	public abstract class TransHttp extends BaseHttpTransfer {
		
		protected TStep step;
		
		public TransHttp(Context context, TStep step,BaseRequestObj bro, int sockettimeout,int connecttimeout) {
			super(context, bro,sockettimeout,connecttimeout);
			this.step = step;
		}
		
		public TransHttp(Context context, TStep step,BaseRequestObj bro) {
			super(context, bro);
			this.step = step;
		}

		@Override
		public void onPre() {
			super.onPre();
			
			BaseTransActivity.this.onPre(step);
		}

		@Override
		protected void onNoNetwork() {
			super.onNoNetwork();
			
			BaseTransActivity.this.onNoNet(step);
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			
			BaseTransActivity.this.onTimeOut(step);
		}
		@Override
		protected void onNoHost() {
			super.onNoHost();
			
			BaseTransActivity.this.onNoHost(step);
		}
		@Override
		protected void onFinish(JSONObject jobj) {

			// A reply that arrives after cancel is set, or while the activity is finishing, is not
			// parsed; the activity gets onRequestCanceled for the step instead. The reply may be
			// null, which doSync and the script upload check for.
			if(!cancel && !BaseTransActivity.this.isFinishing()) {
			  onRequestFinish(jobj);
			}else {
			  
				BaseTransActivity.this.onRequestCanceled(step);
			}
		}
		
		/**
		 * Called only on a live, uncancelled activity, with the server's JSON reply.
		 */
		public abstract void onRequestFinish(JSONObject jobj);
	}

	@Override
	public void onGetLocationFailed() {
		
		
	}

	@Override
	public void onUploadSignatureError(int errcode) {
		
	}

	@Override
	public void onNoBluetoothDeviceFound(BlueToothModel btm) {
		
		
	}

	@Override
	public boolean me11readFilter(ME11SwipResult sresult) {
		
		// Accepts every swipe result passed to it unless overridden.
		return true;
	}
}
