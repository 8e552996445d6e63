/*
 * Builds Apache HttpClient requests and clients, plus a plain HttpURLConnection for downloads.
 * getRequest reads the request object's class by reflection: the HttpBase annotation gives the URL
 * template and method, and fields marked HttpRequestParams become URL placeholders, headers or
 * form-encoded body pairs. formatUrl then fills the ${key} placeholders in the URL. The
 * getHttpPost variants wrap a ready body (string, JSON, form pairs or multipart files) in a POST.
 * The getClient overloads build clients with either the default timeouts defined here or
 * caller-supplied ones, and some register an https scheme backed by a custom socket factory or by
 * a certificate loaded from the app's assets.
 */
package com.newland.lqq.sep.netutil;

import android.content.Context;
import android.util.Log;

import com.newland.lqq.sep.kit.DebugUtil;
import com.newland.lqq.sep.kit.FileUtil;
import com.newland.xmpos.sep.exception.HttpException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	/**
	 * Read timeout in milliseconds (20 s), used by the getClient overloads that take no timeout
	 * arguments.
	 */
	public static final int socketTimeout = 20000;
	/**
	 * Connect timeout in milliseconds (20 s), used by the same default overloads.
	 */
	public static final int connectTimeout = 20000;

	/**
	 * Charset used to encode form bodies in getRequest; it is also appended to the Content-Type
	 * header there.
	 */
	public static final String EncodingCharset = "UTF-8";
	
	/**
	 * The runtime class must carry HttpBase, because url and type come only from that annotation
	 * and both are used later without checks. Field values are read by reflection. URL values may
	 * be any object, but HEADER and ENTITY values are cast to String, so a non-String field of
	 * those kinds throws ClassCastException.
	 */
	public static HttpRequestBase getRequest(BaseRequestObj requestobj) throws HttpException {
		Class<?> clss = requestobj.getClass();
		String url = null;
		HttpRequestType type = null;
		if(clss.isAnnotationPresent(HttpBase.class)) {
			HttpBase hb = clss.getAnnotation(HttpBase.class);
			url = hb.url();
			type = hb.type();
		}
		Map<String, Object> urlparams = new HashMap<String, Object>();
		Map<String, String> headerparams = new HashMap<String, String>();
		Map<String, String> entityparams = new HashMap<String, String>();
		// getDeclaredFields returns only this class's own fields, of any visibility; inherited
		// fields are collected in the loop below.
		Field[] marr = clss.getDeclaredFields();
		for(Field f:marr) {
			if(f.isAnnotationPresent(HttpRequestParams.class)) {
				DebugUtil.log_e("field name:" + f.getName());
				HttpRequestParams hp = f.getAnnotation(HttpRequestParams.class);
				String key = hp.name();
				// An empty name in the annotation means the field name becomes the key, e.g. a
				// field token annotated with name "" gives the key token.
				if("".equals(key)) {
					key = f.getName();
				}
				// Needed to read private fields. Access errors are only printed, so that field is
				// skipped and the build goes on.
				f.setAccessible(true);
				try {
					Object value = f.get(requestobj);
					switch(hp.datatype()) {
					case URL:
						urlparams.put(key, value);
						break;
					case HEADER:
						DebugUtil.log_e("header:" + key);
						headerparams.put(key, (String) value);
						break;
					case ENTITY:
						entityparams.put(key, (String) value);
						break;
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// superclass fields only fill keys not already set by the subclass
		while(clss.getSuperclass() != null) {
			// Walks up the hierarchy to Object. Because the first value found wins, a field in a
			// nearer class overrides one with the same key at any level further up.
			clss = clss.getSuperclass();
			marr = clss.getDeclaredFields();
			for(Field f:marr) {
				if(f.isAnnotationPresent(HttpRequestParams.class)) {
					DebugUtil.log_e("field name:" + f.getName());
					HttpRequestParams hp = f.getAnnotation(HttpRequestParams.class);
					String key = hp.name();
					if("".equals(key)) {
						key = f.getName();
					}
					f.setAccessible(true);
					try {
						Object value = f.get(requestobj);
						switch(hp.datatype()) {
						case URL:
							if(!urlparams.containsKey(key)) {
								urlparams.put(key, value);
							}
							break;
						case HEADER:
							DebugUtil.log_e("header:" + key);
							if(!headerparams.containsKey(key)) {
								headerparams.put(key, (String) value);
							}
							break;
						case ENTITY:
							if(!entityparams.containsKey(key)) {
								entityparams.put(key, (String) value);
							}
							break;
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Placeholders are filled first because the finished URL must be passed to the request
		// constructor.
		String nurl = formatUrl(url, urlparams);
		DebugUtil.log_i("request url:" + nurl);
		HttpRequestBase request = null;
		// Maps the annotation's type to the matching Apache method class, using the fully
		// substituted URL.
		switch(type) {
		case GET:
			request = new HttpGet(nurl);
			break;
		case POST:
			request = new HttpPost(nurl);
			break;
		case PUT:
			request = new HttpPut(nurl);
			break;
		case DELETE:
			request = new HttpDelete(nurl);
			break;
		}
		// setHeader replaces any header of the same name, so each key ends up with one value.
		if(!headerparams.isEmpty()) {
			Set<Entry<String, String>> set = headerparams.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while(it.hasNext()) {
				Entry<String, String> e = it.next();
				request.setHeader(e.getKey(), e.getValue());
			}
		}
		// Only POST and PUT get a body, since HttpGet and HttpDelete do not extend
		// HttpEntityEnclosingRequestBase; on those requests the entity fields are dropped.
		if(HttpEntityEnclosingRequestBase.class.isAssignableFrom(request.getClass()) && !entityparams.isEmpty()) {
			Set<Entry<String, String>> set = entityparams.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			while(it.hasNext()) {
				Entry<String, String> e = it.next();
				params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
				try {
					// The entity is rebuilt after each pair is added, so the last one built holds
					// every pair. For example, {a=1, b=2} gives a body such as a=1&b=2, in HashMap
					// order.
					HttpEntity entity = new UrlEncodedFormEntity(params, EncodingCharset);
					((HttpEntityEnclosingRequestBase)request).setEntity(entity);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			HttpEntityEnclosingRequestBase hp = (HttpEntityEnclosingRequestBase)request;
			try {
				// Reading the entity for the log does not use it up, because UrlEncodedFormEntity
				// keeps its bytes in memory and is repeatable.
				DebugUtil.log_i("request body:" + EntityUtils.toString(hp.getEntity()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Header ht = hp.getEntity().getContentType();
			if(ht != null) {
				// If the entity type is application/x-www-form-urlencoded, the header becomes
				// application/x-www-form-urlencoded;charset=UTF-8.
				String contentType = ht.getValue() + ";charset=" + EncodingCharset;
				request.setHeader("Content-Type", contentType);
			}
		}
		return request;
	}
	
	// replaces each ${key} in the url with the matching value
	private static String formatUrl(String tempUrl,
			Map<String, Object> paramsForUrl) throws HttpException {
		StringBuffer urlBuffer = new StringBuffer();
		Pattern regex = null;
		Matcher m = null;
		// Matches ${...} with at least one non-brace character inside, so the text ${} is left as
		// it is.
		regex = Pattern.compile("\\$\\{[^}]+\\}");
		m = regex.matcher(tempUrl);
		int i = 0;
		int findstart = 0;
		while (m.find()) {
			i++;
			findstart = m.end();
			String findStr = m.group();
			// Strips the leading ${ and the trailing }, e.g. ${id} gives the key id.
			String key = findStr.substring(2, findStr.length() - 1);
			if (paramsForUrl.containsKey(key)) {
				if (paramsForUrl.get(key) != null) {
					// quoteReplacement stops $ and backslash in values from being read as group
					// references. With url /user/${id}/info and id=42, the result is
					// /user/42/info.
					m.appendReplacement(urlBuffer, Matcher.quoteReplacement(paramsForUrl.get(key).toString()));
				} else {
					Log.w("HTTP", "the value of ${" + key + "} is not setted");
					// A key that is present with a null value is replaced by nothing, not by the
					// text null.
					m.appendReplacement(urlBuffer, "");
				}
			} else {
				Log.e("HTTP", "the ${" + key + "} in the [" + tempUrl + "] not found");
				// A placeholder whose key is absent from the map aborts the whole build with code
				// -1008.
				throw new HttpException(-1008,"the ${" + key + "} in the [" + tempUrl + "] not found");
			}
		}
		if(i > 0) {
			// appendReplacement copies text only up to each match, so the text after the last
			// match is added here; findstart holds the end of that match.
			urlBuffer.append(tempUrl.substring(findstart));
			return urlBuffer.toString();
		} else {
			// With no placeholders, the template is returned as it is.
			return tempUrl;
		}
	}

	/**
	 * Returns an unconnected GET connection that the caller opens. For an https URL, and only when
	 * both context and cerfilename are given, it installs a TLS context whose trust checks come
	 * from MyTrustManager built with that file, and it uses strict hostname checking. Any TLS
	 * setup failure is rethrown as IOException.
	 */
	public static HttpURLConnection getDownloadConnection(String urlstr, Context context, String cerfilename)
			throws ProtocolException, IOException {
        URL url = new URL(urlstr);
        
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        if (conn instanceof HttpsURLConnection && context!= null && cerfilename!=null) {
            SSLContext sc = null;
			try {
				sc = SSLContext.getInstance("TLS");
				sc.init(null,
					     new TrustManager[] { new MyTrustManager(context, cerfilename) },
					     new SecureRandom());
			} catch (NoSuchAlgorithmException e) {
				throw new IOException(e);
			} catch (KeyManagementException e) {
				throw new IOException(e);
			} catch (Exception e) {
				throw new IOException(e);
			}

            ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
            ((HttpsURLConnection) conn).setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        conn.setRequestProperty("Content-Type", "text/xml");
        conn.setRequestMethod("GET");
        return conn;
	}

	
	/**
	 * Wraps a raw string body under the caller's Content-type. StringEntity encodes the body as
	 * UTF-8, and a separate charset header is added. getJsonHttpPost does the same with the type
	 * fixed to application/json.
	 */
	public static HttpPost getStringHttpPost(String url, String jsondata, String type) {
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-type", type);
		httpPost.addHeader("charset", HTTP.UTF_8);
		StringEntity stringEntity;
		try {
			//设置请求的数据   
			stringEntity = new StringEntity(jsondata, HTTP.UTF_8);
			httpPost.setEntity(stringEntity); 
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			e.printStackTrace();
		}  
		
		return httpPost;
	}
	
	public static HttpPost getJsonHttpPost(String url, String jsondata) {
		HttpPost httpPost = new HttpPost(url);
		String type = "application/json";
		httpPost.addHeader("Content-type", type);
		httpPost.addHeader("charset", HTTP.UTF_8);
		StringEntity stringEntity;
		try {
			//设置请求的数据   
			stringEntity = new StringEntity(jsondata, HTTP.UTF_8);
			httpPost.setEntity(stringEntity); 
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			e.printStackTrace();
		}  
		
		return httpPost;
	}
	
	/**
	 * Each existing file becomes a part named part1, part2 and so on, numbered only over the files
	 * that are found. For example, with paths a (missing) and b, b becomes part1. The optional
	 * string body is added last as the part desc.
	 */
	public static HttpPost getHttpPost(String url, StringBody stringbody, String... filepaths) {
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("charset", HTTP.UTF_8);
		
		org.apache.http.entity.mime.MultipartEntity entity = new org.apache.http.entity.mime.MultipartEntity();
		// This Content-Type carries the boundary generated by this entity object, so it must come
		// from the same entity that is set as the body below.
		httpPost.setHeader(entity.getContentType());
		if(filepaths!=null && filepaths.length > 0) {
			String part = "part";
			int l = 1;
			for(String path:filepaths) {
				File f = new File(path);
				if(f.exists()) {
					ContentBody cbFile = new FileBody(f);
					entity.addPart(part + l, cbFile);
					l++;
				} else {
					Log.i("File", path + " is not found");
				}
			}
			
		}
		if(stringbody!=null) {
			entity.addPart("desc", stringbody);
		}

		httpPost.setEntity(entity); 
		return httpPost;
	}
	
	/**
	 * Sends the pairs URL-encoded as UTF-8 in a form body such as a=1&b=2.
	 */
	public static HttpPost getHttpPost(String url, List <NameValuePair> params) {
		HttpPost httpPost = new HttpPost(url);
		String type = "application/x-www-form-urlencoded";
		httpPost.addHeader("Content-type", type);
		httpPost.addHeader("charset", HTTP.UTF_8);
		UrlEncodedFormEntity entity;
		try {
			entity = new UrlEncodedFormEntity (params, HTTP.UTF_8);  
			httpPost.setEntity(entity); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}   
		return httpPost;
	}
	
	
	//支持https协议的请求
	public static HttpClient getClient(int port, int sotimeout, int connectiontimeout) {
		SSLSocketFactory sf = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with null creates an empty key store; what the socket factory then accepts
			// depends on SSLSocketFactoryEx.
			trustStore.load(null, null);

			sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
		} catch (KeyStoreException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (KeyManagementException e1) {
			e1.printStackTrace();
		} catch (UnrecoverableKeyException e1) {
			e1.printStackTrace();
		} catch (CertificateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", "UTF_8");
		HttpConnectionParams.setConnectionTimeout(httpParams, connectiontimeout);
		HttpConnectionParams.setSoTimeout(httpParams, sotimeout);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, HTTP.ISO_8859_1);
		// With Expect: 100-continue, the client waits for the server's go-ahead before it sends a
		// request body.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);

		SchemeRegistry schReg = new SchemeRegistry();
		// https uses the caller's port, while plain http is fixed at port 80.
		schReg.register(new Scheme("https", sf, port));
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		
		// The thread-safe connection manager lets several threads share the returned client.
		ClientConnectionManager conManager = new ThreadSafeClientConnManager(
				httpParams, schReg);

		HttpClient httpClient = new DefaultHttpClient(conManager,
				httpParams);
		return httpClient;
	}
	
	//支持https协议的请求
	public static HttpClient getClient(int port) {
		SSLSocketFactory sf = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);

			sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
		} catch (KeyStoreException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (KeyManagementException e1) {
			e1.printStackTrace();
		} catch (UnrecoverableKeyException e1) {
			e1.printStackTrace();
		} catch (CertificateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", "UTF_8");
		HttpConnectionParams.setConnectionTimeout(httpParams, HttpUtil.connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, HttpUtil.socketTimeout);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, HTTP.ISO_8859_1);
		HttpProtocolParams.setUseExpectContinue(httpParams, true);

		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("https", sf, port));
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		
		ClientConnectionManager conManager = new ThreadSafeClientConnManager(
				httpParams, schReg);

		HttpClient httpClient = new DefaultHttpClient(conManager,
				httpParams);
		return httpClient;
	}
	
	
	
	
	/**
	 * A plain client with the default scheme registry; only the two timeouts, in milliseconds, are
	 * set.
	 */
	public static HttpClient getClient(int sotimeout, int connectiontimeout) {
		BasicHttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", "UTF_8");
		HttpConnectionParams.setConnectionTimeout(httpParams, connectiontimeout);
		HttpConnectionParams.setSoTimeout(httpParams, sotimeout);

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		return httpClient;
	} 
	
	/**
	 * Same as the previous overload, but with the 20-second default timeouts.
	 */
	public static HttpClient getClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", "UTF_8");
		HttpConnectionParams.setConnectionTimeout(httpParams, HttpUtil.connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, HttpUtil.socketTimeout);

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		return httpClient;
	}
	
	//支持https协议的请求
	public static HttpClient getClient(Context context, String cerfilename, int sotimeout, int connectiontimeout){
		SSLSocketFactory sf = null;
		InputStream ins = null;
		
		try {
			if(cerfilename!=null) {
				ins = context.getAssets().open(cerfilename);
			}
			
			CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
			Certificate cer = cerFactory.generateCertificate(ins);
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			trustStore.setCertificateEntry("trust", cer);
			sf = new SSLSocketFactory(trustStore);
		} catch (KeyStoreException e1) {  
			throw new IllegalStateException(e1);  
		} catch (NoSuchAlgorithmException e) {  
			throw new IllegalStateException(e);  
		} catch (KeyManagementException e) {  
			throw new IllegalStateException(e);  
		} catch (UnrecoverableKeyException e) {  
			throw new IllegalStateException(e);  
		} catch (CertificateException e) {  
			throw new IllegalStateException(e);  
		} catch (IOException e) {  
			throw new IllegalStateException(e);  
		} finally {
			FileUtil.closeQuietly(ins);
		}

		
		Scheme schReg = new Scheme("https", sf, 443);  
		HttpClient httpClient = new DefaultHttpClient(); 
		// register replaces the client's existing https scheme, so this factory handles all https
		// connections on port 443.
		httpClient.getConnectionManager().getSchemeRegistry().register(schReg);
		HttpParams params = httpClient.getParams();  
        // 设置连接超时和 Socket 超时  
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);  
        params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");  
        params.setParameter(CoreProtocolPNames.HTTP_ELEMENT_CHARSET, "UTF-8");  
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, true);  
        // Setting TCP_NODELAY to false leaves Nagle's algorithm on; the two timeouts below are in
        // milliseconds.
        params.setParameter(CoreConnectionPNames.TCP_NODELAY, false);  
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectiontimeout);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, sotimeout);
        return httpClient;
	}

	/**
	 * Same as the overload above, with the default timeouts. Setup failures here are only printed,
	 * not thrown.
	 */
	public static HttpClient getClient(Context context, String cerfilename){
		SSLSocketFactory sf = null;
		InputStream ins = null;
		
		try {
			if(cerfilename!=null) {
				ins = context.getAssets().open(cerfilename);
			}
			
			CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
			Certificate cer = cerFactory.generateCertificate(ins);
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			trustStore.setCertificateEntry("trust", cer);
			sf = new SSLSocketFactory(trustStore);
		} catch (KeyStoreException e1) {  
			e1.printStackTrace();  
		} catch (NoSuchAlgorithmException e) {  
			e.printStackTrace();  
		} catch (KeyManagementException e) {  
			e.printStackTrace();  
		} catch (UnrecoverableKeyException e) {  
			e.printStackTrace();  
		} catch (CertificateException e) {  
			e.printStackTrace();  
		} catch (IOException e) {  
			e.printStackTrace();  
		} finally {
			FileUtil.closeQuietly(ins);
		}

		
		Scheme schReg = new Scheme("https", sf, 443);  
		HttpClient httpClient = new DefaultHttpClient(); 
		httpClient.getConnectionManager().getSchemeRegistry().register(schReg);
		HttpParams params = httpClient.getParams();  
        // 设置连接超时和 Socket 超时  
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);  
        params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");  
        params.setParameter(CoreProtocolPNames.HTTP_ELEMENT_CHARSET, "UTF-8");  
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, true);  
        params.setParameter(CoreConnectionPNames.TCP_NODELAY, false);  
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpUtil.connectTimeout);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpUtil.socketTimeout);
        return httpClient;
	}
}
