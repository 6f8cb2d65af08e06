/*
 * Lists the products of an order, parsed as JSON from the PRODUCTS extra. Tapping a row opens the
 * product page and passes the row's product id as PRODUCT_ID.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.OrderProductAdapter;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

public class ProductListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<MyOrderDetailProductBean> products;

    private OrderProductAdapter adapter;
    private ListView listView;

    private void initList() {
        listView = (ListView)findViewById(R.id.search_result_list);

        // The adapter is built even when products is null or empty.
        adapter = new OrderProductAdapter(products, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        getTitleText().setText("商品清单");
        products = JsonUtil.fromJsonList(getIntent().getStringExtra("PRODUCTS"),
                MyOrderDetailProductBean.class);

        initList();
        // The click listener is set after initList because listView is only assigned there.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyOrderDetailProductBean item = (MyOrderDetailProductBean)adapter.getItem(position);
        Intent intent = new Intent(this, ProductPageActivity.class);
        intent.putExtra("PRODUCT_ID", item.getProductId());
        startActivity(intent);
    }
}
