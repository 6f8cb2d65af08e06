/*
 * Two-button dialog with a title, a message and a frame that subclasses can fill with their own
 * views. The views exist only after onCreate, which Dialog.show triggers on first display. For
 * that reason, show is disabled and showMessages shows the dialog first and sets the texts second.
 * Button presses go to the DialogCallback as it is at click time.
 */
package com.ixnemex.storeapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;

/**
 * 双按钮对话框，可自定义内容区域
 */
public class ConfirmDialog extends Dialog {

	protected Context context;
	protected TextView titleView;
	protected TextView messageView;
	protected FrameLayout contentLayout;
	/**
	 * With a null callback both buttons do nothing. The dialog never dismisses itself on a button
	 * press, so the callback has to call dismiss.
	 */
	protected DialogCallback callback;

	protected Button confirmButton;
	protected Button cancelButton;

	public ConfirmDialog(Context context) {
		super(context, R.style.dialog2);
		this.context = context;
	}

	/**
	 * 回调设置
	 * 
	 * @param callback
	 */
	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * 显示
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            消息内容
	 */
	public void showMessages(String title, String message) {
		// Dialog.show runs onCreate on first display, and onCreate is what assigns titleView and
		// messageView, so the texts can only be set after this call.
		super.show();
		// The window is sized after showing so that a wrap-content, centred layout takes effect
		// for this dialog.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);

		titleView.setText(title);
		messageView.setText(message);
	}

	@Override
	@Deprecated
	public void show() {
		// 使用showMessages显示
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);

		titleView = (TextView) findViewById(R.id.confirm_title);
		// Fake bold makes the paint draw the title bold without needing a bold typeface.
		titleView.getPaint().setFakeBoldText(true);

		messageView = (TextView) findViewById(R.id.confirm_message);

		contentLayout = (FrameLayout) findViewById(R.id.confirm_content_layout);

		confirmButton = (Button) findViewById(R.id.confirm_button);
		cancelButton = (Button) findViewById(R.id.confirm_cancel_button);
		confirmButton.setOnClickListener(new ConfirmPositiveListener(this));
		cancelButton.setOnClickListener(new ConfirmNegativeListener(this));
	}

}
