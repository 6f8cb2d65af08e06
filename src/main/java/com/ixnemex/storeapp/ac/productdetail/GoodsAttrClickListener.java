/*
 * Opens the attribute selection screen when the attribute list on the product page is tapped.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class GoodsAttrClickListener implements View.OnClickListener {
	final ProductBasePageFragment host;
	GoodsAttrClickListener(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.openGoodsAttrSel();
	}
}
