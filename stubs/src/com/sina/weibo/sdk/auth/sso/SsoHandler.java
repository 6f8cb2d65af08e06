// Stand-in for the Sina Weibo SDK class SsoHandler (not served by any registry): only the members
// this app calls. No Weibo app or server is asked. authorize() posts to the main thread the answer
// of the configured user: the test hook setTestUser(uid, nickname) if a test set one, else the
// System properties storeapp.weibo.uid / storeapp.weibo.nickname. With no user configured the
// listener gets onCancel(). The answer bundle holds "uid", "access_token" and "expires_in"; each
// token is recorded with its account (uid, nickname) in the AsyncWeiboRunner stand-in, which answers
// Weibo's requests for it.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;

import java.util.UUID;

public class SsoHandler {

    /** Lifetime, in seconds, of the token a stand-in authorization hands out (30 days). */
    private static final String EXPIRES_IN = "2592000";

    private static String testUid;
    private static String testNickname;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both arguments are ignored in this stub, where the SDK's handler uses the activity to start
     * the Weibo sign-in and the AuthInfo for the app key and scope.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /**
     * Test hook: names the Weibo user who signs in, overriding the System properties. A null uid
     * removes the hook (the properties apply again). The app parses the uid as a number.
     */
    public static void setTestUser(String uid, String nickname) {
        testUid = uid;
        testNickname = nickname;
    }

    /** The nickname of the configured user, or "" when none is named. */
    private static String configuredNickname() {
        String nickname = testUid != null ? testNickname
                : System.getProperty("storeapp.weibo.nickname");
        return nickname == null ? "" : nickname;
    }

    private static String configuredUid() {
        String uid = testUid != null ? testUid : System.getProperty("storeapp.weibo.uid");
        return uid == null ? "" : uid.trim();
    }

    public void authorize(final WeiboAuthListener listener) {
        final String uid = configuredUid();
        final String nickname = configuredNickname();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (uid.length() == 0) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", uid);
                String token = UUID.randomUUID().toString().replace("-", "");
                AsyncWeiboRunner.recordToken(token, uid, nickname,
                        System.currentTimeMillis() + Long.parseLong(EXPIRES_IN) * 1000L);
                values.putString("access_token", token);
                values.putString("expires_in", EXPIRES_IN);
                listener.onComplete(values);
            }
        });
    }

    /** Answers are posted directly by authorize(), so there is nothing to pick up here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
