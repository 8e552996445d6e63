/*
 * Runs the app's login, version check, store and operator query messages against the server at
 * ServerCalls.url() and checks the decoded answers. Each test builds a message, points it at the
 * address read before every test, sends it through ServerCalls.send and wraps the raw answer in
 * the message's response type. The store and operator queries need a prior login, whose access
 * token and merchant number they reuse.
 */
package com.newland.xmpos.sep.httpobj;

import com.newland.stub.server.ServerCalls;
import com.newland.xmpos.sep.systembean.UserType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's account, version and merchant messages against the payment-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountMsgTest {
	/**
	 * A manager's mobile number and the reader serial paired with that manager; the refusal test
	 * swaps out one of the two at a time.
	 */
	private static final String MANAGER = "13800000001", MANAGER_SN = "N3800011223344";
	/**
	 * Static so the static login helper can reach it; it is reassigned before each test.
	 */
	private static String url;

	@Before
	public void server() throws Exception {
		url = ServerCalls.url();
	}

	/**
	 * Depends on url having been set by the before-each method; the serial goes in as the login
	 * name.
	 */
	private static LoginMsg.LoginResponse login(String mobile, String sn) throws Exception {
		LoginMsg m = new LoginMsg();
		m.setWebServiceURL(url);
		m.setVersion("v2");
		m.setMobile(mobile);
		m.setLoginName(sn);
		return new LoginMsg.LoginResponse(ServerCalls.send(m));
	}

	@Test
	public void versionCheckGivesVersionsAndActivationAddress() throws Exception {
		QueryAppVersionMsg.QueryAppVersionResponse r = new QueryAppVersionMsg.QueryAppVersionResponse(
				ServerCalls.send(new QueryAppVersionMsg(url, "v2", "newpay")));
		assertEquals(-1, r.getErrCode());
		assertEquals("1.0.0", r.getCurrVer());
		// The activation address is expected to begin with the server address with "/online"
		// replaced by "/web/".
		assertTrue(r.getActivateUrl().startsWith(url.replace("/online", "/web/")));
	}

	@Test
	public void loginByPhoneAndReaderSerial() throws Exception {
		LoginMsg.LoginResponse r = login(MANAGER, MANAGER_SN);
		assertEquals(-1, r.getErrCode());
		assertEquals(UserType.MERCH_MANAGER, r.getUsrType());
		assertEquals(15, r.getMerchant().getMrchNo().length());
		assertEquals("00000001", r.getStore().getStoreNo());
	}

	@Test
	public void loginRefusesUnknownUserAndAnotherUsersDevice() throws Exception {
		// An unregistered mobile with the manager's serial, then the manager's mobile with a
		// different serial; each expects its own error code.
		assertEquals(1606, login("13900000000", MANAGER_SN).getErrCode());
		assertEquals(1006, login(MANAGER, "N3800055667788").getErrCode());
	}

	@Test
	public void storesAndOperators() throws Exception {
		LoginMsg.LoginResponse login = login(MANAGER, MANAGER_SN);
		String mrchNo = login.getMerchant().getMrchNo();

		QueryStoreMsg qs = new QueryStoreMsg();
		qs.setWebServiceURL(url);
		qs.setVersion("v2");
		qs.setAccessToken(login.getAccessToken());
		qs.setMrchNo(mrchNo);
		QueryStoreMsg.QueryStoreResponse stores = new QueryStoreMsg.QueryStoreResponse(ServerCalls.send(qs));
		assertEquals(2, stores.getTotalSize());
		assertEquals("00000002", stores.getPayloads().get(1).getStoreNo());

		QueryAllOperatorMsg qo = new QueryAllOperatorMsg();
		qo.setWebServiceURL(url);
		qo.setVersion("v2");
		qo.setAccessToken(login.getAccessToken());
		qo.setMrchNo(mrchNo);
		qo.setStoreNo("00000002");
		QueryAllOperatorMsg.QueryAllOperatorResponse opers = new QueryAllOperatorMsg.QueryAllOperatorResponse(
				ServerCalls.send(qo));
		assertEquals(1, opers.getTotalSize());
	}
}
