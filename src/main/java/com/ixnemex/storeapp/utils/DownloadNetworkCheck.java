/*
 * Wraps one context for three lookups: the connectivity service, the secure settings and the
 * system's network interfaces. No state is kept between calls.
 */
package com.ixnemex.storeapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts of the device: whether a download may start now, the device's id and its address.
 */
public class DownloadNetworkCheck {

	private final Context context;

	public DownloadNetworkCheck(Context context) {
		this.context = context;
	}

	/**
	 * True when the device has a connected network to download over.
	 */
	public boolean check() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated the same as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Any connected network counts, Wi-Fi or mobile alike; the type is not checked.
		return info != null && info.isConnected();
	}

	/**
	 * The device's Android id.
	 */
	public String getUniqueId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The device's first IPv4 address that is not loopback, or "" when it has none.
	 */
	public String getIpAddress() {
		try {
			// Interfaces and their addresses are scanned in the order the system lists them, and
			// the first match wins, so with both Wi-Fi and mobile up the result depends on that
			// order. IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		// Reached when no interface has a non-loopback IPv4 address or when listing the interfaces
		// fails.
		return "";
	}
}
