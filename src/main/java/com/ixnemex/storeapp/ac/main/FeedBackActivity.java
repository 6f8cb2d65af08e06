/*
 * Sends user feedback to a SOAP service and reports the outcome. initViews wires a text watcher
 * and a submit listener to the views. submitFeedback shows a progress dialog and launches the
 * "UserFeedBackInsert" request with this activity as the callback. onSuccess or onFailure then
 * dismisses the dialog, re-enables the button and shows a toast, and the activity closes only when
 * the service reports success.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements SoapCallback {

	Button submitButton;
	EditText contentEdit;
	TextView countText;

	/**
	 * The request carries the user id, the content, a fixed platform type and the app's version
	 * name. The progress dialog stays open until one of the callbacks runs.
	 */
	void submitFeedback(int userId, String content) {
		showProgressDialog("正在提交");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("content", content);
		params.put("platformType", 2);
		params.put("version", AppUtils.getVersionName((App) getApplication()));

		SoapRequestTask task = new SoapRequestTask(this);
		SoapLauncher.launch("UserFeedBackInsert", task, params);
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.btn_ac_feedback_submit);
		contentEdit = (EditText) findViewById(R.id.et_ac_feedback_content);
		countText = (TextView) findViewById(R.id.tv_ac_feedback_count);
		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	@Override
	public void onFailure(ZLException exception, String eventId) {
		submitButton.setEnabled(true);
		dismissProgressDialog();
		showToast("提交失败:" + exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String eventId) {

		submitButton.setEnabled(true);
		dismissProgressDialog();

		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		// When a reply parses but is not successful, the activity stays open so the same text can
		// be submitted again.
		if (bean.isSuccessed()) {
			showToast(bean.getMessage());
			finish();
		} else {
			showToast("提交失败:" + bean.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise find
		// no views.
		setContentView(R.layout.ac_feedback);
		getTitleText().setText("意见反馈");
		initViews();

	}
}
