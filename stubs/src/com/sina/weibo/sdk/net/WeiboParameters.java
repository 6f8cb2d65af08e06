// Stand-in for the Sina Weibo SDK class WeiboParameters (not served by any registry): only the
// members this app and the AsyncWeiboRunner stand-in call. The named parameters of a request.
package com.sina.weibo.sdk.net;

import java.util.HashMap;
import java.util.Map;

public class WeiboParameters {

    private final Map<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
