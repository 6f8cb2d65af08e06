/*
 * Handles taps in the category popup's grid. It closes the popup first; then, only if a selection
 * listener is set, it passes the tapped adapter item, cast to GrouponCategoryBean, to that
 * listener.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryPopup popup;

	CategoryItemClickListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.popup.dismiss();
		if (this.popup.listener != null) {
			GrouponCategoryBean category = (GrouponCategoryBean) this.popup.adapter
					.getItem(position);
			this.popup.listener.onCategorySelected(category);
		}
	}
}
