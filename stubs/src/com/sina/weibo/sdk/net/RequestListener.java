// Stand-in for the Sina Weibo SDK interface RequestListener (not served by any registry): only the
// members this app calls.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException exception);
}
