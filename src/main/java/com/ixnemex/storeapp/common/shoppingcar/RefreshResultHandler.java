/*
 * Completion callback for a cart-group refresh started by ShoppingItemActionListener. It hides the
 * progress dialog on every result. On success it marks the item selected, saves that selection and
 * redraws the list.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.ShoppingCarSelectedEntity;

class RefreshResultHandler implements ResultCallback {
    final ShoppingItemActionListener parent;

    RefreshResultHandler(final ShoppingItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, WsdlBean content, String shoppingCartGroupId, String mag) {
        parent.owner.activity.dismissProgressDialog();
        if (success) {
            parent.item.setSelected(true);
            ShoppingCarSelectedEntity el = new ShoppingCarSelectedEntity();
            el.setShoppingCartGroupId(parent.item.getShoppingCartGroupId());
            el.setSelected(true);
            // Saves the selected state, keyed by the cart group id, through the DAO from the
            // shared ShoppingCarNew instance.
            ShoppingCarNew.getInstance().getItemSelectDao().save(el);
            parent.owner.notifyDataSetChanged();
        }
    }
}
