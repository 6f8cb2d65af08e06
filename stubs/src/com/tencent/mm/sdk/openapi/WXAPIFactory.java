// Stand-in for the WeChat SDK class WXAPIFactory (not served by any registry): only the members
// this app calls. No WeChat app is asked and nothing is paid.
// - Payment: handleIntent() hands the handler, at once, a pay response (type COMMAND_PAY_BY_WX)
//   with errCode -2 (cancelled by the user). A test may call setTestResult(errCode) to answer the
//   next one differently.
// - Sign-in: sendReq(SendAuth.Req) answers, as the WeChat app does, by starting the app's
//   <package>.wxapi.WXEntryActivity, whose handleIntent() then gets the SendAuth.Resp: signed in
//   (errCode 0 and a code for WXOAuthService) as the user the settings storeapp.wechat.openid /
//   storeapp.wechat.nickname or a test's setTestUser() name, else cancelled (errCode -2).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.oauth.WXOAuthService;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static final int ERR_USER_CANCEL = -2;
    private static final String EXTRA_AUTH = "_wxapi_sendauth_resp";

    private static Integer nextErrCode;
    private static String testOpenId;
    private static String testNickname;
    private static SendAuth.Resp pendingAuth;

    private WXAPIFactory() {
    }

    /** Test hook: the errCode the next pay response answers with (null: -2); after that it is -2 again. */
    public static void setTestResult(Integer errCode) {
        nextErrCode = errCode;
    }

    /** Test hook: the user a sign-in answers as (a null openId clears it). */
    public static void setTestUser(String openId, String nickname) {
        testOpenId = openId;
        testNickname = nickname;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored in this stub, while the SDK's factory ties the API to
     * that app id and, when asked, checks the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            String openId = testOpenId != null ? testOpenId : System.getProperty("storeapp.wechat.openid");
            String nickname = testOpenId != null ? testNickname : System.getProperty("storeapp.wechat.nickname");
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.state = ((SendAuth.Req) req).state;
            if (openId == null || openId.isEmpty()) {
                resp.errCode = ERR_USER_CANCEL;
            } else {
                resp.code = WXOAuthService.issueCode(openId, nickname);
            }
            pendingAuth = resp;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXEntryActivity"));
            intent.putExtra(EXTRA_AUTH, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            if (intent.getBooleanExtra(EXTRA_AUTH, false)) {
                SendAuth.Resp auth = pendingAuth;
                pendingAuth = null;
                if (auth == null) {
                    return false;
                }
                handler.onResp(auth);
                return true;
            }
            // Any intent without the sign-in flag yields a pay response here, whatever it holds,
            // while the SDK reads the response type and fields from the intent WeChat sent and
            // returns false for intents that did not come from WeChat.
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return ConstantsAPI.COMMAND_PAY_BY_WX;
                }
            };
            resp.errCode = nextErrCode != null ? nextErrCode : ERR_USER_CANCEL;
            nextErrCode = null;
            handler.onResp(resp);
            return true;
        }

        @Override
        public void unregisterApp() {
        }
    }
}
