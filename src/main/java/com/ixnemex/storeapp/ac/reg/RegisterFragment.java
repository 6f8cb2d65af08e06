/*
 * Three-step phone registration inside RegActivity. Step 0 takes the phone number, step 1 the SMS
 * code, and step 2 the password and optional referee; setStep swaps the panels, step icons and
 * button label. Clicks, text changes and password visibility go to helper listeners built with
 * this fragment, which call back through its package-visible fields and methods.
 * checkPhoneRegistered replies to this fragment's own onSuccess and onFailure, which request an
 * SMS code when the number is free. Code checks, code sends and registration each reply to their
 * own callback objects.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.RegisterNewBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.request.CodeRequst;
import com.ixnemex.storeapp.utils.DownloadNetworkCheck;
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

public class RegisterFragment extends Fragment implements SoapCallback {
	EditText codeEdit, repeatPasswordEdit, passwordEdit;
	EditText phoneEdit, inviteEdit;
	private CheckBox showPasswordCheck, showRepeatCheck;
	private TextView agreementLink;
	private View step2Panel, step3Panel, refereesPanel, step1Panel,
			codeTipPanel;
	private ImageView step1Icon, step3Icon, step2Icon;
	Button nextButton;
	/**
	 * Host activity, assigned in onCreateView before initViews; dialogs, toasts and the progress
	 * dialog all go through it.
	 */
	BaseActivity activity;
	/**
	 * register sends these stored values rather than re-reading the inputs; mobile is saved in
	 * onSuccess once the number is found unregistered.
	 */
	String mobile, verifyCode;

	CheckBox agreeCheck;
	/**
	 * Current step, 0 to 2, as last passed to setStep.
	 */
	int step = 0;

	/**
	 * Sends the trimmed number as "name" to UserIsRegisted; the reply arrives in this fragment's
	 * onSuccess or onFailure.
	 */
	final void checkPhoneRegistered() {
		String phoneNumber = phoneEdit.getText().toString().trim();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", phoneNumber);

		SoapLauncher.launch("UserIsRegisted",
				new SoapRequestTask(this), params);
	}

	/**
	 * Only 0, 1 and 2 change the views; any other value is stored but leaves the views as they
	 * were. Only step 2 enables nextButton here; steps 0 and 1 keep its current state.
	 */
	void setStep(int step) {
		this.step = step;
		switch (step) {
		case 2:
			nextButton.setEnabled(true);

			step1Icon.setImageResource(R.drawable.reg_step1_nor);
			step2Icon.setImageResource(R.drawable.reg_step2_nor);
			step3Icon.setImageResource(R.drawable.reg_step3_sel);

			step1Panel.setVisibility(View.GONE);
			step2Panel.setVisibility(View.GONE);
			step3Panel.setVisibility(View.VISIBLE);

			codeTipPanel.setVisibility(View.GONE);

			nextButton.setText("完成");
			break;

		case 1:
			step1Icon.setImageResource(R.drawable.reg_step1_nor);
			step2Icon.setImageResource(R.drawable.reg_step2_sel);
			step3Icon.setImageResource(R.drawable.reg_step3_nor);

			step1Panel.setVisibility(View.GONE);
			step2Panel.setVisibility(View.VISIBLE);
			step3Panel.setVisibility(View.GONE);

			codeTipPanel.setVisibility(View.GONE);

			nextButton.setText("提交验证码");
			break;

		case 0:
			step1Icon.setImageResource(R.drawable.reg_step1_sel);
			step2Icon.setImageResource(R.drawable.reg_step2_nor);
			step3Icon.setImageResource(R.drawable.reg_step3_nor);

			step1Panel.setVisibility(View.VISIBLE);
			step2Panel.setVisibility(View.GONE);
			step3Panel.setVisibility(View.GONE);

			// The code tip panel is visible only on the phone-number step.
			codeTipPanel.setVisibility(View.VISIBLE);

			nextButton.setText("获取验证码");
			break;

		}
	}

	// Sets the dialog's private mShowing flag so a button click can keep it open
	void setDialogShowing(DialogInterface dialog, boolean show) {
		// The reflection targets the dialog's direct superclass; if the field is not found, the
		// exception is printed and the flag stays as it was.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, show);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs the inflated root view. It wires listeners that hold this fragment, then starts at
	 * step 0.
	 */
	private void initViews(View view) {
		agreeCheck = (CheckBox) view.findViewById(R.id.agree_check);
		agreementLink = (TextView) view.findViewById(R.id.agreement_link);

		// setFlags replaces every paint flag with the underline flag alone.
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementLink.setOnClickListener(new AgreementClickListener(this));
		phoneEdit = (EditText) view.findViewById(R.id.edit_phone);
		nextButton = (Button) view.findViewById(R.id.next_button);
		phoneEdit
				.addTextChangedListener(new PhoneTextWatcher(this));
		nextButton.setOnClickListener(new RegisterClickListener(this));

		// Disabled before setStep(0), which does not re-enable it; the button starts unusable.
		nextButton.setEnabled(false);

		step1Panel = view.findViewById(R.id.step1_panel);
		step2Panel = view.findViewById(R.id.step2_panel);
		step3Panel = view.findViewById(R.id.step3_panel);

		codeTipPanel = view.findViewById(R.id.code_tip_panel);

		step1Icon = (ImageView) view.findViewById(R.id.step1_icon);
		step2Icon = (ImageView) view.findViewById(R.id.step2_icon);
		step3Icon = (ImageView) view.findViewById(R.id.step3_icon);

		refereesPanel = view.findViewById(R.id.referees_panel);

		inviteEdit = (EditText) view.findViewById(R.id.delivery_loginId);

		passwordEdit = (EditText) view.findViewById(R.id.edit_password);
		repeatPasswordEdit = (EditText) view
				.findViewById(R.id.edit_reg_password_repeat);

		codeEdit = (EditText) view.findViewById(R.id.edit_code);

		showPasswordCheck = (CheckBox) view.findViewById(R.id.show_password);
		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

		showRepeatCheck = (CheckBox) view
				.findViewById(R.id.show_password_repeat);
		showRepeatCheck
				.setOnCheckedChangeListener(new ConfirmPasswordVisibilityListener(this));

		setStep(0);
	}

	/**
	 * Same dialog layout as the activity's version. Here the answer goes to CaptchaDialogListener
	 * and taps on the image go to NoOpClickListener; a null image leaves the view blank.
	 */
	void showImageCaptcha(String image) {
		View view = View.inflate(activity, R.layout.dialog_code_submit, null);
		final EditText editText = (EditText) view.findViewById(R.id.code_edit);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.code_image);
		if (image != null) {
			imageView.setImageBitmap(CaptchaImageLoader.decodeBitmap(image));
		}
		activity.showDialog("提示", view, new CaptchaDialogListener(this, editText));
		imageView.setOnClickListener(new NoOpClickListener(this));
	}

	/**
	 * Checks the SMS code locally before any request. An empty code, or one whose length is not 6,
	 * re-enables nextButton and shows a toast. A valid code is sent to CheckVerifyCode as a JSON
	 * map with Mobile and VerifyCode keys, and VerifyCallback receives the reply along with the
	 * code.
	 */
	void verifyCode(String phone, String code) {

		if (AbStrUtil.isEmpty(code)) {
			nextButton.setEnabled(true);
			activity.showToast("请输入验证码");
		} else if (AbStrUtil.strLength(code) != 6) {
			nextButton.setEnabled(true);
			activity.showToast("验证码为6位纯数字");
		} else {

			Map<String, String> p = new HashMap<String, String>();
			p.put("Mobile", phone);
			p.put("VerifyCode", code);

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("json", JsonUtil.toJson(p));

			SoapLauncher.launch("CheckVerifyCode",
					new SoapRequestTask(new VerifyCallback(this,
							code)), params);
		}
	}

	/**
	 * Same request body as InvidatePhoneActivity's, but ValidateCodeCallback gets the code and
	 * image view; onSuccess below calls it with both null for the first send.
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
				new SoapRequestTask(new ValidateCodeCallback(this,
						code, imageView)), params);
	}

	/**
	 * Toggles only the referee panel, with GONE so the hidden panel takes no space.
	 */
	void setRefereesVisible(boolean edit) {
		if (edit) {
			this.refereesPanel.setVisibility(View.VISIBLE);
		} else {
			this.refereesPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the password from the repeat field; validatePassword requires both fields to match.
	 * Sends to Register_new through HttpsSoapTask, and RegisterCallback receives the reply along
	 * with the plain password.
	 */
	final void register() {

		activity.showProgressDialog("正在注册。。。");
		String password = repeatPasswordEdit.getText().toString().trim();
		String referees = inviteEdit.getText().toString().trim();

		nextButton.setEnabled(false);

		RegisterNewBean registerBean = new RegisterNewBean();
		Map<String, Object> params = new HashMap<String, Object>();
		// One Timestamp feeds both the encryption and validateCode, so the two values match.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		PasswordEncryptor encryptor = new PasswordEncryptor(password,
				timestamp, false);
		registerBean.setMobile(mobile);
		registerBean.setVerifyCode(verifyCode);
		registerBean.setValidateCode("" + timestamp.getValue());
		registerBean.setPassword(encryptor.getEncryptedPassword());

		registerBean.setRefereesMobile(referees);

		params.put("json", JsonUtil.toJson(registerBean));
		SoapLauncher.launch("Register_new", new HttpsSoapTask(
				new RegisterCallback(this, password)), params);
	}

	/**
	 * Returns the first failing check's message, or null when all pass. For example, "abc" fails
	 * the minimum of 6 and a 21-character password fails the maximum of 20; equality is compared
	 * only after both length checks pass.
	 */
	final String validatePassword() {
		String password = passwordEdit.getText().toString().trim();
		String passwordRepeat = repeatPasswordEdit.getText().toString().trim();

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
		if (!password.equals(passwordRepeat)) {
			return "两次密码输入不一致";
		}
		return null;
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		activity.showToast("验证是否注册失败，请重试");
		activity.dismissProgressDialog();
		nextButton.setEnabled(true);
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		activity.dismissProgressDialog();
		nextButton.setEnabled(true);
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (bean.isSuccessed()) {
			activity.showToast("您输入的电话号码已注册！");
		} else {
			mobile = phoneEdit.getText().toString().trim();
			requestVerifyCode(mobile, new DownloadNetworkCheck(activity).getIpAddress(),
					null, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.reg_phone_layout,
				container, false);
		// Assigned before initViews, since the helpers it wires call back into methods that use
		// activity.
		activity = (BaseActivity) getActivity();
		initViews(rootView);
		return rootView;
	}

}
