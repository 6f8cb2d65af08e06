/*
 * Handles the cart's delete button. It collects the fragment's selected items and stops with a
 * toast when none are selected. Otherwise it fills a reusable DeleteBean with the user id and
 * every selected item's cart group id, then opens a confirmation dialog whose listener gives that
 * bean to the fragment's deleteItem.
 */
package com.ixnemex.storeapp.ac.main;

import android.view.View;

import com.ixnemex.storeapp.common.shoppingcar.DeleteBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;

import java.util.ArrayList;
import java.util.List;

class MAShoppingCarDeleteClickListener implements View.OnClickListener {
	final MAShoppingCarFra fragment;
	/**
	 * Overwritten on each click and read later by the confirm listener, so it always holds what
	 * the latest click set.
	 */
	DeleteBean deleteBean;
	
	MAShoppingCarDeleteClickListener(MAShoppingCarFra fra)
	{
		fragment = fra;
		deleteBean = new DeleteBean();
	}

	@Override
	public void onClick(View view) {
		List<ShoppingItemBean> selectedBeans = fragment.getSelectedItems();
		if(selectedBeans.size()<1){
			fragment.activity.showToast("您还没有选择商品！");
			return;
		}
		// Assumes a logged-in user; getCurrentUser() is not checked for null here.
		deleteBean.setUserId(fragment.activity.getCurrentUser().getId());
		
		List<String> cartGroupIds = new ArrayList<String>();
		for(ShoppingItemBean item : selectedBeans){
			cartGroupIds.add(item.getShoppingCartGroupId());
		}
		deleteBean.setShoppingCartGroupIds(cartGroupIds);
		fragment.activity.showDialog("提示", "您确定要删除选中的商品么？",
							new MAShoppingCarDeleteConfirmListener(this));
	}
}
