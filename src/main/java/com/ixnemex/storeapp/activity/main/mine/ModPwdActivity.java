/*
 * Lets the signed-in user change the password. commit checks the three inputs, submitChange sends
 * the encrypted old and new passwords to the PasswordChange service through an HTTPS SOAP task,
 * and the callbacks report the outcome. The task's tag is the new password's MD5 form. onSuccess
 * gets that tag back, stores it in the local user record, and then sends the user to MainActivity.
 * The submit button stays disabled while the request runs and is kept in a field so the callback
 * that answers can enable it again.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.KeyboardUtil;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class ModPwdActivity extends BaseActivity implements SoapCallback {

	// views
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private TextView errorText;

	// toggle
	private CheckBox toggleOld;
	private CheckBox toggleNew;
	private CheckBox toggleConfirm;

	/**
	 * The view passed to the latest submitChange; null until the first submission.
	 */
	private View button;

	/* ****************************************************** */
	/* ****************biz methods*************************** */
	/* ****************************************************** */

	private void submitChange(View button, int userId, String oldPwd,
			String newPwd) {
		// Disabling the button stops a second request while the first is pending; both callbacks
		// enable it again.
		this.button = button;
		button.setEnabled(false);
		showProgressDialog("正在提交...");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);

		// One timestamp feeds both encryptors and is also sent as validateCode, so all three
		// values come from the same moment.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		PasswordEncryptor oldE = new PasswordEncryptor(oldPwd, timestamp, false);
		PasswordEncryptor newE = new PasswordEncryptor(newPwd, timestamp, false);
		params.put("oldPassword", oldE.getEncryptedPassword());
		params.put("newPassword", newE.getEncryptedPassword());
		params.put("validateCode", "" + timestamp.getValue());

		// The tag is the new password's MD5 form, which onSuccess saves locally.
		HttpsSoapTask task = new HttpsSoapTask(this, newE.getMd5Password());
		SoapLauncher.launch("PasswordChange", task, params);
	}

	/**
	 * Stores the new MD5 password on the current user, turns auto-login off and marks the user
	 * enabled, then writes the record through the user DAO.
	 */
	private void saveLocalPassword(String newMd5) {
		UserBean userBean = getCurrentUser();
		userBean.setMd5PwdStr(newMd5);
		userBean.setAutoLogin(false);
		userBean.setEnable(true);
		UserDaoImpl dao = new UserDaoImpl(this);
		dao.saveUser(userBean);
	}

	/**
	 * Each check box gets its own listener, bound to the input it controls.
	 */
	private void bindToggles() {
		toggleOld.setOnCheckedChangeListener(new PasswordVisibilityListener(
				this, oldPwdInput));
		toggleNew.setOnCheckedChangeListener(new PasswordVisibilityListener(
				this, newPwdInput));
		toggleConfirm
				.setOnCheckedChangeListener(new PasswordVisibilityListener(
						this, confirmPwdInput));
	}

	/* ****************************************************** */
	/* ****************network callback methods*************************** */
	/* ****************************************************** */

	@Override
	public void onFailure(ZLException exception, String tag) {
		errorText.setVisibility(View.VISIBLE);
		errorText.setText("密码修改失败" + ":" + exception.getMessage());

		showToast("密码修改失败" + ":" + exception.getMessage());
		button.setEnabled(true);
		dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		button.setEnabled(true);
		dismissProgressDialog();
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		// Only a reply flagged successful changes the stored password. A rejected reply leaves it
		// unchanged and only shows the server's message.
		if (bean.isSuccessed()) {
			// save the new md5 password locally
			saveLocalPassword(tag);
			showToast("密码修改成功，请重新登录");
			Intent intent = new Intent(this, MainActivity.class);
			// MainActivity is reached with this action string and a TO_FRAGMENT extra set to
			// MainFragment.我的. This activity then finishes, so Back does not return to it.
			intent.setAction("com.ixnemex.storeapp.ac.main.updatepwd");
			intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
			startActivity(intent);
			finish();
		} else {
			showToast("密码修改失败" + ":" + bean.getMessage());
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("密码修改失败" + ":" + bean.getMessage());
		}
	}

	/* ****************************************************** */
	/* ****************ui methods*************************** */
	/* ****************************************************** */

	public void commit(View button) {
		KeyboardUtil.hideKeyboard(this);
		// All three inputs are trimmed, so surrounding spaces neither count toward the length
		// limits nor reach the server. For example, " abc123 " passes as the six characters
		// abc123.
		String old = oldPwdInput.getText().toString().trim();

		String newPwd = newPwdInput.getText().toString().trim();

		String confirm = confirmPwdInput.getText().toString().trim();

		// Checking stops at the first problem and shows only that message. The old password only
		// needs at least 6 characters, while the new password and its confirmation must be 6 to
		// 20.
		if (old == null || old.isEmpty()) {
			errorText.setText("旧密码不能为空");
			errorText.setVisibility(View.VISIBLE);
			return;
		} else if (old.length() < 6) {
			errorText.setText("旧密码不能小于6位");
			errorText.setVisibility(View.VISIBLE);
			return;
		}

		if (newPwd == null || newPwd.isEmpty()) {
			errorText.setText("新密码不能为空");
			errorText.setVisibility(View.VISIBLE);
			return;
		} else if (newPwd.length() < 6) {
			errorText.setText("新密码不能小于6位");
			errorText.setVisibility(View.VISIBLE);
			return;
		} else if (newPwd.length() > 20) {
			errorText.setText("新密码不能大于20位");
			errorText.setVisibility(View.VISIBLE);
			return;
		}

		if (confirm == null || confirm.isEmpty()) {
			errorText.setText("再次输入新密码不能为空");
			errorText.setVisibility(View.VISIBLE);
			return;
		} else if (confirm.length() < 6) {
			errorText.setText("再次输入密码不能小于6位");
			errorText.setVisibility(View.VISIBLE);
			return;
		} else if (confirm.length() > 20) {
			errorText.setText("再次输入密码不能大于20位");
			errorText.setVisibility(View.VISIBLE);
			return;
		}

		// Compared only after the length checks, so a mismatch is reported only when each entry is
		// valid on its own.
		if (!newPwd.equals(confirm)) {
			errorText.setText("两次输入密码不一致");
			errorText.setVisibility(View.VISIBLE);
			return;
		}

		// Clears any earlier error before the request; the callbacks show it again if the change
		// fails.
		errorText.setVisibility(View.GONE);
		submitChange(button, getCurrentUser().getId(), old, newPwd);
	}

	/* ****************************************************** */
	/* ****************activity methods*************************** */
	/* ****************************************************** */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modpwd);
		getTitleText().setText("修改密码");
		oldPwdInput = (EditText) findViewById(R.id.mod_pwd_old);
		newPwdInput = (EditText) findViewById(R.id.mod_pwd_new);
		confirmPwdInput = (EditText) findViewById(R.id.mod_pwd_confirm);
		errorText = (TextView) findViewById(R.id.modpwd_error);
		// Stays hidden until a validation or request error occurs.
		errorText.setVisibility(View.GONE);

		toggleOld = (CheckBox) findViewById(R.id.mod_pwd_old_toggle);
		toggleNew = (CheckBox) findViewById(R.id.mod_pwd_new_toggle);
		toggleConfirm = (CheckBox) findViewById(R.id.mod_pwd_confirm_toggle);
		bindToggles();
	}

}
