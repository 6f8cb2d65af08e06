// Stand-in for the Baidu map SDK class SDKInitializer (not served by any registry): only the
// members this app calls. There is no map engine to start, so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
