/*
 * Starts WeChat sign-in and turns WeChat's answer into a third-party login on the activity.
 * loginWechat sends an auth request with the userinfo scope. The answer arrives later at
 * onWechatAuth, which fetches the profile with the returned code and calls loginThirdParty with
 * type 2.
 */
package com.ixnemex.storeapp.ac.login;

import com.tencent.mm.oauth.WXOAuthService;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat sign-in for the login screen. WeChat answers the request through the app's
 * wxapi.WXEntryActivity, which hands the answer back here through LoginActivity.loginHelper.
 */
public class LoginHelper {

    final LoginActivity loginActivity;

    LoginHelper(LoginActivity act) {
        loginActivity = act;
    }

    void loginWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(loginActivity, "YOUR_WECHAT_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "storeapp_login";
        api.sendReq(req);
    }

    /** WeChat's answer: with a code, the user's profile is fetched and the user logged in. */
    public void onWechatAuth(SendAuth.Resp resp) {
        // Any non-zero errCode, whether a refusal, a cancel or a failure, gets the same toast and
        // no login.
        if (resp.errCode != 0) {
            loginActivity.showToast("您取消了授权");
            return;
        }
        JSONObject user = WXOAuthService.userInfo(resp.code);
        if (user == null) {
            loginActivity.showToast("获取微信用户信息失败");
            return;
        }
        // optString and optInt return "" or 0 for missing JSON fields, so a partial profile still
        // logs in.
        loginActivity.loginThirdParty(user.optString("openid"), 2, user.optString("nickname"),
                user.optInt("sex"), user.optString("headimgurl"), user.optString("unionid"));
    }
}
