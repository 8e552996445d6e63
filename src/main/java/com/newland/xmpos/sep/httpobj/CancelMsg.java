/*
 * Describes an authenticated POST that cancels an earlier card transaction and turns the server
 * reply into a cancel record. The caller sets the URL, date and access-token fields, then calls
 * buildCancelReqPayload. That method fills a CancelRequest from the card read result and stores
 * its packed, MAC-signed form in cancelReqPayload. The MAC is computed by the card-reader device
 * controller over an MD5 digest of the packed bytes, so the reader must be reachable while the
 * payload is built. CancelResponse parses the reply and maps the whole JSON body onto CancelLog
 * when no "errcode" key is present.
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
import com.newland.xmpos.sep.httpobjbean.CancelLog;
import com.newland.xmpos.sep.systembean.BizCode;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.transfer.req.CancelRequest;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import java.util.Date;

import org.json.JSONObject;

/**
 * The ${webServiceURL} and ${version} placeholders have URL-typed fields of the same names below.
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/cancel/")
public class CancelMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date", declare = "yyyy-MM-dd HH:mm:ss")
	private String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken", declare = "必须使用成功登陆后，返回的对应标志")
	private String accessToken;// 请求令牌
	/**
	 * Holds the packed, MAC-signed request written by buildCancelReqPayload; it stays null until
	 * that method runs or the setter is called.
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY, name = "cancelReqPayload", declare = "撤销报文")
	private String cancelReqPayload;// 消费交易撤销报文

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

	public String getCancelReqPayload() {
		return cancelReqPayload;
	}

	public void setCancelReqPayload(String cancelReqPayload) {
		this.cancelReqPayload = cancelReqPayload;
	}

	/**
	 * 构建撤销业务报文
	 * 
	 * @param mrchNo本地保存的商户号
	 * @param storeNo本地保存的门店号
	 * @param orderNo商户生成的撤销订单号
	 * @param cardData需要撤销的交易卡数据
	 * @param transRefNo需要撤销的交易交易参考号
	 * @param managerPw经理密码
	 * @param transToken之前业务的交易令牌
	 * @param coordinate经纬度
	 * @param deviceSn设备SN
	 * @param elecsignData电子签名数据
	 * @param baseStation基站信息
	 */
	public void buildCancelReqPayload(String mrchNo, String storeNo, String orderNo, ReaderResult cardData,
			String transRefNo, String managerPw, String transToken, Coordinate coordinate, String deviceSn,
			String elecsignData, String baseStation) {
		// reqVer is fixed at "1" and bizCode comes from BizCode.CANCEL; the card sequence number
		// is copied only when the read result has EMV info.
		com.newland.xposp.transfer.req.CancelRequest br = new CancelRequest();
		br.setDeviceSn(deviceSn);
		br.setReqVer("1");
		br.setBizCode(BizCode.CANCEL.getCode());
		br.setOrderNo(orderNo);
		br.setTransToken(transToken);
		br.setMrchNo(mrchNo);
		br.setStoreNo(storeNo);
		if (cardData.getEmvinfo() != null) {
			br.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
		}
		br.setDeviceKsn(null);// ksn，传空
		br.setLocation(coordinate);// 经纬度
		br.setImei(AppRunStore.getInstance().getImei());// imei
		br.setLastTransRefNo(transRefNo);// 需要撤销的交易参考号
		// A cancel always sends an empty pinblock and ignores any pinblock held in cardData.
		br.setPinblock("");// 无需密码
		// 根据读卡方式读取磁道数据等
		if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_RFCARD) {// 如果是非接交易
			br.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			br.setEntryMode(cardData.getPinlength() == 0 ? "952" : "951");
		} else if (cardData.getIcdata() != null) {// 如果是普通ic卡
			// 获取55域
			br.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			// Contact IC reads use "052" or "051" by the same PIN-length rule and also build track
			// 2 from the EMV track-2-equivalent bytes.
			br.setEntryMode(cardData.getPinlength() == 0 ? "052" : "051");
			byte[] t2 = cardData.getEmvinfo().getTrack_2_eqv_data();// 获取二磁数据
			if (t2 != null) {
				// Example: hex "621234D2512F" loses its trailing F to become "621234D2512", and
				// then every D is replaced, giving "621234=2512".
				String t2str = CodecUtils.hexString(cardData.getEmvinfo().getTrack_2_eqv_data());
				if (t2str.endsWith("F")) {//如果末尾是F，要去掉
					t2str = t2str.substring(0, t2str.length() - 1);
				}
				t2str = t2str.replace("D", "=");// 按照二磁格式要求，是不能放"D"的，要转换成"="
				if (DebugUtil.DEBUG) {
					System.out.println("track2 eqv info length:" + t2str.length());
				}
				br.setTrack2Data(t2str);
			}

		} else {// 磁条交易
			// Tracks come from swipRslt for ME3X swipes or from me11result for ME11 swipes; each
			// track is set only when non-null, and any other swipe type sets no track.
			if (cardData.getSwipetype() == SwipeType.ME3X_SWIP) {
				if (cardData.getSwipRslt().getSecondTrackData() != null) {
					br.setTrack2Data(CodecUtils.hexString(cardData.getSwipRslt().getSecondTrackData()));
				}
				if (cardData.getSwipRslt().getThirdTrackData() != null) {
					br.setTrack3Data(CodecUtils.hexString(cardData.getSwipRslt().getThirdTrackData()));
				}
			} else if (cardData.getSwipetype() == SwipeType.ME11_SWIP) {
				if (cardData.getMe11result().getSecondTrackData() != null) {
					br.setTrack2Data(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
				}
				if (cardData.getMe11result().getThirdTrackData() != null) {
					br.setTrack3Data(CodecUtils.hexString(cardData.getMe11result().getThirdTrackData()));
				}
				// ME11 swipes also copy the second track into trackData, which the ME3X path
				// leaves unset.
				if (cardData.getMe11result().getSecondTrackData() != null) {
					br.setTrackData(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
				}
			}
			// Every read that reaches this branch sends an empty EMV field and entry mode "022"
			// with a zero PIN length, "021" otherwise.
			br.setEmvTransInfo("");
			br.setEntryMode(cardData.getPinlength() == 0 ? "022" : "021");
		}

		// The card number comes from EMV info when icdata exists, otherwise from the account of
		// the swipe result matching the swipe type; for any other read it is left unset.
		if (cardData.getIcdata() != null) {
			br.setCardNo(cardData.getEmvinfo().getCardNo());
		} else if (cardData.getSwipetype() == SwipeType.ME3X_SWIP) {
			br.setCardNo(cardData.getSwipRslt().getAccount().getAcctNo());
		} else if (cardData.getSwipetype() == SwipeType.ME11_SWIP) {
			br.setCardNo(cardData.getMe11result().getAccount().getAcctNo());
		}
		// The timestamp records when the payload is built, not when the request is sent.
		br.setTimestamp(new Date());
		br.setBaseStation(baseStation);
		br.setElecsignData(elecsignData);
		// 经理密码需要加密
		br.setManagerPwd(managerPw != null ? new Password(managerPw).toString() : null);
		// 做mac
		cancelReqPayload = br.packUp(new AbstractTransferRequest.MacCaculatedCallback() {

			@Override
			public byte[] doMac(byte[] data) {
				// packUp hands the packed bytes to doMac. doMac hashes them with MD5 once for the
				// hex log and again for the MAC, and the device controller computes the MAC over
				// that digest. The MAC is then returned to packUp.
				DebugUtil.log_i("pre mac data:" + com.newland.lqq.sep.kit.CodecUtils.hexString(Md5.Digest(data)));
				byte[] mac = MExxDeviceController.getInstance().calcMac(Md5.Digest(data));
				DebugUtil.log_i("mac done!");
				return mac;
			}
		});
	}

	/**
	 * 撤销
	 */
	public static class CancelResponse extends BaseResponseObj {
		private static final long serialVersionUID = -1491781095584756474L;
		private CancelLog cancelLog;// 日志对象

		public CancelResponse() {

		}

		public CancelResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {
			super.praseFrom(json);
			// When the body has no "errcode" key, Gson maps the whole body onto CancelLog;
			// otherwise cancelLog stays null after the base parse.
			if (!json.has("errcode")) {
				Gson gson = new Gson();
				cancelLog = gson.fromJson(json.toString(), CancelLog.class);
			}
		}

		public CancelLog getCancelLog() {
			return cancelLog;
		}

		public void setCancelLog(CancelLog cancelLog) {
			this.cancelLog = cancelLog;
		}

		public static long getSerialversionuid() {
			return serialVersionUID;
		}
	}
}
