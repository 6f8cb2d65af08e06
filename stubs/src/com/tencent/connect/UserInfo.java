// Stand-in for the Tencent QQ connect SDK class UserInfo (not served by any registry): only the
// members this app calls. getUserInfo() posts to the main thread a profile for a valid session:
// nickname from the Tencent stand-in's configured user, figureurl_qq_1 / figureurl_qq_2 from the
// System property storeapp.qq.figureurl and gender from storeapp.qq.gender (both default "").
// Without a valid session the listener gets onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        final String nickname = Tencent.getTestNickname();
        final String figureUrl = System.getProperty("storeapp.qq.figureurl", "");
        final String gender = System.getProperty("storeapp.qq.gender", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!valid) {
                    listener.onError(new UiError(-1, "no valid QQ session", null));
                    return;
                }
                JSONObject profile = new JSONObject();
                try {
                    profile.put("ret", 0);
                    profile.put("msg", "");
                    profile.put("nickname", nickname);
                    profile.put("gender", gender);
                    // Both avatar fields get the one configured URL here, while the QQ service
                    // answers a 40 by 40 image for figureurl_qq_1 and a 100 by 100 one for
                    // figureurl_qq_2, with more fields such as figureurl and city that this
                    // profile leaves out.
                    profile.put("figureurl_qq_1", figureUrl);
                    profile.put("figureurl_qq_2", figureUrl);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                listener.onComplete(profile);
            }
        });
    }
}
