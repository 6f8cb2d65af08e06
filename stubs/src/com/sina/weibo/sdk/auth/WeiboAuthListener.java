// Stand-in for the Sina Weibo SDK interface WeiboAuthListener (not served by any registry): only
// the members this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException exception);

    void onCancel();
}
