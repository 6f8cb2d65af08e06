/*
 * Backed by its own private preferences file. Some setters and getters have different names but
 * share a key: setCartEnabled and isNetworkReady both use "network", and setUpdateDialogShown and
 * isReady both use "update". Every write uses commit, which stores the value synchronously before
 * returning.
 */
package com.ixnemex.storeapp.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in preferences across screens: whether a location request is wanted, whether the
 * network and cart may be used, and whether a downloaded update waits to be offered.
 */
public class LoadingDialogHelper {

	private final SharedPreferences preferences;

	public LoadingDialogHelper(Context context) {
		preferences = context.getSharedPreferences("loading_flags", Context.MODE_PRIVATE);
	}

	public void setLocationRequested(boolean requested) {
		preferences.edit().putBoolean("location", requested).commit();
	}

	public boolean isLocationReady() {
		// Reads the key that setLocationRequested writes; unset means false.
		return preferences.getBoolean("location", false);
	}

	public void setCartEnabled(boolean enabled) {
		// Stored under "network", the key isNetworkReady reads.
		preferences.edit().putBoolean("network", enabled).commit();
	}

	public boolean isNetworkReady() {
		// Unset means true, so the network and cart count as allowed until something turns them
		// off.
		return preferences.getBoolean("network", true);
	}

	public void setUpdateDialogShown(boolean ready) {
		// Stored under "update", the key isReady reads; unset means false.
		preferences.edit().putBoolean("update", ready).commit();
	}

	public boolean isReady() {
		return preferences.getBoolean("update", false);
	}

	public void setNextCheckTime(long time) {
		// The time is stored exactly as given.
		preferences.edit().putLong("nextCheck", time).commit();
	}

	/** Whether the region data has been checked with the server for syncing (address picker). */
	public boolean isAddressSynced() {
		return preferences.getBoolean("addressSynced", false);
	}

	public void setAddressSynced(boolean synced) {
		preferences.edit().putBoolean("addressSynced", synced).commit();
	}
}
