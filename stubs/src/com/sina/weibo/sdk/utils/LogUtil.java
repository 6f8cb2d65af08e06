// Stand-in for the Sina Weibo SDK class LogUtil (not served by any registry): only the members this
// app calls. Writes to android.util.Log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    /**
     * This stub always writes the message, while the SDK's LogUtil writes only when its logging
     * has been switched on.
     */
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
