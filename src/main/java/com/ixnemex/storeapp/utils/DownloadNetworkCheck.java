package com.ixnemex.storeapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Facts about the device's network: whether a download may run now (only on Wi-Fi), the device's
 * IPv4 address and its unique id, both sent with the SMS code requests.
 */
public class DownloadNetworkCheck {

	private final Context context;

	public DownloadNetworkCheck(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is a connected Wi-Fi network.
	 */
	public boolean check() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * The first non-loopback IPv4 address of the device, or "" when there is none.
	 */
	public String getIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			LogUtil2.logException("DownloadNetworkCheck", e);
		}
		return "";
	}

	/**
	 * The device's Android id, or "" when the system has none.
	 */
	public String getUniqueId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
