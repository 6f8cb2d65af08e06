// Stand-in for the Umeng analytics class MobclickAgent (not served by any registry): only the
// members this app calls. Nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
