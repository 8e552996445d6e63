/*
 * STAND-IN for the payment server (xposp online API): its data and rules. Merchants, stores,
 * users and their devices come from the seed file (stubs/server/seed.json), app versions from
 * stubs/server/versions.json; sessions, working keys, trans tokens, transactions, IC scripts,
 * signatures and payee records live in memory. Error codes are those of the app's ExceptionCode.
 */
package com.newland.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

final class ServerState {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** ExceptionCode values used here */
	static final int ILLEGAL_PARAMS = 1001, MERCHANT_NOT_AVAILABLE = 1003, STORE_NOT_AVAILABLE = 1004,
			ILLEGAL_TRANS_DEVICE = 1006, ILLEGAL_ORDER_STATUS = 1007, ORDER_NOT_FOUND = 1008,
			PAYLOG_FOR_CANCEL_NOT_FOUND = 1009, CHECK_MAC_ERROR = 1011, TRANS_STATUS_ERROR = 1012,
			FLOW_EXITS = 1018, DEVICE_NOT_EXIST = 1401, MRCH_USE_PWD_ERROR = 1602, MRCH_USR_INVALID = 1606,
			ISO_RESP_99 = 2099, ELECSIGN_EXIST = 2302, DEVICE_KEY_NOT_EXIST = 2303, TRANS_NOT_EXIST = 2305,
			MISMATCH_ORIGINAL_CARDNO = 2307, NOT_ORIGINAL_TRANS_DATE = 2308, UN_AUTHORITY = 4401,
			FORBIDDEN = 4403, NOT_FOUND = 4404, PAYMENT_ILLEGAL_PARAMS = 5001, TRANS_AMOUNT_ERROR = 5010;

	/** TransStatus / OrderStatus codes */
	static final String ST_SUCCESS = "1", ST_CANCELED = "3", ST_FAILED = "6";

	static final class Merchant {
		String mrchNo, mrchName;
		int transferChannel;
		BigDecimal singleLimit;
		Map<String, JsonObject> stores = new LinkedHashMap<String, JsonObject>();
	}

	static final class User {
		String mobile, usrStatus, mrchNo, storeNo, operatorName, operEmail, loginPwd;
		int usrType;
		List<String> devices = new ArrayList<String>();
		boolean hasLogin;
	}

	static final class Session {
		User user;
		String deviceSn;
		Map<String, Boolean> transTokens = new HashMap<String, Boolean>();
	}

	static final class Txn {
		String type, orderNo, transRefNo, trmnlReferNo, transToken, mrchNo, storeNo, operatorName, deviceSn,
				cardNo, status, orderStatus, transCode, settlementDate, entryMode, emvAnswer, originalTransRefNo,
				elecsignData;
		BigDecimal amount;
		Date time;
		List<JsonObject> icScripts = new ArrayList<JsonObject>();
	}

	/** payee identity record of a merchant (SOAP MerUpInfo / GetSinfo / FindMerBound) */
	static final class Payee {
		String merCode, sAccount, sName, sAName, sCID, sPhone, sType, sCode, sStatus, sDateTime, day;
		List<byte[]> pictures = new ArrayList<byte[]>();
	}

	private final File dataDir;
	private final String base;
	private final byte[] masterKey;
	final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	private final JsonObject web;
	private final JsonObject apps;
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	/** device serial -> clear working keys {pik, trk, mak} of its last sign-up */
	private final Map<String, byte[][]> deviceKeys = new HashMap<String, byte[][]>();
	final List<Txn> txns = new ArrayList<Txn>();
	final Map<String, Payee> payees = new LinkedHashMap<String, Payee>();
	private long seq;

