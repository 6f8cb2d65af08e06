// Stand-in for the Tencent QQ connect SDK class Tencent (not served by any registry): only the
// members this app calls. No QQ app or server is asked. login() posts to the main thread the
// answer of the configured user: the test hook setTestUser(openId, nickname) if a test set one,
// else the System properties storeapp.qq.openid / storeapp.qq.nickname. With no user configured
// the listener gets onCancel().
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    /** Lifetime, in seconds, of the token a stand-in login hands out (90 days). */
    private static final String EXPIRES_IN = "7776000";

    private static String testOpenId;
    private static String testNickname;

    private final QQToken qqToken;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Test hook: names the QQ user who signs in, overriding the System properties. A null openId
     * removes the hook (the properties apply again).
     */
    public static void setTestUser(String openId, String nickname) {
        testOpenId = openId;
        testNickname = nickname;
    }

    /** The openid of the configured user, or "" when nobody is configured. */
    static String configuredOpenId() {
        String openId = testOpenId != null ? testOpenId : System.getProperty("storeapp.qq.openid");
        return openId == null ? "" : openId.trim();
    }

    /** The nickname of the configured user, or ""; read by the UserInfo stand-in. */
    public static String getTestNickname() {
        String nickname = testOpenId != null ? testNickname
                : System.getProperty("storeapp.qq.nickname");
        return nickname == null ? "" : nickname;
    }

    /**
     * The activity and scope arguments are ignored, and 0 is returned whatever the outcome.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = configuredOpenId();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (openId.length() == 0) {
                    listener.onCancel();
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                    answer.put("openid", openId);
                    // The access token is a random 32-character hex string that no QQ server
                    // issued.
                    answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    answer.put("expires_in", EXPIRES_IN);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        qqToken.setAccessToken(null, "0");
        qqToken.setOpenId(null);
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Answers are posted directly by login(), so there is nothing to pick up here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
