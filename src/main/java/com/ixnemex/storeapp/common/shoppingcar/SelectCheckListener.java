/*
 * Handles a tap on a row's checkbox, which has already toggled when onClick runs. It copies the
 * new state into the item, saves it under the group id through the cart's selection DAO, then
 * redraws the list.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.view.View;
import android.widget.CheckBox;

import com.ixnemex.storeapp.db.entity.ShoppingCarSelectedEntity;

class SelectCheckListener implements View.OnClickListener {
	final ShoppingItemAdapter adapter;
	private ShoppingItemBean item;

	public SelectCheckListener(ShoppingItemAdapter adapter, ShoppingItemBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof CheckBox) {
			boolean checked = ((CheckBox) view).isChecked();
			item.setSelected(checked);
			ShoppingCarSelectedEntity entity = new ShoppingCarSelectedEntity();
			entity.setShoppingCartGroupId(item.getShoppingCartGroupId());
			entity.setSelected(checked);
			// Saving keeps the choice across reloads; DeleteCallback removes the same key when a
			// group is deleted.
			ShoppingCarNew.getInstance().getItemSelectDao().save(entity);
			this.adapter.notifyDataSetChanged();
		}
	}
}
