// Stand-in for the Sina Weibo SDK class AuthInfo (not served by any registry): only the members
// this app calls. Holds the app key, redirect URL and scope an SsoHandler is built with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    /**
     * The context is ignored in this stub; the SDK's AuthInfo takes the app's package name and
     * signing-key hash from it.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
