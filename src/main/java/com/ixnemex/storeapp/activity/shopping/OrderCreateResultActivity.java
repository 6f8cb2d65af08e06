/*
 * Shows the orders created by a submission, read as a JSON list from the OrderCreateResultBean
 * extra. When startPay is called it starts UnionPay payment. If the plugin is reported missing or
 * in need of an upgrade, it asks the user whether to install it.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.unionpay.UPPayAssistEx;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.OrderResultAdapter;
import com.ixnemex.storeapp.bean.myorder.OrderCreateResultBean;
import com.ixnemex.storeapp.unionpay.BaseUnionPayActivity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;

import java.util.List;

public class OrderCreateResultActivity extends BaseUnionPayActivity {

    private List<OrderCreateResultBean> results;
    private ListView listView;
    private OrderResultAdapter adapter;

    private void initList() {
        listView = (ListView)findViewById(R.id.order_create_result_list);

        // A null or empty list leaves the ListView with no adapter.
        if (results == null || results.isEmpty()) {
            return;
        }

        adapter = new OrderResultAdapter(this, results);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create_result);

        getTitleText().setText("提交成功");

        String ordersJson = getIntent().getStringExtra("OrderCreateResultBean");
        results = JsonUtil.fromJsonList(ordersJson, OrderCreateResultBean.class);

        initList();
    }

    @Override
    public void startPay(Activity act, String tn, String mode) {
        // 银联支付
        int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
        // These two return codes are the cases logged as plugin not found or needing an upgrade;
        // any other code shows no dialog.
        if (ret == 2 || ret == -1) {
            LogUtil2.logWarn("OrderCreateResultActivity", "plugin not found or need upgrade!!!");

            // 提示需要安装银联支付控件
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The negative button, labelled confirm, goes to UPPayInstallListener. The positive
            // button, labelled cancel, only dismisses the dialog.
            builder.setNegativeButton("确定", new UPPayInstallListener(this));
            builder.setPositiveButton("取消", new OrderResultDialogCancelListener(this));
            builder.create().show();
        }

    }
}
