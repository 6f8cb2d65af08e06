/*
 * Click handler for one cart row, bound to that row's warning type. For 价格发生变化 it requests a
 * refresh of the row's cart group for the company address's district and shows a progress dialog,
 * which RefreshResultHandler later closes. For any other warning it builds a DeleteBean and asks
 * the user to confirm. DeleteConfirmListener then reads that bean back through this object's
 * fields. The owner, item and deleteBean fields are package-visible because those helper classes
 * reach into them.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.app.AlertDialog;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

class ShoppingItemActionListener implements View.OnClickListener {
    final ShoppingItemAdapter owner;
    ShoppingItemBean item;
    private ShoppingCarNew.WarningType warningType;
    /**
     * Set by showDeleteConfirm just before the dialog opens and null until then.
     */
    DeleteBean deleteBean;

    public ShoppingItemActionListener (final ShoppingItemAdapter owner, ShoppingItemBean item, ShoppingCarNew.WarningType warningType) {
        this.owner = owner;
        this.item = item;
        this.warningType = warningType;
    }

    @Override
    public void onClick(View v) {
        if (warningType == ShoppingCarNew.WarningType.价格发生变化) {
            AddressCompanyEntity ade = App.getInstance().getCompanyAddress();
            // Without a saved company address nothing happens: there is no request and no dialog.
            if (ade != null) {
                RefreshBean bean = new RefreshBean();
                bean.setDistrictId(ade.getDistrictId());
                bean.setShoppingCartGroupId(item.getShoppingCartGroupId());
                ShoppingCarNew.getInstance().refresh(bean, new RefreshResultHandler(this));
                owner.activity.showProgressDialog("获取数据中");
            }
        } else {
            showDeleteConfirm();
        }
    }

    private void showDeleteConfirm() {
        UserBean userBean = owner.activity.getCurrentUser();
        // With no current user no dialog appears, and deleteBean keeps its previous value.
        if (userBean != null) {
            deleteBean = new DeleteBean();
            deleteBean.setUserId(userBean.getId());
            List<String> ids = new ArrayList<String>();
            ids.add(item.getShoppingCartGroupId());
            deleteBean.setShoppingCartGroupIds(ids);

            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity).setTitle("提示");
            builder.setMessage("您确定要移除该商品吗？");
            builder.setNegativeButton("确定", new DeleteConfirmListener(this));
            builder.setPositiveButton("取消", null);
            builder.show();
        }
    }
}
