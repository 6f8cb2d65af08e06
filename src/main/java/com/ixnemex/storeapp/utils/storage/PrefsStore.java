/*
 * Reads and writes strings in a private preferences file separate from the flags file, one key per
 * value.
 */
package com.ixnemex.storeapp.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string store on the app's shared preferences, used for values kept across restarts.
 */
public class PrefsStore {

	/** The chosen delivery area (AddressCompanyEntity as JSON). */
	public static final String ADDRESS_COMPANY_KEY = "ADDRESS_COMPANY";
	/** The receiver address last picked at checkout (AddressBean as JSON). */
	public static final String KEY_ADDRESS = "ADDRESS";
	public static final String KEY_STORE_ID = "STORE_ID";
	public static final String KEY_CHECKOUT_CACHE = "CHECKOUT_CACHE";

	private final SharedPreferences preferences;

	public PrefsStore(Context context) {
		preferences = context.getSharedPreferences("store_prefs", Context.MODE_PRIVATE);
	}

	/** An unset key reads as the empty string. */
	public String getString(String key) {
		// An unset key and a stored empty string both read as "".
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		// Storing null removes the key, after which getString returns "".
		preferences.edit().putString(key, value).commit();
	}
}
