/*
 * The helper is given a screen's activity; pay runs the blocking Alipay call with it, and
 * showResult reads the status code out of the result text and shows a dialog on that activity.
 * Only status 9000 leads back to MainActivity, which closes the paying screen. 6001 and every
 * other code just show a message.
 */
package com.ixnemex.storeapp.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

/**
 * 支付宝支付帮助类:每个需要支付的界面持有一个,由AliPayUtil调用.
 * pay在后台线程里调用支付宝,showResult回到主线程显示支付结果.
 */
public class PayHelper {

	/** 支付宝返回的支付成功状态码 */
	private static final String STATUS_SUCCESS = "9000";

	/** 用户中途取消 */
	private static final String STATUS_CANCEL = "6001";

	/**
	 * Used both to create the Alipay task and as the window for the result dialog.
	 */
	final Activity activity;

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 调用支付宝支付,会阻塞,不能在主线程调用.返回支付宝的结果串.
	 */
	String pay(String orderInfo) {
		PayTask task = new PayTask(activity);
		return task.pay(orderInfo, true);
	}

	/**
	 * 在主线程显示支付结果,与银联支付结果的提示相同;支付成功后回到"我的"界面.
	 */
	void showResult(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The screen may have closed during payment; a dialog then has no window to show
				// in, so nothing is shown.
				if (activity.isFinishing()) {
					return;
				}
				String status = getResultStatus(result);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("支付结果通知");
				// Anything but 9000 is treated as not paid, including the empty status that comes
				// from a null or unparsable result.
				if (STATUS_SUCCESS.equals(status)) {
					builder.setMessage("支付成功！");
					builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent(activity, MainActivity.class);
							// The target tab is sent as the name of the MainFragment constant 我的.
							intent.putExtra("TO_FRAGMENT", MainFragment.我的.toString());
							activity.startActivity(intent);
							activity.finish();
						}
					});
				} else {
					builder.setMessage(STATUS_CANCEL.equals(status) ? "您取消了支付" : "支付失败！");
					// With no listener, the button only closes the dialog and the user stays on
					// the paying screen.
					builder.setNegativeButton("确定", null);
				}
				builder.create().show();
			}
		});
	}

	/**
	 * 取出结果串 resultStatus={xxxx};memo={...};result={...} 中的状态码
	 */
	static String getResultStatus(String result) {
		if (result == null) {
			return "";
		}
		// For "resultStatus={9000};memo={};result={…}", the first part matches and substring(14,
		// 18) gives "9000".
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}
}
