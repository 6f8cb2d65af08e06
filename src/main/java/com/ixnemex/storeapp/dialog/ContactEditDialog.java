/*
 * Extends ConfirmDialog with phone and email inputs and a clickable hint, for collecting contact
 * details for a preorder. It installs ContactDialogCallback as its button handler and inflates its
 * fields into the parent's content frame. It is shown through showWithHint, which stores the hint
 * and shows the hint view only for a non-empty hint.
 */
package com.ixnemex.storeapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;

/**
 * 填写手机号和邮箱的对话框
 */
public class ContactEditDialog extends ConfirmDialog {

	private TextView hintView;
	EditText phoneEdit;
	EditText emailEdit;
	/**
	 * Stays empty until showWithHint sets it, and ClearInputListener copies it into the phone
	 * field.
	 */
	String hint = "";
	ProductPageActivity productPage;

	public ContactEditDialog(Context context,
			ProductPageActivity productPageActivity) {
		super(context);
		productPage = productPageActivity;
		// Installed here so the inherited confirm and cancel buttons run the contact checks. A
		// later setCallback would replace it.
		callback = new ContactDialogCallback(this);
	}

	@Override
	@Deprecated
	public void showMessages(String title, String message) {
		// 使用showWithHint显示
	}

	/**
	 * 显示
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            消息内容
	 * @param hint
	 *            提示
	 */
	public void showWithHint(String title, String message, String hint) {
		super.showMessages(title, message);

		this.hint = hint;
		// Only the hint view's visibility follows the hint here: a null or empty hint hides it.
		// The hint text itself is not written into hintView.
		if (hint != null && !hint.isEmpty()) {
			hintView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with attachToRoot set to false and then added by hand. This
		// relies on super.onCreate having already assigned contentLayout.
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm_contact, contentLayout, false);
		contentLayout.addView(view);

		emailEdit = (EditText) view.findViewById(R.id.confirm_text2);
		hintView = (TextView) view.findViewById(R.id.confirm_hint);
		hintView.setOnClickListener(new ClearInputListener(this));

		phoneEdit = (EditText) view.findViewById(R.id.confirm_text);
	}

}
