/*
 * Base for parsed response objects, holding the errCode string taken from the reply JSON.
 */
package com.newland.lqq.sep.netutil;

import com.newland.xmpos.sep.exception.JSONParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传输返回的JSON数据对象
 */
public class BaseResponseObj {

	private String errCode;

	/**
	 * 构造方法
	 */
	public BaseResponseObj() {

	}

	/**
	 * 构造方法
	 * 
	 * @param jobj
	 *            http返回的JSON对象
	 * @throws com.newland.xmpos.sep.exception.JSONParseException
	 *             如果解析出错，抛出该异常
	 */
	public BaseResponseObj(JSONObject jobj) throws JSONParseException {
		super();
		praseFrom(jobj);
	}

	/**
	 * A null object throws JSONParseException -1100; a missing errCode key leaves the field
	 * unchanged.
	 */
	public void praseFrom(JSONObject jobj) throws JSONParseException {
		try {
			if (jobj == null) {
				throw new JSONParseException(-1100,
						"parsing " + getClass().getName() + " body error");
			}
			if (jobj.has("errCode")) {
				this.errCode = jobj.getString("errCode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or empty errCode gives -1, and the "-1" from the empty-body placeholder also parses
	 * to -1.
	 */
	public int getErrCode() {
		return errCode != null && !"".equals(errCode) ? Integer
				.parseInt(errCode) : -1;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

}
