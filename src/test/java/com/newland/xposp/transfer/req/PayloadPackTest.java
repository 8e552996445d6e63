/*
 * Packs a payment request into JSON and checks each field's text form and the MAC. packUp is
 * expected to format the set fields, join the fields named in macFields with '|' into UTF-8 bytes,
 * pass those bytes to the callback and write the returned bytes as hex into mac.
 */
package com.newland.xposp.transfer.req;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.newland.base.util.Currency;
import com.newland.xposp.common.Coordinate;
import com.newland.xposp.webservice.v2.trans.model.AbstractTransferRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayloadPackTest {

	@Test
	public void paymentRequestIsPackedFieldByFieldAndMacedOverTheNumberedFields() throws Exception {
		PaymentRequest r = new PaymentRequest();
		r.setReqVer("1");
		r.setBizCode("0001");
		r.setTransToken("TK1");
		r.setMrchNo("M01");
		r.setStoreNo("S01");
		r.setDeviceSn("SN12345678");
		r.setLocation(new Coordinate("118.1234", "24.50000"));
		r.setImei("IMEI9");
		r.setAmount(new BigDecimal("12.5"));
		r.setPinblock("");
		r.setTrack2Data("6222=2512");
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, milliseconds included, so the timestamp formats to exactly
		// 20240305140709 in the default time zone.
		c.clear();
		c.set(2024, Calendar.MARCH, 5, 14, 7, 9);
		r.setTimestamp(c.getTime());
		r.setCurrency(Currency.CNY);
		r.setCardNo("6222000011112222");
		r.setEntryMode("021");
		r.setOperatorName("op");
		r.setElecsignData("AB01");
		// A one-element array lets the anonymous callback hand back the bytes it was given.
		final byte[][] seen = new byte[1][];
		String payload = r.packUp(new AbstractTransferRequest.MacCaculatedCallback() {
			@Override
			public byte[] doMac(byte[] data) {
				seen[0] = data;
				return new byte[] { 0x0A, (byte) 0xBC, 0x12, 0x00 };
			}
		});

		JSONObject j = new JSONObject(payload);
		assertEquals("1", j.getString("reqVer"));
		assertEquals("0001", j.getString("bizCode"));
		assertEquals("TK1", j.getString("transToken"));
		assertEquals("118.1234,24.50000", j.getString("location"));
		// 12.5 is scaled to 12.50, moved two places to 1250 fen and zero-padded to twelve digits.
		assertEquals("000000001250", j.getString("amount"));
		assertEquals("", j.getString("pinblock"));
		assertEquals("20240305140709", j.getString("timestamp"));
		assertEquals("156", j.getString("currency"));
		assertEquals("AB01", j.getString("elecsignData"));
		// orderNo was never set and operatorName is not written even though it was set, so neither
		// key appears.
		assertFalse(j.has("orderNo"));
		assertFalse(j.has("operatorName"));
		assertEquals("reqVer,bizCode,orderNo,transToken,mrchNo,storeNo,deviceSn,deviceKsn,location,imei,amount,"
				+ "pinblock,track2Data,track3Data,trackData,emvTransInfo,timestamp,currency,cardNo,cardSeqNum,"
				+ "entryMode,isNonContack,cardExpiryDay,lastTransToken", j.getString("macFields"));
		// The MAC input lists all 24 macFields in order, with empty text for unset fields, so
		// there are 23 separators; elecsignData is sent but not MACed.
		String macData = "1|0001||TK1|M01|S01|SN12345678||118.1234,24.50000|IMEI9|000000001250||6222=2512||||"
				+ "20240305140709|156|6222000011112222||021|||";
		assertArrayEquals(macData.getBytes(Charset.forName("UTF-8")), seen[0]);
		// The callback's four bytes come back as upper-case hex.
		assertEquals("0ABC1200", j.getString("mac"));
	}
}
