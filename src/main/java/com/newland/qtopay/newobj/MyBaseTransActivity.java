/*
 * Runs the card-payment screen around an external card reader joined by audio jack or Bluetooth,
 * and turns each step event into loading text, a confirm dialog or the next step. The chain runs
 * device detection, then an optional battery read, then a check of the sign-in record stored on
 * the reader, then sign-in and working-key update or a direct swipe, and then the transaction,
 * signature upload and success or failure screen. The steps share the flags pluged, audioenable,
 * hasfirstdetect, batteryflag and curstep. The dialogs built in init are used by every callback,
 * so init must run before any device or network event arrives.
 */
package com.newland.qtopay.newobj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.newpay.IdentifyActivity;
import com.example.newpay.MySignatureActivity;
import com.example.newpay.TransFailedActivity;
import com.example.newpay.TransSuccessActivity;
import com.newland.lqq.database.DaoUtil;
import com.newland.lqq.dialog.loading.LoadingDialog;
import com.newland.lqq.dialog.message.MessageClick;
import com.newland.lqq.dialog.message.MessageInterface;
import com.newland.lqq.sep.bluetooth.BlueToothModel;
import com.newland.lqq.sep.kit.AppConfig;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.lqq.sep.mexxdevice.DeviceControlAsync;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController.DeviceConnType;
import com.newland.lqq.sep.mexxdevice.SimpleTransferListener;
import com.newland.me.DeviceManager.DeviceConnState;
import com.newland.mpos.jsums.component.AudioInsertDialog;
import com.newland.mpos.jsums.component.DeviceSelDialog;
import com.newland.mpos.jsums.component.MyCommonDialog;
import com.newland.mpos.jsums.component.MyCommonDialog.OnClick;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.posutil.PosUtils;
import com.newland.qtopay.db.CRC16;
import com.newland.qtopay.db.CardRecord;
import com.newland.qtopay.db.CpDbOpenHelper;
import com.newland.xmpos.sep.exception.ExceptionCode;
import com.newland.xmpos.sep.httpobj.SignupMsg.SignupResponse;
import com.newland.xmpos.sep.httpobj.TransTokenMsg.AccessTokenResponse;
import com.newland.xmpos.sep.systembean.TransType;
import com.newland.xmpos.standard.activity.BaseTransActivity;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xmpos.systemrun.AppService;
import com.newland.xmpos.systemrun.TransParams;
import com.newland.xmpos.systemrun.TransStep.TStep;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易Activity基类
 */
public class MyBaseTransActivity extends BaseTransActivity {
  /**
   * Most error paths dismiss it before showing cd, and onTStepBegin and onPre rewrite its text for
   * each step.
   */
  public LoadingDialog ld;// 加载窗
  /**
   * One confirm dialog serves every error. Callers put an "action" string in its bundle before
   * show(), and the click handler in init uses that string to decide whether to finish, retry or
   * switch connection type.
   */
  protected MyCommonDialog cd;// 提示窗
  protected AudioInsertDialog aid;// 音频接入窗

  /**
   * Plug and unplug events only rerun device detection while this is true. init sets it from the
   * saved preference or from the config flag, and audioconnect and connectDefaultBluetoothDevice
   * switch it.
   */
  protected boolean audioenable;// 是否使用音频接入
  /**
   * Set by onDevicePlug and cleared by onNoDevicePlug. The lowpower and wrongcard dialog actions,
   * the audio branch of checkDeviceConnState and onError all branch on it.
   */
  protected boolean pluged;// 是否插入
  /**
   * Set on the first checkDeviceConnState call, so the delayed broadcast scheduled in init does
   * nothing if detection already happened.
   */
  protected boolean hasfirstdetect;// 是否检测过设备连接
  /**
   * Written by the background battery read as a string and parsed as an integer percentage in
   * onGetDeviceInfoFinish.
   */
  protected String powerinfo;// 设备电量信息
  /**
   * Set only when an audio reader is plugged in during detection. It makes
   * onUnSignatureCheckFinish read the battery first instead of going straight to checkSignUp.
   */
  private boolean batteryflag;
  protected DeviceSelDialog dsd;
  /**
   * Holds the last step passed to onTStepBegin or onPre. onNoDevicePlug uses it to decide whether
   * an unplug can just trigger re-detection or must cancel the device.
   */
  protected TStep curstep;

