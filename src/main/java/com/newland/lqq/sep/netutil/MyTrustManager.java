/*
 * Builds an in-memory key store that holds the single certificate read from the assets. It then
 * asks the platform's default TrustManagerFactory for the X509 trust manager over that store, and
 * forwards every check to it. All the work is done in the constructor; afterwards the object only
 * delegates.
 */
package com.newland.lqq.sep.netutil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the server chains that lead to the one certificate stored in the app's assets under the
 * given file name (HttpUtil.getDownloadConnection).
 */
public class MyTrustManager implements X509TrustManager {

	private final X509TrustManager delegate;

	public MyTrustManager(Context context, String cerfilename) throws IOException,
			GeneralSecurityException {
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with a null stream creates an empty store; setCertificateEntry would throw on a
		// store that was never loaded.
		trustStore.load(null, null);
		InputStream in = context.getAssets().open(cerfilename);
		try {
			// The alias is fixed, so the store holds exactly one entry.
			trustStore.setCertificateEntry("trust",
					CertificateFactory.getInstance("X.509").generateCertificate(in));
		} finally {
			// The asset stream is closed even when parsing fails, and the parse error then leaves
			// the constructor.
			in.close();
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
				.getDefaultAlgorithm());
		tmf.init(trustStore);
		X509TrustManager found = null;
		// The factory may return several managers; the first X509 one is taken.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		// Construction fails here rather than leaving delegate null for the check methods.
		if (found == null) {
			throw new GeneralSecurityException("no X509TrustManager");
		}
		delegate = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
