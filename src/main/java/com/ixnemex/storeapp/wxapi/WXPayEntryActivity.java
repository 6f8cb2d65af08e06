/*
 * Receives WeChat payment results. The SDK handle parses the intent that started or reused the
 * activity and calls back onResp, which reports the outcome and closes the screen. Requests sent
 * to onReq are ignored.
 */
package com.ixnemex.storeapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		wxApi.handleIntent(getIntent(), this);
		getTitleText().setText("微信支付");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent instead of the first one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled and finish the activity; other types leave it open. Code
		// 0 shows a success toast and opens MainActivity with TO_FRAGMENT set to the name of
		// MainFragment.我的. Codes -1 and -2 show the failure and cancel toasts, and any other code
		// just finishes.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case 0:
				showToast("您的订单已支付成功！");
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("TO_FRAGMENT", MainFragment.我的.toString() );
				startActivity(intent);
				break;
			case -1:
				Toast.makeText(this, "支付没有成功，请重试", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(this, "您取消了微信支付！", Toast.LENGTH_SHORT).show();
				break;
			}
			finish();
		}
	}
}