  /**
   * Encodes card numbers before the card-record lookup in me11readFilter, so stored rows are
   * matched by encoded value.
   */
  public CRC16 crc16;
  /**
   * Built in init with callbacks that either continue to onUnSignatureCheckFinish or show a retry
   * dialog.
   */
  protected UnSignatureManager usm;


  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    // Later code casts getExtend() to TransParamsExtend to store and read the receipt url and
    // text, so it must be installed here.
    transParams.setExtend(new TransParamsExtend());
  }

  @Override
  public void init() {
    crc16 = new CRC16();

    super.init();
    audioenable = false;

    // The "prefer" value is written by audioconnect ("audio") and connectDefaultBluetoothDevice
    // ("bluetooth").
    String prefer = getSharedPreferences().getString("prefer", null);
    if(!SuitKit.isEmpty(prefer)&&"audio".equals(prefer)) {
      audioenable = true;
    }

    if(!"true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
      audioenable = true;
    }

    batteryflag = false;
    dsd = new DeviceSelDialog(this);
    ld = new LoadingDialog(this);
    // Cancelling the loader sets the shared cancel flag, which every async callback checks before
    // moving on, and then asks the device to stop.
    ld.setOnCancelListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {
        cancel = true;
        cancelDevice();
      }
    });
    // Dispatches on the bundle's "action" value. For example, "lowpower" continues to checkSignUp
    // only while a reader is still plugged in, and otherwise closes the screen.
    cd = MyCommonDialog.createConfirmDialog(this, "", new OnClick() {

      @Override
      public void onClick(MyCommonDialog dialog, Bundle bd) {

        // A missing bundle or action ends the screen, so a dialog shown without an action always
        // finishes the activity.
        if(bd == null || bd.getString("action") == null) {
          cd.dismiss();
          finish();
          return;
        }
        if(bd.getString("action").equals("wrongconntype")) {
          aid.show();
          cd.dismiss();

        } else if("lowpower".equals(bd.getString("action"))) {
          cd.dismiss();
          if(!pluged)
            finish();
          else
            checkSignUp();
        } else if("resignaturefailed".equals(bd.getString("action"))) {
          cd.dismiss();
          if(transParams.getTransType() != null)
            finish();

        } else if("nobond".equals(bd.getString("action"))) {
          cd.dismiss();
          startActivity(new Intent(MyBaseTransActivity.this, IdentifyActivity.class));
          finish();
        } else if("wrongcard".equals(bd.getString("action"))) {
          cd.dismiss();
          if(!pluged)
            finish();
          else
            beginSwipe();
        } else if("unknownerror".equals(bd.getString("action"))) {
          cd.dismiss();
          finish();
        } else if("login".equals(bd.getString("action"))) {
          cd.dismiss();

          if("true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
            aid.hideLeftButton(false);
          }
          aid.show();
        } else if("checksignup".equals(bd.getString("action"))
            || "updatekey".equals(bd.getString("action"))
            || "deviceconnfailed".equals(bd.getString("action"))
            || "signup".equals(bd.getString("action"))
            || "gettoken".equals(bd.getString("action"))
            || "nohost".equals(bd.getString("action"))
            || "nonet".equals(bd.getString("action"))
            || "timeout".equals(bd.getString("action"))
            || "locationfailed".equals(bd.getString("action"))
            || "findbonderror".equals(bd.getString("action"))
            || "packuperror".equals(bd.getString("action"))
            || "ctrltimeout".equals(bd.getString("action"))) {
          // For all of these failures the screen closes only when a transaction type is set.
          // Otherwise the user stays and can retry.
          cd.dismiss();
          if(transParams.getTransType() != null)
            finish();
        } else {
          cd.dismiss();
          finish();
        }
      }
    });
    aid = new AudioInsertDialog(this);
    aid.setMessage("1、【音效】关闭。\n2、【声音】调最大。\n3、 插【刷卡头】。");
    // Cancel closes the screen only when a transaction type is set.
    aid.setOnLeftClickListener("取消", new MessageClick() {

      @Override
      public void onclick(MessageInterface dialog, Bundle bd) {
        if(transParams.getTransType() != null)
          finish();
      }
    });
    // Position 0 picks audio and position 1 picks the saved or discovered Bluetooth reader. Any
    // position then reruns detection.
    dsd.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch(position) {
          case 0:
            audioconnect();
            break;
          case 1:
            connectDefaultBluetoothDevice();
            break;
          default:
            break;
        }
        checkDeviceConnState();
      }
    });

    // Lets the user leave Bluetooth device selection and switch to the audio reader.
    btm.getSelectDialog().setOnMore("音频设备",  new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        audioconnect();
      }
    });

    // Refuses Bluetooth when the controller was already initialised for audio and shows the
    // "wrongconntype" dialog, whose click reopens this audio dialog.
    aid.setOnRightClickListener("蓝牙设备", new MessageClick() {

      @Override
      public void onclick(MessageInterface dialog, Bundle bd) {
        if(AppRunStore.getInstance().getInitType() != null
            && AppRunStore.getInstance().getInitType() == DeviceConnType.AUDIO) {
          cd.setMessage("请使用音频设备");
          cd.getBundle().putString("action", "wrongconntype");
          cd.show();
        } else {
          connectDefaultBluetoothDevice();
        }
      }
    });

    if(!"true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
      aid.hideRightButton(true);
    }

    // The three callbacks share one rule: nothing happens if the activity is finishing, a user
    // cancel ends the screen, a failure shows the "resignaturefailed" retry dialog, and success
    // continues the step chain.
    usm = new UnSignatureManager(this) {

      @Override
      public void uploadFailed() {
        if(!MyBaseTransActivity.this.isFinishing() && MyBaseTransActivity.this != null) {
          if(!MyBaseTransActivity.this.cancel) {
            ld.dismiss();
            cd.setMessage("网络不给力，请重试！");
            cd.getBundle().putString("action", "resignaturefailed");
            cd.show();
          } else {
            onRequestCanceled(TStep.UNSIGNATURECHECK);
          }
        }
      }

      @Override
      public void queryFailed(int resultcode) {
        if(!MyBaseTransActivity.this.isFinishing() && MyBaseTransActivity.this != null) {
          if(!MyBaseTransActivity.this.cancel) {
            ld.dismiss();
            cd.setMessage("网络不给力，请重试！");
            cd.getBundle().putString("action", "resignaturefailed");
            cd.show();
          } else {
            onRequestCanceled(TStep.UNSIGNATURECHECK);
          }
        }
      }

      @Override
      public void nextStep() {
        if(!MyBaseTransActivity.this.isFinishing() && MyBaseTransActivity.this != null) {
          if(!MyBaseTransActivity.this.cancel) {
            onUnSignatureCheckFinish();
          } else {
            onRequestCanceled(TStep.UNSIGNATURECHECK);
          }
        }
      }
    };

    if(!hasfirstdetect) {
      if(ld != null) {
        ld.setLoadMsg("准备中...");
        ld.show();
      }
      AppService.threadPool.execute(new Runnable() {

        @Override
        public void run() {
          try {
            Thread.sleep(1000l);
          } catch(InterruptedException e) {
            e.printStackTrace();
          }
          if(!hasfirstdetect) {
            sendBroadcast(new Intent("checkDeviceConnState"));
          }
        }
      });
    }
  }

  @Override
  public void onUnSignatureCheckFinish() {
    onTStepFinish(TStep.UNSIGNATURECHECK);
    if(!batteryflag)
      checkSignUp();
    else
      getDeviceInfo();
  }

  @Override
  public void checkSignUp() {
    DeviceControlAsync<Integer, String> check = new DeviceControlAsync(this, "",
        "") {

      @Override
      public Object doback(MExxDeviceController controller, Object str) {
        return querySignUpState(controller, (String)str);
      }

      @Override
      public void onFinished(Object result) {
        handleSignUpCheck((Integer)result);
      }

      @Override
      public void onPre() {
        onTStepBegin(TStep.CHECKSIGNUP);
      }

      /**
       * @param type 0 未签到 1已签到 2 设备不匹配 3 读取设备信息失败
       */
      public void handleSignUpCheck(Integer type) {
        if(!MyBaseTransActivity.this.cancel) {
          // A forced sign-in with a known device serial overrides whatever the reader reported.
          if(AppRunStore.getInstance().getRunparams().isForceSignUp()
              && !SuitKit.isEmpty(AppRunStore.getInstance().getDeviceCsn())) {
            signup(AppRunStore.getInstance().getDeviceCsn());
            return;
          }
          // Codes 2 and 3 only raise an error while the loader is still showing. If the user has
          // already dismissed it, nothing follows.
          if(2 == type.intValue()) {
            if(ld != null && ld.isShowing()) {
              oncheckSignupError(2, "用户与设备不匹配，请更换设备！");
            }
          } else if(3 == type.intValue()) {
            if(ld != null && ld.isShowing()) {
              oncheckSignupError(3, "获取设备信息失败！");
            }
          } else if(!SuitKit.isEmpty(AppRunStore.getInstance().getTempkey())
              && 32 == AppRunStore.getInstance().getTempkey().length()) {
            // A 32-character temporary key with code 1 means signed in today, so sign-in is
            // skipped. Code 0, or a missing or wrong-length key, always leads to sign-in.
            if(type.intValue() != 0) {
              if(1 == type.intValue()) {
                onCheckSignUpFinish(false);
              }
            } else {
              onCheckSignUpFinish(true);
            }
          } else {
            onCheckSignUpFinish(true);
          }
        } else {
          onRequestCanceled(TStep.CHECKSIGNUP);
        }
      }

      // 查询设备的签到情况
      public Integer querySignUpState(MExxDeviceController controller, final String str) {
        // A reader that is not connected falls through to code 0, which requests a sign-in.
        if(controller.getDeviceConnState() == DeviceConnState.CONNECTED) {
          // 查询设备上一次签到的情况
          try {
            // The record written by saveAndUpdateKey is "time:key:serial" for audio and
            // "time:serial" for Bluetooth. The parsing below expects those part counts.
            byte[] infos = controller.getParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME);
            // With no record, only the serial is checked. A mismatch disconnects and returns 2, a
            // match returns 0. The audio path reads the CSN and the Bluetooth path reads the SN.
            if(infos == null) {
              String tempsn = null;
              if(controller.isAudioconnected()) {
                tempsn = controller.getDeviceInfo().getCSN();
              } else if(controller.isBlueconnected()) {
                tempsn = controller.getDeviceInfo().getSN();

              }
              // A non-empty fake serial replaces the stored device serial and skips the serial
              // comparison entirely.
              if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                AppRunStore.getInstance().setDeviceCsn(
                    AppRunStore.getInstance().getRunparams().getFakeSn());
                return Integer.valueOf(0);
              }
              if(!AppRunStore.getInstance().getDeviceCsn().equals(tempsn)) {
                controller.disconnect();

                return Integer.valueOf(2);
              } else
                return Integer.valueOf(0);
            } else {
              // For example, an audio record "t:K:S" splits into three parts, time t, key K and
              // serial S.
              String infostr = new String(infos);
              DebugUtil.log_i("device info:" + infostr);
              String[] strs = infostr.split(":");
              if(controller.isAudioinited()) {
                // Any part count other than 3 is treated like a missing record. This includes the
                // single "0" written after a failed key update.
                if(strs.length != 3) {
                  String tempsn = controller.getDeviceInfo().getCSN();
                  if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                    AppRunStore.getInstance().setDeviceCsn(
                        AppRunStore.getInstance().getRunparams().getFakeSn());
                    return Integer.valueOf(0);
                  }
                  if(!AppRunStore.getInstance().getDeviceCsn().equals(tempsn)) {
                    controller.disconnect();
                    return Integer.valueOf(2);
                  } else
                    return Integer.valueOf(0);
                }

                if(SuitKit.isEmpty(strs[2])) {
                  String tempsn = controller.getDeviceInfo().getCSN();

                  if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                    AppRunStore.getInstance().setDeviceCsn(
                        AppRunStore.getInstance().getRunparams().getFakeSn());
                    return Integer.valueOf(0);
                  }

                  if(!AppRunStore.getInstance().getDeviceCsn().equals(tempsn)) {
                    controller.disconnect();

                    return Integer.valueOf(2);
                  } else
                    return Integer.valueOf(0);
                }

                // Unlike the short-record paths, a fake serial here does not return at once, so
                // the stored key and time are still evaluated.
                if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                  AppRunStore.getInstance().setDeviceCsn(
                      AppRunStore.getInstance().getRunparams().getFakeSn());

                } else if(!AppRunStore.getInstance().getDeviceCsn().equals(strs[2])) {
                  controller.disconnect();
                  return Integer.valueOf(2);
                }

                // An empty key part, or a key not 32 characters long, leaves the method with 0 at
                // the end, so sign-in is required.
                if(SuitKit.isEmpty(strs[1])) {
                  return Integer.valueOf(0);
                }

                // Only a 32-character key is kept as the temporary key. handleSignUpCheck later
                // checks that same length.
                if(32 == strs[1].length()) {
                  AppRunStore.getInstance().setTempkey(strs[1]);

                  if(strs[0].equals("0")) {
                    return Integer.valueOf(0);
                  }

                  if(!SuitKit.isEmpty(strs[0])) {
                    long lastSignTime;
                    try {
                      lastSignTime = Long.parseLong(strs[0]);
                    } catch(Exception e) {
                      return Integer.valueOf(0);
                    }

                    // Returns 1 only for a parseable, non-zero time on today's calendar date. A
                    // time from an earlier day, 0 or unparseable text gives 0.
                    if(isDifferentDay(lastSignTime) || 0l == lastSignTime) {
                      return Integer.valueOf(0);
                    } else {
                      return Integer.valueOf(1);
                    }
                  }
                }

              } else if(controller.isBlueinited()) {
                // Bluetooth records must have exactly two parts, time and serial. Other shapes
                // fall back to the serial-only check.
                if(strs.length != 2) {
                  String tempsn = controller.getDeviceInfo().getSN();

                  if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                    AppRunStore.getInstance().setDeviceCsn(
                        AppRunStore.getInstance().getRunparams().getFakeSn());
                    return Integer.valueOf(0);
                  }
                  if(!AppRunStore.getInstance().getDeviceCsn().equals(tempsn)) {
                    controller.disconnect();

                    return Integer.valueOf(2);
                  } else
                    return Integer.valueOf(0);
                }

                if(SuitKit.isEmpty(strs[1])) {
                  String tempsn = controller.getDeviceInfo().getSN();

                  if(!SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                    AppRunStore.getInstance().setDeviceCsn(
                        AppRunStore.getInstance().getRunparams().getFakeSn());
                    return Integer.valueOf(0);
                  }

                  if(!AppRunStore.getInstance().getDeviceCsn().equals(tempsn)) {
                    controller.disconnect();

                    return Integer.valueOf(2);
                  } else
                    return Integer.valueOf(0);
                }

                // Here a fake serial only skips the comparison and, unlike the audio path, does
                // not overwrite the stored serial.
                if(SuitKit.isEmpty(AppRunStore.getInstance().getRunparams().getFakeSn())) {
                  if(!AppRunStore.getInstance().getDeviceCsn().equals(strs[1])) {
                    controller.disconnect();
                    return Integer.valueOf(2);
                  }
                }

                if(strs[0].equals("0")) {
                  return Integer.valueOf(0);
                }

                if(!SuitKit.isEmpty(strs[0])) {
                  long lastSignTime;
                  try {
                    lastSignTime = Long.parseLong(strs[0]);
                  } catch(Exception e) {
                    return Integer.valueOf(0);
                  }

                  if(isDifferentDay(lastSignTime) || 0l == lastSignTime) {
                    return Integer.valueOf(0);
                  } else {
                    return Integer.valueOf(1);
                  }
                }
              }
            }
          } catch(Exception e1) {
            e1.printStackTrace();
            // Any exception while reading the record or device info maps to code 3, "read device
            // info failed".
            return Integer.valueOf(3);
          }
        }
        // Reached when not connected or when the parsed record yields no decision, for example an
        // empty time part.
        return Integer.valueOf(0);
      }

      /**
       * 判断是否与现在处于不同天
       */
      private boolean isDifferentDay(long time) {
        // Formats both instants as year, month and day in the default time zone and compares the
        // three fields. Two instants an hour apart across local midnight count as different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
        String[] strs1 = sdf.format(time).split(":");
        String[] strs2 = sdf.format(System.currentTimeMillis()).split(":");
        for(int i = 0; i < strs1.length; i++) {
          if(!strs1[i].equals(strs2[i]))
            return true;
        }
        return false;
      }
    };
    // The default progress dialog is turned off because ld already shows the CHECKSIGNUP text set
    // in onPre.
    check.setShowdefaultdialog(false);
    check.run(AppService.threadPool);
  }

  @Override
  public void updateKey(final SignupResponse sr) {
    DeviceControlAsync<Exception, SignupResponse> dca = new DeviceControlAsync(
        this, "更新密钥...", sr) {

      @Override
      public Object doback(MExxDeviceController controller, Object params) {
        return saveAndUpdateKey(controller, (SignupResponse)params);
      }

      @Override
      public void onFinished(Object result) {
        handleUpdateKeyResult((Exception)result);
      }

      @Override
      public void onPre() {
        onTStepBegin(TStep.UPDATEKEY);
      }

      public void handleUpdateKeyResult(Exception result) {
        if(result == null) {
          if(!MyBaseTransActivity.this.cancel) {
            onUpdateKeyFinish();
          } else {
            onRequestCanceled(TStep.UPDATEKEY);
          }
        } else {
          onUpdateKeyError(result);
        }
      }

      // Returns null on success, otherwise the exception that stopped the key update or the later
      // reset of the record.
      public Exception saveAndUpdateKey(MExxDeviceController controller, SignupResponse sr) {

        // The record layout must match what querySignUpState parses: three parts for audio, two
        // for Bluetooth.
        byte[] save = null;
        if(controller.isAudioinited()) {
          save =
              (String.valueOf(System.currentTimeMillis()) + ":"
                  + AppRunStore.getInstance().getTempkey() + ":" + AppRunStore.getInstance()
                  .getDeviceCsn()).getBytes();
        } else if(controller.isBlueinited()) {
          save =
              (String.valueOf(System.currentTimeMillis()) + ":" + AppRunStore.getInstance()
                  .getDeviceCsn()).getBytes();
        }
        // The record is written before the keys, and a failure to write it is only logged, so the
        // key update is still tried.
        try {
          controller.setParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME, save);
        } catch(Exception e1) {
          e1.printStackTrace();
        }

        // The PIK, TRK and MAK arrive as hex strings and are turned into bytes before being sent
        // to the reader.
        try {
          controller.updateWorkingKey(CodecUtils.hex2byte(sr.getWorkKey().getPik()),
              CodecUtils.hex2byte(sr.getWorkKey().getTrk()),
              CodecUtils.hex2byte(sr.getWorkKey().getMak()), null, null, null);

        } catch(Exception e) {
          e.printStackTrace();
          // 更新失败时清除签到时间
          try {
            // Writing "0" gives a one-part record. The next sign-in check then treats it as
            // missing and, if the serial matches, returns 0, forcing a new sign-in.
            controller.setParam(com.newland.xmpos.sep.cst.AppParams.DeviceParamsTag.SIGN_TIME, "0".getBytes());
          } catch(Exception e1) {
            return e1;
          }
          return e;
        }

        return null;

      }
    };
    dca.setShowdefaultdialog(false);
    dca.run();
  }

  @Override
  public void onUploadSignatureDataFinish(JSONObject jobj/* 小票地址信息 */) {
    // Copies the receipt url and text from the upload reply into the transaction extension so
    // transSuccess can pass them on. Either key may be absent.
    if(!isFinishing()) {
      if(jobj != null && jobj.has("url")) {
        try {
          String url = jobj.getString("url");
          DebugUtil.log_i("小票地址:" + url);
          ((TransParamsExtend)transParams.getExtend()).setUrl(url);
        } catch(JSONException e) {
          e.printStackTrace();
        }
      }
      if(jobj != null && jobj.has("urlText")) {
        try {
          ((TransParamsExtend)transParams.getExtend()).setText(jobj.getString("urlText"));
        } catch(JSONException e) {
          e.printStackTrace();
        }
      }
      transSuccess(transParams);
      // Runs after transSuccess has already started the result screen and called finish.
      transParams.setSignaturedata(null);
    }
  }

  @Override
  public void checkDeviceConnState() {
    // Checks run in order: plugged and connected, then a connected Bluetooth reader, then an
    // uninitialised controller, then an initialised audio controller, then an initialised
    // Bluetooth controller that is not yet connected.
    aid.dismiss();
    DebugUtil.log_i("checkDeviceConnState");
    if(!hasfirstdetect) {
      hasfirstdetect = true;
    }

    if(pluged && MExxDeviceController.getInstance().getDeviceConnState() == DeviceConnState.CONNECTED) {
      DebugUtil.log_i("device connected");
      onDeviceConnected();
    } else if(MExxDeviceController.getInstance().isBlueinited()
        && MExxDeviceController.getInstance().getDeviceConnState() == DeviceConnState.CONNECTED) {
      DebugUtil.log_i("device connected");
      onDeviceConnected();

    } else if(!MExxDeviceController.getInstance().isInited()) {
      DebugUtil.log_i("device not inited!");
      if(this != null && !isFinishing()) {
        ld.dismiss();
        if(!"true".equals(AppConfig.getInstance().getValue("CONTAINT_ME30"))) {
          aid.show();
        } else {
          String prefer = getSharedPreferences().getString("prefer", null);
          if(SuitKit.isEmpty(prefer)) {
            dsd.show();
          } else if("audio".equals(prefer)) {
            aid.hideLeftButton(false);
            aid.show();
          }

        }
      }
    } else if(MExxDeviceController.getInstance().isAudioinited()) {
      DebugUtil.log_i("audio inited!");
      // A plugged audio reader connects and marks the battery read as due. An unplugged one gets
      // the insert dialog with the Bluetooth button hidden.
      if(pluged) {
        batteryflag = true;
        deviceConnect();
      } else {
        if(this != null && !isFinishing()) {
          ld.dismiss();
          aid.hideRightButton(true);
          aid.show();
        }
      }
    } else if(MExxDeviceController.getInstance().isBlueinited()) {
      DebugUtil.log_i("bluetooth inited!");
      deviceConnect();
    }
  }

  @Override
  public void signature(String code) {
    onTStepBegin(TStep.SIGNATURE);
    // The signature screen gets the masked card number and the amount. Its result comes back
    // through onActivityResult with request code 0.
    Intent it = new Intent(this, MySignatureActivity.class);
    it.putExtra("markcode", code);
    it.putExtra("cardno", PosUtils.markCardNo(transParams.getCardNo()));
    it.putExtra("amount", transParams.getAmount());
    startActivityForResult(it, 0);
  }

  @Override
  public void unsignatureCheck(String merNo) {
    // Shows the loader, then waits for the manager's callbacks set up in init.
    onTStepBegin(TStep.UNSIGNATURECHECK);
    usm.queryUnSignature(merNo);
  }

  @Override
  public void onNoDevicePlug() {
    // Unplugging while a transfer is running only clears the flag. Stopping the transfer is left
    // to its own error path.
    pluged = false;
    if(!transfering) {
      if(ld != null)
        ld.dismiss();
      // Before any step, or during the setup steps up to the key update, an unplug is handled by
      // re-detection. In any later step the device operation is cancelled.
      if(curstep == null
          || (curstep != null && (curstep == TStep.GETDEVICEINFO
              || curstep == TStep.UNSIGNATURECHECK || curstep == TStep.CHECKSIGNUP
              || curstep == TStep.SIGNUP || curstep == TStep.UPDATEKEY))) {
        if(curstep == null) {
          // With no step yet, a connected non-audio reader's pending command is cancelled off the
          // main thread.
          AppService.threadPool.execute(new Runnable() {

            @Override
            public void run() {
              if(!MExxDeviceController.getInstance().isAudioinited()
                  && MExxDeviceController.getInstance().getDeviceConnState() == DeviceConnState.CONNECTED)
                MExxDeviceController.getInstance().getDevice().cancelCurrentExecute();
            }
          });
        }
        if(audioenable) {
          checkDeviceConnState();
        }
      } else
        cancelDevice();
    }
  }

  @Override
  public void onDevicePlug() {
    DebugUtil.log_i("device plug! audio enable:" + audioenable);
    pluged = true;
    if(audioenable) {
      // The controller is set up for audio only when no connection type has been set up yet, so an
      // existing setup is kept.
      if(AppRunStore.getInstance().getInitType() == null) {
        deviceInit(null, null);
      }
      checkDeviceConnState();

    }
  }

  @Override
  public void onRequestCanceled(TStep step) {
    // Closes both dialogs and the screen for any cancelled step. The step argument is not used.
    if(this != null && !isFinishing()) {
      ld.dismiss();
      cd.dismiss();
      finish();

    }
  }

  @Override
  public void onTStepBegin(TStep ts) {
    // Records the step and updates the loader text. UPDATEKEY, PBOCSTART, PIN and CANCELDEVICE
    // only change the text and rely on the loader already being shown.
    if(isFinishing()) {
      return;
    }
    if(ts != null) {
      curstep = ts;
      super.onTStepBegin(ts);
      switch(ts) {
        case CONNECTDEVICE:
          ld.setLoadMsg("正在连接...");
          ld.show();
          break;
        case GETDEVICEINFO:
          ld.setLoadMsg("请稍候...");
          ld.show();
          break;
        case UNSIGNATURECHECK:
          ld.setLoadMsg("请稍候...");
          ld.show();
          break;
        case CHECKSIGNUP:
          ld.setLoadMsg("请稍候...");
          ld.show();
          break;
        case UPDATEKEY:
          ld.setLoadMsg("更新密钥,请勿拔出刷卡头...");
          break;
        case STARTREADCARD:
          ld.setLoadMsg("请刷卡或插卡...");
          ld.show();
          break;
        case PBOCSTART:
          ld.setLoadMsg("正在读取IC卡...");
          break;
        case PIN:
          ld.setLoadMsg("请输入密码...");
          break;
        case SECINS:

          // When IC chip data is present the text also warns not to remove the card or reader.
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\nIC卡授权中...");
          } else {
            ld.setLoadMsg("IC卡授权中...");
          }
          break;
        case CANCELDEVICE:
          ld.setLoadMsg("请稍候...");
          break;
      }
    }
  }

  @Override
  public void onTStepFinish(TStep ts) {
    // Once finishing, only the loader is closed, so a late step event cannot start new UI.
    if(isFinishing()) {
      if(ld != null && ld.isShowing())
        ld.dismiss();
      return;
    }
    if(ts != null) {
      super.onTStepFinish(ts);
      switch(ts) {
        case CANCELDEVICE:
          if(ld != null && ld.isShowing()) {
            ld.dismiss();
          }
          // Result code 999 is what callers get when the device cancel step ends the screen.
          setResult(999);
          finish();
          break;
      }
    }
  }

  @Override
  protected void onDestroy() {
    if(ld != null)
      ld.dismiss();
    if(aid != null)
      aid.dismiss();
    if(cd != null)
      cd.dismiss();
    super.onDestroy();
  }

  @Override
  public void onPre(TStep step) {
    if(isFinishing()) {
      return;
    }
    if(step != null) {
      // Network-phase steps also update curstep, so an unplug during them cancels the device
      // instead of re-detecting.
      curstep = step;
      super.onPre(step);
      switch(step) {
        case CHECKLEGAL:
          ld.setLoadMsg("检查设备...");
          ld.show();
          break;
        case SIGNUP:

          ld.setLoadMsg("签到...");
          ld.show();
          break;
        case GETTOKEN:
          // From the token request on, the loader can no longer be cancelled by the user.
          ld.setCanInterupt(false);
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\n正在交易中...");
          } else {
            ld.setLoadMsg("正在交易中...");
          }
          ld.show();
          break;
        case DOTRANS:
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\n正在交易中...");
          } else {
            ld.setLoadMsg("正在交易中...");
          }
          break;
        case UPLOADSIGNATURE:
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\n签名上送中...");
          } else {
            ld.setLoadMsg("签名上送中...");
          }
          break;
        case DOSYNC:
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\n结果同步中...");
          } else {
            ld.setLoadMsg("结果同步中...");
          }
          break;
        case UPLOADSCRIPT:
          if(transParams.getReadData() != null && transParams.getReadData().getIcdata() != null) {
            ld.setLoadMsg("请勿拔出银行卡或刷卡头\r\n\r\nIC卡授权,上送中...");
          } else {
            ld.setLoadMsg("IC卡授权,上送中...");
          }
          break;


      }
    }
  }

  @Override
  public void onDeviceConnected() {
    // A connected reader skips the unsigned-receipt query and goes straight to its completion
    // handling.
    onUnSignatureCheckFinish();
  }

  @Override
  public void onCheckSignUpFinish(boolean needsignup) {
    // true leads to sign-in with the stored device serial; false starts the card read.
    onTStepFinish(TStep.CHECKSIGNUP);
    if(needsignup)
      signup(AppRunStore.getInstance().getDeviceCsn());
    else
      beginSwipe();
  }

  @Override
  public void oncheckSignupError(int type, String msg) {
    // The type argument is not used. Codes 2 and 3 both show their message with the "checksignup"
    // action.
    ld.dismiss();
    cd.setMessage(msg);
    cd.getBundle().putString("action", "checksignup");
    cd.show();
  }

  @Override
  public void onUpdateKeyError(Exception obj) {
    ld.dismiss();
    cd.setMessage("更新密钥失败，请重试！");
    cd.getBundle().putString("action", "updatekey");
    cd.show();
  }

  @Override
  public void onDeviceConnectFailed() {
    // With no transaction type, the controller is destroyed and detection restarts from an
    // uninitialised state. With a type, audio re-detects and Bluetooth shows a failure dialog.
    if(ld != null && ld.isShowing()) {
      ld.dismiss();
    }
    if(transParams.getTransType() != null) {
      if(MExxDeviceController.getInstance().isAudioinited()) {
        checkDeviceConnState();
      } else {
        if(!isFinishing()) {
          cd.setMessage("设备连接失败，请检查是否已开启设备!");
          cd.getBundle().putString("action", "deviceconnfailed");
          cd.show();
        }
      }
    } else {
      MExxDeviceController.getInstance().destroy();
      checkDeviceConnState();
    }
  }

  @Override
  public void onTimeOut(TStep step) {
    super.onTimeOut(step);
    // A timed-out consume or cancel request goes to result sync. Sync failure opens the failure
    // screen with -1302, a script upload counts as finished, and a signature upload still counts
    // as a successful transaction.
    if(step == TStep.DOTRANS
        && (transParams.getTransType() == TransType.CONSUME || transParams.getTransType() == TransType.CANCEL)) {
      doSync();
    } else if(step == TStep.DOSYNC) {
      transFailed(transParams, -1302);
    } else if(step == TStep.UPLOADSCRIPT) {
      onUploadScriptFinish(true);
    } else if(step == TStep.UPLOADSIGNATURE) {
      transSuccess(transParams);
    } else {
      ld.dismiss();
      cd.setMessage("请求超时，请重试！");
      cd.getBundle().putString("action", "timeout");
      cd.show();
    }
  }

  @Override
  public void onNoNet(TStep step) {
    // Same step mapping as onTimeOut for the sync, script and signature steps. Other steps show
    // the retry dialog with "nonet".
    if(step == TStep.DOSYNC) {
      transFailed(transParams, -1302);
    } else if(step == TStep.UPLOADSCRIPT) {
      onUploadScriptFinish(true);
    } else if(step == TStep.UPLOADSIGNATURE) {
      transSuccess(transParams);
    } else {
      ld.dismiss();
      cd.setMessage("网络不给力，请重试！");
      cd.getBundle().putString("action", "nonet");
      cd.show();
    }
  }

  @Override
  public void onNoHost(TStep step) {
    // Same mapping as onNoNet, with the "nohost" action.
    if(step == TStep.DOSYNC) {
      transFailed(transParams, -1302);
    } else if(step == TStep.UPLOADSCRIPT) {
      onUploadScriptFinish(true);
    } else if(step == TStep.UPLOADSIGNATURE) {
      transSuccess(transParams);
    } else {
      ld.dismiss();
      cd.setMessage("网络不给力，请重试！");
      cd.getBundle().putString("action", "nohost");
      cd.show();
    }
  }

  @Override
  public void onJsonParseError(TStep step) {
    if(step == TStep.DOSYNC) {
      transFailed(transParams, -1302);
    } else if(step == TStep.UPLOADSCRIPT) {
      onUploadScriptFinish(true);
    } else if(step == TStep.UPLOADSIGNATURE) {
      transSuccess(transParams);
    } else {
      ld.dismiss();
      // No action is put in the bundle here, so the click handler acts on the bundle's current
      // action and finishes if there is none.
      cd.setTitle("错误");
      cd.setMessage("解析错误");
      cd.show();
    }
  }

  @Override
  public void onError(Exception e) {
    DebugUtil.log_i("activity receive error!");
    // When the user has cancelled, any error just ends the screen through onRequestCanceled.
    if(!cancel) {
      if(e instanceof DeviceRTException) {
        if(MExxDeviceController.getInstance().isBlueinited()) {
          // For a Bluetooth reader, 1020 or 1018 closes silently, 1021 or 1017 shows the timeout
          // dialog, 1030 uploads the EMV script, any other code above 1000 restarts the card read,
          // and 1000 or below shows "unknown error".
          if(((DeviceRTException)e).code == 1020 || ((DeviceRTException)e).code == 1018) {
            ld.dismiss();
            finish();
            return;
          } else if(((DeviceRTException)e).code == 1021 || ((DeviceRTException)e).code == 1017) {
            ld.dismiss();
            cd.setMessage("操作超时，请重新交易！");
            cd.getBundle().putString("action", "ctrltimeout");
            cd.show();
            return;
          } else if(((DeviceRTException)e).code == 1030) {
            // Code 1030 goes to script upload with the card's EMV data, and onUploadScriptFinish
            // then moves on to the signature upload.
            uploadScript(transParams.getReadData().getEmvinfo());
            return;
          } else if(((DeviceRTException)e).code > 1000) {
            beginSwipe();
            return;
          } else {
            ld.dismiss();
            cd.setMessage("未知异常");

            cd.getBundle().putString("action", "unknownerror");
            cd.show();
          }
        } else if(MExxDeviceController.getInstance().isAudioinited()) {
          DebugUtil.log_e("error code:" + ((DeviceRTException)e).code);
          // For audio the same timeout and script codes apply, and each read failure restarts the
          // swipe with its own loader hint.
          if(((DeviceRTException)e).code == 1030) {
            uploadScript(transParams.getReadData().getEmvinfo());
            return;
          } else if(((DeviceRTException)e).code == 1021
              || ((DeviceRTException)e).code == 1017) {
            ld.dismiss();
            cd.setMessage("操作超时，请重新交易！");
            cd.getBundle().putString("action", "ctrltimeout");
            cd.show();
            return;
          }
          // 其他错误,继续刷卡或插卡
          else if(((DeviceRTException)e).code == 1020) {
            beginSwipe();
            ld.setLoadMsg("刷卡失败，请平稳快速刷卡或插卡...(-00)");
            return;
          } else if(((DeviceRTException)e).code == 1029) {
            beginSwipe();
            // The hint shows the second comma-separated part of the exception message. For
            // example, a message "x,05" shows "(05)".
            ld.setLoadMsg("刷卡失败，请平稳快速刷卡或插卡...(" + e.getMessage().split(",")[1]
                + ")");
            return;
          } else if(((DeviceRTException)e).code == 1013) {
            beginSwipe();
            ld.setLoadMsg("读卡失败，请将银行卡插入刷卡头...");
            return;
          } else if(((DeviceRTException)e).code == 1012
              || ((DeviceRTException)e).code == 1014
              || ((DeviceRTException)e).code == 1015) {
            beginSwipe();
            ld.setLoadMsg("读取IC卡失败，请正确插卡...");
            return;
          } else if(((DeviceRTException)e).code > 1000) {
            beginSwipe();
            return;
          } else {
            // A code of 1000 or below is reported only while the reader is plugged in. Otherwise
            // the unplug handling takes over.
            if(pluged) {
              ld.dismiss();
              cd.setMessage("未知异常");
              cd.getBundle().putString("action", "unknownerror");
              cd.show();
              return;
            }

          }
        } else {
          // A device exception with neither controller type set up always shows "unknown error".
          ld.dismiss();
          cd.setMessage("未知异常");
          cd.getBundle().putString("action", "unknownerror");
          cd.show();
        }
      } else {
        // Other exceptions only show a dialog for a plugged audio reader. In all other cases
        // nothing is shown.
        if(MExxDeviceController.getInstance().isAudioinited()&&pluged) {
          ld.dismiss();
          cd.setMessage("未知异常");
          cd.getBundle().putString("action", "unknownerror");
          cd.show();
          return;
        }
      }
    } else
      onRequestCanceled(TStep.STARTREADCARD);
  }

  @Override
  public void onSignupError(SignupResponse sr) {
    ld.dismiss();
    // The dialog text is looked up from the server error code.
    cd.setMessage(ExceptionCode.getInstance().getErrMsg(sr.getErrCode()));
    cd.getBundle().putString("action", "signup");
    cd.show();
  }

  @Override
  public void onGetTokenError(AccessTokenResponse atr) {
    ld.dismiss();
    cd.setMessage(ExceptionCode.getInstance().getErrMsg(atr.getErrCode()));
    cd.getBundle().putString("action", "gettoken");
    cd.show();
  }

  @Override
  public void onGetLocationFailed() {
    ld.dismiss();
    cd.setMessage("获取位置信息失败，请重试");
    cd.getBundle().putString("action", "locationfailed");
    cd.show();
  }

  @Override
  public void transSuccess(TransParams transParams) {
    ld.dismiss();
    cd.dismiss();
    // The transaction log goes under "cancelinfo" for a cancellation and "consumeinfo" for
    // everything else, together with the receipt url and text.
    Intent it =
        new Intent(MyBaseTransActivity.this, TransSuccessActivity.class).putExtra(
            transParams.getTransType() == TransType.CANCEL ? "cancelinfo" : "consumeinfo", transParams.getTransLog()).putExtra("url",
            ((TransParamsExtend)transParams.getExtend()).getUrl()).putExtra("urlText",
            ((TransParamsExtend)transParams.getExtend()).getText());
    startActivity(it);

    finish();
  }

  @Override
  public void transFailed(TransParams transParams, int errcode) {
    ld.dismiss();
    cd.dismiss();
    // Only the error code reaches the failure screen. The transParams argument is not used.
    startActivity(new Intent(MyBaseTransActivity.this, TransFailedActivity.class).putExtra(
        "errcode", errcode));

    finish();
  }

  @Override
  public void getDeviceInfo() {
    // Reads the battery level on the thread pool. A thrown exception is returned as the result and
    // leads to onGetDeviceInfoError.
    onTStepBegin(TStep.GETDEVICEINFO);
    DeviceControlAsync<Exception, String> dca = new DeviceControlAsync(this, "",
        "") {

      @Override
      public Object doback(MExxDeviceController controller, Object params) {
        return readBatteryInfo(controller, (String)params);
      }

      @Override
      public void onFinished(Object result) {
        handleDeviceInfoResult((Exception)result);
      }

      public void handleDeviceInfoResult(Exception result) {
        // The step is closed before branching, so it ends on success and on failure alike.
        onTStepFinish(TStep.GETDEVICEINFO);
        if(result == null)
          onGetDeviceInfoFinish();
        else
          onGetDeviceInfoError(result);
      }

      public Exception readBatteryInfo(MExxDeviceController controller, String str) {

        try {
          MyBaseTransActivity.this.powerinfo = controller.getDevice().getBatteryInfo().getElectricBattery();

        } catch(Exception e) {
          return e;
        }

        return null;
      }
    };
    dca.setShowdefaultdialog(false);
    dca.run(AppService.threadPool);
  }

  @Override
  public void onGetDeviceInfoError(Exception obj) {
    DebugUtil.log_i("onGetDeviceInfoError");
    ld.dismiss();
    // The controller is destroyed, and the "powererror" action falls to the click handler's
    // default branch, which closes the screen.
    MExxDeviceController.getInstance().destroy();
    cd.setMessage("读取设备信息失败，请检查重新拔插设备！");
    cd.getBundle().putString("action", "powererror");
    cd.show();
  }

  @Override
  public void onGetDeviceInfoFinish() {
    // For example, "20" gives 20, at most 25, so the low-battery dialog appears, while "80" goes
    // straight to checkSignUp. Empty or non-numeric text starts no further step.
    if(!SuitKit.isEmpty(powerinfo)) {
      try {
        Integer binfo = Integer.parseInt(powerinfo);
        DebugUtil.log_i("当前电量：" + binfo + "%");
        if(binfo.intValue() <= 25) {
          ld.dismiss();
          cd.setMessage("当前电量" + binfo + "%,低电量可能导致交易不成功，请及时充电！");
          cd.getBundle().putString("action", "lowpower");
          cd.show();
        } else
          checkSignUp();
      } catch(NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void initRead(SimpleTransferListener stf) {
    super.initRead(stf);
    // Set after the base setup so the value 60 replaces any timeout the base configured.
    stf.setSwipeOutTime(60);
  }


  /**
   * Built on the first "no Bluetooth device found" event and reused afterwards. Its right button
   * switches to audio.
   */
  private MyCommonDialog nobtdevicetip;

  @Override
  public void onNoBluetoothDeviceFound(BlueToothModel btm) {
    super.onNoBluetoothDeviceFound(btm);
    if(nobtdevicetip == null) {
      nobtdevicetip = new MyCommonDialog(this);
      nobtdevicetip.setOnLeftClickListener("取消", null);
      nobtdevicetip.setOnRightClickListener("音频设备", new OnClick() {

        @Override
        public void onClick(MyCommonDialog dialog, Bundle bd) {
          MyBaseTransActivity.this.audioconnect();

        }
      });
    }

    // The device list is hidden so only the tip dialog is shown.
    btm.setShowFinishedList(false);
    nobtdevicetip.show();
  }

  private void connectDefaultBluetoothDevice() {
    audioenable = false;
    getSharedPreferences().edit().putString("prefer", "bluetooth").commit();
    String defaultbluetooth = getSharedPreferences().getString("defaultbluetooth", null);
    if(SuitKit.isEmpty(defaultbluetooth)) {
      // With no saved device address, a discovery is started with the argument 5000. Otherwise the
      // saved address is set up and connected at once.
      btm.startDiscovery(5000l);
    } else {
      deviceInit(defaultbluetooth, null);
      deviceConnect();
    }
  }

  @Override
  public void onUploadSignatureError(int errorcode) {
    super.onUploadSignatureError(errorcode);
    cd.dismiss();
    transSuccess(transParams);
  }

  private void audioconnect() {
    audioenable = true;
    // Saves the audio preference, sets up the controller for audio and reruns detection, which
    // connects if a reader is plugged or else shows the insert dialog.
    getSharedPreferences().edit().putString("prefer", "audio").commit();

    deviceInit(null, null);
    checkDeviceConnState();
  }

  @Override
  public void onUploadScriptFinish(boolean needamendtrans) {
    // The amend flag is ignored, so every script outcome continues to the signature upload with no
    // data.
    uploadSignature(null);
  }

  @Override
  public boolean me11readFilter(ME11SwipResult mresult) {
    // Looks up a stored card record by the CRC16-encoded account number. A read is rejected when
    // its second-track data is shorter than the stored length, or when there is no account number.
    // A read with no stored record is accepted.
    if(mresult != null && mresult.getAccount() != null && mresult.getAccount().getAcctNo() != null) {
      CardRecord cr =
          (CardRecord)DaoUtil.querySingleObject(CpDbOpenHelper.getInstance(this), CardRecord.class,
              "cardno = '" + crc16.encode(mresult.getAccount().getAcctNo().trim()) + "'");
      if(cr != null && mresult.getSecondTrackData().length < cr.getSecond_track_length()) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

}
