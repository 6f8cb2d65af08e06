// Stand-in for the Sina Weibo SDK class WeiboException (not served by any registry): only the
// members this app calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WeiboException() {
        super();
    }

    public WeiboException(String message) {
        super(message);
    }
}
