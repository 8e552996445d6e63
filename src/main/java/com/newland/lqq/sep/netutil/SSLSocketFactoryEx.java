/*
 * Extends the Apache SSLSocketFactory, but both createSocket overrides take their sockets from a
 * separate TLS SSLContext instead of from the superclass. That context has one trust manager whose
 * check methods are empty, so they never throw CertificateException. The truststore argument goes
 * only to the superclass constructor.
 */
package com.newland.lqq.sep.netutil;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS socket factory for HttpUtil.getClient(port...): its TLS context accepts any server
 * certificate, so the client works against a server with a self-signed certificate. Host names
 * are left to the verifier that HttpUtil sets.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

	private final SSLContext sslContext = SSLContext.getInstance("TLS");

	public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		TrustManager tm = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				// Returns an empty array of accepted issuers, not null.
				return new X509Certificate[0];
			}
		};
		// With null key managers no client certificate is offered; a null random lets the context
		// use its default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException {
		// Layers TLS over a socket that is already connected; autoClose decides whether closing
		// the TLS socket also closes the one passed in.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket, which the caller connects.
		return sslContext.getSocketFactory().createSocket();
	}
}
