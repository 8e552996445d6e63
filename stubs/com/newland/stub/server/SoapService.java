/*
 * STAND-IN for the payment server's SOAP side service (path /xposp/soap): FindMerBound (is the
 * merchant's default payee bound), MerUpInfo (the payee's identity data and photos, one photo a
 * call), GetSinfo (verification progress). Envelope form: SOAP 1.1 as built by the app's
 * com.qtopay.reqobj.SoapUtil (operation element in the body, one child element a parameter,
 * namespace http://tempuri.org/); parameters are read by local name,
 * so the app's "arg0"/"arg1" rewrite of FindMerBound is accepted too.
 */
package com.newland.stub.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

final class SoapService {
	private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SERVICE_NS = "http://tempuri.org/";
	private static final int MAX_PICTURES = 10;

	private SoapService() {
	}

	static String answer(ServerState st, String xml) {
		Element op;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			Element body = (Element) doc.getElementsByTagNameNS(ENV_NS, "Body").item(0);
			op = firstElement(body);
		} catch (Exception e) {
			return fault("bad request");
		}
		if (op == null) {
			return fault("no operation");
		}
		Map<String, String> p = new HashMap<String, String>();
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				p.put(n.getLocalName(), n.getTextContent());
			}
		}
		String name = op.getLocalName();
		synchronized (st) {
			if ("FindMerBound".equals(name)) {
				return reply(name, "<Result>" + findMerBound(st, first(p, "merCode", "arg0"), first(p, "MD5Data", "arg1"))
						+ "</Result>");
			} else if ("MerUpInfo".equals(name)) {
				return reply(name, "<UploadInfoResult>" + merUpInfo(st, p) + "</UploadInfoResult>");
			} else if ("GetSinfo".equals(name)) {
				return reply(name, getSinfo(st, p.get("IdCard"), p.get("Saccount")));
			}
		}
		return fault("unknown operation " + name);
	}

	private static String first(Map<String, String> p, String a, String b) {
		return p.containsKey(a) ? p.get(a) : p.get(b);
	}

	private static Element firstElement(Element parent) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	/** "1" bound, "0" not bound, "2" bad request (digest), "3" unknown merchant */
	private static String findMerBound(ServerState st, String merCode, String md5) {
		if (merCode == null || merCode.isEmpty() || md5 == null
				|| !md5.equalsIgnoreCase(KeyCrypto.hex(KeyCrypto.md5(merCode.getBytes(Charset.forName("UTF-8")))))) {
			return "2";
		}
		if (!st.merchants.containsKey(merCode)) {
			return "3";
		}
		ServerState.Payee py = st.payees.get(merCode);
		return py != null && ("1".equals(py.sStatus) || "2".equals(py.sStatus)) ? "1" : "0";
	}

	/**
	 * "00" stored; "02" incomplete data or unknown merchant; "03" payee already verified; "04" ten
	 * photos already; "05" photo not readable; "06" this ID number verified another card today.
	 */
	private static String merUpInfo(ServerState st, Map<String, String> p) {
		String merCode = p.get("merCode"), account = p.get("SAccount"), cid = p.get("SCID");
		String sname = decode(p.get("Sname")), aname = decode(p.get("SAName"));
		if (merCode == null || !st.merchants.containsKey(merCode) || empty(account) || empty(cid) || empty(sname)
				|| empty(aname) || empty(p.get("SPhone"))) {
			return "02";
		}
		ServerState.Payee py = st.payees.get(merCode);
		if (py != null && "2".equals(py.sStatus)) {
			return "03";
		}
		byte[] pic;
		try {
			pic = Base64.getMimeDecoder().decode(p.get("Spicture") == null ? "" : p.get("Spicture"));
		} catch (IllegalArgumentException e) {
			pic = new byte[0];
		}
		if (pic.length == 0) {
			return "05";
		}
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (ServerState.Payee o : st.payees.values()) {
			if (cid.equals(o.sCID) && today.equals(o.day) && !account.equals(o.sAccount)) {
				return "06";
			}
		}
		if (py == null || !account.equals(py.sAccount) || !cid.equals(py.sCID)) {
			py = new ServerState.Payee();
			py.merCode = merCode;
			py.sCode = "P" + merCode.substring(merCode.length() - 6) + String.format("%03d", st.payees.size() + 1);
			st.payees.put(merCode, py);
		} else if (py.pictures.size() >= MAX_PICTURES) {
			return "04";
		}
		py.sAccount = account;
		py.sCID = cid;
		py.sName = sname;
		py.sAName = aname;
		py.sPhone = p.get("SPhone");
		py.sType = p.get("SType");
		py.sStatus = "1";
		py.day = today;
		py.sDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		py.pictures.add(pic);
		return "00";
	}

	private static String getSinfo(ServerState st, String idCard, String account) {
		for (ServerState.Payee py : st.payees.values()) {
			if (py.sCID.equals(idCard) && py.sAccount.equals(account)) {
				return "<SCID>" + esc(py.sCID) + "</SCID><SAccount>" + esc(py.sAccount) + "</SAccount><SCode>"
						+ esc(py.sCode) + "</SCode><SDateTime>" + esc(py.sDateTime) + "</SDateTime><SStatus>"
						+ py.sStatus + "</SStatus>";
			}
		}
		return "<SCID>" + esc(idCard) + "</SCID><SAccount>" + esc(account) + "</SAccount><SStatus>4</SStatus>";
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String decode(String s) {
		try {
			return s == null ? null : URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static String reply(String op, String result) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV_NS + "\"><soap:Body><" + op
				+ "Response xmlns=\"" + SERVICE_NS + "\"><" + op + "Result>" + result + "</" + op + "Result></" + op
				+ "Response></soap:Body></soap:Envelope>";
	}

	private static String fault(String why) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV_NS
				+ "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(why)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
