/*
 * Describes the balance-query POST. The URL, version, date and access-token fields fill the URL
 * template and the headers, and the entity is a single payload string. buildBalanceReqPayload
 * copies card data from a ReaderResult into a BalanceRequest and picks the card, track and
 * entry-mode fields by how the card was read. BalanceRequest.packUp then turns the request into
 * that string, signing it with a MAC from the device controller. The nested response reads the
 * base fields and then maps the same JSON onto a BalanceLog.
 */
package com.newland.xmpos.sep.httpobj;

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
import com.newland.xmpos.sep.httpobjbean.BalanceLog;
import com.newland.xmpos.sep.systembean.BizCode;
import com.newland.xmpos.systemrun.AppRunStore;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.transfer.req.BalanceRequest;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 *
 *  余额查询接口
 *<div>
 *<p>本接口使用设备计算MAC对请求数据进行签名，以便在接入方web端校验数据合法性。</p>
 *<p>程序逻辑：</p>
 *<p>获取基本的参数封装为request消息，随后采集ic或磁条卡数据，对卡号，密码，2磁道，3磁道一并封装至request，IC卡另外包括（卡序列号，55域数据）。</p>
 *</div>
 *@http_group 3
 *@http_indexInGroup 3
 */
@HttpBase(type = HttpRequestType.POST, url = "${webServiceURL}/${version}/transfers/balanceQuery/")
public class BalanceQueryMsg extends BaseRequestObj {
	/**
	 * The four URL and header fields fill ${webServiceURL}, ${version} and the two X-Xposp
	 * headers; only balanceQueryReqPayload goes into the body.
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	public String webServiceURL;
	/**
	 * @http_example v2
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.URL)
	public String version;
	/**
	 * @http_dstr yyyy-MM-dd HH:mm:ss
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER,declare = "yyyy-MM-dd HH:mm:ss",name = "X-Xposp-Date")
	public String date;
	/**
	 * 必须使用成功登陆后，返回的对应标志
	 *
	 * @http_dstr 必须使用成功登陆后，返回的对应标志
	 *
	 */
	@HttpRequestParams(datatype = HttpDataType.HEADER,declare = "必须使用成功登陆后，返回的对应标志",name = "X-Xposp-AccessToken")
	public String accessToken;
	/**
	 *
	 *
	 * @http_dstr 使用Aes加密后的结果，对应的KEY为AesNewlandKey：<AES_KEY> （注意，某些时候该KEY值会变化）  。参数使用json序列化
	 * @http_example
	 * {
	 * 		"bizCode":"009110",
	 * 		"deviceSn":"SN00000000",
	 * 		"currency":"156",
	 * 		"reqVer":"1",
	 * 		"entryMode":"022",
	 * 		"timestamp":"2015-10-12",
	 * 		"cardNo":"6221888888888888"
	 * }
	 */
	@HttpRequestParams(datatype = HttpDataType.ENTITY)
	public String balanceQueryReqPayload;

