/*
 * Passes the launching intent to the WeChat API with this activity as the handler, then finishes
 * at once without showing anything. Requests from WeChat are ignored; only a sign-in answer is
 * passed on, through LoginActivity's static loginHelper.
 */
package com.ixnemex.storeapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Entry screen that receives WeChat's answer to a sign-in and hands it to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other response types are dropped, and so is a sign-in answer when no login screen has
		// set loginHelper.
		if (resp instanceof SendAuth.Resp && LoginActivity.loginHelper != null) {
			LoginActivity.loginHelper.onWechatAuth((SendAuth.Resp) resp);
		}
	}
}
