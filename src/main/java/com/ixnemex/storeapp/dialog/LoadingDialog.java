/*
 * Full-width progress dialog with a single message line. As in ConfirmDialog, show is disabled,
 * and showMessage displays the dialog first so that onCreate has assigned messageView before the
 * text is set. A null or empty message falls back to a default loading text.
 */
package com.ixnemex.storeapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnemex.storeapp.R;

public class LoadingDialog extends Dialog {

	protected Context context;

	protected TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Set as cancelable, so the user can close it with the back key.
		this.setCancelable(true);
	}

	/**
	 * 显示
	 * 
	 * @param message
	 *            消息内容
	 */
	public void showMessage(String message) {
		super.show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// FILL_PARENT makes the dialog span the screen width, unlike ConfirmDialog's wrap-content
		// size.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);

		if (message != null && !message.isEmpty()) {
			messageView.setText(message);
		} else {
			messageView.setText("加载中...");
		}
	}

	@Override
	@Deprecated
	public void show() {
		// 使用showMessage显示
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);

		messageView = (TextView) findViewById(R.id.loading_message);
	}

}
