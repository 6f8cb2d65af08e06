/*
 * Reacts to changes in the cart's total price text by enabling or disabling the select-all bar and
 * refreshing the select-all state.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

class PriceInputWatcher implements TextWatcher {
	final ShoppingCarActivity activity;
	PriceInputWatcher(ShoppingCarActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void afterTextChanged(Editable s) {
    	String amount = activity.totalPriceView.getText().toString();
    	// The first character is dropped before parsing, so "X12.50" is read as 12.5. A non-zero
    	// total with any checked item that has a changed price, too little stock or status 0
    	// disables the bar.
    	if (Double.valueOf(amount.substring(1, amount.length())) != 0) {
    		for (ShoppingCarItemBean item : activity.items) {
    			if (item.isChecked() && (item.getShoppingCartPrice() != item.getProductPrice() 
    					|| item.getShoppingCount() > item.getInventory()
    					|| item.getStatus() == 0)) {
    				activity.checkAllBar.setEnabled(false);
    				return;
    			}
    		}
    		activity.checkAllBar.setEnabled(true);
    		activity.updateSelectAll();
    	} else {
    		activity.checkAllBar.setEnabled(false);
    		activity.updateSelectAll();
    	}
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
