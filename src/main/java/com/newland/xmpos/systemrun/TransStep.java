/*
 * Callback contract for a card transaction flow: each numbered step pairs an action method with an
 * on...Finish callback that receives that step's result, and the step comments number them from
 * device detection through signup, key update, card read, signature, token, transaction, sync and
 * script upload. Progress per stage is reported through onTStepBegin and onTStepFinish with a
 * TStep value, and a run ends through transSuccess or transFailed, both of which are given a
 * TransParams.
 */
package com.newland.xmpos.systemrun;

import com.newland.lqq.sep.bluetooth.BlueToothModel;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.xmpos.sep.httpobj.DeviceQueryMsg;
import com.newland.xmpos.sep.httpobj.SignupMsg;

import org.json.JSONObject;

/**
 * 交易流程步骤
 */
public interface TransStep {
	
	public void onTStepBegin(TStep step);
	
	public void onTStepFinish(TStep step);
	
	/**
	 * One constant per stage that can be passed to onTStepBegin and onTStepFinish. The constant
	 * order does not follow the numbered steps: INITDEVICE comes before CONNECTDEVICE, although
	 * deviceConnect is step 2 and deviceInit is step 4, so ordinals should not be read as step
	 * order.
	 */
	public static enum TStep {
		INITDEVICE, CONNECTDEVICE,GETDEVICEINFO, CHECKLEGAL, UNSIGNATURECHECK, CHECKSIGNUP, 
		SIGNUP, UPDATEKEY, STARTREADCARD, PBOCSTART, PIN, SIGNATURE,GETTOKEN, DOTRANS,
		UPLOADSIGNATURE,SECINS,DOSYNC,UPLOADSCRIPT,CANCELDEVICE,RESETSIGNUPTIME;
	}
	
	/*--行为操作--*/
	// step 1
	public void detectDevice();
	
	public void onNoDevicePlug();
	
	public void onDevicePlug();
	
	// step 2
	public void deviceConnect();
	
	// step 3
	public void onNoBluetoothDeviceFound(BlueToothModel bestModel);

	// step 4
	public void deviceInit(String vid, String pid);
	
	public void onGetDeviceInfoFinish();
	
	// step 5
	public void checkDeviceLegal(String xmDevSn);
	
	public void onCheckDeviceLegalFinish(
			DeviceQueryMsg.DeviceQueryResponse deviceQueryResponse);

	// step 6
	public void unsignatureCheck(String xmDevSn);

	public void onUnSignatureCheckFinish();

	// step 7
	public void checkSignUp();
	
	public void onCheckSignUpFinish(boolean isSignUp);

	// step 8
	public void signup(String xmDevSn);

	public void onSignUpFinish(SignupMsg.SignupResponse signupResponse);

	// step 9
	public void updateKey(SignupMsg.SignupResponse signupResponse);

	public void onUpdateKeyFinish();

	// step 10
	public void beginSwipe();
	
	public void onReadCardFinish(ReaderResult readData);

	// step 11
	public void secIns(String ins, byte[] cardInfo);

	// step 12
	public void signature(String transToken);

	public void onSignatureFinish(String signaturedata);
	
	//step 13
	public void getToken();

	public void onGetTokenFinish(final String transToken);

	// step 14
	public void uploadSignature(String signaturedata);

	public void onUploadSignatureDataFinish(JSONObject jsonobject);

	// step 15
	public void doTrans();
	
	/**
	 * End of step 15; it receives a TransParams just as transFailed does, so both outcomes can
	 * read the data gathered during the run.
	 */
	public void transSuccess(TransParams transParams);
	// step 16
	public void doSync();
	
	// step 17
	public void uploadScript(EmvTransInfo transInfo);
	
	public void onCollectTransInfoFinish(ReaderResult readData);

	public void onUploadScriptFinish(boolean success);
	
	//resetSignupTime
	
	public void resetSignTime(int timeType);
	
	public void onResetSignupTimeFinish(TransParams transParams,int lastSignTime);
	
	//cancle
	public void cancelDevice();
	
	//trans failed
	public void transFailed(TransParams transParams,int msg);
}
