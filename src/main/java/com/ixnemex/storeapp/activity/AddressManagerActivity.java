/*
 * Lists the current user's addresses, loaded through the SOAP method AddressGetByUserId, and lets
 * the user add or pick one. When the flag from the intent or saved state is "yes", tapping an
 * address returns it to the caller: directly, or through an IsReturnGoods check when an order
 * number is present. Otherwise the tap opens AddressEditActivity in modify mode. Every activity
 * result triggers a reload. An empty reply adds a one-time empty view to the list's parent.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.AddressAdapter;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址管理的Activity，此类显示所有的用户地址信息，可以进行地址的添加、修改、删除操作
 */
public class AddressManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener, SoapCallback{
    // 地址列表
    private ListView addressList;
    // 是否需要返回地址
    private String getResultFlag;
    // 列表的适配器
    private AddressAdapter addressAdapter;

    /**
     * The list reloads for any request and result code, including a cancelled edit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 新增或修改后都重新加载一次地址列表
        loadAddresses();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "isGetResult", while the first launch reads the intent extra "ISGETRESUT";
        // onCreate reads each key from its own source.
        outState.putString("isGetResult", getResultFlag);
    }

    /**
     * 将选中的地址返回给调用方
     * 数据被存放到Intent中
     *
     * @param address 需要返回地址的值
     */
    void returnAddress(AddressBean address) {
        // The address is sent back as JSON under "GET_RESULT_ADDRESSBEAN" with result code 1013.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("GET_RESULT_ADDRESSBEAN", JsonUtil.toJson(address));
        setResult(1013, returnIntent);
        finish();
    }

    /**
     * 回调函数，当创建Activity时必定调用的函数
     * @param savedInstanceState 数据存储，将从初始化得到的数据存放到Bundle中
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_manager);
        getTitleText().setText("地址管理");
        // 获取传递过来的数据
        Intent intent = getIntent();
        // A non-empty saved state takes precedence over the intent extra.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            getResultFlag = savedInstanceState.getString("isGetResult");
        } else {
            getResultFlag = intent.getStringExtra("ISGETRESUT");
        }
        // 初始化界面
        initAddButton();
        // 显示地址列表
        loadAddresses();
    }

    /**
     * 检查地址是否支持订单退货
     *
     * @param orderNumber 订单号
     * @param addressBean 地址实体对象
     */
    private void checkReturnGoods(String orderNumber, final AddressBean addressBean) {
        // 准备参数
        Map<String, Object> params = new HashMap();
        // These values are wrapped as one JSON string under the single key "json", unlike
        // loadAddresses, which passes userId directly.
        params.put("OrderNumber", orderNumber);
        params.put("DistrictId", addressBean.getDistrictId());
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("json", JsonUtil.toJson(params));
        // 执行网络请求
        SoapRequestTask requestTask = new SoapRequestTask(new AddressSaveCallback(this, addressBean));
        SoapLauncher.launch("IsReturnGoods", requestTask, requestParams);
    }

    /**
     * 当点击到某项地址时触发的事件
     *
     * @param parent 列表视图
     * @param view 列表项视图
     * @param position 点击的位置
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBean address = (AddressBean) addressAdapter.getItem(position);
        // Only the exact value "yes" switches to pick mode; a missing flag leaves getResultFlag
        // null and opens the editor.
        if ("yes".equals(getResultFlag)) {
            // 有订单号时先检查该地址是否支持退货
            String orderNumber = getIntent().getStringExtra("OrderNumber");
            // TextUtils.isEmpty treats both null and "" as no order, so the address is returned
            // without a check.
            if (!TextUtils.isEmpty(orderNumber)) {
                // 执行检查退货网络任务
                checkReturnGoods(orderNumber, address);
            } else {
                // 直接返回
                returnAddress(address);
            }
        } else {
            // 启动地址编辑的Activity
            Intent intent = new Intent(this, AddressEditActivity.class);
            // These extras are what AddressEditActivity reads: OPEN_METHOD "MODIFY" and the
            // Serializable "ADDRESSBEAN".
            intent.putExtra("OPEN_METHOD", "MODIFY");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("ADDRESSBEAN", address);
            intent.putExtras(mBundle);
            startActivityForResult(intent, 1051);
        }

    }

    /**
     * 显示地址列表
     *
     * @param addresses 地址的列表
     */
    private void showAddresses(List<AddressBean> addresses) {
        // 设置适配器
        addressAdapter = new AddressAdapter(addresses);
        // A new adapter is built on every load, and the item listener is set again each time.
        addressList.setAdapter(addressAdapter);
        // 绑定监听器
        addressList.setOnItemClickListener(this);
    }

