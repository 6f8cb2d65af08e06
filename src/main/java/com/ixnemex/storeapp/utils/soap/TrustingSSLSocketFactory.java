/*
 * Apache SSLSocketFactory whose sockets come from a TLS context that trusts the certificates in
 * the given key store; HttpsSoapClient registers it for https.
 */
package com.ixnemex.storeapp.utils.soap;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustingSSLSocketFactory extends SSLSocketFactory {
	/**
	 * This field is initialised after super(keyStore) returns but before the constructor body
	 * runs, so it is ready when init is called.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustingSSLSocketFactory(KeyStore keyStore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(keyStore);

		// trust only the certificates held in the given key store
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Both overrides hand out sockets from sslContext, so its trust managers apply to plain
		// connections and to layered ones.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}
}
