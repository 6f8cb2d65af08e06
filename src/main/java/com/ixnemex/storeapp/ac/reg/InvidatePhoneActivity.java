/*
 * Second registration screen: verifies the phone number passed in the intent, then registers it
 * with a password and an optional referee. SendCodeListener and ImageCaptchaDialogListener call
 * requestVerifyCode, whose reply goes to CodeRequestCallback. That callback drives the countdown,
 * the captcha dialog from showImageCaptcha and the referee row. SubmitListener runs validateInput,
 * then register. The registration reply comes back to this activity's own onSuccess and onFailure,
 * and a successful reply returns result code 21 to the caller.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.RegisterNewBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.request.CodeRequst;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.image.CaptchaImageLoader;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class InvidatePhoneActivity extends BaseActivity implements
		SoapCallback {
	/**
	 * Phone number from the PHONE_NUMBER extra; the listeners read it directly for every code
	 * request, and register sends it as the mobile.
	 */
	String phone;
	/**
	 * Package-visible so CodeRequestCallback can hand it to ResendCountdownTimer.
	 */
	Button getCodeButton;
	private boolean viewReferees;
	private EditText codeEdit, passwordEdit, repeatPasswordEdit, refereesEdit;
	private TextView tipText, refereesLabel;
	private LinearLayout refereesLayout;
	private Button nextButton;

	// Sets the dialog's private mShowing flag so a button click can keep it open
	void setDialogShowing(DialogInterface dialog, boolean show) {
		try {
			// The lookup uses the dialog's direct superclass, so it only finds mShowing when that
			// class declares it. Any failure is printed and swallowed, leaving the flag unchanged.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, show);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the captcha dialog from dialog_code_submit. A non-null image is decoded by
	 * CaptchaImageLoader, and a null image leaves the view blank. The answer is read from editText
	 * by ImageCaptchaDialogListener when the dialog button is pressed.
	 */
	void showImageCaptcha(String image) {
		View view = View.inflate(this, R.layout.dialog_code_submit, null);
		final EditText editText = (EditText) view.findViewById(R.id.code_edit);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.code_image);
		if (image != null) {
			imageView.setImageBitmap(CaptchaImageLoader.decodeBitmap(image));
		}
		showDialog("提示", view, new ImageCaptchaDialogListener(this, editText));
		imageView.setOnClickListener(new CaptchaImageClickListener(this));
	}

	/**
	 * Sends phone, IP and optional captcha answer as a JSON CodeRequst under the key "json" to
	 * RegistgerVerifyCode. The code also sets the callback's mode: null for a plain send that
	 * starts the countdown, text for a captcha answer. A non-null imageView receives any refreshed
	 * captcha.
	 */
	final void requestVerifyCode(String phone, String ip, String code,
			final ImageView imageView) {
		Map<String, Object> params = new HashMap<String, Object>();
		CodeRequst codeRequst = new CodeRequst();
		codeRequst.setMobile(phone);
		codeRequst.setIp(ip);
		codeRequst.setCode(code);
		params.put("json", JsonUtil.toJson(codeRequst));

		SoapLauncher.launch("RegistgerVerifyCode",
				new SoapRequestTask(new CodeRequestCallback(this, code,
						imageView)), params);
	}

	/**
	 * Label and input row change together; GONE rather than INVISIBLE, so a hidden row takes no
	 * layout space.
	 */
	final void setRefereesVisible(boolean edit) {
		if (edit) {
			this.refereesLabel.setVisibility(View.VISIBLE);
			this.refereesLayout.setVisibility(View.VISIBLE);
		} else {
			this.refereesLabel.setVisibility(View.GONE);
			this.refereesLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run after setContentView and after viewReferees is read, since it applies that flag at
	 * the end.
	 */
	private void initViews() {
		nextButton = (Button) findViewById(R.id.btn_next);
		tipText = (TextView) findViewById(R.id.tip_text);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(new SendCodeListener(this));
		repeatPasswordEdit = (EditText) findViewById(R.id.password_repeat_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		codeEdit = (EditText) findViewById(R.id.et_reg_code);
		nextButton.setOnClickListener(new SubmitListener(this));
		refereesLayout = (LinearLayout) findViewById(R.id.referees_layout);
		refereesLabel = (TextView) findViewById(R.id.refereess_lable);
		refereesEdit = (EditText) findViewById(R.id.referees_edit);

		setRefereesVisible(this.viewReferees);
	}

	/**
	 * Sends the registration to Register_new through HttpsSoapTask with this activity as callback,
	 * so the reply reaches onSuccess or onFailure below. The password is encrypted against a
	 * timestamp taken now, and the same Timestamp's value is sent as validateCode.
	 */
	final void register() {

		showProgressDialog("正在注册。。。");
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String refereess = refereesEdit.getText().toString().trim();

		// Stays disabled until onSuccess or onFailure re-enables it, so repeated taps cannot start
		// a second registration meanwhile.
		nextButton.setEnabled(false);

		RegisterNewBean registerBean = new RegisterNewBean();
		Map<String, Object> params = new HashMap<String, Object>();
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		PasswordEncryptor encryptor = new PasswordEncryptor(password,
				timestamp, false);
		registerBean.setMobile(phone);
		registerBean.setVerifyCode(code);
		registerBean.setValidateCode("" + timestamp.getValue());
		registerBean.setPassword(encryptor.getEncryptedPassword());

		registerBean.setRefereesMobile(refereess);

		params.put("json", JsonUtil.toJson(registerBean));
		SoapLauncher.launch("Register_new", new HttpsSoapTask(this),
				params);
	}

	/**
	 * Returns the message of the first failed check, or null when all pass, so the order decides
	 * which message is shown. For example, an empty code is reported before an empty password, and
	 * a 5-character password gets the too-short message.
	 */
	final String validateInput() {
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String passwordRepeat = repeatPasswordEdit.getText().toString().trim();

		if (AbStrUtil.isEmpty(code)) {
			return "验证码不能为空";
		}
		if (AbStrUtil.isEmpty(password)) {
			return "密码不能为空";
		}
		if (AbStrUtil.isEmpty(passwordRepeat)) {
			return "重复密码不能为空";
		}
		if (AbStrUtil.strLength(password) < 6) {
			return "密码不能小于6位";
		}
		if (AbStrUtil.strLength(password) > 20) {
			return "密码大于能小于20位";
		}
		if (AbStrUtil.strLength(code) != 6) {
			return "验证码为6位纯数字";
		}
		// Equality is tested last, so a mismatched pair that also breaks a length rule reports the
		// length message.
		if (!password.equals(passwordRepeat)) {
			return "两次密码输入不一致";
		}
		return null;
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		dismissProgressDialog();
		nextButton.setEnabled(true);
		showToast("注册失败:" + exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		// WsdlBean's successed flag decides the outcome. On success, result code 21 is set before
		// finishing; RegActivity.onActivityResult matches that value, with request code 20, to
		// close as well.
		nextButton.setEnabled(true);
		dismissProgressDialog();
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (bean.isSuccessed()) {
			showToast("注册成功");
			setResult(21, new Intent());
			finish();
		} else {
			showToast("注册失败：" + bean.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_invidate_phone);
		getTitleText().setText("验证手机号");
		// Read before initViews, which applies it; a missing extra means false, so the referee row
		// stays hidden.
		viewReferees = getIntent().getBooleanExtra("IS_View_Referees", false);
		// A missing extra leaves phone null, and the tip text then reads "null" through string
		// concatenation.
		phone = getIntent().getStringExtra("PHONE_NUMBER");
		initViews();
		tipText.setText("已发送验证码至手机:" + phone + ",请注意查收");
	}
}
