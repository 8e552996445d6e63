/*
 * Runs card reads against the shared MExxDeviceController without a window and reports outcomes to
 * one ReadCardListener. Pool threads connect the device and run the read. They store their data in
 * shared fields and post an integer code to the handler, which calls the matching listener method
 * on its looper thread. init() must run first, since startReadCard waits on the started flag it
 * sets.
 */
package com.newland.lqq.sep.mexxdevice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.SuitKit;
import com.newland.me.DeviceManager;
import com.newland.mtype.module.common.emv.EmvTransInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 无窗口读卡服务
 * 
 */
public class ReadCardNVService {
	private Context context;
	public static final String TAG = "readcard";
	/**
	 * Static cached pool that runs the connect call, the read-wait task and each read, so these
	 * may overlap on separate threads.
	 */
	public static ExecutorService es = Executors.newCachedThreadPool();
	private static ReadCardNVService rcnvs;
	private ReadCardListener rc;
	private BroadcastReceiver br;
	private ReaderResult result;
	private EmvTransInfo emvinfo;
	private boolean secresult;
	private volatile boolean secctrl;
	private volatile boolean started;
	private boolean registed;
	private Exception exception;
	private SimpleTransferListener stf;

	/**
	 * Bound to the looper of the thread that creates the singleton. Codes: 0 pin input, 1 read
	 * complete, 2 error, 4 soft pin, 5 PBOC started, 6 second insurance finished, 7 second
	 * insurance interrupted, 8 IC fallback, 9 connected, 10 connect failed.
	 */
	private Handler handler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				/*
				 * pin input
				 */
				if (rc != null) {
					rc.onPinInput(result);
				}
				break;
			case 1:
				/*
				 * on compelete
				 */
				if (rc != null) {
					rc.postRead(result);
				}
				break;
			case 2:
				/*
				 * error
				 */
				if (rc != null) {
					rc.onError(exception);
				}
				break;
			case 4:
				/*
				 * softpininput
				 */
				if (rc != null) {
					rc.onSoftPinInput(result);
				}
				break;
			case 5:
				/*
				 * PBOC started
				 */
				if (rc != null) {
					rc.onPBOCstart(stf.getResult());
				}
				break;
			case 6:
				/*
				 * secondinsurancefinished
				 */
				if (emvinfo != null) {
					if (rc != null) {
						rc.onSecondInsuranceFinished(secresult, emvinfo);
					}
				}
				emvinfo = null;
				break;
			case 7:
				/*
				 * second insurance interrupted
				 */
				if (rc != null) {
					rc.onSecondInsuranceInterupt();
				}
				emvinfo = null;
				break;
			case 8:
				/*
				 * on icfallback
				 */
				if (rc != null) {
					rc.onIcFallback();
				}
				break;
			case 9:
				if (rc != null) {
					rc.onDeviceConnected();
				}
				break;
			case 10:
				if (rc != null) {
					rc.onDeviceConnectFailed();
				}
				break;
			}

		}

	};

	private ReadCardNVService(Context context) {
		this.context = context;
	}

	/**
	 * The first call with a non-null context creates the instance and fixes its context. Later
	 * contexts are ignored, and a first call with null returns null.
	 */
	public static ReadCardNVService getInstance(Context context) {
		if (rcnvs == null && context != null) {
			rcnvs = new ReadCardNVService(context);
		}
		return rcnvs;
	}

	/**
	 * Also creates the receiver that registConnStateReceiver registers, so it must precede that
	 * call too.
	 */
	public void init() {
		started = true;
		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("bluetooth_normal_unconnected")
						|| intent.getAction().equals(
								"bluetooth_unexcept_unconnected")) {
					/*
					 * bluetooth disconnect
					 */
					if (rc != null) {
						rc.onDeviceBluetoothDisconnect();
					}
				} else if (intent.getAction().equals(
						"audio_narmal_disconn")
						|| intent.getAction().equals(
								"audio_unnarmal_disconn")) {
					/*
					 * audio disconnect
					 */
					if (rc != null) {
						rc.onDeviceAudioDisconnect();
					}
				}
			}

		};
	}

	/**
	 * create a regist of disconnect receivers
	 * 
	 * @param activity
	 *            the activity to regist broadcast
	 */
	public void registConnStateReceiver(Activity activity) {
		IntentFilter ifl = new IntentFilter();
		ifl.addAction("audio_narmal_disconn");
		ifl.addAction("audio_unnarmal_disconn");
		ifl.addAction("bluetooth_normal_unconnected");
		ifl.addAction("bluetooth_unexcept_unconnected");
		activity.registerReceiver(br, ifl);
		registed = true;
	}

	/**
	 * unregist a regist in this cycle
	 * 
	 * @param activity
	 */
	public void unRegistReceiver(Activity activity) {
		// The registed flag keeps a receiver that is not registered from being unregistered, which
		// Android rejects; the flag is cleared either way.
		if (activity != null && registed && br != null) {
			activity.unregisterReceiver(br);
		}
		registed = false;
	}

	/**
	 * start reading card from device in asynchronous mode
	 * 
	 * @param amount
	 *            the cash
	 */

	public void startReadCard(final String amount) {
		/*
		 * waits for init, then reads only if the device is connected
		 */

		BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

			@Override
			public Exception doInbackground() {
				// Polls every 20 ms until init() sets started.
				while (!started) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return super.doInbackground();
			}

			@Override
			public void onPost(Exception obj) {
				// When the device is not connected, the read is dropped with no listener callback.
				if (MExxDeviceController.getInstance().isConnected()) {
					/*
					 * is connected (device)
					 */
					if (stf == null) {
						stf = new SimpleTransferListener(context) {
							/*
							 * create the device controller
							 * 
							 * @return
							 */
							@Override
							public MExxDeviceController initDeviceController() {
								return MExxDeviceController.getInstance();
							}

							@Override
							public void onBeforePinInput(ReaderResult result) {
								super.onBeforePinInput(result);
								ReadCardNVService.this.result = result;
								handler.sendEmptyMessage(0);
							}

							@Override
							public void onSwipeFinished(ReaderResult result) {
								super.onSwipeFinished(result);
								ReadCardNVService.this.result = result;
								handler.sendEmptyMessage(1);
							}

							@Override
							public void onSwipeError(Exception e) {
								super.onSwipeError(e);
								exception = e;
								handler.sendEmptyMessage(2);
							}

							@Override
							public void secondInsuranceFinished(boolean fn,
									EmvTransInfo tri) {
								if (DebugUtil.DEBUG) {
									System.out
											.println("secondinsurance finished!");
								}
								// Set before posting, so the 200 ms check in
								// onSecondInsuranceInterupt sees the finish and suppresses code 7.
								secctrl = true;
								emvinfo = tri;
								secresult = fn;
								handler.sendEmptyMessage(6);
							}

							@Override
							public void onSoftPinInput(ReaderResult result) {
								ReadCardNVService.this.result = result;
								handler.sendEmptyMessage(4);
							}

							@Override
							public void onPBOCstarted() {
								handler.sendEmptyMessage(5);
							}

							@Override
							public void onSecondInsuranceInterupt() {
								// Waits 200 ms on a new thread and reports the interrupt only if
								// no finish arrived meanwhile.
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

						};
						if (rc != null) {
							rc.initRead(stf);
						}
					}
					// Amount and secctrl are refreshed on each read, including with a reused
					// listener, so this read's interrupt can be reported.
					stf.setAmount(amount);
					secctrl = false;
					es.execute(new Runnable() {

						@Override
						public void run() {
							stf.startReadCard();
						}

					});
				}
			}
		};
		ba.run(es);
	}

	/**
	 * set a listener for distribute the result
	 * 
	 * @param rc
	 *            the listener for distribute the result
	 */
	public void setOnReadCardListener(ReadCardListener rc) {
		this.rc = rc;
	}

	/**
	 * @return return a simpletransferlistener object.
	 */
	public SimpleTransferListener getSimpleTransfer() {
		return stf;
	}

	/**
	 * init device without window
	 */
	public void initDevice(String bluetoothAddress, String name) {
		/*
		 * init device to me
		 */
		if (MExxDeviceController.getInstance().getDeviceConnState() == DeviceManager.DeviceConnState.NOT_INIT) {
			try {
				if (SuitKit.isEmpty(bluetoothAddress)) {
					MExxDeviceController.getInstance().initMe11(context);
				} else {
					MExxDeviceController.getInstance().initMe3x(context,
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

	/**
	 * connect to device
	 */
	public void connectDevice() {
		/*
		 * connect to device
		 */
		if (MExxDeviceController.getInstance().getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTED
				&& MExxDeviceController.getInstance().getDeviceConnState() != DeviceManager.DeviceConnState.CONNECTING) {
			// Connects on the pool and reports through codes 9 and 10, so the listener hears the
			// outcome on the handler thread.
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
