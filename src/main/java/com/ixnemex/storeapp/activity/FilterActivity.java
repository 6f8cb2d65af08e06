/*
 * Two-pane filter screen. The filters arrive as a JSON list under "ALL_FILTERS". The left list
 * shows the filters, and the right list starts with the values of the first filter, that filter
 * being marked selected. Item clicks and the reset and confirm buttons are handled by separate
 * listener classes that get this activity.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.FilterAdapter;
import com.ixnemex.storeapp.activity.adapter.FilterValueAdapter;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

/**
 * 筛选的Activity
 */
public class FilterActivity extends BaseActivity {
    // 左右两个列表
    private ListView leftList;
    ListView rightList;
    // 两个列表的适配器
    FilterAdapter leftAdapter;
    FilterValueAdapter rightAdapter;
    // 当前的筛选
    List<FilterBean> filters;
    // 两个按钮
    private Button resetButton;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter);
        // 设置标题名
        getTitleText().setText("筛选");
        // 获取传递过来的数据
        Intent intent = getIntent();
        // A missing extra or bad JSON can leave filters null, which fillFilterLists treats as no
        // data.
        String json = intent.getStringExtra("ALL_FILTERS");
        filters = JsonUtil.fromJsonList(json, FilterBean.class);
        // 初始化界面
        initViews();
        // 显示筛选列表
        fillFilterLists();
    }

    /**
     * 显示筛选列表，包括左右两个
     */
    private void fillFilterLists() {
        // 检查数据是否为空
        if (filters == null || filters.isEmpty() || filters.get(0).getVaules() == null || filters.get(0).getVaules().isEmpty()) {
            // 设置列表数据为空
            leftList.setAdapter(null);
            // When there are no filters, or the first filter has no values, both lists are
            // cleared, not just the right one.
            rightList.setAdapter(null);
        } else {
            // 创建适配器
            leftAdapter = new FilterAdapter(filters);
            // The right list starts with filter 0's values, matching the left index 0 set below.
            rightAdapter = new FilterValueAdapter(filters.get(0));
            // 填充到列表
            leftList.setAdapter(leftAdapter);
            rightList.setAdapter(rightAdapter);
            // 设置左边列表的默认值
            leftAdapter.setSelectedIndex(0);
            // The left adapter is refreshed so the row at index 0 shows as selected.
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面等
     */
    private void initViews() {
        // 左右列表
        leftList = (ListView) findViewById(R.id.filter_list);
        rightList = (ListView) findViewById(R.id.filter_value_list);
        // 左右按钮
        resetButton = (Button) findViewById(R.id.filter_reset);
        confirmButton = (Button) findViewById(R.id.filter_confirm);


        // The four listeners each get this activity, so they can reach its lists, adapters and
        // filters.
        leftList.setOnItemClickListener(new FilterItemClickListener(this));
        rightList.setOnItemClickListener(new FilterValueClickListener(this));
        confirmButton.setOnClickListener(new FilterConfirmClickListener(this));
        resetButton.setOnClickListener(new FilterResetClickListener(this));
    }
}
