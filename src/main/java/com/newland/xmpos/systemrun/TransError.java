/*
 * Callback set for failures in a transaction flow. Network-level callbacks, and onPre, receive the
 * TransStep.TStep involved. Device, token, key, signup, legality, signature and location failures
 * receive an exception, a response or a return code.
 */
package com.newland.xmpos.systemrun;

import com.newland.xmpos.sep.httpobj.SignupMsg;
import com.newland.xmpos.sep.httpobj.TransTokenMsg;

public interface TransError{
	public void onJsonParseError(TransStep.TStep msg);
	public void onTimeOut(TransStep.TStep msg);
	public void onNoHost(TransStep.TStep msg);
	public void onNoNet(TransStep.TStep msg);
	public void onRequestCanceled(TransStep.TStep msg);
	public void onPre(TransStep.TStep msg);
	public void onGetDeviceInfoError(Exception e);
	public void onGetTokenError(TransTokenMsg.AccessTokenResponse data);
	public void onUpdateKeyError(Exception e);
	public void oncheckSignupError(int returncode,String date);
	public void oncheckLegalError(int returncode);
	public void onSignupError(SignupMsg.SignupResponse response);
	public void onUploadSignatureError(int returncode);
	public void onGetLocationFailed();
}
