/*
 * Feeds fixed JSON answers to the response classes of TransQueryMsg, QueryAllOperatorMsg and
 * SynchronizationMsg, and checks the parsed fields and failures. Each response parses in its
 * constructor, so a malformed answer throws a JSONParseException there, and its code shows which
 * class failed: -1106 for the transaction query, -1109 for the operator query.
 */
package com.newland.xmpos.sep.httpobj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.newland.xmpos.sep.exception.JSONParseException;
import com.newland.xmpos.sep.httpobjbean.OrderInfo;
import com.newland.xmpos.sep.httpobjbean.PayLog;
import com.newland.xmpos.sep.systembean.TransStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseBeanTest {

	@Test
	public void transQueryAnswerIsReadIntoOrders() throws Exception {
		TransQueryMsg.TransQueryResponse r = new TransQueryMsg.TransQueryResponse(new JSONObject(
				"{\"page\":10,\"pageSize\":10,\"totalSize\":11,\"orders\":[{\"orderNo\":\"O1\",\"cardNo\":\"6222****2222\","
						+ "\"orderTime\":\"20240305140709\",\"amount\":\"12.50\",\"orderStatus\":\"1\"}]}"));
		// With no errCode key, getErrCode reports -1.
		assertEquals(-1, r.getErrCode());
		assertEquals(10, r.getPage());
		assertEquals(11, r.getTotalSize());
		// orderNo, orderTime, amount and orderStatus are kept as the given strings; cardNo is
		// supplied but not checked.
		OrderInfo o = r.getOrders().get(0);
		assertEquals("O1", o.getOrderNo());
		assertEquals("20240305140709", o.getOrderTime());
		assertEquals("12.50", o.getAmount());
		assertEquals("1", o.getOrderStatus());
	}

	@Test
	public void transQueryErrorCodeIsKeptAndAMissingPagingKeyFailsWith1106() throws Exception {
		TransQueryMsg.TransQueryResponse r = new TransQueryMsg.TransQueryResponse(new JSONObject(
				"{\"errCode\":\"4401\"}"));
		// The string "4401" is read as the int 4401, and orders stay null when only an error comes
		// back.
		assertEquals(4401, r.getErrCode());
		assertNull(r.getOrders());
		try {
			// Has page and totalSize but no pageSize or orders, and the constructor must throw.
			new TransQueryMsg.TransQueryResponse(new JSONObject("{\"page\":0,\"totalSize\":3}"));
			fail();
		} catch (JSONParseException e) {
			assertEquals(-1106, e.getCode());
		}
	}

	@Test
	public void operatorAnswerWithoutAPagingKeyFailsWith1109() throws Exception {
		try {
			// The same missing pageSize as in the query case, but this class fails with its own
			// code.
			new QueryAllOperatorMsg.QueryAllOperatorResponse(new JSONObject("{\"page\":0,\"totalSize\":1,\"payload\":[]}"));
			fail();
		} catch (JSONParseException e) {
			assertEquals(-1109, e.getCode());
		}
	}

	@Test
	public void consumeSynchronizationAnswerIsReadIntoPayLog() throws Exception {
		// The second argument selects the consume type, whose PayLog getConsumePayLog returns.
		SynchronizationMsg.SynchronizationResponse r = new SynchronizationMsg.SynchronizationResponse(new JSONObject(
				"{\"status\":\"1\",\"transCode\":\"2000\",\"settlementDate\":\"0305\",\"trmnlReferNo\":\"123456789012\","
						+ "\"transRefNo\":\"R1\",\"cardNo\":\"6222000011112222\",\"amount\":12.5,\"orderNo\":\"O1\"}"),
				"consume");
		PayLog p = r.getConsumePayLog();
		assertEquals(TransStatus.SUCCESS.getCode(), p.getStatus());
		// Status "1" is TransStatus.SUCCESS, whose text is 交易成功.
		assertEquals("交易成功", TransStatus.getValue(p.getStatus()));
		assertEquals("0305", p.getSettlementDate());
		assertEquals("123456789012", p.getTrmnlReferNo());
		// The JSON number 12.5 comes back as the string "12.5".
		assertEquals("12.5", p.getAmount());
		assertEquals("O1", p.getOrderNo());
	}
}