	ServerState(File dataDir, File readerSettings, String base) throws java.io.IOException {
		this.dataDir = dataDir;
		this.base = base;
		Properties rp = new Properties();
		InputStream in = new FileInputStream(readerSettings);
		try {
			rp.load(in);
		} finally {
			in.close();
		}
		masterKey = KeyCrypto.unhex(rp.getProperty("masterKey").trim());
		JsonObject seed = readJson(new File(dataDir, "seed.json"));
		for (JsonElement e : seed.getAsJsonArray("merchants")) {
			JsonObject o = e.getAsJsonObject();
			Merchant mc = new Merchant();
			mc.mrchNo = str(o, "mrchNo");
			mc.mrchName = str(o, "mrchName");
			mc.transferChannel = o.get("transferChannel").getAsInt();
			mc.singleLimit = new BigDecimal(str(o, "singleLimit"));
			for (JsonElement se : o.getAsJsonArray("stores")) {
				JsonObject so = se.getAsJsonObject();
				mc.stores.put(str(so, "storeNo"), so);
			}
			merchants.put(mc.mrchNo, mc);
		}
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User u = new User();
			u.mobile = str(o, "mobile");
			u.usrType = o.get("usrType").getAsInt();
			u.usrStatus = str(o, "usrStatus");
			u.mrchNo = str(o, "mrchNo");
			u.storeNo = str(o, "storeNo");
			u.operatorName = str(o, "operatorName");
			u.operEmail = str(o, "operEmail");
			u.loginPwd = str(o, "loginPwd");
			u.hasLogin = o.has("hasLogin") && o.get("hasLogin").getAsBoolean();
			for (JsonElement d : o.getAsJsonArray("devices")) {
				u.devices.add(d.getAsString());
			}
			users.put(u.mobile, u);
		}
		if (seed.has("payees")) {
			for (JsonElement e : seed.getAsJsonArray("payees")) {
				JsonObject o = e.getAsJsonObject();
				Payee p = new Payee();
				p.merCode = str(o, "merCode");
				p.sAccount = str(o, "sAccount");
				p.sName = str(o, "sName");
				p.sAName = str(o, "sAName");
				p.sCID = str(o, "sCID");
				p.sPhone = str(o, "sPhone");
				p.sType = str(o, "sType");
				p.sCode = str(o, "sCode");
				p.sStatus = str(o, "sStatus");
				p.sDateTime = str(o, "sDateTime");
				p.day = "";
				payees.put(p.merCode, p);
			}
		}
		web = seed.getAsJsonObject("web");
		apps = readJson(new File(dataDir, "versions.json")).getAsJsonObject("apps");
	}

	private static JsonObject readJson(File f) throws java.io.IOException {
		Reader r = new InputStreamReader(new FileInputStream(f), UTF8);
		try {
			return JsonParser.parseReader(r).getAsJsonObject();
		} finally {
			r.close();
		}
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static JsonObject err(int code) {
		JsonObject o = new JsonObject();
		o.addProperty("errCode", String.valueOf(code));
		return o;
	}

	private synchronized String next(String prefix, String datePattern, int digits) {
		seq++;
		String n = String.valueOf(seq);
		while (n.length() < digits) {
			n = "0" + n;
		}
		return prefix + new SimpleDateFormat(datePattern).format(new Date()) + n;
	}

	private Session session(String token) {
		return token == null ? null : sessions.get(token);
	}

	/** owner of a device serial, or null */
	private User ownerOf(String sn) {
		for (User u : users.values()) {
			if (u.devices.contains(sn)) {
				return u;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ apps

	synchronized JsonObject appVersion(String appId) {
		JsonObject a = appId == null ? null : apps.getAsJsonObject(appId);
		if (a == null) {
			return err(NOT_FOUND);
		}
		JsonObject o = new JsonObject();
		o.addProperty("appId", appId);
		o.addProperty("appName", str(a, "appName"));
		o.addProperty("minVer", str(a, "minVer"));
		o.addProperty("currVer", str(a, "currVer"));
		o.addProperty("activateUrl", base + str(web, "activateUrl"));
		return o;
	}

	synchronized File appPackage(String appId, String version) {
		JsonObject a = appId == null ? null : apps.getAsJsonObject(appId);
		if (a == null || version == null || !a.getAsJsonObject("packages").has(version)) {
			return null;
		}
		File f = new File(new File(dataDir, "apps"), a.getAsJsonObject("packages").get(version).getAsString());
		return f.isFile() ? f : null;
	}

	synchronized JsonObject withdrawUrl() {
		JsonObject o = new JsonObject();
		o.addProperty("url", base + str(web, "withdrawUrl"));
		return o;
	}

	// ------------------------------------------------------------------ login, password, devices

	synchronized JsonObject login(String mobile, String loginName) {
		User u = mobile == null ? null : users.get(mobile);
		if (u == null) {
			return err(MRCH_USR_INVALID);
		}
		if (!u.devices.contains(loginName)) {
			return err(ownerOf(loginName) != null ? ILLEGAL_TRANS_DEVICE : DEVICE_NOT_EXIST);
		}
		Merchant mc = merchants.get(u.mrchNo);
		JsonObject store = mc.stores.get(u.storeNo);
		Session s = new Session();
		s.user = u;
		s.deviceSn = loginName;
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, s);
		JsonObject o = new JsonObject();
		o.addProperty("accessToken", token);
		o.addProperty("usrType", u.usrType);
		o.addProperty("usrStatus", u.usrStatus);
		o.addProperty("mrchNo", mc.mrchNo);
		o.addProperty("mrchName", mc.mrchName);
		o.addProperty("storeNo", u.storeNo);
		o.addProperty("storeName", str(store, "storeName"));
		o.addProperty("hasLogin", String.valueOf(u.hasLogin));
		o.addProperty("operatorName", u.operatorName);
		o.addProperty("transferChannel", mc.transferChannel);
		o.addProperty("modifyPwdUrl", base + str(web, "modifyPwdUrl"));
		o.addProperty("defaultPayeeUrl", base + str(web, "defaultPayeeUrl"));
		o.addProperty("verifyPayeeUrl", base + str(web, "verifyPayeeUrl"));
		u.hasLogin = true;
		return o;
	}

	synchronized JsonObject changePassword(String token, String orginPasswd, String newPasswd) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		String old = KeyCrypto.plainPassword(orginPasswd);
		if (old == null || !old.equals(s.user.loginPwd)) {
			return err(MRCH_USE_PWD_ERROR);
		}
		String nw = KeyCrypto.plainPassword(newPasswd);
		if (nw == null || nw.isEmpty()) {
			return err(ILLEGAL_PARAMS);
		}
		s.user.loginPwd = nw;
		return new JsonObject();
	}

	synchronized JsonObject userDevices(String token, String phoneNo) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		User u = users.get(phoneNo);
		if (u == null) {
			return err(MRCH_USR_INVALID);
		}
		if (u != s.user && !(s.user.usrType == 1 && s.user.mrchNo.equals(u.mrchNo))) {
			return err(FORBIDDEN);
		}
		JsonArray a = new JsonArray();
		for (String sn : u.devices) {
			JsonObject d = new JsonObject();
			d.addProperty("sn", sn);
			a.add(d);
		}
		JsonObject o = new JsonObject();
		o.add("devices", a);
		return o;
	}

	// ------------------------------------------------------------------ merchant data

	synchronized JsonObject stores(String token, String mrchNo, String page, String pageSize) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		if (!s.user.mrchNo.equals(mrchNo)) {
			return err(FORBIDDEN);
		}
		Merchant mc = merchants.get(mrchNo);
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonObject st : mc.stores.values()) {
			JsonObject p = st.deepCopy();
			p.addProperty("mrchNo", mc.mrchNo);
			p.addProperty("mrchName", mc.mrchName);
			all.add(p);
		}
		int from = toInt(page), size = toInt(pageSize);
		JsonObject o = new JsonObject();
		o.addProperty("page", from);
		o.addProperty("pageSize", size);
		o.addProperty("totalSize", all.size());
		o.add("payloads", slice(all, from, size));
		return o;
	}

	synchronized JsonObject operators(String token, String mrchNo, String storeNo, String page, String pageSize) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		if (!s.user.mrchNo.equals(mrchNo)) {
			return err(FORBIDDEN);
		}
		Merchant mc = merchants.get(mrchNo);
		if (storeNo != null && !storeNo.isEmpty() && !mc.stores.containsKey(storeNo)) {
			return err(STORE_NOT_AVAILABLE);
		}
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (User u : users.values()) {
			if (u.mrchNo.equals(mrchNo) && (storeNo == null || storeNo.isEmpty() || storeNo.equals(u.storeNo))) {
				JsonObject p = new JsonObject();
				p.addProperty("loginName", u.mobile);
				p.addProperty("operName", u.operatorName);
				p.addProperty("operMobile", u.mobile);
				p.addProperty("operEmail", u.operEmail);
				p.addProperty("operState", u.usrStatus);
				p.addProperty("isStoreManager", String.valueOf(u.usrType == 3));
				p.addProperty("storeNo", u.storeNo);
				all.add(p);
			}
		}
		int from = toInt(page), size = toInt(pageSize);
		JsonArray a = slice(all, from, size);
		JsonObject o = new JsonObject();
		o.addProperty("page", from);
		o.addProperty("listSize", a.size());
		o.addProperty("totalSize", all.size());
		o.add("payload", a);
		return o;
	}

	private static int toInt(String s) {
		try {
			return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** entries [from, from+size) of the list; size 0 = all from 'from' on */
	private static JsonArray slice(List<JsonObject> all, int from, int size) {
		JsonArray a = new JsonArray();
		int end = size <= 0 ? all.size() : Math.min(all.size(), from + size);
		for (int i = Math.max(0, from); i < end; i++) {
			a.add(all.get(i));
		}
		return a;
	}

	// ------------------------------------------------------------------ keys and tokens

	synchronized JsonObject signup(String token, String merchant, String store, String deviceSn) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		if (!s.user.mrchNo.equals(merchant)) {
			return err(MERCHANT_NOT_AVAILABLE);
		}
		if (!merchants.get(merchant).stores.containsKey(store)) {
			return err(STORE_NOT_AVAILABLE);
		}
		if (!s.user.devices.contains(deviceSn)) {
			return err(ownerOf(deviceSn) != null ? ILLEGAL_TRANS_DEVICE : DEVICE_NOT_EXIST);
		}
		byte[][] keys = new byte[][] { KeyCrypto.newKey(), KeyCrypto.newKey(), KeyCrypto.newKey() };
		deviceKeys.put(deviceSn, keys);
		JsonObject o = new JsonObject();
		String[] names = { "pik", "trk", "mak" };
		for (int i = 0; i < 3; i++) {
			o.addProperty(names[i], KeyCrypto.hex(KeyCrypto.tdesEcb(masterKey, keys[i], true)));
			o.addProperty(names[i] + "Kcv", KeyCrypto.kcv(keys[i]));
		}
		o.addProperty("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return o;
	}

	synchronized JsonObject transToken(String token) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		String t = next("T", "yyyyMMddHHmmss", 6);
		s.transTokens.put(t, Boolean.FALSE);
		JsonObject o = new JsonObject();
		o.addProperty("transToken", t);
		o.addProperty("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return o;
	}

	// ------------------------------------------------------------------ payments

	/**
	 * Checks a packed payment payload, a JSON object as the app's AbstractTransferRequest packs it:
	 * the device, its keys, the MAC (hex of KeyCrypto.mac under the device's MAC key) over
	 * MD5 of the values of the fields named in "macFields" (comma-separated), joined by '|'; then
	 * biz code, merchant, store and trans token. Returns the parsed payload, or an error answer in
	 * 'error[0]'.
	 */
	private JsonObject checkPayload(Session s, String payload, String bizCode, JsonObject[] error) {
		JsonObject p;
		try {
			p = JsonParser.parseString(payload).getAsJsonObject();
		} catch (Exception e) {
			error[0] = err(PAYMENT_ILLEGAL_PARAMS);
			return null;
		}
		String sn = str(p, "deviceSn");
		if (sn == null || !s.user.devices.contains(sn)) {
			error[0] = err(DEVICE_NOT_EXIST);
			return null;
		}
		byte[][] keys = deviceKeys.get(sn);
		if (keys == null) {
			error[0] = err(DEVICE_KEY_NOT_EXIST);
			return null;
		}
		String macFields = str(p, "macFields");
		String mac = str(p, "mac");
		if (macFields == null || mac == null) {
			error[0] = err(CHECK_MAC_ERROR);
			return null;
		}
		StringBuilder data = new StringBuilder();
		String[] names = macFields.isEmpty() ? new String[0] : macFields.split(",");
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				data.append('|');
			}
			String v = str(p, names[i]);
			data.append(v == null ? "" : v);
		}
		String expect = KeyCrypto.hex(KeyCrypto.mac(keys[2], KeyCrypto.md5(data.toString().getBytes(UTF8))));
		if (!expect.equalsIgnoreCase(mac)) {
			error[0] = err(CHECK_MAC_ERROR);
			return null;
		}
		if (!bizCode.equals(str(p, "bizCode"))) {
			error[0] = err(PAYMENT_ILLEGAL_PARAMS);
			return null;
		}
		Merchant mc = merchants.get(str(p, "mrchNo"));
		if (mc == null || !mc.mrchNo.equals(s.user.mrchNo)) {
			error[0] = err(MERCHANT_NOT_AVAILABLE);
			return null;
		}
		if (!mc.stores.containsKey(str(p, "storeNo"))) {
			error[0] = err(STORE_NOT_AVAILABLE);
			return null;
		}
		Boolean used = s.transTokens.get(str(p, "transToken"));
		if (used == null) {
			error[0] = err(ILLEGAL_PARAMS);
			return null;
		}
		if (used.booleanValue()) {
			error[0] = err(FLOW_EXITS);
			return null;
		}
		String pinblock = str(p, "pinblock");
		String card = str(p, "cardNo");
		if (card == null || !card.matches("[0-9]{13,19}")) {
			error[0] = err(PAYMENT_ILLEGAL_PARAMS);
			return null;
		}
		// a reader PIN block (8 bytes) must be a well-formed ISO format-0 block for this card
		if (pinblock != null && pinblock.length() == 16 && KeyCrypto.pinOf(keys[0], pinblock, card) == null) {
			error[0] = err(ISO_RESP_99);
			return null;
		}
		return p;
	}

	private Txn newTxn(Session s, JsonObject p, String type) {
		Txn t = new Txn();
		t.type = type;
		t.time = new Date();
		t.transRefNo = next("", "yyyyMMddHHmmss", 6);
		t.trmnlReferNo = next("", "HHmmss", 6);
		t.settlementDate = new SimpleDateFormat("MMdd").format(t.time);
		t.transToken = str(p, "transToken");
		t.mrchNo = str(p, "mrchNo");
		t.storeNo = str(p, "storeNo");
		t.operatorName = s.user.operatorName;
		t.deviceSn = str(p, "deviceSn");
		t.cardNo = str(p, "cardNo");
		t.entryMode = str(p, "entryMode");
		s.transTokens.put(t.transToken, Boolean.TRUE);
		txns.add(t);
		return t;
	}

	synchronized JsonObject consume(String token, String payload) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		JsonObject[] error = new JsonObject[1];
		JsonObject p = checkPayload(s, payload, "0001", error);
		if (p == null) {
			return error[0];
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(str(p, "amount")).movePointLeft(2);
		} catch (Exception e) {
			return err(TRANS_AMOUNT_ERROR);
		}
		if (amount.signum() <= 0) {
			return err(TRANS_AMOUNT_ERROR);
		}
		Txn t = newTxn(s, p, "consume");
		t.amount = amount;
		String orderNo = str(p, "orderNo");
		t.orderNo = orderNo == null || orderNo.isEmpty() || findOrder(orderNo) != null ? next("", "yyyyMMdd", 8) : orderNo;
		String expiry = str(p, "cardExpiryDay");
		String today = new SimpleDateFormat("yyMM").format(t.time);
		if (amount.compareTo(merchants.get(t.mrchNo).singleLimit) > 0) {
			decline(t, "2061"); // 交易金额超限
		} else if (expiry != null && expiry.matches("[0-9]{4}") && expiry.compareTo(today) < 0) {
			decline(t, "2054"); // 该卡已过期
		} else {
			t.status = ST_SUCCESS;
			t.orderStatus = ST_SUCCESS;
			t.transCode = "2000";
			String emv = str(p, "emvTransInfo");
			if (emv != null && !emv.isEmpty()) {
				t.emvAnswer = issuerAnswer(deviceKeys.get(t.deviceSn)[2], emv);
			}
		}
		return logOf(t);
	}

	private static void decline(Txn t, String transCode) {
		t.status = ST_FAILED;
		t.orderStatus = ST_FAILED;
		t.transCode = transCode;
	}

	/**
	 * Issuer answer for a chip payment: tag 91 (issuer authentication data) = ARPC + ARC "00",
	 * ARPC = first 8 bytes of E(MAC key, ARQC XOR ARC||00..). ARQC is tag 9F26 of the request's
	 * field 55.
	 */
	private static String issuerAnswer(byte[] key, String field55) {
		byte[] arqc = new byte[8];
		try {
			byte[] v = tlvValue(KeyCrypto.unhex(field55), 0x9F26);
			if (v != null && v.length == 8) {
				arqc = v;
			}
		} catch (RuntimeException e) {
			// no usable field 55: ARQC stays zero
		}
		byte[] arc = { 0x30, 0x30 };
		byte[] x = arqc.clone();
		x[0] ^= arc[0];
		x[1] ^= arc[1];
		byte[] arpc = KeyCrypto.tdesEcb(key, x, true);
		return "910A" + KeyCrypto.hex(arpc) + KeyCrypto.hex(arc);
	}

	/** value of a tag in a BER-TLV list, or null */
	private static byte[] tlvValue(byte[] b, int want) {
		int i = 0;
		while (i < b.length) {
			int tag = b[i++] & 0xFF;
			if ((tag & 0x1F) == 0x1F) {
				do {
					tag = (tag << 8) | (b[i] & 0xFF);
				} while ((b[i++] & 0x80) != 0);
			}
			int len = b[i++] & 0xFF;
			if (len == 0x81) {
				len = b[i++] & 0xFF;
			} else if (len == 0x82) {
				len = ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
				i += 2;
			}
			if (tag == want) {
				byte[] v = new byte[len];
				System.arraycopy(b, i, v, 0, len);
				return v;
			}
			i += len;
		}
		return null;
	}

	synchronized JsonObject cancel(String token, String payload) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		JsonObject[] error = new JsonObject[1];
		JsonObject p = checkPayload(s, payload, "0002", error);
		if (p == null) {
			return error[0];
		}
		Txn orig = null;
		String ref = str(p, "lastTransRefNo");
		for (Txn t : txns) {
			if ("consume".equals(t.type) && t.transRefNo.equals(ref) && t.mrchNo.equals(s.user.mrchNo)) {
				orig = t;
			}
		}
		if (orig == null) {
			return err(PAYLOG_FOR_CANCEL_NOT_FOUND);
		}
		if (!orig.cardNo.equals(str(p, "cardNo"))) {
			return err(MISMATCH_ORIGINAL_CARDNO);
		}
		if (ST_CANCELED.equals(orig.orderStatus)) {
			return err(ILLEGAL_ORDER_STATUS);
		}
		if (!ST_SUCCESS.equals(orig.orderStatus)) {
			return err(TRANS_STATUS_ERROR);
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		if (!day.format(orig.time).equals(day.format(new Date()))) {
			return err(NOT_ORIGINAL_TRANS_DATE);
		}
		Txn t = newTxn(s, p, "cancel");
		t.amount = orig.amount;
		t.originalTransRefNo = orig.transRefNo;
		String orderNo = str(p, "orderNo");
		t.orderNo = orderNo == null || orderNo.isEmpty() || findOrder(orderNo) != null ? next("", "yyyyMMdd", 8) : orderNo;
		t.status = ST_SUCCESS;
		t.orderStatus = ST_SUCCESS;
		t.transCode = "2000";
		orig.orderStatus = ST_CANCELED;
		return logOf(t);
	}

	/** PayLog / CancelLog form of a transaction */
	private static JsonObject logOf(Txn t) {
		JsonObject o = new JsonObject();
		o.addProperty("transCode", t.transCode);
		o.addProperty("status", t.status);
		o.addProperty("settlementDate", t.settlementDate);
		o.addProperty("trmnlReferNo", t.trmnlReferNo);
		o.addProperty("transRefNo", t.transRefNo);
		o.addProperty("cardNo", t.cardNo);
		o.addProperty("amount", t.amount.setScale(2).toPlainString());
		o.addProperty("orderNo", t.orderNo);
		o.addProperty("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(t.time));
		if (t.emvAnswer != null) {
			o.addProperty("emvTransInfo", t.emvAnswer);
		}
		return o;
	}

	synchronized JsonObject synchronize(String token, String type, String transToken) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		for (Txn t : txns) {
			if (t.type.equals(type) && t.transToken.equals(transToken) && t.mrchNo.equals(s.user.mrchNo)) {
				return logOf(t);
			}
		}
		return err(TRANS_NOT_EXIST);
	}

	synchronized JsonObject icScripts(String token, String payload) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		JsonArray scripts;
		try {
			scripts = JsonParser.parseString(payload).getAsJsonObject().getAsJsonArray("icScripts");
		} catch (Exception e) {
			return err(PAYMENT_ILLEGAL_PARAMS);
		}
		if (scripts == null) {
			return err(PAYMENT_ILLEGAL_PARAMS);
		}
		for (JsonElement e : scripts) {
			JsonObject sc = e.getAsJsonObject();
			Txn t = byRef(str(sc, "transRefNo"), s.user.mrchNo);
			if (t != null && !t.icScripts.contains(sc)) {
				t.icScripts.add(sc);
			}
		}
		return err(-1);
	}

	synchronized JsonObject signature(String token, String type, String transRefNo, String elecsignData) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		Txn t = byRef(transRefNo, s.user.mrchNo);
		if (t == null || !t.type.equals(type)) {
			return err(TRANS_NOT_EXIST);
		}
		if (elecsignData == null || elecsignData.isEmpty()) {
			return err(ILLEGAL_PARAMS);
		}
		if (t.elecsignData != null) {
			return err(ELECSIGN_EXIST);
		}
		t.elecsignData = elecsignData;
		JsonObject o = new JsonObject();
		o.addProperty("url", base + "/web/bill?transRefNo=" + t.transRefNo);
		o.addProperty("urlText", "查看电子签购单");
		return o;
	}

	private Txn byRef(String transRefNo, String mrchNo) {
		for (Txn t : txns) {
			if (t.transRefNo.equals(transRefNo) && t.mrchNo.equals(mrchNo)) {
				return t;
			}
		}
		return null;
	}

	/** the order with this number (a consume before a cancel of the same number), or null */
	private Txn findOrder(String orderNo) {
		Txn found = null;
		for (Txn t : txns) {
			if (orderNo.equals(t.orderNo) && (found == null || "consume".equals(t.type))) {
				found = t;
			}
		}
		return found;
	}

	// ------------------------------------------------------------------ queries

	/** orders a user may see: the merchant's for a merchant manager, else the user's store's */
	private boolean visible(User u, Txn t) {
		if (!t.mrchNo.equals(u.mrchNo)) {
			return false;
		}
		if (u.usrType == 1) {
			return true;
		}
		if (!t.storeNo.equals(u.storeNo)) {
			return false;
		}
		return u.usrType == 3 || u.operatorName.equals(t.operatorName);
	}

	synchronized JsonObject orderDetail(String token, String orderNo) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		Txn t = findOrder(orderNo);
		if (t == null || !visible(s.user, t)) {
			return err(ORDER_NOT_FOUND);
		}
		Merchant mc = merchants.get(t.mrchNo);
		JsonObject o = new JsonObject();
		o.addProperty("elecSignStatus", t.elecsignData != null ? 1 : 0);
		if (t.originalTransRefNo != null) {
			o.addProperty("originalTransRefNo", t.originalTransRefNo);
		}
		o.addProperty("orderNo", t.orderNo);
		o.addProperty("cardNo", t.cardNo);
		o.addProperty("transType", t.type);
		o.addProperty("mrchNo", mc.mrchNo);
		o.addProperty("mrchName", mc.mrchName);
		o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.time));
		o.addProperty("amount", t.amount.setScale(2).toPlainString());
		o.addProperty("currency", "156");
		o.addProperty("orderStatus", t.orderStatus);
		o.addProperty("storeName", str(mc.stores.get(t.storeNo), "storeName"));
		o.addProperty("storeNo", t.storeNo);
		o.addProperty("operatorName", t.operatorName);
		o.addProperty("transRefNo", t.transRefNo);
		o.addProperty("transToken", t.transToken);
		o.addProperty("isQpboc", String.valueOf(t.entryMode != null && t.entryMode.startsWith("95")));
		return o;
	}

	/**
	 * Transaction list (TransQueryMsg): transType consume|cancel, beginDate/endDate (any form with
	 * 8 date digits yyyyMMdd), orderStatus ("" = all), storeNo and operatorName ("" = all), page
	 * (offset) and pageSize. Newest first.
	 */
	synchronized JsonObject queryOrders(String token, Map<String, String> q) {
		Session s = session(token);
		if (s == null) {
			return err(UN_AUTHORITY);
		}
		String type = q.get("transType");
		String begin = digits(q.get("beginDate"));
		String end = digits(q.get("endDate"));
		String status = q.get("orderStatus");
		String store = q.get("storeNo");
		String oper = q.get("operatorName");
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		List<JsonObject> all = new ArrayList<JsonObject>();
		BigDecimal total = BigDecimal.ZERO;
		for (int i = txns.size() - 1; i >= 0; i--) {
			Txn t = txns.get(i);
			String d = day.format(t.time);
			if (!visible(s.user, t) || (type != null && !type.isEmpty() && !type.equals(t.type))
					|| (begin.length() == 8 && d.compareTo(begin) < 0) || (end.length() == 8 && d.compareTo(end) > 0)
					|| (status != null && !status.isEmpty() && !status.equals(t.orderStatus))
					|| (store != null && !store.isEmpty() && !store.equals(t.storeNo))
					|| (oper != null && !oper.isEmpty() && !oper.equals(t.operatorName))) {
				continue;
			}
			JsonObject o = new JsonObject();
			o.addProperty("orderNo", t.orderNo);
			o.addProperty("cardNo", t.cardNo);
			o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.time));
			o.addProperty("amount", t.amount.setScale(2).toPlainString());
			o.addProperty("orderStatus", t.orderStatus);
			all.add(o);
			total = total.add(t.amount);
		}
		int from = toInt(q.get("page")), size = toInt(q.get("pageSize"));
		JsonObject o = new JsonObject();
		o.addProperty("page", from);
		o.addProperty("pageSize", size);
		o.addProperty("totalSize", all.size());
		o.addProperty("totalAmount", total.setScale(2).toPlainString());
		o.add("orders", slice(all, from, size));
		return o;
	}

	private static String digits(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	// ------------------------------------------------------------------ web pages

	synchronized String webPage(String page, Map<String, String> q) {
		StringBuilder b = new StringBuilder();
		if ("activate".equals(page)) {
			String sn = q.get("sn");
			b.append("<h3>设备绑定</h3>");
			User owner = null;
			String serial = null;
			for (User u : users.values()) {
				for (String d : u.devices) {
					if (sn != null && !sn.isEmpty() && d.endsWith(sn)) {
						owner = u;
						serial = d;
					}
				}
			}
			b.append(owner == null ? "<p>设备 " + esc(sn) + " 未登记</p>"
					: "<p>设备 " + esc(serial) + " 已绑定手机号 " + mask(owner.mobile) + "</p>");
		} else if ("bill".equals(page)) {
			Txn t = null;
			for (Txn x : txns) {
				if (x.transRefNo.equals(q.get("transRefNo"))) {
					t = x;
				}
			}
			if (t == null) {
				return null;
			}
			Merchant mc = merchants.get(t.mrchNo);
			b.append("<h3>签购单</h3><p>商户：").append(esc(mc.mrchName)).append(" ").append(mc.mrchNo)
					.append("</p><p>交易类型：").append("consume".equals(t.type) ? "消费" : "撤销")
					.append("</p><p>卡号：").append(esc(maskCard(t.cardNo)))
					.append("</p><p>金额：").append(t.amount.setScale(2).toPlainString())
					.append("</p><p>参考号：").append(t.trmnlReferNo)
					.append("</p><p>时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.time))
					.append("</p><p>签名：").append(t.elecsignData != null ? "已签名" : "未签名")
					.append("</p><p>IC卡脚本：").append(t.icScripts.size()).append("</p>");
		} else {
			User u = users.get(q.get("loginName"));
			if (u == null) {
				return null;
			}
			Merchant mc = merchants.get(u.mrchNo);
			if ("withdraw".equals(page)) {
				BigDecimal sum = BigDecimal.ZERO;
				for (Txn t : txns) {
					if ("consume".equals(t.type) && t.mrchNo.equals(mc.mrchNo) && ST_SUCCESS.equals(t.orderStatus)) {
						sum = sum.add(t.amount);
					}
				}
				b.append("<h3>代付</h3><p>商户：").append(esc(mc.mrchName)).append("</p><p>可提现金额：")
						.append(sum.setScale(2).toPlainString()).append(" 元</p>");
			} else if ("defaultPayee".equals(page) || "verifyPayee".equals(page)) {
				Payee p = payees.get(mc.mrchNo);
				b.append("<h3>收款人</h3>");
				b.append(p == null ? "<p>未绑定默认收款人</p>"
						: "<p>收款人：" + esc(p.sName) + "</p><p>账号：" + esc(maskCard(p.sAccount)) + "</p><p>状态："
								+ esc(p.sStatus) + "</p>");
			} else if ("modifyPwd".equals(page)) {
				b.append("<h3>修改密码</h3><p>用户：").append(mask(u.mobile)).append("</p>");
			} else {
				return null;
			}
		}
		return "<html><head><meta charset=\"UTF-8\"></head><body>" + b + "</body></html>";
	}

	private static String mask(String mobile) {
		return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}

	static String maskCard(String card) {
		return card == null || card.length() < 10 ? card
				: card.substring(0, 6) + "******" + card.substring(card.length() - 4);
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
