/*
 * Handles the result of the trade-number request for a payment activity. It first dismisses the
 * activity's progress dialog, then either starts payment with the returned number or shows an
 * error dialog. There are three error cases: a network failure, a successful response with no
 * number, and a server-reported error.
 */
package com.ixnemex.storeapp.unionpay;

import android.app.AlertDialog;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class UnionPayTradeCallback implements SoapCallback
{
	final BaseUnionPayActivity	activity;
	
	UnionPayTradeCallback(BaseUnionPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFailure(ZLException ex, String apiName)
	{
		/* 接口请求失败 */
		if (activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("错误提示");
		builder.setMessage("网络连接失败,请重试!");
		builder.setNegativeButton("确定", new NetworkErrorDismissListener(this));
		builder.create().show();
	}
	
	@Override
	public void onSuccess(SoapResult result, String apiName)
	{
		// The progress dialog is closed before parsing, so it goes away whichever branch follows.
		if (activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		/* 先转成最底层的bean */
		WsdlBean wb = JsonUtil.fromJson(result.getValue().toString(),
			WsdlBean.class);
		/* 如果接口没有报错,返回wsdl类 */
		if (wb.isSuccessed())
		{
			String tn = wb.getResult();
			/* 如果未返回交易流水号 */
			if (tn == null || tn.isEmpty())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle("错误提示");
				builder.setMessage("未知错误");
				builder.setNegativeButton("确定",
					new UnknownErrorDismissListener(this));
				builder.create().show();
			}
			else
			{
				LogUtil2.logDebug("BaseUnionPayActivity", "本次交易的流水号："
					+ tn);
				// The literal "00" is passed to startPay as serverMode; it equals the activity's
				// successCode value.
				activity.startPay(activity, tn, "00");
			}
		}
		else
		{
			/* 接口请求后如果没有报错,但是WSDL中bean说明请求出错 */
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("错误提示");
			// The server's own message is shown unchanged.
			builder.setMessage(wb.getMessage());
			builder.setNegativeButton("确定",
				new ResponseErrorDismissListener(this));
			builder.create().show();
		}
	}
}
