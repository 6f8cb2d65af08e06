/*
 * Shows the second-level categories under one parent id in an expandable list. The title and
 * parent id come from the saved state, or else from the intent, where a missing id defaults to -1
 * and blocks loading. The categories are requested through the SOAP method
 * CategoryGetByParentId_News with the company address's district id, and a successful reply
 * replaces the list's adapter.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.CategoryExpandableAdapter;
import com.ixnemex.storeapp.bean.CategoryBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.CategoryGetByParentIdBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类二 所有二级分类的项目，用来展示二级列表的布局
 */
public class Catage2Activity extends BaseActivity implements SoapCallback{
    // 标题
    private String titleName;
    // 父ID
    private int parentId;
    // 二级列表
    private ExpandableListView categoryList;
    // 二级分类的集合
    private List<CategoryBean> categoryBeans;
    // 二级列表的数据适配器
    CategoryExpandableAdapter categoryAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 存储上次关闭时数据
        super.onSaveInstanceState(outState);
        // Saved under "titleName" and "id", while the first launch reads the intent keys "C_TITLE"
        // and "C_ID".
        outState.putString("titleName", titleName);
        outState.putInt("id", parentId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catage2);
        // 获取传递过来的数据
        Intent intent = getIntent();
        // A non-empty saved state wins over the intent.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            titleName = savedInstanceState.getString("titleName");
            parentId = savedInstanceState.getInt("id");
        } else {
            titleName = intent.getStringExtra("C_TITLE");
            // -1 marks a missing id and is checked below before any request.
            parentId = intent.getIntExtra("C_ID", -1);
        }
        // 初始化界面
        initViews();
        // 获取网络加载
        if (parentId != -1) {
            // 获取网络加载
            loadCategories();
        } else {
            // With id -1 no request is made and the list stays empty.
            showToast("ID为-1无法获取分类");
        }
    }

    /**
     * 从网络获取分类数据
     */
    private void loadCategories() {
        // 首先检查地址是否存在
        AddressCompanyEntity addressCompany = App.getInstance().getCompanyAddress();
        // 地址存在则执行加载
        if (addressCompany != null) {
            // 显示进度对话框
            showProgressDialog("获取分类...");
            // 构造请求参数
            CategoryGetByParentIdBean params = new CategoryGetByParentIdBean();
            // The district comes from the company address; if there is none, the if above skips
            // the request entirely and no dialog or message appears.
            params.setDistrictId(addressCompany.getDistrictId());
            params.setParentId(parentId);
            // 请求参数
            Map<String, Object> request = new HashMap<String, Object>();
            // The parameter bean is sent as one JSON string under the key "json".
            request.put("json", JsonUtil.toJson(params));
            SoapLauncher.launch("CategoryGetByParentId_News", new SoapRequestTask(this), request);
        }
    }

    /**
     * 网络加载失败后执行此方法
     * @param exception 异常信息
     * @param tag 标签
     */
    @Override
    public void onFailure(ZLException exception, String tag) {
        // 取消等待对话框
        dismissProgressDialog();
    }

    /**
     * 网络加载成功后执行此方法
     * @param response 返回信息
     * @param tag 标签
     */
    @Override
    public void onSuccess(SoapResult response, String tag) {
        // 取消等待对话框
        dismissProgressDialog();
        // 转换结果数据
        WsdlBean wsdlBean = JsonUtil.fromJson(response.getValue().toString(), WsdlBean.class);
        // A failed reply shows the whole WsdlBean's toString as the toast text.
        if (wsdlBean.isSuccessed()) {
            // 获取成功后执行更新列表组件
            categoryBeans = wsdlBean.getBeans(CategoryBean.class);
            // The adapter is also given the list view itself and this activity.
            categoryAdapter = new CategoryExpandableAdapter(categoryBeans, this, categoryList);
            // Each successful load replaces the adapter rather than updating the old one.
            categoryList.setAdapter(categoryAdapter);
        } else
            showToast(wsdlBean.toString());
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // 设置标题
        getTitleText().setText(titleName);
        // 取得此Activity的展开列表组件
        categoryList = (ExpandableListView) findViewById(R.id.category_list);
        // cacheColorHint设为0，去除列表滚动时的背景底色
        categoryList.setCacheColorHint(0);

        // 二级分类的监听器
        categoryList.setOnChildClickListener(new CategoryChildClickListener(this));
    }
}
