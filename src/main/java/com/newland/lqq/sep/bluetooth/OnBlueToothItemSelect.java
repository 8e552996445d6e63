/*
 * Callback that hands the chosen BluetoothDevice back to the code that opened the selection
 * dialog.
 */
package com.newland.lqq.sep.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface OnBlueToothItemSelect {
	public void onItemClick(BluetoothDevice btdevice);
}
