/*
 * STAND-IN for the payment server the app talks to: the "xposp online" REST API
 * (https://203.0.113.10:7013/xposp/online, here plain HTTP on 127.0.0.1), its app download
 * (/xposp/onlineInfo/action!downloadApp.do), its web pages (/xposp/web/...) and the SOAP side
 * service (/xposp/soap: FindMerBound, MerUpInfo, GetSinfo). Not app code: a small working server
 * on the JDK's com.sun.net.httpserver that computes every answer from the requests and its own
 * state (seed data in stubs/server/, reader master key from the reader settings file).
 *
 * Run: java -cp <classes>:gson.jar com.newland.stub.server.XpospServer [port]   (0 = any free port)
 * In-process: String base = XpospServer.start(0); ... XpospServer.stop();
 * The base URL is http://127.0.0.1:PORT/xposp/online; the app reads it from the system property
 * xposp.url (AppParams.URL).
 * System properties: xposp.data (data folder, default stubs/server), reader.settings (default
 * stubs/reader.properties).
 */
package com.newland.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

public class XpospServer {
	public static final String CONTEXT = "/xposp";
	public static final String ONLINE = CONTEXT + "/online";

	private static HttpServer server;
	private static ServerState state;
	private static String baseUrl;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		String url = start(port);
		System.out.println("xposp stand-in server: " + url);
		System.out.println("run the app with -Dxposp.url=" + url);
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its base URL
	 * http://127.0.0.1:PORT/xposp/online. When it already runs, returns the running one's URL.
	 */
	public static synchronized String start(int port) throws IOException {
		if (server != null) {
			return baseUrl;
		}
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		String base = "http://127.0.0.1:" + s.getAddress().getPort() + CONTEXT;
		state = new ServerState(new File(System.getProperty("xposp.data", "stubs/server")),
				new File(System.getProperty("reader.settings", "stubs/reader.properties")), base);
		s.createContext(CONTEXT + "/", new Dispatcher());
		s.setExecutor(Executors.newCachedThreadPool());
		s.start();
		server = s;
		baseUrl = base + "/online";
		return baseUrl;
	}

