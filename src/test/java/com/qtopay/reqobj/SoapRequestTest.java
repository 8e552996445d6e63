/*
 * Builds SOAP requests for three merchant calls, parses them back to check the call element and
 * its children, and decodes hand-written SOAP answers into the response types. Answers are wrapped
 * in the same envelope head and tail. A null answer, a SOAP Fault body or text that is not XML
 * each decode to null.
 */
package com.qtopay.reqobj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoapRequestTest {

	private static final String ENV_HEAD = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>";
	private static final String ENV_TAIL = "</s:Body></s:Envelope>";

	@Test
	public void findMerBoundAsRewrittenByTheCallerAndItsAnswer() throws Exception {
		FindMerBound fb = new FindMerBound();
		// The rewrite below turns the tem prefix into mpos, in the elements and in the xmlns
		// declaration, and renames the MD5Data and merCode elements to arg1 and arg0.
		fb.setMerCode("M0001");
		// the same rewrite as ConsumeActivity.queryMerchantBinding
		String xml = SoapUtil.getRequest(fb).replace("tem:", "mpos:").replace("tem=", "mpos=")
				.replace("mpos:MD5Data", "arg1").replace("mpos:merCode", "arg0");
		// Because the prefix is renamed in both the elements and the declaration, the namespace
		// itself is unchanged and the call stays in SERVICE_NS.
		Element call = SoapUtil.findElement(xml, "FindMerBound");
		assertEquals(SoapUtil.SERVICE_NS, call.getNamespaceURI());
		assertEquals("M0001", SoapUtil.childText(call, "arg0"));
		// Only the length of the digest is checked: 32 characters, an MD5 value in hex.
		assertEquals(32, SoapUtil.childText(call, "arg1").length());

		// This answer uses a default namespace, while the MerUpInfo answer below uses an m:
		// prefix; both must decode.
		String answer = ENV_HEAD + "<FindMerBoundResponse xmlns=\"http://tempuri.org/\"><FindMerBoundResult>"
				+ "<Result>1</Result></FindMerBoundResult></FindMerBoundResponse>" + ENV_TAIL;
		assertEquals("1", FindMerBoundResponse.getFromXml(answer).getFindMerBoundResult().getResult());
		assertNull(FindMerBoundResponse.getFromXml(null));
	}

	@Test
	public void merUpInfoRequestEscapesItsValuesAndTheAnswerIsRead() throws Exception {
		MerUpInfo m = new MerUpInfo();
		m.setSAccount("6222000011112222");
		// XML special characters must be escaped in the request and read back unchanged.
		m.setSname("a&b<c>");
		m.setSCID("350102199001011234");
		m.setMerCode("M0001");
		m.setSType("1");
		m.setSpicture("/9j/4AAQ+==");
		String xml = SoapUtil.getRequest(m);
		Element call = SoapUtil.findElement(xml, "MerUpInfo");
		assertEquals("a&b<c>", SoapUtil.childText(call, "Sname"));
		assertEquals("350102199001011234", SoapUtil.childText(call, "SCID"));
		assertEquals("M0001", SoapUtil.childText(call, "merCode"));
		assertEquals("/9j/4AAQ+==", SoapUtil.childText(call, "Spicture"));
		// SPhone was never set and is expected to read back as empty text.
		assertEquals("", SoapUtil.childText(call, "SPhone"));

		String answer = ENV_HEAD + "<m:MerUpInfoResponse xmlns:m=\"http://tempuri.org/\"><m:MerUpInfoResult>"
				+ "<m:UploadInfoResult>03</m:UploadInfoResult></m:MerUpInfoResult></m:MerUpInfoResponse>" + ENV_TAIL;
		assertEquals("03", MerUpInfoResponse.getFromXml(answer).getResult().getUploadInfoResult());
	}

	@Test
	public void getSinfoRequestAndAnswerAndAFaultReadsAsNoAnswer() throws Exception {
		GetSinfo g = new GetSinfo();
		g.setIdCard("350102199001011234");
		g.setSaccount("6222000011112222");
		Element call = SoapUtil.findElement(SoapUtil.getRequest(g), "GetSinfo");
		assertEquals("350102199001011234", SoapUtil.childText(call, "IdCard"));
		assertEquals("6222000011112222", SoapUtil.childText(call, "Saccount"));

		String answer = ENV_HEAD + "<GetSinfoResponse xmlns=\"http://tempuri.org/\"><GetSinfoResult>"
				+ "<SCID>350102199001011234</SCID><SAccount>6222000011112222</SAccount><SCode>P01</SCode>"
				+ "<SDateTime>2024-03-05 10:00:00</SDateTime><SStatus>2</SStatus></GetSinfoResult></GetSinfoResponse>"
				+ ENV_TAIL;
		GetSinfoResponse r = GetSinfoResponse.getFromXml(answer);
		assertEquals("350102199001011234", r.getResult().getSCID());
		assertEquals("P01", r.getResult().getSCode());
		assertEquals("2", r.getResult().getSStatus());
		// A Fault in place of a response body, like text that is not XML, decodes to null rather
		// than throwing.
		String fault = ENV_HEAD + "<s:Fault><faultcode>s:Server</faultcode><faultstring>no record</faultstring></s:Fault>"
				+ ENV_TAIL;
		assertNull(GetSinfoResponse.getFromXml(fault));
		assertNull(GetSinfoResponse.getFromXml("not xml"));
	}
}
