/*
 * Shows the user's cart in a swipeable list and lets the user delete items, change quantities,
 * select all and check out. The items list lives here and is shared with the adapter and with the
 * listener and callback classes in this package. ShoppingCar makes each server call, and the
 * Cart*Callback classes receive the replies. The cart is synced from the server on every resume,
 * after onCreate has built the views and the ShoppingCar helper.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.OnItemDeleteListener;
import com.ixnemex.storeapp.activity.adapter.OnQuantityClickListener;
import com.ixnemex.storeapp.activity.adapter.ShoppingCartAdapter2;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.shoppingcar.ProductIdBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.common.ShoppingCar;
import com.ixnemex.storeapp.ctview.SwipeRightListView;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类描述：购物车
 * </p>
 */
public class ShoppingCarActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnQuantityClickListener, OnItemDeleteListener, CountPickerListener {

    private SwipeRightListView listView;
    /**
     * The package-visible fields are shared with the listener and callback classes of this
     * package.
     */
    ShoppingCartAdapter2 adapter;
    View checkAllBar;

    List<ShoppingCarItemBean> items;
    private CountPickerView countPicker;
    TextView totalPriceView;

    private Button deleteButton;

    CheckBox selectAllBox;

    ShoppingCar shoppingCar;

    private void initViews() {
        deleteButton = new Button(this);
        deleteButton.setMinWidth(AbViewUtil.dip2px(this, 48));
        deleteButton.setBackgroundResource(R.drawable.sl_right_main);
        deleteButton.setText("删除");
        deleteButton.setTextSize(14);
        deleteButton.setTextColor(Color.WHITE);
        getTitleRightLayout().addView(deleteButton);
        deleteButton.setOnClickListener(new ShoppingCarDeleteClickListener(this));

        // The picker reports the chosen count back to this activity through onCountPicked.
        countPicker = new CountPickerView(this, this);

        // 结算栏Views
        totalPriceView = (TextView)findViewById(R.id.shopping_car_total_price);
        // The same total price view is also given to the adapter, and this watcher reacts to each
        // change in its text.
        totalPriceView.addTextChangedListener(new PriceInputWatcher(this));
        selectAllBox = (CheckBox)findViewById(R.id.shopping_car_total_check);
        selectAllBox.setOnClickListener(new SelectAllClickListener(this));

        listView = (SwipeRightListView)findViewById(R.id.search_result_list);
        listView.setOnItemClickListener(this);

        items = new ArrayList<ShoppingCarItemBean>();
        // The adapter is also given the width of the list's swipe-revealed right view.
        adapter = new ShoppingCartAdapter2(items, listView.getRightViewWidth(), totalPriceView);
        adapter.setDeleteListener(this);
        adapter.setQuantityClickListener(this);

        listView.setAdapter(adapter);

        // 去结算
        checkAllBar = findViewById(R.id.shopping_car_check_goto);
        checkAllBar.setOnClickListener(new CheckoutClickListener(this));

        // empty view
        View emptyView = View.inflate(this, R.layout.fragment_shopping_car_empty, null);
        Button emptyBtn = (Button)emptyView.findViewById(R.id.common_empty_btn);
        emptyBtn.setOnClickListener(new HomeClickListener(this));
        ((ViewGroup)listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        adapter.setAddToCartListener(new CartItemRefreshListener(this));
    }

    /**
     * 有可购买的已勾选商品时勾选全选框，否则取消勾选
     */
    final void updateSelectAll() {
        // Example: if item A is unchecked and item B is checked, with matching prices, count 2,
        // stock 5 and a non-zero status, the box is checked. If B's cart price differed from its
        // product price, B would be skipped and the box cleared.
        for (ShoppingCarItemBean itemBean : items) {
            if (!itemBean.isChecked()) {
                continue;
            }
            // 跳过价格有变、购买量超过库存或已下架的商品
            if (itemBean.getShoppingCartPrice() != itemBean.getProductPrice()
                    || itemBean.getShoppingCount() > itemBean.getInventory()
                    || itemBean.getStatus() == 0) {
                continue;
            }
            selectAllBox.setChecked(true);
            return;
        }
        selectAllBox.setChecked(false);
    }

    @Override
    public void onDeleteClick(final View deleteView, int position) {
        // 显示logding
        showProgressDialog("正在删除...");

        UserBean user = getCurrentUser();

        // Only the swiped row's product is sent, as a one-element list of ProductIdBean with the
        // id as a string.
        final ShoppingCarItemBean itemBean = (ShoppingCarItemBean)adapter.getItem(position);

        CartDeleteCallback callback = new CartDeleteCallback(this);

        List<ProductIdBean> ids = new ArrayList<ProductIdBean>();
        ProductIdBean pid = new ProductIdBean();
        pid.setId(itemBean.getProductId() + "");
        ids.add(pid);

        shoppingCar.deleteShoppingCar(user, ids, callback);
    }

    @Override
    public void onQuantityClick(TextView v, int position) {
        // Integer.valueOf throws NumberFormatException if the quantity text is not a whole number.
        int num = Integer.valueOf(v.getText().toString().trim());
        int inventory = ((ShoppingCarItemBean)adapter.getItem(position)).getInventory();
        // The picker allows at most 99, or up to the inventory when the inventory is 100 or less.
        // For example, inventory 250 gives 1 to 99, and inventory 30 gives 1 to 30.
        if (inventory > 100) {
            countPicker.setRange(1, 99);
        } else {
            countPicker.setRange(1, inventory);
        }

        // The position is passed as the tag and parsed back in onCountPicked to find the item.
        countPicker.show(String.valueOf(position), num);
    }

    @Override
    public void onCountPicked(String newCount, String tag) {
        // Both the count and the position tag are parsed back to ints. The item is looked up by
        // index now, so the list must not have shifted since the picker opened.
        int newCountInt = Integer.valueOf(newCount);
        showProgressDialog("正在修改...");

        int index = Integer.valueOf(tag);
        ShoppingCarItemBean itemBean = (ShoppingCarItemBean)adapter.getItem(index);

        UserBean user = getCurrentUser();
        CartUpdateCallback callback = new CartUpdateCallback(this);

        // The product id is sent as a string together with the picked count.
        shoppingCar.updateShoppingCar(user, itemBean.getProductId() + "", newCountInt, callback);
    }

    @Override
    protected boolean shouldShowCart() {
        // Returns false so the base activity is told not to show the cart on the cart screen
        // itself.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleText().setText("购物车");
        this.setContentView(R.layout.activity_shopping_car);
        initViews();

        // 购物车工具类
        shoppingCar = ShoppingCar.newInstance(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShoppingCarItemBean item = (ShoppingCarItemBean)adapter.getItem(position);
        Intent intent = new Intent(this, ProductPageActivity.class);
        intent.putExtra("PRODUCT_ID", item.getProductId());
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Syncs before the base onResume, so the progress dialog appears each time the screen
        // comes back.
        syncCart();
        super.onResume();
    }

    /**
     * 从服务器同步购物车。
     */
    public void syncCart() {
        showProgressDialog("同步购物车....");

        // The item count is synced with no callback; only the cart contents reply goes to
        // CartSyncCallback.
        shoppingCar.syncItemsCount(getCurrentUser(),null);

        shoppingCar.syncShopingCar(getCurrentUser(),new CartSyncCallback(this));
    }

    /**
     * 刷新列表数据
     */
    public void refreshList() {
        // Does nothing until initViews has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