	/**
	 * 根据读卡结果构建余额查询请求数据，并通过设备计算MAC
	 */
	public void buildBalanceReqPayload(ReaderResult cardData, Coordinate coordinate,String deviceSn) {
		// The request version, business code, currency and timestamp are fixed here; only the
		// device SN, location and card data come from the caller or the reader.
		BalanceRequest br = new BalanceRequest();
		br.setDeviceSn(deviceSn);
		br.setReqVer("1");
		br.setBizCode(BizCode.BALANCE.getCode());
		// EMV info can be null for reads that produced no chip data, so it is checked before the
		// sequence number is read.
		if (cardData.getEmvinfo() != null) {
			br.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
		}
		br.setDeviceKsn(null);
		br.setLocation(coordinate);
		br.setImei(AppRunStore.getInstance().getImei());
		br.setCurrency(Currency.CNY);
		br.setTimestamp(new Date());
		// Branch order matters: contactless is tested first, then any read that produced IC data,
		// and only then the magnetic-stripe types. A swipe type that matches neither stripe case
		// still gets an empty EMV field and a 022/021 entry mode, but no card number and no
		// tracks.
		if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_RFCARD) {
			br.setCardNo(cardData.getEmvinfo().getCardNo());
			br.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
			br.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
			// The entry mode depends on pinlength: 0 gives 952 and anything else gives 951; the IC
			// and stripe branches follow the same pattern with 052/051 and 022/021.
			br.setEntryMode(cardData.getPinlength() == 0 ? "952" : "951");
		} else {
			if (cardData.getIcdata() != null) {
				br.setCardSeqNum(cardData.getEmvinfo().getCardSequenceNumber());
				br.setCardNo(cardData.getEmvinfo().getCardNo());
				br.setEmvTransInfo(CodecUtils.hexString(cardData.getIcdata()));
				br.setEntryMode(cardData.getPinlength() == 0 ? "052" : "051");
				// Chip track-2 equivalent data is turned into text in three steps: it is
				// hex-encoded, a trailing F is dropped and every D becomes '='. For example,
				// 1234D5678F becomes 1234=5678.
				byte[] t2 = cardData.getEmvinfo().getTrack_2_eqv_data();
				if (t2 != null) {
					String t2str = CodecUtils.hexString(cardData.getEmvinfo().getTrack_2_eqv_data());
					if (t2str.endsWith("F")) {// 去掉末尾填充的F
						t2str = t2str.substring(0, t2str.length() - 1);
					}
					t2str = t2str.replace("D", "=");
					DebugUtil.log_i("track2 eqv info parsed");
					br.setTrack2Data(t2str);
				}
			} else {
				// Stripe data comes from a different result object for each reader type; each
				// track is hex-encoded only when it is present, so absent tracks stay unset.
				if (cardData.getSwipetype() == ReaderResult.SwipeType.ME3X_SWIP) {
					if (cardData.getSwipRslt().getSecondTrackData() != null) {
						br.setTrack2Data(CodecUtils.hexString(cardData.getSwipRslt().getSecondTrackData()));
					}
					if (cardData.getSwipRslt().getThirdTrackData() != null) {
						br.setTrack3Data(CodecUtils.hexString(cardData.getSwipRslt().getThirdTrackData()));
					}
					br.setCardNo(cardData.getSwipRslt().getAccount().getAcctNo());
				} else if (cardData.getSwipetype() == ReaderResult.SwipeType.ME11_SWIP) {
					if (cardData.getMe11result().getSecondTrackData() != null) {
						br.setTrack2Data(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
					}
					if (cardData.getMe11result().getThirdTrackData() != null) {
						br.setTrack3Data(CodecUtils.hexString(cardData.getMe11result().getThirdTrackData()));
					}
					// For this reader type only, track 2 is also copied into trackData.
					if (cardData.getMe11result().getSecondTrackData() != null) {
						br.setTrackData(CodecUtils.hexString(cardData.getMe11result().getSecondTrackData()));
					}
					br.setCardNo(cardData.getMe11result().getAccount().getAcctNo());
				}
				br.setEmvTransInfo("");
				br.setEntryMode(cardData.getPinlength() == 0 ? "022" : "021");
			}
		}

		// A null PIN block, or one whose hex form is sixteen zeros, is sent as an empty string
		// rather than left unset.
		if (cardData.getPinblock() != null && !"0000000000000000".equals(ISOUtils.hexString(cardData.getPinblock()))) {
			br.setPinblock(ISOUtils.hexString(cardData.getPinblock()));
		} else {
			br.setPinblock("");
		}
		// packUp receives a callback instead of a key, so building the payload calls the device
		// controller for each MAC that packUp requests.
		this.balanceQueryReqPayload = br.packUp(new AbstractTransferRequest.MacCaculatedCallback() {
			@Override
			public byte[] doMac(byte[] data) {
				if (DebugUtil.DEBUG) {
					DebugUtil.log_i("mac pre!" + CodecUtils.hexString(data));
					DebugUtil.log_i("pre mac data:" + com.newland.lqq.sep.kit.CodecUtils.hexString(Md5.Digest(data)));
				}
				// The device computes the MAC over the MD5 digest of the data, not over the raw
				// bytes; in debug builds both forms are logged before signing.
				byte[] mac = MExxDeviceController.getInstance().calcMac(Md5.Digest(data));
				if (DebugUtil.DEBUG) {
					DebugUtil.log_i("mac done!");
				}
				return mac;
			}
		});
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

	public String getBalanceQueryReqPayload() {
		return balanceQueryReqPayload;
	}

	public void setBalanceQueryReqPayload(String balanceQueryReqPayload) {
		this.balanceQueryReqPayload = balanceQueryReqPayload;
	}

	/**
	 * Because the class is Serializable and log is not transient, BalanceLog must also be
	 * serializable for Java serialization of this response to succeed.
	 */
	public static class BalanceQueryResponse extends BaseResponseObj implements Serializable {
		private static final long serialVersionUID = -4866038985218011896L;
		private BalanceLog log;

		public BalanceQueryResponse() {
		}

		public BalanceQueryResponse(JSONObject jobj) throws JSONParseException {
			super(jobj);
		}

		public BalanceLog getLog() {
			return log;
		}


		public void setLog(BalanceLog log) {
			this.log = log;
		}

		@Override
		public void praseFrom(JSONObject jobj) throws JSONParseException {
			super.praseFrom(jobj);
			// Gson maps the whole response object onto BalanceLog, not a nested member. Keys with
			// no matching field are ignored, and fields with no matching key keep their defaults.
			Gson gson = new Gson();
			this.log = gson.fromJson(jobj.toString(), BalanceLog.class);
		}
	}
}
