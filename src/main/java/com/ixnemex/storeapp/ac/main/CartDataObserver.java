/*
 * Keeps the cart fragment's footer in step with its items. Each change notification first
 * refreshes the select-all checkbox from fragment.items, then recomputes the payable total and the
 * discount total from fragment.getSelectedItems(). All of its state is read from and written to
 * fields of the wrapped MAShoppingCarFra.
 */
package com.ixnemex.storeapp.ac.main;

import android.database.DataSetObserver;
import android.view.View;

import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

class CartDataObserver extends DataSetObserver
{
    CartDataObserver(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onChanged()
    {
        updateSelectAll();
        updateTotals();
        super.onChanged();
    }

    private void updateTotals()
    {
        double totalPrice = 0;
        double totalDiscount = 0;

        for (ShoppingItemBean bean : fragment.getSelectedItems())
        {
            int count = bean.getShoppingCount();
            // Each line costs package price minus discount per unit. For example, price 10,
            // discount 2 and count 3 add 24 here and 6 to the discount total.
            totalPrice += (bean.getPackagePrice() - bean.getDiscount()) * count;
            totalDiscount += bean.getDiscount() * count;
        }

        // A zero payable total, from nothing selected or every selected line fully discounted,
        // disables checkAllLayout.
        if (totalPrice == 0)
            fragment.checkAllLayout.setEnabled(false);
        else
            fragment.checkAllLayout.setEnabled(true);

        fragment.totalText.setText("￥" + NumberFormatUtil.formatDecimal(totalPrice));

        // When no discount applies, bottomBar is hidden, so priceText is written only when it will
        // be shown.
        if (totalDiscount == 0)
            fragment.bottomBar.setVisibility(View.GONE);
        else
        {
            fragment.priceText.setText("￥" + NumberFormatUtil.formatDecimal(totalDiscount));
            fragment.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectAll()
    {
        if (fragment.items.isEmpty())
        {
            fragment.selectAllBox.setEnabled(false);
            fragment.selectAllBox.setChecked(false);
            return;
        }

        List<ShoppingItemBean> normalItems = new ArrayList<ShoppingItemBean>();
        List<ShoppingItemBean> warningItems = new ArrayList<ShoppingItemBean>();
        for (ShoppingItemBean itemBean : fragment.items)
            if (itemBean.checkShoppingItemBean() == ShoppingCarNew.WarningType.正常)
                normalItems.add(itemBean);
            else
                warningItems.add(itemBean);

        // Items whose check is not WarningType.正常 cannot be part of "all selected". If every item
        // is like that, the box is disabled and cleared.
        if (warningItems.size() == fragment.items.size())
        {
            fragment.selectAllBox.setEnabled(false);
            fragment.selectAllBox.setChecked(false);
            return;
        }

        fragment.selectAllBox.setEnabled(true);

        // Only normal items are tested, so the box is checked once every one of them is selected,
        // whatever the warning items hold.
        for (ShoppingItemBean bean : normalItems)
        {
            if (!bean.isSelected())
            {
                fragment.selectAllBox.setChecked(false);
                return;
            }
        }

        fragment.selectAllBox.setChecked(true);
    }

    final MAShoppingCarFra fragment;
}
