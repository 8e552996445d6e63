package com.qtopay.reqobj;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds the SOAP 1.1 envelope of a request and reads answers.
 */
public class SoapUtil {

	public static final String SOAP_ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String SERVICE_NS = "http://tempuri.org/";

	public static String getRequest(SoapObject obj) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(SOAP_ENV_NS)
				.append("\" xmlns:tem=\"").append(SERVICE_NS).append("\">");
		sb.append("<soapenv:Header/><soapenv:Body>");
		sb.append("<tem:").append(obj.getMethodName()).append('>');
		for (Map.Entry<String, String> e : obj.getParams().entrySet()) {
			sb.append("<tem:").append(e.getKey()).append('>');
			if (e.getValue() != null) {
				sb.append(escape(e.getValue()));
			}
			sb.append("</tem:").append(e.getKey()).append('>');
		}
		sb.append("</tem:").append(obj.getMethodName()).append('>');
		sb.append("</soapenv:Body></soapenv:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * The first element with the given local name (any namespace) in the answer, or null when the
	 * answer is null, not XML, or has no such element.
	 */
	static Element findElement(String xml, String localName) {
		if (xml == null) {
			return null;
		}
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			NodeList nl = doc.getElementsByTagNameNS("*", localName);
			return nl.getLength() > 0 ? (Element) nl.item(0) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Text of the child element with the given local name, or null when there is none.
	 */
	static String childText(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return null;
	}
}
