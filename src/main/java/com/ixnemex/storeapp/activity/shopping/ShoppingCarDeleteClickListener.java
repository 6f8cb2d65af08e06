/*
 * Handles the title-bar delete button. It collects the checked cart items and shows a toast if
 * none are checked. Otherwise it asks for confirmation and passes the checked list to
 * DeleteCartClickListener.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

import java.util.ArrayList;
import java.util.List;

class ShoppingCarDeleteClickListener implements View.OnClickListener {

    final ShoppingCarActivity activity;

    ShoppingCarDeleteClickListener(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty or missing cart returns without showing the toast.
        if (activity.items == null || activity.items.isEmpty()) {
            return;
        }
        List<ShoppingCarItemBean> checklist = new ArrayList<ShoppingCarItemBean>();
        for (ShoppingCarItemBean item : activity.items) {
            if (item.isChecked()) {
                checklist.add(item);
            }
        }
        if (checklist.size() < 1) {
            activity.showToast("请勾选您要删除的商品");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示");
        TextView customText = new TextView(activity);
        customText.setText("您确定要删除选中的" + checklist.size() + "种商品么？");
        builder.setMessage("您确定要删除选中的商品么？");
        // The negative button, labelled confirm, deletes the collected items; the positive button,
        // labelled cancel, goes to DismissClickListener.
        builder.setNegativeButton("确定", new DeleteCartClickListener(this, checklist));
        builder.setPositiveButton("取消", new DismissClickListener(this));
        builder.show();
    }

}
