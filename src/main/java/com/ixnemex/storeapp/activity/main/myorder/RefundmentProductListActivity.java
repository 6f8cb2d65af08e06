/*
 * Lets the user pick which order items to return and how many of each. onCreate decodes the list
 * from the TAG_REFUNDMENT_PRODUCTS_ITEMS extra, the same key RefundmentActivity reads when the
 * picker result comes back, and initViews wraps it in a RefundAdapter. Row taps and checkbox
 * changes arrive through RefundCallback, and picked counts arrive through CountPickerListener.
 * Each one edits a bean in refundItems in place and refreshes the adapter.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.RefundAdapter;
import com.ixnemex.storeapp.activity.adapter.RefundCallback;
import com.ixnemex.storeapp.bean.myorder.RefundmentItemBean;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

public class RefundmentProductListActivity extends BaseActivity implements RefundCallback, CountPickerListener {

    /**
     * The same list the adapter displays, so the adapter shows edits to these beans after
     * notifyDataSetChanged.
     */
    List<RefundmentItemBean> refundItems;

    private ListView productListView;
    private RefundAdapter productAdapter;

    private CountPickerView countPicker;
    private Button confirmButton;

    private void initViews() {
        countPicker = new CountPickerView(this, this);

        confirmButton = new Button(this);
        confirmButton.setMinWidth(AbViewUtil.dip2px(this, 48.0F));
        confirmButton.setBackgroundResource(R.drawable.btn_red_bg);
        confirmButton.setText("确定");
        confirmButton.setTextSize(14.0F);
        confirmButton.setTextColor(Color.WHITE);
        getTitleRightLayout().addView(confirmButton);

        confirmButton.setOnClickListener(new RefundProductListSubmitListener(this));

        productListView = (ListView) findViewById(R.id.listview_products);
        productAdapter = new RefundAdapter(refundItems, this);

        productListView.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Limits the count to between 1 and the purchased count. The picker starts at the current
     * refund count, or at the purchased count when the refund count is below 1. The row position
     * is passed as a string tag, which onCountPicked parses back to find the row.
     */
    @Override
    public void onItemClick(View item, int position) {
        RefundmentItemBean bean = (RefundmentItemBean) productAdapter.getItem(position);
        countPicker.setRange(1, bean.getShoppingCount());
        if (bean.getRefundMentCount() < 1) {
            countPicker.show("" + position, bean.getShoppingCount());
        } else {
            countPicker.show("" + position, bean.getRefundMentCount());
        }
    }

    @Override
    public void onCheckChanged(CheckBox item, int position) {
        RefundmentItemBean bean = (RefundmentItemBean) productAdapter.getItem(position);
        bean.setChecked(item.isChecked());

        // A refund count of -1 means none has been set yet, so checking the item fills in the full
        // purchased count. For example, an item bought 4 times starts at 4.
        if (-1 == bean.getRefundMentCount()) {
            bean.setRefundMentCount(bean.getShoppingCount());
        }

        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCountPicked(String v, String item) {
        // The tag given to show() in onItemClick is the row position as a string, and v is the
        // picked count as a string.
        int position = Integer.valueOf(item);
        RefundmentItemBean bean = (RefundmentItemBean) productAdapter.getItem(position);
        bean.setRefundMentCount(Integer.valueOf(v));

        productAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refundment_product_list);

        getTitleText().setText("选择退货商品");

        Intent intent = getIntent();

        String productJson = intent.getStringExtra("TAG_REFUNDMENT_PRODUCTS_ITEMS");
        refundItems = JsonUtil.fromJsonList(productJson, RefundmentItemBean.class);

        initViews();
    }
}
