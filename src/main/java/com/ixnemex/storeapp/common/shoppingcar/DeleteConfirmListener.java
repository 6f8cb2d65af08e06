/*
 * Dialog button handler that tells the owning adapter's fragment to delete the cart group held in
 * the parent listener's deleteBean.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShoppingItemActionListener parent;

    DeleteConfirmListener(ShoppingItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.fragment.deleteItem(parent.deleteBean);
    }
}
