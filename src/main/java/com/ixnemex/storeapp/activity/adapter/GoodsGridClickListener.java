/*
 * Forwards one grid cell's buy-button click to the adapter's GoodsActionListener, passing the cell
 * photo, the clicked view and the goods read from the adapter's list at the bound position.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.GoodsBean;

class GoodsGridClickListener implements View.OnClickListener {
	final GoodsGridAdapter outer;
	final GoodsGridViewHolder holder;
	final int position;

	GoodsGridClickListener(GoodsGridAdapter outer, GoodsGridViewHolder holder,
			int position) {
		this.outer = outer;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.clickListener.onGoodsClick(this.holder.photo, v,
				(GoodsBean) this.outer.goods.get(this.position));
	}
}
