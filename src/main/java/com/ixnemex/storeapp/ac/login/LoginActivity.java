/*
 * Signs a user in, either with a typed username and password or through QQ or Weibo, by sending a
 * SOAP request and then storing the user the server returns. Both paths build a UserBean holding
 * the local login record and serialize it into the HttpsSoapTask. onSuccess parses that JSON back
 * from its second argument, merges it into the server's user bean, saves the result to the local
 * database, syncs the cart count and navigates away. QQ and Weibo results arrive through listener
 * objects that call back into loadQqUser, loadWeiboUser and loginThirdParty. The SDKs only see
 * those results because onActivityResult forwards them. loginButton is disabled while a request
 * runs and is enabled again in both callbacks.
 */
package com.ixnemex.storeapp.ac.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.login.qq.BaseQqUiListener;
import com.ixnemex.storeapp.ac.login.tencent.TencentHelper;
import com.ixnemex.storeapp.ac.login.weibo.JSDWeiBo;
import com.ixnemex.storeapp.ac.login.weibo.UsersAPI;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.reg.RegActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.ctview.FitImageView;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.AppUtils;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends BaseActivity implements SoapCallback {

    /**
     * Reassigned in every onCreate; being static, it holds the helper built by the most recently
     * created LoginActivity.
     */
    public static LoginHelper loginHelper;
    /**
     * The "FROM_AC" intent extra, read in onCreate; navigateAfterLogin compares it with
     * MainActivity's simple class name to decide where to go.
     */
    private String fromSource;
    // 注册、登录按钮 控件
    private Button registerButton;
    /**
     * Disabled when a login request is sent, and enabled again in both onSuccess and onFailure.
     */
    private View loginButton;
    // 输入框 控件
    private EditText usernameInput;
    EditText passwordInput;
    // 复选框 控件
    private CheckBox rememberCheckBox;
    private CheckBox showPasswordCheckBox;
    // 第三方登录 控件
    private FitImageView qqLoginIcon;
    private FitImageView weiboLoginIcon;
    private FitImageView wechatLoginIcon;
    /**
     * Created in onCreate; onActivityResult hands every activity result to it once it is non-null.
     */
    SsoHandler ssoHandler;
    private UsersAPI usersApi;
    private JSDWeiBo weiboHelper;
    TencentHelper tencentHelper;
    // QQ、微博 用户信息回调
    private BaseQqUiListener qqLoginListener = new QqUserInfoListener(this);
    private RequestListener weiboRequestListener = new WeiboUserInfoListener(this);

    /**
     * On success this listener copies the QQ token onto tencentHelper's Tencent and then calls
     * loadQqUser.
     */
    IUiListener qqUiListener = new QqLoginUiListener(this);

    // 微博授权回调
    WeiboAuthListener weiboAuthListener = new WeiboAuthCallback(this);

    /****************
     * 【第三方登录】 *
     ****************/
    // 微博 登录
    void loadWeiboUser(Oauth2AccessToken accessToken) {
        // The uid string is parsed as a long, so a non-numeric uid throws NumberFormatException
        // before any request goes out. The reply is delivered to weiboRequestListener, and the
        // progress dialog is shown after the request is issued.
        usersApi = new UsersAPI(accessToken);
        long uid = Long.parseLong(accessToken.getUid());
        usersApi.show(uid, weiboRequestListener);
        showProgressDialog("正在加载中...");
    }

    // QQ 登录
    void loadQqUser(Tencent tencent) {
        // With a null Tencent or an invalid session the method does nothing at all: no request is
        // made, no dialog is shown and no message appears.
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(getActivity(), tencent.getQQToken());
            userInfo.getUserInfo(qqLoginListener);
            showProgressDialog("正在加载中...");
        }
    }

    /**
     * 第三方登录
     *
     * @param uid          用户ID
     * @param typeId       登录类型
     * @param nickName     用户昵称
     * @param sex          用户性别
     * @param avatar       第三方的头像
     * @param unionId      多应用唯一标示，仅 typeId 为 2 时提交
     */
    final void loginThirdParty(String uid, int typeId, String nickName, int sex, String avatar, String unionId) {
        // Only the button is disabled here; the progress dialog was already opened by loadQqUser
        // or loadWeiboUser.
        loginButton.setEnabled(false);
        // 请求参数
        Map<String, Object> paraMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("Uid", uid);
        dataMap.put("TypeId", typeId);
        dataMap.put("NikeName", nickName);
        dataMap.put("Sex", sex + "");
        dataMap.put("Avatar", avatar);
        // 生成时间戳
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // 密码加密
        String psw = UUID.randomUUID().toString();
        // The encrypted password and the Verifycode come from the same encryptor, so both are
        // built from the same timestamp.
        PasswordEncryptor pswEnper = new PasswordEncryptor(psw, timestamp, false);
        dataMap.put("Verifycode", pswEnper.getValidateCode() + "");
        dataMap.put("NewPassword", pswEnper.getEncryptedPassword());
        // UnionID is added only for type 2; for every other type the key is left out of the JSON.
        if (typeId == 2) {
            dataMap.put("UnionID", unionId);
        }
        // Unlike login(), which sends flat parameters, the whole model travels as one JSON string
        // under thirdPartyLoginModel.
        String json = JsonUtil.toJson(dataMap);
        // 第三方登录
        paraMap.put("thirdPartyLoginModel", json);

        // A third-party record always has autoLogin set, uses the provider's uid as its login id,
        // and stores typeId as its type.
        UserBean userBean = new UserBean();
        userBean.setAutoLogin(true);
        userBean.setEnable(true);
        userBean.setLoginId(uid);
        userBean.setMd5PwdStr(pswEnper.getMd5Password()); // 本地数据库 = 加密密码
        userBean.setType(typeId);
        // onSuccess reads its second argument as this UserBean JSON, so the fields set above are
        // what end up saved locally.
        HttpsSoapTask task = new HttpsSoapTask(this, JsonUtil.toJson(userBean));
        SoapLauncher.launch("ThirdPartyLogin_V1", task, paraMap);
        KeyboardUtil.hideKeyboard(this); // 登录 时隐藏键盘
    }


    // 自有 登录
    final void login() {
        // Both values are trimmed, so any leading or trailing spaces in the password are dropped
        // before it is encrypted.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // Validation returns before the button is disabled, so an empty field leaves the screen
        // fully usable.
        if (AbStrUtil.isEmpty(username)) {
            showToast("用户名不能为空");
            return;
        }

        if (AbStrUtil.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }

        // 禁止触发-登录按钮
        loginButton.setEnabled(false);
        // 开启进度对话框
        showProgressDialog("正在登录...");
        // 请求参数
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("name", username);
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        PasswordEncryptor pswEnper = new PasswordEncryptor(password, timestamp, false);
        paraMap.put("password", pswEnper.getEncryptedPassword());
        paraMap.put("validateCode", "" + pswEnper.getValidateCode());
        // The platform type is always sent as 2.
        paraMap.put("platformType", 2); // 平台类型
        paraMap.put("version", AppUtils.getVersionName((App) getApplication()));
        // 本地数据库 = 账密
        UserBean userBean = new UserBean();
        // autoLogin follows the remember checkbox. Type 0 marks an own-account login, which is
        // what initViews checks before prefilling the username.
        userBean.setAutoLogin(rememberCheckBox.isChecked());
        userBean.setEnable(true);
        userBean.setLoginId(username);
        userBean.setMd5PwdStr(pswEnper.getMd5Password()); // 本地数据库 = 加密密码
        userBean.setType(0);
        // 发送请求
        HttpsSoapTask task = new HttpsSoapTask(this, JsonUtil.toJson(userBean));
        SoapLauncher.launch("Login", task, paraMap);
        // 登录 时隐藏键盘
        KeyboardUtil.hideKeyboard(this);
    }

    /*******
     * 注册 *
     *******/
    final void openRegister() {
        Intent intent = new Intent(this, RegActivity.class);
        // Request code 3 is matched in onActivityResult, which fills in the registered credentials
        // and logs in automatically.
        startActivityForResult(intent, 3);
    }

    /*
     * 初始化 控件
     */
    private void initViews() {
        // 用户名 和 密码
        usernameInput = (EditText) findViewById(R.id.login_username);
        passwordInput = (EditText) findViewById(R.id.login_password);
        // 注册
        registerButton = new Button(this);
        // 48 dp is converted to pixels here for the minimum width of the register button, which is
        // created in code and placed in the title bar's right layout.
        int dip = AbViewUtil.dip2px(this, 48.0F);
        registerButton.setMinWidth(dip);
        registerButton.setBackgroundResource(R.drawable.middle_btn_style);
        registerButton.setText("注册");
        registerButton.setTextColor(Color.WHITE);
        registerButton.setTextSize(14);
        getTitleRightLayout().addView(registerButton);
        registerButton.setOnClickListener(new RegisterClickListener(this));
        // 忘记密码
        View jsdLoginHelpView = findViewById(R.id.jsd_forgetpwd);
        jsdLoginHelpView.setOnClickListener(new ForgetPwdClickListener(this));
        // 登录按钮
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginClickListener(this));

        // 记住我
        rememberCheckBox = (CheckBox) findViewById(R.id.login_rememberme_checkbox);
        // 数据库
        UserDaoImpl userDaoImpl = new UserDaoImpl(this);
        List<UserBean> userList = userDaoImpl.getAll();
        // 检查：本地  缓存数据 登录
        if (userList != null && userList.size() == 1) {
            UserBean userBean = userList.get(0);
            if (userBean.getType() == 0) {
                usernameInput.setText(userBean.getLoginId());
                usernameInput.setSelection(userBean.getLoginId().length());
            }
        }
        // The box is always checked at start, whatever autoLogin value the stored user has.
        rememberCheckBox.setChecked(true);

        initLoginIcons();

        // 显示密码
        showPasswordCheckBox = ((CheckBox) findViewById(R.id.login_showpassword_checkbox));
        showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordCheckedListener(this));
    }

    private void initLoginIcons() {
        qqLoginIcon = (FitImageView) findViewById(R.id.login_qq_icon);
        weiboLoginIcon = (FitImageView) findViewById(R.id.login_weibo_icon);
        wechatLoginIcon = (FitImageView) findViewById(R.id.login_wechat_icon);

        // 点击qq登陆
        qqLoginIcon.setOnClickListener(new QqIconClickListener(this));
        weiboLoginIcon.setOnClickListener(new WeiboIconClickListener(this));
        wechatLoginIcon.setOnClickListener(new WechatIconClickListener(this));
    }

    //保存
    private void saveUserToDb(UserBean userBean) {
        UserDaoImpl userDaoImpl = new UserDaoImpl(this);
        userDaoImpl.saveUser(userBean);
    }

    //结束后跳转
    private void navigateAfterLogin() {
        // When the user came from MainActivity, MainActivity is started again on its 我的 tab. Any
        // other source, including a missing one, simply goes back.
        if (!AbStrUtil.isEmpty(fromSource)
                && fromSource.equals(MainActivity.class.getSimpleName())) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // The start goes through the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
            App.getInstance().startActivity(intent);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onFailure(ZLException exception, String info) {
        // 验证账密失败，恢复登陆按钮
        showToast(exception.getMessage());
        loginButton.setEnabled(true);
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(SoapResult result, String requestJson) {
        // 解除 禁止登录按钮，关闭进度对话框
        loginButton.setEnabled(true);
        dismissProgressDialog();

        // The SOAP value is turned into a string and parsed as a WsdlBean.
        String resultValue = result.getValue().toString();
        WsdlBean bean = JsonUtil.fromJson(resultValue, WsdlBean.class);

        // A null bean shows no message; the login button is already enabled again.
        if (bean != null && bean.isSuccessed()) {
            UserBean reqBean = JsonUtil.fromJson(requestJson, UserBean.class);
            UserBean resBean = bean.getBean(UserBean.class);
            // The server's bean has none of the local login fields, so password hash, login id,
            // auto-login, enable flag and type are copied over from the request bean.
            resBean.setMd5PwdStr(reqBean.getMd5PwdStr());
            resBean.setLoginId(reqBean.getLoginId());
            resBean.setAutoLogin(reqBean.isAutoLogin());
            resBean.setEnable(reqBean.isEnable());
            resBean.setType(reqBean.getType());
            showToast("登录成功");
            saveUserToDb(resBean);
            saveUser(resBean);
            //同步购物车数量到本地
            ShoppingCarNew.getInstance().syncItemsCount(resBean.getId(),null);
            navigateAfterLogin();
        } else if (bean != null) {
            showToast(bean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 微博回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // QQ 回调
        if (tencentHelper != null) {
            tencentHelper.getTencent().onActivityResult(requestCode, resultCode, data);
        }

        // This is the reply to openRegister. The "username" and "pwd" extras fill the inputs, and
        // login() then checks them again and sends the request.
        if (requestCode == 3 && data != null) {
            usernameInput.setText(data.getStringExtra("username"));
            passwordInput.setText(data.getStringExtra("pwd"));
            login();
        }
    }

    /*******
     * 生命周期 关键方法 *
     *******/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent fmIntent = getIntent();
        // fromSource is read before initViews.
        fromSource = fmIntent.getStringExtra("FROM_AC");
        setContentView(R.layout.activity_login);
        // 重新定义页面Title
        getTitleText().setText("登录");
        // 初始化 控件
        initViews();

        // 第三方  初始化 授权助手
        weiboHelper = new JSDWeiBo(this);
        // 微博 SSO 授权
        ssoHandler = new SsoHandler(this, weiboHelper.getmWeiboAuth());
        tencentHelper = TencentHelper.getInstance(getApplicationContext());
        loginHelper = new LoginHelper(this);

        setupTitleBar(false);
    }

}
