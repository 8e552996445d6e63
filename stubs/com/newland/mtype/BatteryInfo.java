/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype;

/** Battery state of the reader; the level is a percentage as text. */
public class BatteryInfo {
	private final String electricBattery;

	public BatteryInfo(String electricBattery) {
		this.electricBattery = electricBattery;
	}

	public String getElectricBattery() {
		return electricBattery;
	}
}
