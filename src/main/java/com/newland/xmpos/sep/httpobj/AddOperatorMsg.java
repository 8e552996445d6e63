/*
 * Request object for adding an operator under a merchant's store, sent as a POST. Each field's
 * @HttpRequestParams datatype says where it goes. The five URL fields share their names with the
 * ${...} placeholders in the @HttpBase url. data and accessToken go out as the X-Xposp-Date and
 * X-Xposp-AccessToken headers, and the operator name, email and mobile form the entity. Callers
 * fill the fields through setters before sending. The nested response adds no parsing of its own
 * beyond what the base class does.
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

/**
 *
 * 添加商户操作员
 * @http_group 5
 * @http_indexInGroup 1
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/merchants/${mrchNo}/stores/${storeNo}/operators/${loginName}")
public class AddOperatorMsg extends BaseRequestObj {
	/**
	 * This value is placed directly before "/${version}" in the template, so a value ending in '/'
	 * produces a double slash in the path.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	/**
	 * @http_example v2
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	/**
	 * 商户号
	 * @http_example 20000000
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String mrchNo;
	/**
	 * @http_dstr 门店号
	 * @http_example 20000000
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String storeNo;
	/**
	 * @http_dstr 操作员名
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String loginName;
	/**
	 * Although the field is named data, it carries the X-Xposp-Date header value; no date format
	 * is declared here, unlike the yyyy-MM-dd HH:mm:ss declared in the balance query.
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER,name = "X-Xposp-Date")
	private String data;
	/**
	 * @http_dstr 用于登陆成功后，返回的对应标志
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER,name = "X-Xposp-AccessToken")
	private String accessToken;
	/**
	 * @http_dstr 操作员姓名
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operName;
	/**
	 * @http_dstr 操作员邮箱
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operEmail;
	/**
	 * @http_dstr 操作员手机号
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String operMobile;

	public String getOperMobile() {
		return operMobile;
	}
	public void setOperMobile(String operMobile) {
		this.operMobile = operMobile;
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
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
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
	public String getOperEmail() {
		return operEmail;
	}
	public void setOperEmail(String operEmail) {
		this.operEmail = operEmail;
	}
	/**
	 * The JSONObject constructor and praseFrom only delegate to BaseResponseObj, so this response
	 * exposes no fields beyond those of the base class.
	 */
	public static class AddOperatorResponse extends BaseResponseObj{
		public AddOperatorResponse() {
		}
		public AddOperatorResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
		}
	}
}