    /**
     * 加载地址列表
     */
    private void loadAddresses() {
        // Without a logged-in user the login screen opens and nothing is requested.
        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 准备参数
            showProgressDialog("正在加载。。。");
            Map<String, Object> params = new HashMap();
            // userId is put as its raw value, not concatenated into a string as the edit screen
            // does.
            params.put("userId", userBean.getId());
            // 请求地址信息
            SoapRequestTask requestTask = new SoapRequestTask(this);
            SoapLauncher.launch("AddressGetByUserId", requestTask, params);
        }
    }

    /**
     * 初始化编辑按钮
     */
    private void initAddButton() {
        Button addButton = new Button(this);
        // 设置样式
        addButton.setMinWidth(AbViewUtil.dip2px(this, 48));
        addButton.setBackgroundResource(R.drawable.browser_right_menu_editor_bg_style);
        addButton.setText("新增");
        addButton.setTextSize(14);
        addButton.setTextColor(Color.WHITE);
        // 填充到头部
        getTitleRightLayout().addView(addButton);
        // Adding a new address is handled by a separate listener class.
        addButton.setOnClickListener(new AddressAddListener(this));
        // 地址列表
        addressList = (ListView) findViewById(R.id.addressList);
    }

    /**
     * 显示空地址视图
     */
    private void showEmptyView() {
        // The empty view is inflated and added only once; later empty loads reuse it.
        if (addressList.getEmptyView() != null) {
            return;
        }
        // Inflated with no parent. The next line adds it to the ListView's parent, filling it, and
        // setEmptyView lets the ListView switch between the list and this view.
        View addressEmpty = View.inflate(getActivity(), R.layout.address_empty, null);
        Button button = (Button) addressEmpty.findViewById(R.id.add);
        button.setOnClickListener(new AddressAddFabListener(this));
        // 将空视图添加到ListView的父容器中
        ((ViewGroup) addressList.getParent()).addView(addressEmpty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Once set, getEmptyView is no longer null, so the guard above stops a second inflation.
        addressList.setEmptyView(addressEmpty);
    }

    /**
     * 如果网络加载地址信息失败则执行此方法
     * @param exception
     * @param tag
     */
    @Override
    public void onFailure(ZLException exception, String tag) {
        // 取消对话框
        dismissProgressDialog();
        // 提示出错
        showToast("加载用户收货地址失败:" + exception.getMessage());
    }

    /**
     * 地址信息加载成功后执行此方法
     * @param response
     * @param tag
     */
    @Override
    public void onSuccess(SoapResult response, String tag) {
        // 取消对话框
        dismissProgressDialog();
        // The reply's value is parsed as a WsdlBean, and a server-side failure shows the server
        // message.
        WsdlBean wsdlBean = JsonUtil.fromJson(response.getValue().toString(), WsdlBean.class);

        if (wsdlBean.isSuccessed()) {
            // 获取地址列表信息
            List<AddressBean> addresses = wsdlBean.getBeans(AddressBean.class);
            // 检查数据
            if (addresses == null || addresses.size() == 0) {
                // 显示空视图
                showEmptyView();
                // An empty list replaces null, so showAddresses always gets a list and the adapter
                // has zero items, which lets the empty view show.
                addresses = new ArrayList();
            }
            // 显示地址列表
            showAddresses(addresses);
        } else {
            showToast("加载用户收货地址失败:" + wsdlBean.getMessage());
        }
    }
}
