// Stand-in for the Sina Weibo SDK class AsyncWeiboRunner (not served by any registry): only the
// members this app and the SsoHandler stand-in call. No request leaves the machine: it answers, on
// the main thread, as Weibo's service would for the tokens the SsoHandler stand-in issued (recorded
// with their account's uid and nickname): GET users/show.json for the token's own uid (id, idstr,
// screen_name, gender "n", avatar_large ""), GET account/end_session.json ({"result":"true"}, and
// the token is forgotten). An unknown or expired token, or any other request, gets onWeiboException.
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AsyncWeiboRunner {

    private static final String USERS_SHOW = "https://api.weibo.com/2/users/show.json";
    private static final String END_SESSION = "https://api.weibo.com/2/account/end_session.json";

    /** Issued token to {uid, nickname, expiry in milliseconds since the epoch}. */
    private static final Map<String, String[]> TOKENS = new HashMap<String, String[]>();

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Called by the SsoHandler stand-in for each token it hands out. */
    public static synchronized void recordToken(String token, String uid, String nickname, long expiresTime) {
        TOKENS.put(token, new String[] {uid, nickname, String.valueOf(expiresTime)});
    }

    public static void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                String answer = answer(url, params, httpMethod);
                if (answer == null) {
                    listener.onWeiboException(new WeiboException("invalid access token or request: " + url));
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }

    private static synchronized String answer(String url, WeiboParameters params, String httpMethod) {
        String token = params.get("access_token");
        String[] account = TOKENS.get(token);
        if (account == null || System.currentTimeMillis() >= Long.parseLong(account[2])
                || !"GET".equals(httpMethod)) {
            return null;
        }
        try {
            if (USERS_SHOW.equals(url) && account[0].equals(params.get("uid"))) {
                return new JSONObject().put("id", Long.parseLong(account[0])).put("idstr", account[0])
                        .put("screen_name", account[1]).put("gender", "n").put("avatar_large", "").toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (END_SESSION.equals(url)) {
            TOKENS.remove(token);
            return "{\"result\":\"true\"}";
        }
        return null;
    }
}
