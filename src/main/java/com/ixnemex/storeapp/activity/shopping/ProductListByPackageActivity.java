/*
 * Shows shopping items from the SHOPPING_ITEMS extra using the cart adapter. The NEED_NAVIGATION
 * extra (default true) is passed to the adapter and returned from shouldShowCart.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.os.Bundle;
import android.widget.ListView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.ShoppingCartAdapter;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

/**
 * <p>
 * 类描述：显示商品清单
 * </p>
 */
public class ProductListByPackageActivity extends BaseActivity {

    private List<ShoppingItemBean> items;

    private ShoppingCartAdapter adapter;
    private ListView listView;

    /**
     * Read from the intent before super.onCreate; shouldShowCart returns this value.
     */
    private boolean needNavigation = true;

    private void initList() {
        listView = (ListView)findViewById(R.id.search_result_list);

        adapter = new ShoppingCartAdapter(items, this, needNavigation);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean shouldShowCart() {
        return needNavigation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 需在 super.onCreate 之前读取，基类创建时会用到
        needNavigation = getIntent().getBooleanExtra("NEED_NAVIGATION", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        getTitleText().setText("商品清单");
        items = JsonUtil.fromJsonList(getIntent().getStringExtra("SHOPPING_ITEMS"),
                ShoppingItemBean.class);

        // With no items the list gets no adapter and stays blank.
        if (items == null || items.isEmpty()) {
            return;
        }
        initList();
    }
}
