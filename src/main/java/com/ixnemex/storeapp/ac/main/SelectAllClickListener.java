/*
 * Select-all handler that copies the box's state onto every cart item through the ShoppingCarNew
 * singleton, then redraws the cart list.
 */
package com.ixnemex.storeapp.ac.main;

import android.view.View;

import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;

class SelectAllClickListener implements View.OnClickListener
{
    SelectAllClickListener(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onClick(View v)
    {
        if (v == fragment.selectAllBox)
        {
            // A CheckBox toggles before its click listener runs, so this already reads the new
            // state.
            boolean isChecked = fragment.selectAllBox.isChecked();
            ShoppingCarNew.getInstance().updateAllItemChecked(isChecked);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    final MAShoppingCarFra fragment;

}
