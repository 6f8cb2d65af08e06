/*
 * Forwards one list row's buy-button click to the adapter's GoodsActionListener, passing the row
 * photo, the clicked view and the goods at the row's bound position, without the row-tap shift.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.GoodsBean;

class GoodsListClickListener implements View.OnClickListener {
	final GoodsListAdapter outer;
	final GoodsListViewHolder holder;
	final int position;

	GoodsListClickListener(GoodsListAdapter outer, GoodsListViewHolder holder,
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
