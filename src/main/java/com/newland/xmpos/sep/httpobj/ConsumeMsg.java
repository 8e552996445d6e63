/*
 * Describes an authenticated POST that pays by card and turns the server reply into a payment
 * record. The caller sets the URL, date and token fields, then calls buildConsumeReqPayload. That
 * method fills a PaymentRequest from the card read result, the amount and the merchant data, and
 * stores its packed, MAC-signed form in the entity field sent as consumeReqPayload. The MAC comes
 * from the device controller over an MD5 digest of the packed bytes. ConsumeResponse marks success
 * and maps the body onto PayLog only when the reply has no "errcode" key.
 */
package com.newland.xmpos.sep.httpobj;

import com.google.gson.Gson;
import com.newland.base.util.Currency;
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
import com.newland.mtype.util.ISOUtils;
import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.PayLog;
import com.newland.xmpos.sep.systembean.BizCode;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/consume/")
public class ConsumeMsg extends BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;// 请求令牌
	@HttpRequestParams(datatype = HttpDataType.ENTITY, name = "consumeReqPayload")
	private String consumerequestentity;// 消费交易报文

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

	public void buildConsumeReqPayload(ReaderResult cardData, String mrchNo, String storeNo, String orderNo,
			String transAmout, String transToken, Coordinate coordinate, String deviceSn, String elecsignData,
			String baseStation) {
		com.newland.xposp.transfer.req.PaymentRequest crp = new com.newland.xposp.transfer.req.PaymentRequest();
		crp.setDeviceSn(deviceSn);
		crp.setReqVer("1");
		crp.setBizCode(BizCode.CONSUME.getCode());
		// The amount string is parsed exactly, so "12.50" keeps a scale of 2; a non-numeric string
		// throws NumberFormatException and stops the build.
		crp.setAmount(new BigDecimal(transAmout));
		crp.setDeviceKsn(null);// ksn，传空
		crp.setImei(AppRunStore.getInstance().getImei());// imei
		crp.setLocation(coordinate);// 经纬度
		crp.setMrchNo(mrchNo);// 商户号
		crp.setOrderNo(orderNo);// 订单号
		// 根据读卡方式读取磁道数据等
		if (cardData.getSwipetype() == SwipeType.ME3X_RFCARD) {// 如果是非接交易
			crp.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			crp.setEntryMode(cardData.getPinlength() == 0 ? "952" : "951");
			crp.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
		} else if (cardData.getIcdata() != null) {// 如果是普通ic卡
			// 获取55域
			crp.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			crp.setEntryMode(cardData.getPinlength() == 0 ? "052" : "051");
			// Expiry keeps the first four characters of the EMV expiration date, so "251231"
			// becomes "2512"; a shorter string makes substring throw.
			crp.setCardExpiryDay(cardData.getEmvinfo().getCardExpirationDate().substring(0, 4));
			crp.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
			// 获取二磁数据
			byte[] t2 = cardData.getEmvinfo().getTrack_2_eqv_data();
			if (t2 != null) {
				// Example: hex "621234D2512F" drops its trailing F and then has every D turned
				// into "=", giving "621234=2512".
				String t2str = CodecUtils.hexString(cardData.getEmvinfo().getTrack_2_eqv_data());
				if (t2str.endsWith("F")) {//如果末尾是F，要去掉
					t2str = t2str.substring(0, t2str.length() - 1);
				}
				t2str = t2str.replace("D", "=");// 按照二磁格式要求，是不能放"D"的，要转换成"="
				if (DebugUtil.DEBUG) {
					System.out.println("track2 eqv info length:" + t2str.length());
				}
				crp.setTrack2Data(t2str);
			}

		} else {// 磁条交易
			// Each magstripe source sets track 2, track 3 and expiry only when the value is
			// non-null; expiry keeps the first four characters, as on the IC path.
			if (cardData.getSwipetype() == SwipeType.ME3X_SWIP) {
				if (cardData.getSwipRslt().getSecondTrackData() != null) {
					crp.setTrack2Data(CodecUtils.hexString(cardData.getSwipRslt().getSecondTrackData()));
				}
				if (cardData.getSwipRslt().getThirdTrackData() != null) {
					crp.setTrack3Data(CodecUtils.hexString(cardData.getSwipRslt().getThirdTrackData()));
				}
				if (cardData.getSwipRslt().getValidDate() != null) {
					crp.setCardExpiryDay(cardData.getSwipRslt().getValidDate().substring(0, 4));
				}
			} else if (cardData.getSwipetype() == SwipeType.ME11_SWIP) {
				if (cardData.getMe11result().getSecondTrackData() != null) {
					crp.setTrack2Data(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
					// ME11 reads also send the second track as trackData.
					crp.setTrackData(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
				}
				if (cardData.getMe11result().getThirdTrackData() != null) {
					crp.setTrack3Data(CodecUtils.hexString(cardData.getMe11result().getThirdTrackData()));
				}
				if (cardData.getMe11result().getValidDate() != null) {
					crp.setCardExpiryDay(cardData.getMe11result().getValidDate().substring(0, 4));
				}
			}
			crp.setEmvTransInfo("");
			crp.setEntryMode(cardData.getPinlength() == 0 ? "022" : "021");
		}

		// The pinblock is sent as hex only when it is present and differs from the sixteen-zero
		// string; otherwise an empty pinblock is sent.
		if (cardData.getPinblock() != null && !"0000000000000000".equals(ISOUtils.hexString(cardData.getPinblock()))) {
			crp.setPinblock(ISOUtils.hexString(cardData.getPinblock()));
		} else {
			crp.setPinblock("");
		}

		crp.setStoreNo(storeNo);
		crp.setTimestamp(new Date());
		crp.setTransToken(transToken);
		crp.setCurrency(Currency.CNY);
		// The card number comes from EMV info when icdata exists, else from the account of the
		// matching swipe result; for other read types it is left unset.
		if (cardData.getIcdata() != null) {
			crp.setCardNo(cardData.getEmvinfo().getCardNo());
		} else if (cardData.getSwipetype() == SwipeType.ME3X_SWIP) {
			crp.setCardNo(cardData.getSwipRslt().getAccount().getAcctNo());
		} else if (cardData.getSwipetype() == SwipeType.ME11_SWIP) {
			crp.setCardNo(cardData.getMe11result().getAccount().getAcctNo());
		}
		crp.setElecsignData(elecsignData);
		crp.setBaseStation(baseStation);
		// 做mac
		consumerequestentity = crp.packUp(new AbstractTransferRequest.MacCaculatedCallback() {

			@Override
			public byte[] doMac(byte[] data) {
				// Only the input length is logged; the MAC is the device controller's result over
				// the MD5 digest of the packed bytes, and it is returned to packUp.
				DebugUtil.log_i("mac pre data length:" + data.length);
				byte[] mac = MExxDeviceController.getInstance().calcMac(Md5.Digest(data));
				DebugUtil.log_i("mac done!");
				return mac;
			}
		});
	}

	public static class ConsumeResponse extends BaseResponseObj implements Serializable {
		private static final long serialVersionUID = -1491781095584756474L;
		private PayLog paylog;
		/**
		 * Stays false until praseFrom sees a body without "errcode"; a response made with the
		 * no-arg constructor stays false unless the setter is called.
		 */
		private boolean isSuccessful = false;

		public ConsumeResponse() {

		}

		public ConsumeResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {
			super.praseFrom(json);
			// The same test sets isSuccessful and fills paylog, so a true isSuccessful always
			// comes with a Gson-filled paylog, while a failed reply leaves paylog null.
			if (!json.has("errcode")) {
				isSuccessful = true;
				Gson gson = new Gson();
				paylog = gson.fromJson(json.toString(), PayLog.class);
			}
		}

		public boolean isSuccessful() {
			return isSuccessful;
		}

		public void setSuccessful(boolean isSuccessful) {
			this.isSuccessful = isSuccessful;
		}

		public PayLog getPaylog() {
			return paylog;
		}

		public void setPaylog(PayLog paylog) {
			this.paylog = paylog;
		}

	}
}
