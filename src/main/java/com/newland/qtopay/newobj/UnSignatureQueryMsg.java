/*
 * Describes a GET request for a merchant's electronic-signature sign-up information and the
 * response object that parses its reply. The request's URL-type fields fill the matching ${...}
 * placeholders in the @HttpBase template, and its two header-type fields are sent as X-Xposp-Date
 * and X-Xposp-AccessToken. UnSignatureResponse lets the base class parse the common part first,
 * then reads the totals and the signature list only when the reply carries no errCode.
 */
package com.newland.qtopay.newobj;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.ReEsignatureEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/transfers/elecSignupInfo?merchant=${merchant}")
public class UnSignatureQueryMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	
	/**
	 * Fills ${merchant} in the query string of the URL template.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String merchant;
	
	/**
	 * Sent as header X-Xposp-Date; the declare gives its expected text format, yyyy-MM-dd
	 * HH:mm:ss.
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER,name="X-Xposp-Date",declare="yyyy-MM-dd HH:mm:ss")
	private String date;
	
    /**
     * Sent as header X-Xposp-AccessToken; per its declare, it must be the token returned by a
     * successful login.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER,name="X-Xposp-AccessToken",declare="必须使用成功登陆后，返回的对应标志")
	private String accessToken;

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

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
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

    /**
     * On an error reply totalSize and surplusSize stay 0 and esignatureList stays null, unless
     * they were set before.
     */
    public static class UnSignatureResponse extends BaseResponseObj {
    	private int totalSize;
    	private int surplusSize;
    	private List<ReEsignatureEntity> esignatureList;
    	
		public UnSignatureResponse() {
		}

		public UnSignatureResponse(JSONObject jobj)
				throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			
			// An errCode key marks an error reply, so the success fields are skipped and keep
			// their previous values.
			if (!jobj.has("errCode")){
				try {
					totalSize = jobj.getInt("totalSize");
					surplusSize = jobj.getInt("surplusSize");
					// The JSON key is esignaturesList while the field is esignatureList; the value
					// is read as a string and turned into a list of ReEsignatureEntity by Gson,
					// using the TypeToken's generic type.
					esignatureList = new Gson().fromJson(
							jobj.getString("esignaturesList"),
							new TypeToken<List<ReEsignatureEntity>>() {
							}.getType());
					
				} catch (JSONException e) {
					// A missing or mistyped key is only printed; fields assigned before the
					// failing read keep their new values and the method returns normally.
					e.printStackTrace();
				}
			}

		}

		public int getTotalSize() {
			return totalSize;
		}

		public void setTotalSize(int totleSize) {
			this.totalSize = totleSize;
		}

		public int getSurplusSize() {
			return surplusSize;
		}

		public void setSurplusSize(int surplusSize) {
			this.surplusSize = surplusSize;
		}

		public List<ReEsignatureEntity> getEsignatureList() {
			return esignatureList;
		}

		public void setEsignatureList(List<ReEsignatureEntity> esignatureList) {
			this.esignatureList = esignatureList;
		}
    }

}
