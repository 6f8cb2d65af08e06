/*
 * Base activity for a payment flow. requestTradeNumber shows a blocking progress dialog and asks
 * the server for a transaction number. UnionPayTradeCallback then dismisses that dialog and passes
 * the number to the subclass's startPay. When the payment screen returns, onActivityResult reads
 * its pay_result string and shows a result dialog.
 */
package com.ixnemex.storeapp.unionpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUnionPayActivity extends BaseActivity
{
	/**
	 * 调用支付时传入的模式参数
	 */
	private final String successCode = "00";
	
	/**
	 * Package-visible so that UnionPayTradeCallback can dismiss it; requestTradeNumber must set it
	 * before any trade callback runs.
	 */
	ProgressDialog		progressDialog	= null;
	
	/**
	 * 请求生成银联交易信息
	 * 
	 * @param orderNumber
	 *            订单号
	 * @param orderPrice
	 *            订单金额
	 * @param orderDescription
	 *            订单描述
	 */
	public void requestTradeNumber(String orderNumber, String orderPrice,
		String orderDescription)
	{
		progressDialog = ProgressDialog.show(this, "",
			"正在努力的生成交易序列号中,请稍候...", true);
		// The dialog cannot be cancelled, so the user waits until the callback dismisses it.
		progressDialog.setCancelable(false);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderNumber", orderNumber);
		map.put("orderPrice", orderPrice);
		map.put("orderDescription", orderDescription);
		map.put("payType", "01");
		SoapLauncher.launch("UnionPayGetTN",
			new HttpsSoapTask(new UnionPayTradeCallback(this), "UnionPayGetTN"),
			map);
	}
	
	public abstract void startPay(Activity activity, String tn,
			String serverMode);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent shows no dialog.
		if (data != null)
		{
			// A pay_result other than success, fail or cancel leaves msg empty and adds no button
			// to the dialog.
			String msg = "";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setInverseBackgroundForced(true);
			// 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success"))
			{
				msg = "支付成功！";
				// Only success leads elsewhere: its button opens the main screen, while fail and
				// cancel only close the dialog.
				builder.setNegativeButton("确定",
					new OpenMineFragmentListener(this));
				
			}
			else if (str.equalsIgnoreCase("fail"))
			{
				msg = "支付失败！";
				builder.setNegativeButton("确定", new PaymentFailDismissListener(
					this));
			}
			else if (str.equalsIgnoreCase("cancel"))
			{
				msg = "您取消了支付";
				builder.setNegativeButton("确定",
					new PaymentCancelDismissListener(this));
			}
			builder.setMessage(msg);
			builder.create().show();
		}
	}
}
