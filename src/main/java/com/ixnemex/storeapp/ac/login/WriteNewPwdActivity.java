/*
 * Second step of a password reset. It has a verification code sent to the known mobile number,
 * sometimes after an image captcha round, and then submits the new password with that code through
 * PasswordForget. One SoapCallback handles every reply and tells them apart by the info string:
 * "RegistgerVerifyCode", "RegistgerVerifyCode2", or anything else, which is treated as the reset
 * reply. existUser comes from the intent on first start and from saved state after a restart, and
 * onSaveInstanceState stores it again.
 */
package com.ixnemex.storeapp.ac.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.reg.CaptchaImageClickListener;
import com.ixnemex.storeapp.ac.reg.ResendCountdownTimer;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.request.CodeRequst;
import com.ixnemex.storeapp.bean.userinfo.ReqUserExistBean;
import com.ixnemex.storeapp.bean.userinfo.UserCodeBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteNewPwdActivity extends BaseActivity implements
        SoapCallback {

    private Spinner accountTypeSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * 下拉框 数据项
     */
    private List<String> spinnerItems;

    private Button sendCodeButton;
    private EditText codeInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button submitButton;
    private TextView mobileText;

    /**
     * Set in onCreate before initViews, which reads its mobile number.
     */
    ReqUserExistBean existUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_md5pwd_two);
        // 重新定义页面Title
        getTitleText().setText("输入新密码");
        // 有保存的状态时从中恢复，否则从 Intent 读取
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            // The saved-state key "emailAndPhoneBean" differs in case from the intent key
            // "EmailAndPhoneBean"; each one must match the code that writes it.
            existUser = JsonUtil.fromJson(savedInstanceState.getString("emailAndPhoneBean"),
                    ReqUserExistBean.class);
        } else {
            existUser = JsonUtil.fromJson(getIntent().getStringExtra("EmailAndPhoneBean"),
                    ReqUserExistBean.class);
        }
        initViews();
        setupTitleBar(false);
    }

    /**
     * 展示验证码对话框
     */
    private void showCaptchaDialog(String base64Img) {
        View captchaView = View.inflate(this, R.layout.login_captcha_dialog,
                null);
        final EditText captchaInput = (EditText) captchaView
                .findViewById(R.id.captcha_input);
        final ImageView captchaImage = (ImageView) captchaView
                .findViewById(R.id.imageview_jcaptcha1_r);
        // The captcha arrives as a base64 image string. The confirm button passes the typed answer
        // through CaptchaConfirmListener, and tapping the image is handled by
        // CaptchaImageClickListener.
        Bitmap bitmap = CaptchaImageLoader.decodeBitmap(base64Img);
        captchaImage.setImageBitmap(bitmap);
        showDialog("提示", captchaView, new CaptchaConfirmListener(this, captchaInput));

        captchaImage.setOnClickListener(new CaptchaImageClickListener(this));
    }

    /**
     * 请求验证码
     *
     * @param isCode 验证码，可为 null
     */
    final void requestVerifyCode(String phone, String ip, String isCode) {
        Map<String, Object> paraMap = new HashMap<>();
        CodeRequst codeRequst = new CodeRequst();
        codeRequst.setMobile(phone);
        codeRequst.setIp(ip);
        codeRequst.setCode(isCode);
        String user_module = JsonUtil.toJson(codeRequst);
        paraMap.put("json", user_module);

        String action = "RegistgerVerifyCode";
        // The SOAP method is always "RegistgerVerifyCode"; the suffix only changes the task's info
        // string so onSuccess can tell the replies apart. For example, a non-null isCode gives the
        // info "RegistgerVerifyCode2".
        if (isCode != null) {
            action += "2";
        }

        SoapRequestTask task = new SoapRequestTask(this, action);
        SoapLauncher.launch("RegistgerVerifyCode", task, paraMap);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        accountTypeSpinner = (Spinner) findViewById(R.id.account_type_spinner);
        spinnerItems = new ArrayList<>();

        // 预设下拉框选项
        if (existUser.getMobile() != null && !existUser.getMobile().isEmpty()) {
            spinnerItems.add("手机重置");
        }

        // 绑定 适配器到 下拉框
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_style,
                spinnerItems);
        accountTypeSpinner.setAdapter(spinnerAdapter);

        mobileText = (TextView) findViewById(R.id.edittext_forget_phone);
        mobileText.setText(existUser.getMobile());

        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        codeInput = (EditText) findViewById(R.id.edittext_ver_psw); // 验证码
        newPwdInput = (EditText) findViewById(R.id.edittext_new_psw); // 新密码
        confirmPwdInput = (EditText) findViewById(R.id.edittext_renew_psw); // 确认密码

        submitButton = (Button) findViewById(R.id.button_sure);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /*******
     * 提交 *
     *******/
    final void submitReset() {
        // 禁用按钮
        submitButton.setEnabled(false);
        showProgressDialog("正在重置密码...");

        String verCode = codeInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();

        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("mobile", existUser.getMobile());
        paraMap.put("verifyCode", verCode);
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        PasswordEncryptor pswEnper = new PasswordEncryptor(newPwd, timestamp, false);
        paraMap.put("newPassword", pswEnper.getEncryptedPassword());
        // Here validateCode is the raw timestamp value, whereas login sends the encryptor's
        // validate code.
        paraMap.put("validateCode", timestamp.getValue() + "");
        HttpsSoapTask task = new HttpsSoapTask(this);
        SoapLauncher.launch("PasswordForget", task, paraMap);
    }

    /**
     * 输入校验，返回错误提示，无误时为 null
     */
    final String validateInput() {
        String verCode = codeInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        String msg = null;
        // The first failing check wins, in this order: empty code, empty password, empty
        // confirmation, password length outside 6 to 20, code length not 6, and mismatch. For
        // example, code "12345" with matching passwords "abcdef" returns "验证码为6位纯数字". Only the
        // code's length is tested.
        if (AbStrUtil.isEmpty(verCode)) {
            msg = "验证码不能为空";
        } else if (AbStrUtil.isEmpty(newPwd)) {
            msg = "密码不能为空";
        } else if (AbStrUtil.isEmpty(confirmPwd)) {
            msg = "重复密码不能为空";
        } else if (AbStrUtil.strLength(newPwd) < 6) {
            msg = "密码不能小于6位";
        } else if (AbStrUtil.strLength(newPwd) > 20) {
            msg = "密码不能大于20位";
        } else if (AbStrUtil.strLength(verCode) != 6) {
            msg = "验证码为6位纯数字";
        } else if (!newPwd.equals(confirmPwd)) {
            msg = "两次密码输入不一致";
        }

        return msg;
    }

    @Override
    public void onFailure(ZLException e, String info) {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        showToast("重置密码失败：" + e.getMessage());
    }

    @Override
    public void onSuccess(SoapResult result, String info) {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        Object rv = result.getValue();
        String resultValue = rv.toString();
        WsdlBean bean = JsonUtil.fromJson(resultValue, WsdlBean.class);
        // Boolean.valueOf gives true only for "true", ignoring case; null or any other text gives
        // false.
        boolean loginstatus = Boolean.valueOf(bean.getResult());
        if ("RegistgerVerifyCode".equals(info)) {
            UserCodeBean userCodeVO = JsonUtil.fromJson(resultValue, UserCodeBean.class);
            String sleepTime = userCodeVO.getSleepTime();
            // The countdown defaults to 60 s, and a sleepTime from the server overrides it. For
            // example, "90" gives 90000 ms with a tick every 1000 ms. A non-numeric value throws
            // NumberFormatException. The timer starts whether or not the send succeeded.
            int timeSpan = 60;
            if (userCodeVO.getSleepTime() != null) {
                timeSpan = Integer.parseInt(sleepTime);
            }
            // 计时
            new ResendCountdownTimer(this, sendCodeButton, timeSpan * 1000, 1000).start();

            if (userCodeVO.isSuccessed()) {
                showToast("验证码已发送，请注意查收");
            }
            // isIsCode means the server wants an image captcha first; the image arrives as base64
            // in validateCode.
            if (userCodeVO.isIsCode()) {
                showCaptchaDialog(userCodeVO.getValidateCode());
            }
            // The server's message is shown only when the reply is neither a success nor a captcha
            // request.
            if (!userCodeVO.isSuccessed() && !userCodeVO.isIsCode()
                    && !TextUtils.isEmpty(userCodeVO.getMessage())) {
                showToast(userCodeVO.getMessage());
            }
        } else if ("RegistgerVerifyCode2".equals(info)) {
            // 输入验证码 后 点击确定
            UserCodeBean userCodeVO = JsonUtil.fromJson(resultValue, UserCodeBean.class);
            if (userCodeVO.isSuccessed()) {
                showToast("验证码已发送，请注意查收");
            } else {
                showToast(userCodeVO.getMessage());
            }
        } else if (loginstatus) {
            showToast("重置成功");
            // This screen finishes, and MainActivity is then opened on its 我的 tab.
            finish();
            // 更新【我的】
            Intent intent = new Intent(this,
                    MainActivity.class);
            intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
            startActivity(intent);
        } else {
            showToast("重置密码失败:" + bean.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        String userJson = JsonUtil.toJson(existUser);
        outState.putString("emailAndPhoneBean", userJson);
    }
}
