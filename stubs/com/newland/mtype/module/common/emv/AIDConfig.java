/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.emv;

/** Terminal parameters of one application (AID). */
public class AIDConfig {
	byte[] aid, tacDefault, tacOnLine, tacDenial, terminalFloorLimit, thresholdValue, defaultDDOL, ecTransLimit,
			nciccOffLineFloorLimit, nciccTransLimit, nciccCVMLimit;
	int appSelectIndicator, maxTargetPercentage, targetPercentage, onLinePinCapability, ecCapability, coreConfigType;

	public void setAid(byte[] v) {
		aid = v;
	}

	public void setAppSelectIndicator(int v) {
		appSelectIndicator = v;
	}

	public void setTacDefault(byte[] v) {
		tacDefault = v;
	}

	public void setTacOnLine(byte[] v) {
		tacOnLine = v;
	}

	public void setTacDenial(byte[] v) {
		tacDenial = v;
	}

	public void setTerminalFloorLimit(byte[] v) {
		terminalFloorLimit = v;
	}

	public void setThresholdValueForBiasedRandomSelection(byte[] v) {
		thresholdValue = v;
	}

	public void setMaxTargetPercentageForBiasedRandomSelection(int v) {
		maxTargetPercentage = v;
	}

	public void setTargetPercentageForRandomSelection(int v) {
		targetPercentage = v;
	}

	public void setDefaultDDOL(byte[] v) {
		defaultDDOL = v;
	}

	public void setOnLinePinCapability(int v) {
		onLinePinCapability = v;
	}

	public void setEcTransLimit(byte[] v) {
		ecTransLimit = v;
	}

	public void setNciccOffLineFloorLimit(byte[] v) {
		nciccOffLineFloorLimit = v;
	}

	public void setNciccTransLimit(byte[] v) {
		nciccTransLimit = v;
	}

	public void setNciccCVMLimit(byte[] v) {
		nciccCVMLimit = v;
	}

	public void setEcCapability(int v) {
		ecCapability = v;
	}

	public void setCoreConfigType(int v) {
		coreConfigType = v;
	}
}
