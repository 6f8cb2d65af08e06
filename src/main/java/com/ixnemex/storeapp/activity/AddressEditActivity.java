/*
 * Creates or edits a shipping address and deletes one in modify mode, with openMethod ("NEW" or
 * anything else) read once in onCreate and steering the title, the delete button's visibility, the
 * SOAP method and the result code. In modify mode the form is filled from the serialized
 * AddressBean in the intent. buildAddressInsert validates the form into an AddressInsertBean or
 * returns null. onGetGeoCodeResult writes the coordinates into addressInsertBean, which must
 * already be set, and sends it as JSON to PositionSelectActivity. The bean that comes back is
 * saved through AddressInsert or AddressUpdate. SOAP replies land in onSuccess/onFailure, which
 * re-enable the buttons, and a success finishes the activity with a result.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.AddressInsertBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.ctview.DefSlidingButton;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectWindow;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.Validator;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址编辑的Activity
 * 此类功能：包括添加新地址和修改地址的功能
 * 修改地址时显示删除按钮，添加地址时不显示删除按钮
 */
public class AddressEditActivity extends BaseActivity implements OnGetGeoCoderResultListener,
        AddressSelectListener, SoapCallback{
    private EditText nameEdit;
    private EditText mobileEdit;
    private TextView regionText;
    private EditText addressEdit;
    /**
     * Starts checked in initViews; in modify mode fillFromIntent later overwrites it with the
     * stored default flag.
     */
    private DefSlidingButton defaultSwitch;
    private Button deleteButton;
    /**
     * Disabled while a request runs, through setButtonsEnabled; re-enabled by both SOAP callbacks
     * and by onGetGeoCodeResult.
     */
    Button saveButton;

    // 区域选择对话框
    AddressSelectWindow addressSelectWindow;
    // 地址存储实体
    AddressInsertBean addressInsertBean;
    // 地址信息对象
    private AddressBean addressBean;
    // 打开方式：NEW：表示从新增页面打开，MODIFY：表示从修改页面打开
    private String openMethod;

    // 初始化地址搜索类
    GeoCoder geoCoder = GeoCoder.newInstance();

    /**
     * Only request 3074 answered with result code 3242 leads to a save; any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3074) {
            if (resultCode == 3242) {
                // The bean comes back as JSON under the same "addressInsertBean" key it was sent
                // with, and it replaces the local copy, coordinates included, before saving.
                addressInsertBean = JsonUtil.fromJson(data.getExtras().getString("addressInsertBean"), AddressInsertBean.class);
                // 保存地址
                saveAddress(addressInsertBean);
            }
        }
    }

    /**
     * 回调函数，当创建Activity时必定调用的函数
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edit);
        getTitleText().setText("新增收货地址");
        // 设置监听
        geoCoder.setOnGetGeoCodeResultListener(this);
        // 初始化界面
        initViews();
        // 获取传递过来的数据
        Intent intent = getIntent();
        // A non-empty saved state wins over the intent, so after recreation openMethod comes from
        // onSaveInstanceState rather than from the launching extra.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            openMethod = savedInstanceState.getString("openMethod");
        } else {
            openMethod = intent.getStringExtra("OPEN_METHOD");
        }
        // Any value other than exactly "NEW" counts as modify: the delete button shows and the
        // form is filled from the intent.
        if (openMethod.equals("NEW")) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            // Reads the Serializable "ADDRESSBEAN" extra, which is the key AddressManagerActivity
            // uses when it opens this screen with OPEN_METHOD "MODIFY".
            fillFromIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only openMethod is kept; the typed field contents are not stored in this bundle.
        outState.putString("openMethod", openMethod);
    }

    /**
     * 从传递过来的意图中获取数据
     * @param intent
     */
    private void fillFromIntent(Intent intent) {
        // 获取意图中的地址实体
        addressBean = (AddressBean) intent.getExtras().getSerializable("ADDRESSBEAN");
        // 设置界面上的内容
        defaultSwitch.setChecked(addressBean.isIsDefault());
        // The region is shown as province, city and district joined by single spaces, because
        // buildAddressInsert splits this text on " " to rebuild the three parts. "P C D" becomes
        // ["P","C","D"].
        regionText.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getDistrict());
        // 这里设置了光标放在末尾
        nameEdit.setText(addressBean.getReciverName().toString().trim());
        // The length is taken from the same trimmed string that was set, so the cursor ends up
        // just after the last character.
        nameEdit.setSelection(addressBean.getReciverName().toString().trim().length());
        addressEdit.setText(addressBean.getAddress());
        mobileEdit.setText(addressBean.getMobile());
        // 修改标题
        getTitleText().setText("修改收货地址");
    }

    /**
     * 删除地址
     * @param view
     */
    void deleteAddress(View view) {
        // Without a logged-in user the login screen opens and no request is sent.
        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The dialog and the disabled buttons stay until onSuccess or onFailure dismisses and
            // re-enables them.
            showProgressDialog("正在删除。。。");
            setButtonsEnabled(false);
            Map<String, Object> params = new HashMap();
            // 地址ID
            params.put("addressId", addressBean.getId());
            // 设置用户名
            params.put("userId", "" + userBean.getId());
            // 设置密码等
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            // A timestamp is taken for each request. The encrypted password and the validate code
            // both come from this one encryptor, built from the stored MD5 password and that
            // timestamp, so they match each other.
            PasswordEncryptor encryptor = new PasswordEncryptor(userBean.getMd5PwdStr(), ts, true);
            params.put("password", encryptor.getEncryptedPassword());
            params.put("validateCode", "" + encryptor.getValidateCode());
            // 执行删除任务
            SoapLauncher.launch("AddressDelete", new SoapRequestTask(this, "删除"), params);
        }
    }

    /**
     * 保存地址
     * @param addressInsert 地址实体对象
     */
    private void saveAddress(AddressInsertBean addressInsert) {
        // Same login check as deleteAddress; without a user nothing is sent.
        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 设置按钮的可用性
            setButtonsEnabled(false);
            // Unlike deleteAddress, no progress dialog is opened here; only the buttons are
            // disabled until a callback arrives.
            Map<String, Object> params = new HashMap();
            // 设置参数
            params.put("reciverName", addressInsert.getReciverName());
            params.put("mobile", addressInsert.getMobile());
            params.put("province", addressInsert.getProvince());
            params.put("city", addressInsert.getCity());
            params.put("district", addressInsert.getDistrict());
            params.put("address", addressInsert.getAddress());
            // isDefault is passed as a boolean, while userId, lat and lng are turned into strings
            // by concatenation.
            params.put("isDefault", addressInsert.isDefault());
            params.put("userId", "" + userBean.getId());
            // The coordinates are whatever the bean holds after the round trip through
            // PositionSelectActivity, first set from the geocode result.
            params.put("lat", "" + addressInsert.getLat());
            params.put("lng", "" + addressInsert.getLng());
            // 设置用户名和密码
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            PasswordEncryptor encryptor = new PasswordEncryptor(userBean.getMd5PwdStr(), ts, true);
            params.put("password", encryptor.getEncryptedPassword());
            params.put("validateCode", "" + encryptor.getValidateCode());
            // "NEW" calls AddressInsert. Any other mode calls AddressUpdate and also sends
            // addressId from the AddressBean that fillFromIntent loaded.
            if (openMethod.equals("NEW")) {
                // 执行添加任务
                SoapLauncher.launch("AddressInsert", new SoapRequestTask(this, "新增"), params);
            } else {
                // 执行修改任务
                SoapRequestTask saveTask = new SoapRequestTask(this, "修改");
                params.put("addressId", addressBean.getId());
                SoapLauncher.launch("AddressUpdate", saveTask, params);
            }
        }
    }

    /**
     * 设置按钮的可用性
     * @param enabled
     */
    private void setButtonsEnabled(boolean enabled) {
        // deleteButton is created in initViews for both modes and only hidden for "NEW", so it
        // exists whenever this runs.
        deleteButton.setEnabled(enabled);
        saveButton.setEnabled(enabled);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // This activity is the window's AddressSelectListener, so a chosen region comes back
        // through onAddressSelected.
        addressSelectWindow = new AddressSelectWindow(this, this);
        // 删除按钮
        deleteButton = new Button(this);
        // 设置样式
        deleteButton.setMinWidth(AbViewUtil.dip2px(this, 48));
        deleteButton.setBackgroundResource(R.drawable.browser_right_menu_editor_bg_style);
        deleteButton.setText("删除");
        deleteButton.setTextSize(14);
        deleteButton.setTextColor(Color.WHITE);
        // 填充到头部
        getTitleRightLayout().addView(deleteButton);
        // 设置监听器
        deleteButton.setOnClickListener(new AddressEditClickListener(this));

        // initViews runs before fillFromIntent, so this default of "on" applies only to new
        // addresses.
        defaultSwitch = (DefSlidingButton) findViewById(R.id.default_switch);
        defaultSwitch.setChecked(true);

        regionText = (TextView) findViewById(R.id.area_address_select);
        // Region choice goes through this listener; regionText itself is the only place the chosen
        // region is kept.
        regionText.setOnClickListener(new AddressEditConfirmListener(this));
        nameEdit = (EditText) findViewById(R.id.name_edit);

        addressEdit = (EditText) findViewById(R.id.detail_edit);
        mobileEdit = (EditText) findViewById(R.id.phone_edit);

        saveButton = (Button) findViewById(R.id.save);
        // The save button's click is handled by a separate listener class that gets this activity.
        saveButton.setOnClickListener(new AddressLocateListener(this));
    }

    /**
     * 结束当前Activity，并且返回处理结果给之前的Activity
     */
    private void finishWithResult() {
        // Result 1053 means added and 1054 means modified.
        if (openMethod.equals("NEW")) {
            setResult(1053);
        } else {
            setResult(1054);
        }
        finish();
    }

    /**
     * 构造一个AddressInsertBean对象，由于增加和修改时地址参数都是一样，故构造到一个方法来实现
     * @return
     */
    final AddressInsertBean buildAddressInsert() {
        // Checks run in a fixed order and stop at the first failure, which shows a toast and
        // returns null, so callers must handle null.
        String reciverName = nameEdit.getText().toString().trim();
        // 姓名不能为空
        if (AbStrUtil.isEmpty(reciverName)) {
            showToast("收货人姓名不能为空");
            return null;
        }
        String area = regionText.getText().toString().trim();
        if (AbStrUtil.isEmpty(area)) {
            showToast("你还没有选择区域");
            return null;
        }
        // The region text must have three space-separated parts. One part means only a province
        // was chosen and two parts mean no district; more than three parts pass, and only the
        // first three are used.
        String[] areaItems = area.split(" ");
        // 只选了省
        if (areaItems.length == 1) {
            showToast("你还没有选择城市");
            return null;
        }
        // 只选了省和市
        if (areaItems.length == 2) {
            showToast("你还没有选择区县");
            return null;
        }
        // 详细地址
        String detailAddress = addressEdit.getText().toString().trim();
        if (AbStrUtil.isEmpty(detailAddress)) {
            showToast("详细地址不能为空");
            return null;
        }
        // 联系电话
        String phone = mobileEdit.getText().toString().trim();
        if (AbStrUtil.isEmpty(phone)) {
            showToast("联系电话不能为空");
            return null;
        }
        // 手机格式验证
        boolean isValid = Validator.isMobile(phone);
        if (!isValid) {
            showToast("联系电话输入错误");
            return null;
        }
        // 设置默认地址
        boolean isDefault = defaultSwitch.isChecked();

        AddressInsertBean addressInsert = new AddressInsertBean();
        // The login check comes after every field check. A missing user opens the login screen and
        // also yields null.
        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return null;
        }
        // 设置收货人姓名
        addressInsert.setReciverName(reciverName);
        // 设置省市区
        addressInsert.setProvince(areaItems[0]);
        // Indexes 1 and 2 are safe to read because lengths 1 and 2 were rejected above.
        addressInsert.setCity(areaItems[1]);
        addressInsert.setDistrict(areaItems[2]);
        // 详细地址
        addressInsert.setAddress(detailAddress);
        // 电话
        addressInsert.setMobile(phone);
        // 设置是否默认地址
        addressInsert.setDefault(isDefault);
        // 用户ID
        addressInsert.setUserId(userBean.getId());

        return addressInsert;
    }

    /**
     * tag is the label given to SoapRequestTask ("删除", "新增" or "修改"), so the toast reads, for
     * example, "新增失败".
     */
    @Override
    public void onFailure(ZLException exception, String tag) {
        dismissProgressDialog();
        setButtonsEnabled(true);
        showToast(tag + "失败");
    }

    @Override
    public void onSuccess(SoapResult response, String tag) {
        dismissProgressDialog();
        setButtonsEnabled(true);
        // The reply's value is parsed as a WsdlBean. A server-side failure keeps the screen open
        // and shows the server message, while success finishes with a result code.
        WsdlBean wsdlBean = JsonUtil.fromJson(response.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            showToast(tag + "成功");
            finishWithResult();
        } else {
            showToast(tag + "失败:" + wsdlBean.getMessage());
        }
    }

    /**
     * Only the display string is kept; the province, city and district entities are not stored,
     * and buildAddressInsert rebuilds the parts by splitting this text.
     */
    @Override
    public void onAddressSelected(String selectedAddress, CityEntity city, DistrictEntity district, ProvinceEntity province) {
        // 设置选定的地址
        regionText.setText(selectedAddress);
    }

    /**
     * Only saveButton is re-enabled here. A null result or any error code shows a toast, and
     * otherwise the coordinates go into addressInsertBean before it is sent to
     * PositionSelectActivity.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // 取消进度条
        dismissProgressDialog();
        // 设置按钮可用
        saveButton.setEnabled(true);
        // 检查结果和错误码
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 提示出错
            showToast("您输入的地址不准确，请核对");
        } else {
            // 保存当前的坐标到对象中
            Intent intent = new Intent(this, PositionSelectActivity.class);
            Bundle bundle = new Bundle();
            addressInsertBean.setLat(geoCodeResult.getLocation().latitude);
            addressInsertBean.setLng(geoCodeResult.getLocation().longitude);
            bundle.putString("addressInsertBean", JsonUtil.toJson(addressInsertBean));
            intent.putExtras(bundle);
            // Request code 3074 matches the check in onActivityResult, which also expects result
            // code 3242.
            startActivityForResult(intent, 3074);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // 这里暂时不用

    }
}
