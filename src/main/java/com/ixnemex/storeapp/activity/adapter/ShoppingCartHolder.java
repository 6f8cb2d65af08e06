/*
 * Caches the views of one shopping cart row, including the nested list that shows the entry's
 * products.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

class ShoppingCartHolder {
    CheckBox checkBox;
    TextView title;// 套餐或单品

    View discountRow;
    TextView discountTotal;// 折扣合计

    View divider;
    TextView count;// 数量


    TextView totalPrice;// 总计
    ListView productList;
    TextView hiddenLabel;// 隐藏
}
