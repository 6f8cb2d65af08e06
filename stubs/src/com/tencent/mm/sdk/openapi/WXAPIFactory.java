// Stand-in for the WeChat SDK class WXAPIFactory (not served by any registry): only the members
// this app calls. No WeChat app is asked and nothing is paid: handleIntent() hands the handler, at
// once, a pay response (type COMMAND_PAY_BY_WX) with errCode -2 (cancelled by the user). A test may
// call setTestResult(errCode) to answer the next handleIntent() differently.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final int ERR_USER_CANCEL = -2;

    private static Integer nextErrCode;

    private WXAPIFactory() {
    }

    /** Test hook: the errCode the next handleIntent() answers with; after that it is -2 again. */
    public static void setTestResult(int errCode) {
        nextErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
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
