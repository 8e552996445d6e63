/*
 * Builds a refund request for the transfers/refund endpoint and parses its reply. The caller sets
 * the date and access-token headers and the two URL fields, then calls buildpaylog. buildpaylog
 * fills a RefundRequest from card-reader data and store details. It has the request packed with a
 * MAC computed on the card device and keeps the packed string as the request body. RefundResponse
 * turns a reply without an errcode key into a RefundLog.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.Md5;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
import com.newland.lqq.sep.mexxdevice.ReaderResult.SwipeType;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.xmpos.sep.encrypt.Password;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.RefundLog;
import com.newland.xmpos.sep.systembean.BizCode;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.transfer.req.RefundRequest;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/refund")
public class RefundMsg extends BaseRequestObj{
	/**
	 * Sent as the X-Xposp-Date header. The annotation records a yyyy-MM-dd HH:mm:ss layout, but
	 * the string is stored as given and nothing here formats it.
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date",declare="yyyy-MM-dd HH:mm:ss")
	private String date;

	@HttpRequestParams(datatype = HttpDataType.HEADER, declare="必须使用成功登陆后，返回的对应标志",name = "X-Xposp-AccessToken")
	private String accessToken;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;

	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;

	/**
	 * Request body, null until buildpaylog has run, so that call must come before the request is
	 * sent.
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	private String refundReqPayload;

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
	public String getRefundReqPayload() {
		return refundReqPayload;
	}
	public void setRefundReqPayload(String refundReqPayload) {
		this.refundReqPayload = refundReqPayload;
	}

	/**
	 * cardData must not be null, and whenever its IC data is present its EMV info must be too,
	 * since the IC branch and the card-number step both dereference it. amount goes through new
	 * BigDecimal, so a non-numeric string throws NumberFormatException before any payload is
	 * stored.
	 */
	public void buildpaylog(String managerPw,String transRefNo,
							String amount, ReaderResult cardData, String sn, String orderNo, String transToken,
							String mrchNo, String storeNo, Coordinate coordinate,String elecsignData){
		RefundRequest rr = new RefundRequest();
		rr.setDeviceSn(sn);
		rr.setReqVer("1");
		rr.setBizCode(BizCode.CASH_TRANSFER.getCode());
		rr.setOrderNo(orderNo);
		rr.setTransToken(transToken);
		rr.setMrchNo(mrchNo);
		rr.setStoreNo(storeNo);
		if(cardData.getEmvinfo()!=null){
			rr.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
		}
		rr.setDeviceKsn(null);
		rr.setAmount(new BigDecimal(amount));
		rr.setLocation(coordinate);
		rr.setImei(AppRunStore.getInstance().getImei());
		rr.setLastTransRefNo(transRefNo);
		rr.setPinblock("");
		// Contactless reads are tested first, so their IC data is used here even though the next
		// branch would also match. In every branch the entry mode depends only on whether the
		// reported PIN length is zero.
		if(cardData.getSwipetype() == SwipeType.ME3X_RFCARD ){
			rr.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			rr.setEntryMode(cardData.getPinlength()==0?"952":"951");
		}else if(cardData.getIcdata()!=null){
			rr.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			rr.setEntryMode(cardData.getPinlength()==0?"052":"051");
			byte t2[] = cardData.getEmvinfo().getTrack_2_eqv_data();
			if(t2 !=null){
				// If the hex text ends in F, that one character is dropped, then every D becomes
				// =. For example, 1234D5678F turns into 1234D5678 and then 1234=5678.
				String t2str = CodecUtils.hexString(cardData.getEmvinfo().getTrack_2_eqv_data());
				if(t2str.endsWith("F")){
					t2str = t2str.substring(0, t2str.length()-1);
				}
				t2str = t2str.replace("D", "=");
				DebugUtil.log_i("track2 eqv info parsed");
				rr.setTrack2Data(t2str);
			}
		}else{
			// Each reader type keeps its swipe result in a different object. Tracks 2 and 3 are
			// copied only when present, and ME11 reads also copy track 2 into the general track
			// field.
			if(cardData.getSwipetype() == SwipeType.ME3X_SWIP){
				if(cardData.getSwipRslt().getSecondTrackData()!=null)
					rr.setTrack2Data(CodecUtils.hexString(cardData.getSwipRslt().getSecondTrackData()));
				if(cardData.getSwipRslt().getThirdTrackData()!=null)
					rr.setTrack3Data(CodecUtils.hexString(cardData.getSwipRslt().getThirdTrackData()));
			}else if(cardData.getSwipetype() == SwipeType.ME11_SWIP){
				if(cardData.getMe11result().getSecondTrackData()!=null)
					rr.setTrack2Data(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
				if(cardData.getMe11result().getThirdTrackData()!=null)
					rr.setTrack3Data(CodecUtils.hexString(cardData.getMe11result().getThirdTrackData()));
				if(cardData.getMe11result().getSecondTrackData()!=null)
					rr.setTrackData(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
			}
			rr.setEmvTransInfo("");
			rr.setEntryMode(cardData.getPinlength()==0?"022":"021");//磁条卡交易
		}
		// The card number follows the same order as above: IC data first, then the matching
		// reader's swipe result. Any other case leaves it unset.
		if(cardData.getIcdata()!=null){
			rr.setCardNo(cardData.getEmvinfo().getCardNo());	
		}else if(cardData.getSwipetype() == SwipeType.ME3X_SWIP){
			rr.setCardNo(cardData.getSwipRslt().getAccount().getAcctNo());
		}else if(cardData.getSwipetype() == SwipeType.ME11_SWIP){
			rr.setCardNo(cardData.getMe11result().getAccount().getAcctNo());	
		}
		rr.setTimestamp(new Date());
		rr.setElecsignData(elecsignData);
		// A null manager password stays null. Otherwise it is sent as the string form of a
		// Password built from it.
		rr.setManagerPwd(managerPw!=null?new Password(managerPw).toString():null);
		// packUp hands the bytes to sign to doMac. The callback hashes them with MD5, logs the
		// digest in hex and has the card device compute the MAC over that digest.
		this.refundReqPayload = rr.packUp(new AbstractTransferRequest.MacCaculatedCallback() {
			@Override
			public byte[] doMac(byte[] data) {
				DebugUtil.log_i("pre mac data:"+com.newland.lqq.sep.kit.CodecUtils.hexString(Md5.Digest(data)));
				byte[] mac = MExxDeviceController.getInstance().calcMac(Md5.Digest(data));
				DebugUtil.log_i("mac done!");
				return mac;
			}
		});
	}
	
	public static class RefundResponse extends BaseResponseObj{
		private RefundLog refundlog;

		public RefundResponse() {

		}

		public RefundResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}
		/**
		 * Base parsing runs first. Only when there is no errcode key is the whole JSON object
		 * mapped to a RefundLog with Gson; otherwise refundlog stays null.
		 */
		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			if(jobj.has("errcode")){
				//code error
			}else{
				 Gson gson = new Gson();
				 refundlog = gson.fromJson(jobj.toString(), RefundLog.class);
			}
		}
		public RefundLog getRefundlog() {
			return refundlog;
		}
		public void setRefundlog(RefundLog refundlog) {
			this.refundlog = refundlog;
		}
	}
}
