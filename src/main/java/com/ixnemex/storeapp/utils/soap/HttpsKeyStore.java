/*
 * Lazily builds one KeyStore for the whole process, holding a single X.509 certificate read from a
 * resource beside this class; HTTPS clients use it as their trust store. getKeyStore creates the
 * instance on first use, and again on any call while the stored key store is still null.
 */
package com.ixnemex.storeapp.utils.soap;

import com.ixnemex.storeapp.utils.LogUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class HttpsKeyStore {
	public static HttpsKeyStore instance;
	private KeyStore keyStore;

	private HttpsKeyStore() {
		InputStream stream = null;
		try {
			stream = getClass().getResourceAsStream("24jsd.cer");
			CertificateFactory certificatefactory = CertificateFactory
					.getInstance("X.509");
			Certificate certificate = certificatefactory
					.generateCertificate(stream);
			keyStore = KeyStore.getInstance("PKCS12", "BC");
			// Loading with a null stream and a null password gives an empty store, which the
			// certificate is then added to.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("trust", certificate);
		} catch (Exception ex) {
			LogUtil2.logException("HttpsKeyStore", ex);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ioexception) {

				}
			}
		}
	}

	public static KeyStore getKeyStore() {
		if (instance == null || instance.keyStore == null) {
			instance = new HttpsKeyStore();
			LogUtil2.logDebug("HttpsKeyStore", "实例化keyStore");
		}
		return instance.keyStore;
	}
}
