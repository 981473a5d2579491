/*
 * Host name verifier that hands every check to whatever verifier HttpsURLConnection had as its
 * default when this object was built.
 */
package com.brinetia.gdceapp.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {

	/**
	 * Captured at construction, before installPlatformTrust replaces the default, so it refers to
	 * the previous verifier rather than to this object.
	 */
	private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return platformVerifier.verify(hostname, session);
	}

}
