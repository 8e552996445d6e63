/*
 * Broadcast receiver that collects Bluetooth devices found during discovery and forwards
 * disconnect broadcasts and extra actions to subclass hooks. register must be called so the filter
 * built in the constructor receives broadcasts. startDiscovery shows a waiting indicator, clears
 * the list, and turns the adapter on in a worker thread, waiting until it is enabled. Message 2
 * then runs start on the handler's thread. For a nonzero time, start cancels discovery after that
 * many milliseconds and sends message 0. That closes the waiting dialog, reports the list and
 * shows the selection dialog.
 */
package com.newland.lqq.sep.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供蓝牙设备搜索 匹配 回退 管理
 */
public abstract class BlueToothModel extends BroadcastReceiver {
	private Context context;
	/**
	 * Filled by onReceive and cleared by each startDiscovery. The same list object is passed to
	 * odf and to the select dialog.
	 */
	private  ArrayList<BluetoothDevice> bts;
	private BlueToothSelectDialog2 btsd;
	private IntentFilter intentfilter;

	private OnDiscoveryFinished odf;
	private boolean showDiscoveryFinishedList = true;
	private DiscoverFilter df;

	private BlueToothSearchDialog2 pd;
	private OnWaitingSearch ows;

	/**
	 * Discovery duration in milliseconds, saved by startDiscovery for start to read when message 2
	 * arrives.
	 */
	private long time;

	private BluetoothAdapter bta ;

	private boolean showWaitingDialog = true;
	/**
	 * Bound to the looper of the thread that constructs the model, so the dialog work and start
	 * run on that thread.
	 */
	private Handler hdl = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Dismissed even when ows replaced it at startup, in which case it was never
				// shown.
				if (pd != null) {
					pd.dismiss();
				}
				if (odf != null) {
					odf.onDiscoveryFinished(bts);
				}
				if (btsd != null && showDiscoveryFinishedList) {
					btsd.setBlueToothDevices(bts);
					btsd.show();
				}
				break;
			case 2:
				start(time);
				break;
			}
		}
	};

	public static final String BLUETOOTH_STATE_NORMAL_UNCONNECTED = "bluetooth_normal_unconnected";
	public static final String BLUETOOTH_STATE_UNEXCEPT_UNCONNECTED = "bluetooth_unexcept_unconnected";

	public BlueToothModel(Context context,String... other) {
		this.context = context;
		this.bts = new ArrayList<BluetoothDevice>();
		this.intentfilter = new IntentFilter();
		intentfilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentfilter.addAction(BLUETOOTH_STATE_NORMAL_UNCONNECTED);
		intentfilter.addAction(BLUETOOTH_STATE_UNEXCEPT_UNCONNECTED);
		// These extra actions reach moreAction through the final branch of onReceive.
		if(other != null){
			for (String s : other) {
				intentfilter.addAction(s);
			}
		}
		
		pd = new BlueToothSearchDialog2(context);
		btsd = new BlueToothSelectDialog2(this.context);
		btsd.setCancelable(false);
		bta = BluetoothAdapter.getDefaultAdapter();

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
			// 发现新设备
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Without a filter, a device is kept once and only if both its name and address are
			// non-null. With a filter, df alone decides by editing bts itself.
			if (df == null) {
				if (!bts.contains(device)  && device.getName() != null
						&& device.getAddress() != null) {
					bts.add(device);
				}
			} else {
				df.onDiscover(bts, device);
			}

		} else if (BLUETOOTH_STATE_NORMAL_UNCONNECTED.equals(intent
				.getAction())) {
			normalUnConn();

		} else if (BLUETOOTH_STATE_UNEXCEPT_UNCONNECTED.equals(intent
				.getAction())) {
			
			unexceptUnConn();
			
		} else {
			moreAction(intent.getAction(),intent);
		}

	}

	public abstract void normalUnConn();
	public abstract void unexceptUnConn();
	public abstract void moreAction(String action, Intent intent);
	

	/**
	 * Until this is called, ACTION_FOUND broadcasts never reach onReceive and the list stays
	 * empty.
	 */
	public void register() {

		context.registerReceiver(this, intentfilter);

	}

	/**
	 * 搜索蓝牙,只有搜索完毕之后才会弹出选择框，time 为 0 时不会自动结束搜索
	 */
	public void startDiscovery(long time) {
		this.time = time;
		// A custom waiting callback replaces the built-in dialog; showWaitingDialog matters only
		// when ows is null.
		if (ows != null) {
			ows.onWaiting();
		} else {
			if (showWaitingDialog) {
				pd.show();
			}
		}

		bts.removeAll(bts);

		new Thread(new Runnable() {

			@Override
			public void run() {
				// If the adapter never reports enabled, this loop keeps polling every 100 ms and
				// discovery never starts.
				if (!bta.isEnabled()) {
					bta.enable();
				}

				while (!bta.isEnabled()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				hdl.sendEmptyMessage(2);
			}
		}).start();
	}
	private void start(final long time){
		bta.startDiscovery();
		// With time 0, discovery is left running and no message 0 is sent from here. With time
		// 12000, discovery is cancelled after 12 seconds and the results are then reported.
		if (time != 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					bta.cancelDiscovery();
					hdl.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	/**
	 * 设置等待弹窗提示
	 * 
	 * @param show 默认 true
	 */
	public void setShowWaitingDialog(boolean show) {
		this.showWaitingDialog = show;
	}
	
	/**
	 * 二次弹窗显示蓝牙设备列表
	 * @param show
	 * 默认 true
	 */
	public void setShowFinishedList(boolean show){
		this.showDiscoveryFinishedList = show;
	}
	
	/**
	 * 提供一个自定义的等待搜索蓝牙动画
	 * 
	 * @param ows
	 */
	public void setOnWaitingSearch(OnWaitingSearch ows) {
		this.ows = ows;
	}

	/**
	 * 监听蓝牙搜索完毕，搜索完毕蓝牙设备可从回调中拿出
	 * @param odf
	 */
	public void setOnDiscoveryFinished(OnDiscoveryFinished odf) {
		this.odf = odf;
	}

	/**
	 * 设置蓝牙弹窗监听方法
	 * @param oic
	 */
	public void setOnItemClickListener(OnBlueToothItemSelect oic) {
		btsd.setOnItemClick(oic);
	}

	/**
	 * 设置蓝牙搜索中监听方法，目的在于过滤
	 * 
	 * @param df
	 */
	public void setDiscoverFilter(DiscoverFilter df) {
		this.df = df;
	}
	
	/**
	 * 返回蓝牙设备选择框
	 * @return
	 */
	public  BlueToothSelectDialog2 getSelectDialog(){
		return this.btsd;
	}
	
	public void setOnCancel(View.OnClickListener cancel){
		btsd.setOnCancel(cancel);
	}

	public interface OnDiscoveryFinished {
		public void onDiscoveryFinished(List<BluetoothDevice> btds);
	}

	public interface DiscoverFilter {
		/**
		 * 蓝牙设备筛选器
		 * 
		 * @param bts  设备集合列表
		 * @param cur 当前设备
		 */
		public void onDiscover(List<BluetoothDevice> bts, BluetoothDevice cur);
	}

	public interface OnWaitingSearch {
		/**
		 * 提供一个等待的搜索指示窗
		 */
		public void onWaiting();
	}
}