	/** Starts the server (if needed) and points the app's setting xposp.url at it. */
	public static synchronized String startForApp() throws IOException {
		String url = start(0);
		System.setProperty("xposp.url", url);
		return url;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			state = null;
			baseUrl = null;
		}
	}

	/** Photos stored by the SOAP service (MerUpInfo) for the merchant's payee, oldest first; none: empty. */
	public static synchronized java.util.List<byte[]> payeePictures(String merCode) {
		synchronized (state) {
			ServerState.Payee py = state.payees.get(merCode);
			return py == null ? new java.util.ArrayList<byte[]>() : new java.util.ArrayList<byte[]>(py.pictures);
		}
	}

	private static String delayPath;
	private static long delayMs;

	/** For tests: the next answer of the REST API whose path contains pathPart is computed, then held back ms. */
	public static synchronized void delayNextAnswer(String pathPart, long ms) {
		delayPath = pathPart;
		delayMs = ms;
	}

	private static synchronized long takeDelay(String api) {
		if (delayPath == null || !api.contains(delayPath)) {
			return 0;
		}
		delayPath = null;
		return delayMs;
	}

	/** Base URL of the running server, or null. */
	public static synchronized String url() {
		return baseUrl;
	}

	/** One HTTP request as the handlers see it. */
	static class Req {
		String method;
		String path;
		Map<String, String> query = new HashMap<String, String>();
		Map<String, String> form = new HashMap<String, String>();
		String body;
		HttpExchange ex;

		String header(String name) {
			return ex.getRequestHeaders().getFirst(name);
		}

		String param(String name) {
			return form.containsKey(name) ? form.get(name) : query.get(name);
		}
	}

	private static class Dispatcher implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				Req r = new Req();
				r.ex = ex;
				r.method = ex.getRequestMethod();
				r.path = ex.getRequestURI().getRawPath();
				parsePairs(ex.getRequestURI().getRawQuery(), r.query);
				byte[] raw = readAll(ex.getRequestBody());
				r.body = new String(raw, "UTF-8");
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				if (ct != null && ct.contains("x-www-form-urlencoded")) {
					parsePairs(r.body, r.form);
				}
				route(r);
			} catch (Exception e) {
				e.printStackTrace();
				JsonObject o = new JsonObject();
				o.addProperty("errCode", "9999");
				send(ex, 500, "application/json;charset=UTF-8", o.toString().getBytes("UTF-8"));
			} finally {
				ex.close();
			}
		}
	}

	private static final Pattern P_VERSION = Pattern.compile("/v2/apps/([^/]+)/appVersions");
	private static final Pattern P_TRANS_TYPE = Pattern.compile("/v2/transfers/([^/]+)/(synchronizations|icScriptUpload|elecsignuploads)");
	private static final Pattern P_DETAIL = Pattern.compile("/v2/transfers/([^/]*)/queryOrderDetail");
	private static final Pattern P_STORES = Pattern.compile("/v2/merchants/([^/]*)/stores/?");
	private static final Pattern P_OPERATORS = Pattern.compile("/v2/merchants/([^/]*)/stores/([^/]*)/operators/?");
	private static final Pattern P_DEVICES = Pattern.compile("/v2/devices/([^/]*)/queryUserDevices");

	private static void route(Req r) throws IOException {
		ServerState st = state;
		String p = r.path;
		if (p.startsWith(ONLINE + "/")) {
			String api = p.substring(ONLINE.length());
			JsonObject a = api(st, r, api);
			long delay = takeDelay(api);
			if (delay > 0) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			if (a == null) {
				JsonObject o = new JsonObject();
				o.addProperty("errCode", "4404");
				send(r.ex, 404, "application/json;charset=UTF-8", o.toString().getBytes("UTF-8"));
			} else {
				send(r.ex, 200, "application/json;charset=UTF-8", a.toString().getBytes("UTF-8"));
			}
		} else if (p.equals(CONTEXT + "/onlineInfo/action!downloadApp.do")) {
			File f = st.appPackage(r.query.get("appId"), r.query.get("appVersion"));
			if (f == null) {
				send(r.ex, 404, "text/plain;charset=UTF-8", "no such package".getBytes("UTF-8"));
			} else {
				send(r.ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
			}
		} else if (p.equals(CONTEXT + "/soap")) {
			send(r.ex, 200, "text/xml;charset=UTF-8", SoapService.answer(st, r.body).getBytes("UTF-8"));
		} else if (p.startsWith(CONTEXT + "/web/")) {
			String html = st.webPage(p.substring((CONTEXT + "/web/").length()), r.query);
			send(r.ex, html == null ? 404 : 200, "text/html;charset=UTF-8",
					(html == null ? "<html><body>404</body></html>" : html).getBytes("UTF-8"));
		} else {
			send(r.ex, 404, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	/** the REST API under /xposp/online; null = no such resource */
	private static JsonObject api(ServerState st, Req r, String api) {
		String m = r.method;
		Matcher mt;
		if (api.equals("/v2/authorizations/pass")) {
			if ("GET".equals(m)) {
				return st.login(r.query.get("mobile"), r.query.get("loginName"));
			} else if ("PUT".equals(m)) {
				return st.changePassword(token(r), r.form.get("orginPasswd"), r.form.get("newPasswd"));
			}
			return null;
		}
		if (api.equals("/v2/apps/getWithdrawalsUrl")) {
			return st.withdrawUrl();
		}
		if ((mt = P_VERSION.matcher(api)).matches()) {
			return st.appVersion(mt.group(1));
		}
		if (api.equals("/v2/transfers/signup")) {
			return st.signup(token(r), r.query.get("merchant"), r.query.get("store"), r.query.get("deviceSn"));
		}
		if (api.equals("/v2/transfers/transtokens/") || api.equals("/v2/transfers/transtokens")) {
			return st.transToken(token(r));
		}
		if (api.equals("/v2/transfers/consume/") || api.equals("/v2/transfers/consume")) {
			return st.consume(token(r), r.form.get("consumeReqPayload"));
		}
		if (api.equals("/v2/transfers/cancel/") || api.equals("/v2/transfers/cancel")) {
			return st.cancel(token(r), r.form.get("cancelReqPayload"));
		}
		if ((mt = P_TRANS_TYPE.matcher(api)).matches()) {
			String type = mt.group(1);
			if ("synchronizations".equals(mt.group(2))) {
				return st.synchronize(token(r), type, r.form.get("transToken"));
			} else if ("icScriptUpload".equals(mt.group(2))) {
				return st.icScripts(token(r), r.form.get("icScriptReqPayload"));
			} else {
				return st.signature(token(r), type, r.form.get("transRefNo"), r.form.get("elecsignData"));
			}
		}
		if ((mt = P_DETAIL.matcher(api)).matches()) {
			return st.orderDetail(token(r), decode(mt.group(1)));
		}
		if (api.equals("/v2/transfers/queryOrders")) {
			Map<String, String> q = new HashMap<String, String>(r.query);
			q.putAll(r.form);
			return st.queryOrders(token(r), q);
		}
		if ((mt = P_OPERATORS.matcher(api)).matches()) {
			return st.operators(token(r), decode(mt.group(1)), decode(mt.group(2)),
					r.query.get("page"), r.query.get("pageSize"));
		}
		if ((mt = P_STORES.matcher(api)).matches()) {
			return st.stores(token(r), decode(mt.group(1)), r.query.get("page"), r.query.get("pageSize"));
		}
		if ((mt = P_DEVICES.matcher(api)).matches()) {
			return st.userDevices(token(r), decode(mt.group(1)));
		}
		return null;
	}

	private static String token(Req r) {
		return r.header("X-Xposp-AccessToken");
	}

	private static void parsePairs(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i);
			String v = i < 0 ? "" : kv.substring(i + 1);
			into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}
}
