/*
 * A headless support Fragment that drives a card reader through MExxDeviceController. It
 * initialises and connects the device, starts reads on a background executor and relays each
 * reader callback to the registered ReadCardListener on the handler's thread. Each
 * SimpleTransferListener callback first stores its payload in a field (result, exception, emvinfo,
 * secresult) and then posts a numbered message, and the Handler reads that field back while
 * updating or dismissing the progress dialog. A broadcast receiver registered in onCreate reports
 * Bluetooth and audio disconnects. Callers obtain the fragment through registe and set the
 * listener before initDevice, connectDevice or startReadCard.
 */
package com.newland.lqq.sep.mexxdevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.newland.lqq.sep.base.ProgressDialog;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.me.DeviceManager;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadCardService extends Fragment {
	/**
	 * A single static cached pool shared by every instance, so blocking connect and read calls run
	 * off the handler's thread.
	 */
	public static ExecutorService es = Executors.newCachedThreadPool();
	/**
	 * Becomes true only at the end of onCreate; startReadCard polls it so a read requested right
	 * after registe waits until the arguments and dialog exist.
	 */
	private volatile boolean started;
	private boolean showdefaultdialog;
	private ProgressDialog pd;
	private String amount;
	private String posmsg;
	private String defswipMsg;
	private String defpinMsg;

	/**
	 * Reset to false before each read and set true when second insurance finishes; the delayed
	 * interrupt check reads it to drop message 7 if finishing won the race.
	 */
	private volatile boolean secctrl;
	private boolean secresult;
	private Exception exception;
	private ReaderResult result;
	private EmvTransInfo emvinfo;

	private SimpleTransferListener stf;

	private BroadcastReceiver br;
	/**
	 * Message codes are 0 pin prompt, 1 read done, 2 error, 3 start read, 4 soft pin, 5 PBOC
	 * start, 6 second insurance done, 7 interrupted, 8 IC fallback, 9 connected and 10 connect
	 * failed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String pinmsg = null;
				if (rc != null) {
					pinmsg = rc.onPinInput(result);
				}

				// Listener text replaces the default pin prompt only when it is non-null, the
				// default dialog is on and pd exists; otherwise defpinMsg is used.
				if (pinmsg != null && showdefaultdialog && pd != null) {
					pd.setMessage(pinmsg);
				} else {
					pd.setMessage(defpinMsg);
				}
				break;
			case 1:
				// 读卡成功
				if (showdefaultdialog && pd != null) {
					pd.dismiss();
				}
				if (rc != null) {
					rc.postRead(result);
				}
				break;
			case 2:
				// 读卡或者签名异常
				if (showdefaultdialog && pd != null) {
					pd.dismiss();
				}
				if (rc != null) {
					rc.onError(exception);
				}
				break;
			case 3:
				// Runs the read on the handler's thread with the values startReadCard saved.
				startReadCardImet(posmsg, amount);
				break;
			case 4: // 软键盘密码输入
				if (rc != null) {
					rc.onSoftPinInput(result);
				}
				break;
			case 5: // pos开始PBOC
				if (rc != null) {
					rc.onPBOCstart(stf.getResult());
				}
				break;
			case 6: // 签名完成
				if (emvinfo != null && rc != null) {
					rc.onSecondInsuranceFinished(secresult, emvinfo);
				}
				// Cleared after both 6 and 7 so a later message cannot reuse an earlier
				// transaction's data.
				emvinfo = null;
				break;
			case 7:
				if (rc != null) {
					rc.onSecondInsuranceInterupt();
				}
				emvinfo = null;
				break;
			case 8:
				if (rc != null) {
					rc.onIcFallback();
				}
				break;
			case 9:
				if (pd != null) {
					pd.dismiss();
				}
				if (rc != null) {
					rc.onDeviceConnected();
				}
				break;
			case 10:
				if (pd != null) {
					pd.dismiss();
				}
				if (rc != null) {
					rc.onDeviceConnectFailed();
				}
				break;
			}
		}
	};

	/**
	 * The flag travels in the arguments Bundle, which onCreate reads back.
	 */
	private static ReadCardService getInstance(boolean showdefault) {
		ReadCardService rcs = new ReadCardService();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showdefault", showdefault);
		rcs.setArguments(bundle);
		return rcs;
	}

	public static final String TAG = "readcard";

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		showdefaultdialog = this.getArguments().getBoolean("showdefault");
		if (pd == null) {
			pd = new ProgressDialog(getActivity());
			pd.setCancelable(false);
		}
		defswipMsg = "请在pos端操作...";
		defpinMsg = "请在pos上输入密码...";
		started = true;

		// Actions are matched by string; the receiver is tied to the activity and removed in
		// onDestroy.
		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("bluetooth_normal_unconnected")
						|| intent.getAction().equals(
								"bluetooth_unexcept_unconnected")) {
					if (rc != null) {
						rc.onDeviceBluetoothDisconnect();
					}
				} else if (intent.getAction().equals("audio_narmal_disconn")
						|| intent.getAction().equals("audio_unnarmal_disconn")) {
					if (rc != null) {
						rc.onDeviceAudioDisconnect();
					}
				}
			}

		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("audio_narmal_disconn");
		filter.addAction("audio_unnarmal_disconn");
		filter.addAction("bluetooth_normal_unconnected");
		filter.addAction("bluetooth_unexcept_unconnected");
		getActivity().registerReceiver(br, filter);

	}

	@Override
	public void onDestroy() {
		if (br != null) {
			getActivity().unregisterReceiver(br);
		}
		super.onDestroy();
	}

	/**
	 * Saves the inputs, then a plain thread polls started every 20 ms before posting message 3,
	 * because the commit in registe runs onCreate later.
	 */
	public void startReadCard(final String posmsg, String amount) {
		this.amount = amount;
		this.posmsg = posmsg;
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (!started) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(3);
			}
		}).start();
	}

	public void startReadCardImet(String posmsg, String amount) {
		// When the device is not connected, nothing starts and no callback fires.
		if (MExxDeviceController.getInstance().isConnected()) {
			if (pd != null) {
				pd.setMessage(defswipMsg);
			}
			if (showdefaultdialog && pd != null) {
				pd.setMessage(defswipMsg);
				pd.show();
			}

			// The transfer listener is built once and reused, so rc.initRead is called only on the
			// first read; a listener set afterwards never gets it.
			if (stf == null) {
				stf = new SimpleTransferListener(getActivity()) {

					@Override
					public MExxDeviceController initDeviceController() {
						return MExxDeviceController.getInstance();
					}

					@Override
					public void onBeforePinInput(ReaderResult result) {
						super.onBeforePinInput(result);
						ReadCardService.this.result = result;
						handler.sendEmptyMessage(0);
					}

					@Override
					public void onSwipeFinished(ReaderResult result) {
						super.onSwipeFinished(result);
						ReadCardService.this.result = result;
						handler.sendEmptyMessage(1);
					}

					@Override
					public void onSwipeError(Exception e) {
						DebugUtil.log_i("rcs recievie error!");
						super.onSwipeError(e);
						ReadCardService.this.exception = e;
						handler.sendEmptyMessage(2);
					}

					@Override
					public void secondInsuranceFinished(boolean success,
							EmvTransInfo transInfo) {
						if (DebugUtil.DEBUG) {
							System.out.println("secondinsurance finished!");
						}
						secctrl = true;
						ReadCardService.this.emvinfo = transInfo;
						ReadCardService.this.secresult = success;
						handler.sendEmptyMessage(6);
					}

					@Override
					public void onSoftPinInput(ReaderResult result) {
						ReadCardService.this.result = result;
						handler.sendEmptyMessage(4);
					}

					@Override
					public void onPBOCstarted() {
						handler.sendEmptyMessage(5);
					}

					// Waits 200 ms and reports the interrupt only if secondInsuranceFinished has
					// not set secctrl in the meantime.
					@Override
					public void onSecondInsuranceInterupt() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (!secctrl) {
									handler.sendEmptyMessage(7);
								}
							}
						}).start();
					}

					@Override
					public boolean onICcardFallBack() {
						handler.sendEmptyMessage(8);
						return false;
					}

					@Override
					public boolean me11SwipeFilter(
							ME11SwipResult sresult) {
						if (rc != null) {
							return rc.me11readFilter(sresult);
						}
						// With no listener set, every ME11 swipe is accepted.
						return true;
					}

				};
				if (rc != null) {
					rc.initRead(stf);
				}
			}
			secctrl = false;
			stf.setAmount(amount);
			// A null or empty message keeps whatever swipe message stf already holds.
			if (posmsg != null && !"".equals(posmsg)) {
				stf.setSwipMsg(posmsg);
			}
			// startReadCard is called on the pool; the outcome returns through the callbacks
			// above.
			es.execute(new Runnable() {
				@Override
				public void run() {
					stf.startReadCard();
				}
			});
		}

	}

	/**
	 * @param b
	 *            set default dialog
	 */
	public void showDefaultDialog(boolean b) {
		this.showdefaultdialog = b;
	}
	

	/**
	 * @param id background resource
	 */
	public void setDefaultDialogBackgroundResource(int id) {
		if (pd != null) {
			pd.setBackGround(id);
		}
	}

	/**
	 * Adds the fragment under TAG with no view; commit is asynchronous, so the fragment is
	 * returned before onCreate has run.
	 */
	public static ReadCardService registe(FragmentManager fragmentManager,
			boolean showdefaultdialog) {
		ReadCardService rcs = getInstance(showdefaultdialog);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(rcs, TAG);
		ft.commit();
		return rcs;
	}

	private ReadCardListener rc;

	public void setOnReadCardListener(ReadCardListener rc) {
		this.rc = rc;
	}

	public SimpleTransferListener getSimpleTransfer() {
		return stf;
	}

	public void initDevice(String bluetoothAddress, String name) {
		// Only acts in state NOT_INIT; an empty address selects initMe11, otherwise initMe3x uses
		// the Bluetooth address and name. Outcome callbacks are called directly on the caller's
		// thread, not through the handler.
		if (MExxDeviceController.getInstance().getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT) {
			try {
				if (SuitKit.isEmpty(bluetoothAddress)) {
					MExxDeviceController.getInstance().initMe11(getActivity());
				} else {
					MExxDeviceController.getInstance().initMe3x(getActivity(),
							bluetoothAddress, name);
				}
				if (rc != null) {
					rc.onDeviceInited();
				}
			} catch (Exception e) {
				if (rc != null) {
					rc.onDeviceInitFailed();
				}
			}

		}
	}

	public void connectDevice() {
		// Skipped while connected or connecting; the result comes back as message 9 or 10, both of
		// which dismiss pd even when the default dialog is off.
		if (!(MExxDeviceController.getInstance().getDeviceConnState() == DeviceManager.DeviceConnState.CONNECTED
				|| MExxDeviceController.getInstance().getDeviceConnState() == DeviceManager.DeviceConnState.CONNECTING)) {
			if (showdefaultdialog && pd != null) {
				pd.setMessage("正在连接设备，请稍候...");
				pd.show();
			}
			es.execute(new Runnable() {

				@Override
				public void run() {
					try {
						MExxDeviceController.getInstance().connect();
						handler.sendEmptyMessage(9);
					} catch (Exception e) {
						handler.sendEmptyMessage(10);
					}
				}
			});
		}
	}
}
