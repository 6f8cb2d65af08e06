/*
 * First step of a password reset. It checks with the UserIsRegisted SOAP call that the username
 * exists. On success it passes the returned ReqUserExistBean as JSON to WriteNewPwdActivity. The
 * next button is disabled while the request runs and enabled again in both callbacks.
 */
package com.ixnemex.storeapp.ac.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.ReqUserExistBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener,
        SoapCallback {

    private EditText usernameInput;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_md5pwd);
        // 重新定义页面Title
        getTitleText().setText("重置密码");
        initViews();
        setupTitleBar(false);
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
        usernameInput = (EditText) findViewById(R.id.username);
    }

    @Override
    public void onFailure(ZLException e, String info) {
        nextButton.setEnabled(true);
        dismissProgressDialog();
        showToast("连接到服务器失败，请重试");
    }

    @Override
    public void onSuccess(SoapResult result, String info) {
        nextButton.setEnabled(true);
        dismissProgressDialog();
        String resultValue = result.getValue().toString();
        WsdlBean bean = JsonUtil.fromJson(resultValue, WsdlBean.class);
        // Any reply that is not a success is reported as an unknown user.
        if (bean.isSuccessed()) {
            // 转到 重置密码页面
            goToWriteNewPwd(bean.getBean(ReqUserExistBean.class));
        } else {
            showToast("用户不存在，请检查用户名");
        }
    }

    @Override
    public void onClick(View v) {
        // 检查 账户(用户名) 是否存在
        String userName = usernameInput.getText().toString().trim();
        // trim never returns null, so in practice only empty input returns here, and it does so
        // silently, with no toast.
        if (userName == null || userName.isEmpty()) {
            return;
        }

        // 禁用 审核按钮，开启 进度对话框
        nextButton.setEnabled(false);
        showProgressDialog("验证用户是否存在....");

        // 请求
        checkUserExists(userName);
    }

    /**
     * 验证用户(用户名)是否存在
     */
    private void checkUserExists(String userName) {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("name", userName);
        String methodName = "UserIsRegisted";
        // The username is the task's info string; onSuccess does not read it.
        SoapRequestTask task = new SoapRequestTask(this, userName);
        SoapLauncher.launch(methodName, task, paraMap);

    }

    /**
     * 转到 重置密码页面
     */
    private void goToWriteNewPwd(ReqUserExistBean user) {
        Intent intent2 = new Intent(this, WriteNewPwdActivity.class);
        // The key must match the one WriteNewPwdActivity reads from its intent. This screen is not
        // finished, so pressing back returns here.
        intent2.putExtra("EmailAndPhoneBean", JsonUtil.toJson(user));
        startActivity(intent2);
    }
}
