package com.ixnemex.storeapp.utils;

import android.util.Log;

/**
 * Only logException writes anything; the other methods are currently no-ops.
 */
public class LogUtil2 {

	/**
	 * Log.d needs a non-null message; an exception without one is logged as "null".
	 */
	public static final void logException(String tag, Exception ex) {
		if (tag != null && !tag.isEmpty()) {
			Log.d(tag, String.valueOf(ex.getMessage()));
		}
	}

	public static final void logDebug(String tag, String msg) {
		if (tag != null && tag.isEmpty()) {
		}
	}

	public static final void logInfo(String tag, String msg) {
		if (tag != null && tag.isEmpty()) {
		}
	}

	public static final void logWarn(String tag, String msg) {
		if (tag != null && tag.isEmpty()) {
		}
	}

}
