/*
 * Describes the PUT request that edits one operator, who is identified in the path by merchant
 * number, store number and login name. The body carries the operator's name, mobile, email,
 * employment state, reset-password flag, store-manager flag and remit permission, all as strings.
 * Date and access token travel as headers. These fields are private and reached only through
 * getters and setters. The nested response adds nothing to the base parse, so callers get the
 * outcome from BaseResponseObj alone.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.PUT, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/operators/${loginName}")
public class ModifyOperatorMsg extends BaseRequestObj {
	/**
	 * These annotations give no name. The template placeholders use the same spelling as the field
	 * names, so keep the two in step when renaming a field.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	/** 机构号 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String mrchNo;

	/** 门店号 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String storeNo;
	
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String loginName;
	@HttpRequestParams(name = "X-Xposp-Date", datatype = HttpDataType.HEADER)
	private String date;
	@HttpRequestParams(name = "X-Xposp-AccessToken", datatype = HttpDataType.HEADER)
	private String accessToken;

	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operName;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operMobile;
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operEmail;
	
	/**
	 * Held as a String even though the inline note describes boolean values, so the caller
	 * supplies the text, for example "true".
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operState;//:false非在职，true在职
	/**
	 * The body flags are stored verbatim as strings, and nothing in this class converts or
	 * validates them.
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String resetPassFlag;
	
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String isStoreManager;//是否为店长
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String canRemit;
	
	public String getResetPassFlag() {
		return resetPassFlag;
	}

	public void setResetPassFlag(String resetPassFlag) {
		this.resetPassFlag = resetPassFlag;
	}

	public String getIsStoreManager() {
		return isStoreManager;
	}

	public void setIsStoreManager(String isStoreManager) {
		this.isStoreManager = isStoreManager;
	}

	public String getCanRemit() {
		return canRemit;
	}

	public void setCanRemit(String canRemit) {
		this.canRemit = canRemit;
	}

	public String getWebServiceURL() {
		return webServiceURL;
	}

	public void setWebServiceURL(String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMrchNo() {
		return mrchNo;
	}

	public void setMrchNo(String mrchNo) {
		this.mrchNo = mrchNo;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getOperMobile() {
		return operMobile;
	}

	public void setOperMobile(String operMobile) {
		this.operMobile = operMobile;
	}

	public String getOperEmail() {
		return operEmail;
	}

	public void setOperEmail(String operEmail) {
		this.operEmail = operEmail;
	}

	public String getOperState() {
		return operState;
	}
	
	public void setOperState(String operState) {
		this.operState = operState;
	}

	/**
	 * Declares no fields, and praseFrom only delegates, so all result and error details come from
	 * the base class.
	 */
	public static class ModifyOperatorInfoResponse extends BaseResponseObj{
		public ModifyOperatorInfoResponse() {
			super();
		}
		
		public ModifyOperatorInfoResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}
		
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);			
		}
	}
}
