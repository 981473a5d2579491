/*
 * Sets process-wide defaults for HttpsURLConnection: a host name verifier that delegates to the
 * previous default, and a TLS socket factory built from the platform's default trust managers.
 * Those trust managers are created on the first call and cached in a static field, so later calls
 * reuse them.
 */
package com.brinetia.gdceapp.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * installPlatformTrust builds its context from the default trust managers, initialised with a null
 * KeyStore (the system store), not from this class.
 */
public final class TrustAllManager implements X509TrustManager {

	/**
	 * Shared empty array returned by getAcceptedIssuers.
	 */
	private static final X509Certificate[] noCertificates = new X509Certificate[0];

	/** Installs the TLS socket factory and host name verifier used by every HttpsURLConnection. */
	public static void installPlatformTrust() {
		SSLContext sslContext = null;

		// The PlatformHostnameVerifier is constructed before the setter runs, so it captures the
		// verifier that was the default until now.
		HttpsURLConnection.setDefaultHostnameVerifier(
				new PlatformHostnameVerifier()
		);

		try {
			// Only the first call builds the trust managers; later calls reuse the cached array.
			if (trustManagers == null) {
				TrustManagerFactory trustManagerFactory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				trustManagers = trustManagerFactory.getTrustManagers();
			}
			sslContext = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered, and SecureRandom supplies
			// the randomness for the handshake.
			sslContext.init(null, trustManagers, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}

		// Applies to HttpsURLConnection instances created after this point; existing connections
		// keep the factory they already have.
		HttpsURLConnection.setDefaultSSLSocketFactory(
				sslContext.getSocketFactory()
		);
	}

	/**
	 * Cached default trust managers, left null until a call to installPlatformTrust builds them.
	 */
	private static TrustManager[] trustManagers;

	@Override
	public final void checkClientTrusted(X509Certificate[] arg0, String arg1) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] arg0, String arg1) {
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return noCertificates;
	}
}
