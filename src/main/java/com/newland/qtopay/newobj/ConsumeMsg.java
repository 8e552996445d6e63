/*
 * Builds and describes a consume (payment) HTTP POST: the annotated fields fill the URL
 * placeholders, two named headers, a system-type header and the request entity. Callers set the
 * URL, version, date, token and system type through the setters, then call buildConsumeReqPayload.
 * That method turns a card reader result and order details into a PaymentRequest, picks the entry
 * mode, card data and PIN block by how the card was read, and packs it with a device MAC into the
 * entity string. The nested ConsumeResponse parses the reply, treating a reply without errcode as
 * success and mapping it to a PayLog.
 */
package com.newland.qtopay.newobj;

import com.google.gson.Gson;
import com.newland.base.util.Currency;
import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.Md5;
import com.newland.lqq.sep.mexxdevice.MExxDeviceController;
import com.newland.lqq.sep.mexxdevice.ReaderResult;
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
import com.newland.xposp.transfer.req.PaymentRequest;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

/**
 * 消费请求(疏付)
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/consume/")
public class ConsumeMsg extends BaseRequestObj {

	// 报文主机地址
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String webServiceURL;
	// 版本信息
	@HttpRequestParams(datatype = HttpDataType.URL)
	private String version;
	// 请求认证加密串
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
	private String date;
	// 认证信息
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
	private String accessToken;
	// 系统类型
	@HttpRequestParams(datatype = HttpDataType.HEADER)
	private String SystemType;
	// 消费报文信息
	@HttpRequestParams(datatype = HttpDataType.ENTITY, name = "consumeReqPayload")
	private String consumerequestentity;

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

	public String getSystemType() {
		return SystemType;
	}

	public void setSystemType(String systemType) {
		SystemType = systemType;
	}
	/**
	 * 
	 * @param cardData读卡器返回的数据
	 * @param mrchNo商户号
	 * @param storeNo店铺号
	 * @param orderNo订单号
	 * @param transAmout交易金额
	 * @param transToken交易验证token
	 * @param coordinate当前的经纬度
	 * @param deviceSn终端sn
	 * @param elecsignData电子签名数据base64
	 * @param baseStation基站信息
	 */
	public void buildConsumeReqPayload(ReaderResult cardData, String mrchNo,
			String storeNo, String orderNo, String transAmout,
			String transToken, Coordinate coordinate, String deviceSn, String elecsignData,String baseStation) {
		// Only this method assigns consumerequestentity, the posted body, so it must run before
		// the request is sent.
		PaymentRequest crp = new PaymentRequest();// 消费报文
		crp.setDeviceSn(deviceSn);
		crp.setReqVer("1");
		crp.setBizCode(BizCode.CONSUME.getCode());
		// transAmout must parse as a decimal such as "12.50"; text such as "12,50" makes new
		// BigDecimal throw NumberFormatException.
		crp.setAmount(new BigDecimal(transAmout));
		crp.setDeviceKsn(null);
		crp.setImei(AppRunStore.getInstance().getImei());
		crp.setLocation(coordinate);
		crp.setMrchNo(mrchNo);
		crp.setOrderNo(orderNo);

		// 非接
		if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_RFCARD) {
			// Contactless path: the IC data is sent as hex, and the entry mode depends on whether
			// a PIN was entered, with zero PIN length giving the first code; no track 2 or expiry
			// is set here.
			crp.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			crp.setEntryMode(cardData.getPinlength() == 0 ? "952" : "951");
			crp.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
		} else if (cardData.getIcdata() != null) {// 插卡
			// Inserted chip: same IC data and PIN rule as contactless, plus expiry from the first
			// four characters of the EMV expiration date, which therefore must hold at least four.
			crp.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			crp.setEntryMode(cardData.getPinlength() == 0 ? "052" : "051");
			crp.setCardExpiryDay(cardData.getEmvinfo().getCardExpirationDate()
					.substring(0, 4));
			crp.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
			byte[] t2 = cardData.getEmvinfo().getTrack_2_eqv_data();
			if (t2 != null) {
				String t2str = CodecUtils.hexString(cardData.getEmvinfo()
						.getTrack_2_eqv_data());
				// The hex form drops one trailing F and turns every D into '=', so 6222D2512F
				// becomes 6222=2512.
				if (t2str.endsWith("F")) {
					t2str = t2str.substring(0, t2str.length() - 1);
				}
				t2str = t2str.replace("D", "=");
				if (DebugUtil.DEBUG)
					System.out.println("track2 eqv info:" + t2str);
				crp.setTrack2Data(t2str);
			}
		} else {// 刷卡
			// Magnetic stripe: tracks come from the ME3X swipe result or the ME11 result by swipe
			// type; any other swipe type sets no track data but still gets the empty EMV info and
			// entry mode below.
			if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_SWIP) {
				if (cardData.getSwipRslt().getSecondTrackData() != null)
					crp.setTrack2Data(CodecUtils.hexString(cardData
							.getSwipRslt().getSecondTrackData()));
				if (cardData.getSwipRslt().getThirdTrackData() != null)
					crp.setTrack3Data(CodecUtils.hexString(cardData
							.getSwipRslt().getThirdTrackData()));
			} else if (cardData.getSwipetype() == ReaderResult.SwipeType.ME11_SWIP) {
				if (cardData.getMe11result().getSecondTrackData() != null) {
					crp.setTrack2Data(CodecUtils.hexString(cardData
							.getMe11result().getSecondTrackData()));
					// The ME11 path also copies track 2 into trackData, which the ME3X path leaves
					// unset.
					crp.setTrackData(CodecUtils.hexString(cardData
							.getMe11result().getSecondTrackData()));
				}
				if (cardData.getMe11result().getThirdTrackData() != null)
					crp.setTrack3Data(CodecUtils.hexString(cardData
							.getMe11result().getThirdTrackData()));
				// Expiry is the first four characters of the valid date, so a shorter value
				// throws.
				if (cardData.getMe11result().getValidDate() != null)
					crp.setCardExpiryDay(cardData.getMe11result()
							.getValidDate().substring(0, 4));
			}
			crp.setEmvTransInfo("");
			crp.setEntryMode(cardData.getPinlength() == 0 ? "022" : "021");
		}
		// A null PIN block and one whose hex is sixteen zeros are both sent as an empty string.
		if (cardData.getPinblock() != null
				&& !"0000000000000000".equals(ISOUtils.hexString(cardData
						.getPinblock()))) {
			crp.setPinblock(ISOUtils.hexString(cardData.getPinblock()));
		} else {
			crp.setPinblock("");
		}
		crp.setStoreNo(storeNo);
		crp.setTimestamp(new Date());
		crp.setTransToken(transToken);
		crp.setCurrency(Currency.CNY);// 货币代码 默认cny
		// 卡号:芯片取自EMV信息,刷卡取自磁道账户信息
		if (cardData.getIcdata() != null) {// 芯片
			crp.setCardNo(cardData.getEmvinfo().getCardNo());
		} else if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_SWIP) {
			crp.setCardNo(cardData.getSwipRslt().getAccount().getAcctNo());
		} else if (cardData.getSwipetype() == ReaderResult.SwipeType.ME11_SWIP) {
			crp.setCardNo(cardData.getMe11result().getAccount().getAcctNo());
		}
		crp.setElecsignData(elecsignData);
		crp.setBaseStation(baseStation);
		// The string packUp returns becomes the entity posted as consumeReqPayload; its MAC comes
		// from the callback below.
		this.consumerequestentity = crp
				.packUp(new AbstractTransferRequest.MacCaculatedCallback() {
					@Override
					public byte[] doMac(byte[] data) {
						DebugUtil.log_i("mac pre data:"
								+ com.newland.lqq.sep.kit.CodecUtils
										.hexString(data));
						DebugUtil.log_i("MD5 data:"
								+ CodecUtils.hexString(Md5.Digest(data)));
						// The device computes the MAC over the 16-byte MD5 digest of the data, not
						// over the data itself; the digest is computed again here rather than
						// reused from the log line.
						byte[] mac = MExxDeviceController.getInstance()
								.calcMac(Md5.Digest(data));
						DebugUtil.log_i("mac result:"
								+ CodecUtils.hexString(mac));
						return mac;
					}
				});
	}

	/**
	 * Reply to the consume request; isSuccessful and paylog are set only in praseFrom.
	 */
	public static class ConsumeResponse extends BaseResponseObj implements
			Serializable {
		private static final long serialVersionUID = -1491781095584756474L;
		private PayLog paylog;
		private boolean isSuccessful = false;
		
		public ConsumeResponse() {
			super();
		}

		public ConsumeResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		@Override
		public void praseFrom(JSONObject json) throws JSONParseException {

			super.praseFrom(json);
			// Success means the reply has no errcode key, and Gson then maps the whole JSON to
			// PayLog; on an error reply paylog stays null and isSuccessful stays false.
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
