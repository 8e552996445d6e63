/*
 * Drives a login screen where the user enters a phone number, and the login request also needs the
 * serial number read from a connected reader device. login() checks the number first. If no serial
 * is known yet, it starts device setup over audio or Bluetooth, chosen by configuration and the
 * saved "prefer" setting, and sends nothing. When the device connects, onDeviceConnected calls
 * getDeviceInfo, which reads the serial on a pool thread. onGetDeviceInfoFinish then clicks the
 * login button again, so login() now builds and sends the request. deviceSn is the shared state:
 * the disconnect and unplug handlers clear it, which forces a new device read on the next attempt.
 */
package com.example.newpay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.DeviceControlAsync;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.dialog.message.CommonDialog;
import com.newland.lqq.textview.IconEditText;
import com.newland.me.DeviceManager;
import com.newland.qtopay.newobj.MyBaseTransActivity;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobj.LoginMsg;
import com.newland.xmpos.systemrun.App;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.TransStep;

import org.json.JSONObject;

public class LoginActivity extends MyBaseTransActivity implements
		View.OnClickListener {

	@Override
	public void init() {
		super.init();
		// The remembered name and flag loaded here are what initView uses to prefill the phone
		// field.
		savedLoginName = App.getInstance().getSharePreferences().getString("remLoginName", null);
		rememberLogin  = App.getInstance().getSharePreferences().getBoolean("rember", false);
		ld.setCanInterupt(false);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_user_login);
		registerText = (TextView) findViewById(R.id.tv_regist);
		registerText.setText(Html.fromHtml("<u>自助激活</u>"));
		loginNameInput = (IconEditText) findViewById(R.id.login_name);
		passwordInput = (IconEditText) findViewById(R.id.login_password);
		rememberCheckBox = (CheckBox) findViewById(R.id.remenber_login_name);
		loginButton = (Button) findViewById(R.id.btn_login);
		findViewById(R.id.btn_activate).setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		// The name is prefilled only when the remember flag was saved as true; otherwise the field
		// starts empty.
		if(rememberLogin) {
			loginNameInput.setText(savedLoginName);
		}
		else {
			loginNameInput.setText(null);
		}
		loginNameInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		// actionId is ignored, so any editor action from either field triggers login, not only
		// DONE.
		loginNameInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				login();
				return true;
			}
		});
		passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The password field is hidden; the request carries only the phone number and the device
		// serial.
		passwordInput.setVisibility(View.GONE);
		passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				login();
				return true;
			}
		});
	}

	@Override
	public void onDeviceConnected() {
		// Starting the serial read here means its result comes back through onGetDeviceInfoFinish
		// or onGetDeviceInfoError.
		getDeviceInfo();
	}

	@Override
	public void onDeviceBluetoothDisconnect() {
		// Clearing the serial both here and in the store sends the next login() back through
		// device connection.
		deviceSn = null;
		AppRunStore.getInstance().setDeviceCsn(deviceSn);
	}

	@Override
	public void onDeviceAudioDisconnect() {
		deviceSn = null;
		AppRunStore.getInstance().setDeviceCsn(deviceSn);
	}

	@Override
	public void onUnSignatureCheckFinish() {
		// Runs after a successful login: it passes the battery level read in getDeviceInfo to
		// HomeActivity and finishes this screen, so pressing back does not return to login.
		ld.dismiss();
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("battery", powerinfo);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onTStepBegin(TransStep.TStep ts) {
		switch (ts) {
		case CONNECTDEVICE:
			// Audio connections get setup instructions as the loading text, other connections only
			// a connecting message; other steps, such as GETDEVICEINFO, show nothing here.
			if (MExxDeviceController.getInstance().isAudioinited()) {
				this.ld.setLoadMsg("1、【音效】关闭。\n2、【声音】调最大。\n3、 插【刷卡头】。\n正在连接...");
			} else {
				this.ld.setLoadMsg("正在连接...");
			}
			this.ld.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_activate:
			// String.split drops trailing empty parts, so a URL with no "=" or one ending in "="
			// (for example "x?sn=") gives fewer than 2 parts and shows the aid dialog instead of a
			// page.
			if (AppRunStore.getInstance().getActivateUrl().split("=").length < 2) {
				this.aid.show();
				break;
			}
			// Only URLs starting with "http" open in the web screen; any other value does nothing.
			if (!SuitKit.isEmpty(AppRunStore.getInstance().getActivateUrl()) && AppRunStore.getInstance().getActivateUrl().startsWith("http")) {
				Intent intent = new Intent(this, BaseWebActivity.class);
				intent.putExtra("url", AppRunStore.getInstance().getActivateUrl());
				intent.putExtra("title", "设备绑定");
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void login() {
		// The trimmed input is rejected if it is empty, contains an inner space, or matches
		// checkRegEx, which this code treats as invalid.
		if(SuitKit.isEmpty(loginNameInput.getText().trim())) {
			ld.dismiss();
			showToast("请输入手机号");
			loginNameInput.requestFocus();
			return;
		}
		if (loginNameInput.getText().trim().contains(" ") || SuitKit.checkRegEx(loginNameInput.getText().trim())) {
			ld.dismiss();
			showToast("请正确输入手机号");
			loginNameInput.requestFocus();
			return;
		}
		// With no serial yet, dialogs are dismissed and a connection path is chosen from the
		// controller state; none of these branches sends the login request.
		if (SuitKit.isEmpty(deviceSn)) {
			ld.dismiss();
			aid.dismiss();
			if (MExxDeviceController.getInstance().getDeviceConnState() == DeviceManager.DeviceConnState.CONNECTED) {
				// 判断设备已连接
				onDeviceConnected();
			} else if (!MExxDeviceController.getInstance().isInited()) {
				// 判断设备未初始化
				if (!"true".equals(AppConfig.getInstance().getValue(
						"CONTAINT_ME30"))) {
					// When CONTAINT_ME30 is not "true", only the audio path is used, and it
					// connects only if a plug was detected.
					if (pluged) {
						// 判断音频设备已插上
						this.deviceInit(null, null);
						this.deviceConnect();
					} else {
						this.aid.show();
					}
				} else {
					// With CONTAINT_ME30 "true", the saved "prefer" value decides the path. No
					// value shows dsd, "audio" shows aid, and "bluetooth" connects to the saved
					// default device, or scans for 5000 ms when none is saved.
					String prefer = getSharedPreferences().getString("prefer", null);
					if (SuitKit.isEmpty(prefer)) {
						this.dsd.show();
					} else if ("audio".equals(prefer)) {
						aid.hideLeftButton(false);
						this.aid.show();
					} else if ("bluetooth".equals(prefer)) {
						String defaultbluetooth = getSharedPreferences().getString("defaultbluetooth", null);
						if (SuitKit.isEmpty(defaultbluetooth)) {
							this.btm.startDiscovery(5000L);
						} else {
							this.deviceInit(defaultbluetooth, null);
							this.deviceConnect();
						}
					}
				}
			} else if (MExxDeviceController.getInstance().isAudioinited()) {
				// 判断音频设备已初始化
				if (pluged) {
					// 判断音频设备已插上
					this.deviceConnect();
				} else {

					this.aid.show();
				}
			} else if (MExxDeviceController.getInstance().isBlueinited()) {
				// 判断蓝牙已经初始化
				this.deviceConnect();
			}
		} else {
			// With a serial present, the request is built with the phone number as mobile and the
			// device serial as login name.
			LoginMsg msg = new LoginMsg();
			msg.setWebServiceURL(com.newland.xmpos.sep.cst.AppParams.URL);
			msg.setVersion("v2");
			msg.setMobile(loginNameInput.getText().trim());
			msg.setLoginName(deviceSn);
			msg.setDate(SuitKit.date());
			// The remember choice is saved with commit before the request is sent, so it holds
			// even if the login then fails.
			if(rememberCheckBox.isChecked()) {
				SharedPreferences.Editor et = App.getInstance().getSharePreferences().edit();
				et.putString("remLoginName", loginNameInput.getText());
				et.putBoolean("rember", true);
				et.commit();
			}
			else {
				SharedPreferences.Editor et = App.getInstance().getSharePreferences().edit();
				et.putString("remLoginName", null);
				et.putBoolean("rember", false);
				et.commit();
			}
			new TransHttp(this, null, msg) {
				
				@Override
				public void onPre() {
					super.onPre();
					LoginActivity.this.ld.show();
					LoginActivity.this.ld.setLoadMsg("登录中...");
				}

				@Override
				public void onRequestFinish(JSONObject jobj) {
					try {
						LoginMsg.LoginResponse lr = 
								new LoginMsg.LoginResponse(jobj);
						// An error code of -1 marks success; the login info and name are stored in
						// AppRunStore for later screens such as MyDeviceActivity.
						if(-1 == lr.getErrCode()) {
							AppRunStore.getInstance().setLoginInfo(lr);
							AppRunStore.getInstance().setLoginName(loginNameInput.getText());
							LoginActivity.this.onUnSignatureCheckFinish();
							// HomeActivity has already been started above, so the password-change
							// screen, with canquit false, opens on top of it when the account is
							// reported as not logged in.
							if (!lr.isLogined()) {
								startActivity(new Intent(LoginActivity.this, PasswordModifyActivity.class).putExtra("canquit", false));
							}
						}
						else {
							// A rejected login destroys the device controller and maps the server
							// error code to a message; the phone field is cleared unless remember
							// is checked.
							LoginActivity.this.ld.dismiss();
							MExxDeviceController.getInstance().destroy();
							CommonDialog.createConfirmDialog(LoginActivity.this, 
									ExceptionCode.getInstance().getErrMsg(lr.getErrCode()), null).show();
							if(!rememberCheckBox.isChecked()) {
								loginNameInput.setText(null);
							}
							passwordInput.setText(null);
						}
					} catch (JSONParseException e) {
						// A response that fails to parse is handed to the inherited error handler.
						LoginActivity.this.onJsonParseError(null);
					}
				}
				
			}.run(AppService.threadPool);
		}

	}

	@Override
	public void onNoDevicePlug() {
		super.onNoDevicePlug();
		// audioenable ends true when the saved preference is "audio" or CONTAINT_ME30 is not
		// "true". The controller is destroyed and the serial cleared, so the next login
		// reconnects.
		audioenable = false;
		String p = getSharedPreferences().getString("prefer", null);
		if(!SuitKit.isEmpty(p) && "audio".equals(p)) {
			audioenable = true;
		}
		else if (!"true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
			audioenable = true;
		}
		MExxDeviceController.getInstance().destroy();
		deviceSn = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			// The first press shows a hint and records the time, and a second press within 2000 ms
			// exits. For example, presses at 0 and 1500 exit, while presses at 0 and 2500 only
			// show the hint again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) { 
				Toast.makeText(this.getApplicationContext(), 
						"再按一次退出程序", Toast.LENGTH_SHORT).show(); 
				lastBackPressTime = System.currentTimeMillis(); 
			} else { 
				App.getInstance().exit(true);
			}
			break;
		default : 
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	@Override
	public void onDeviceConnectFailed() {
		if(null != ld && ld.isShowing()) {
			ld.dismiss();
		}
		// The cd dialog's bundle is tagged with action "login" before it is shown.
		aid.dismiss();
		MExxDeviceController.getInstance().destroy();
		cd.setMessage("读取设备信息失败，请检查重新拔插设备！");
		cd.getBundle().putString("action", "login");
		cd.show();
	}
	
	@Override
	public void onGetDeviceInfoError(Exception obj) {
		DebugUtil.log_i("onGetDeviceInfoError");
		ld.dismiss();
		MExxDeviceController.getInstance().destroy();
		// The same audioenable rule as onNoDevicePlug, but without the "prefer" check: it is true
		// only when CONTAINT_ME30 is not "true".
		audioenable = false;
	 	if (!"true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
			audioenable = true;
		}
		cd.setMessage("读取设备信息失败，请检查重新拔插设备！");
		cd.getBundle().putString("action", "login");
		cd.show();
	}
	
	@Override
	public void onGetDeviceInfoFinish() {
		// The real serial is stored first; a non-empty fake serial in the run parameters then
		// overrides both the store and deviceSn.
		AppRunStore.getInstance().setDeviceCsn(deviceSn);
		if (!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
			AppRunStore.getInstance().setDeviceCsn(AppRunStore.getInstance().getRunparams().getFakeSn());
			deviceSn = AppRunStore.getInstance().getRunparams().getFakeSn();
		}
		// Re-enters login() through the button; with deviceSn non-empty, login() now sends the
		// request instead of starting device setup.
		loginButton.performClick();
	}

	@Override
	public void getDeviceInfo() {
		// Reports the GETDEVICEINFO step, which onTStepBegin in this class ignores.
		onTStepBegin(TransStep.TStep.GETDEVICEINFO);
		
		DeviceControlAsync<Exception, String> dca = new DeviceControlAsync<Exception, String>(this, "", "") {
			
			// The attempt counter lives in the task object and is reset after the loop, so a rerun
			// starts from zero.
			private int retryCount = 0;
			
			@Override
			public Exception doback(MExxDeviceController ctrl, String t) {
				try {
					// Up to 3 attempts. A failed attempt is kept as the last error and the loop
					// retries. Audio readers report a CSN, Bluetooth readers an SN.
					Exception lastError = null;
					while (SuitKit.isEmpty(deviceSn) && retryCount < 3) {
						try {
							if (ctrl.isAudioconnected()) {
								deviceSn = ctrl.getDevice().getDeviceInfo()
										.getCSN();
							} else if (ctrl.isBlueconnected()) {
								deviceSn = ctrl.getDevice().getDeviceInfo()
										.getSN();
							}
						} catch (Exception e) {
							lastError = e;
						}
						retryCount++;
					}
					retryCount = 0;
					DebugUtil.log_i("device Sn:" + deviceSn);
					// Outside CS_ENV mode, an empty serial fails the read with the last attempt's
					// exception, or with a generic one if every attempt returned empty.
					if (SuitKit.isEmpty(deviceSn) && !"true".equals(AppConfig.getInstance().getValue("CS_ENV"))) {
						return null != lastError ? lastError : new Exception("device Sn empty");
					}
					// The battery level read here is later passed to HomeActivity.
					powerinfo = ctrl.getDevice().getBatteryInfo()
							.getElectricBattery();
					
					// In CS_ENV mode the serial is replaced by a fixed test value chosen by
					// connection type and saved as the fake serial, which onGetDeviceInfoFinish
					// then applies.
					if ("true".equals(AppConfig.getInstance().getValue("CS_ENV"))) {
						if (ctrl.isBlueconnected())
							deviceSn = "test110002";
						else if (ctrl.isAudioconnected())
							deviceSn = "test110001";
						AppRunStore.getInstance().setDeviceCsn(deviceSn);
						AppRunStore.getInstance().getRunparams().setFakeSn(deviceSn);
					}
					
					if (!SuitKit.isEmpty(deviceSn)) {
						// The last 8 characters of the serial replace whatever follows the first
						// "=" in the activation URL. For example, serial "AB12345678" turns
						// "path?sn=old" into "path?sn=12345678". A serial shorter than 8
						// characters throws here and is returned by the outer catch.
						String dn = deviceSn.substring(deviceSn.length() - 8, deviceSn.length());
						if(AppRunStore.getInstance().getActivateUrl() != null 
								&& !AppRunStore.getInstance().getActivateUrl().contains(dn)) {
							AppRunStore.getInstance().setActivateUrl(AppRunStore.getInstance().getActivateUrl().split("=")[0] + "=" + dn);
						}
					}
					return null;
				} catch (Exception e) {
					return e;
				}
			}

			@Override
			public void onFinished(Exception obj) {
				onInfoFetched(obj);
			}
			
			public void onInfoFetched(Exception e) {
				// The step is closed before branching, so both success and error run after it is
				// finished.
				LoginActivity.this.onTStepFinish(TransStep.TStep.GETDEVICEINFO);
				if (null == e) {
					LoginActivity.this.onGetDeviceInfoFinish();
				} else {
					LoginActivity.this.onGetDeviceInfoError(e);
				}
			}
		};
		// The async helper's own dialog is turned off because this screen manages ld itself.
		dca.setShowdefaultdialog(false);
		dca.run(AppService.threadPool);
	}
    
    IconEditText loginNameInput, passwordInput;
    CheckBox rememberCheckBox;
    private Button loginButton;
    private TextView registerText;
    /**
     * Serial read from the connected device; while it is empty, login() connects and reads it
     * instead of sending.
     */
    private String deviceSn;
    /**
     * Time of the last back press in milliseconds, 0 until the first press.
     */
    private long lastBackPressTime;
    private String savedLoginName;
    private boolean rememberLogin;
}
