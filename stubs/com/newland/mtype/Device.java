/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

import com.newland.mtype.tlv.TLVPackage;

import java.io.InputStream;

/** A connected reader. Modules are fetched by type and cast by the caller; null when the reader lacks one. */
public interface Device {
	Object getStandardModule(ModuleType type);

	/** "ME11_EXTERNAL" gives the ME11External module of an audio reader. */
	Object getExModule(String name);

	void setBundle(Object bundle);

	DeviceInfo getDeviceInfo();

	BatteryInfo getBatteryInfo();

	/** Stores each tag of the package in the reader's parameter store. */
	void setDeviceParams(TLVPackage params);

	/** Reads one parameter back; the package is empty when the reader holds nothing under the tag. */
	TLVPackage getDeviceParams(int tag);

	/** Stops the card read or PIN entry in progress; its listener gets a cancelled event. */
	void cancelCurrentExecute();

	void reset();

	void updateApp(InputStream in);
}
