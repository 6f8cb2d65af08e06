/*
 * Shows one page's share of guess-you-like products as grid cells with photo, name and price;
 * GuessPagerAdapter gives it at most six. Cells are inflated once and rebound through a holder in
 * the view tag.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

class GuessGridAdapter extends BaseAdapter {

	/**
	 * The page's slice, built fresh by GuessPagerAdapter and read through getItem by the click
	 * listeners.
	 */
	private List<GuessYouLikeBean> items;
	
	public GuessGridAdapter(List<GuessYouLikeBean> items) {
		super();
		this.items = items;		
	}

	private View buildGuessView(int position, View convertView, ViewGroup parent) {
		GuessGridViewHolder viewHolder = null;
		// Only a missing convertView triggers inflation and the three view lookups.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_goods_grid_guess, null);
			viewHolder = new GuessGridViewHolder();

			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.img_goods_photo);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_goods_price);
			viewHolder.nameText = (TextView)convertView
					.findViewById(R.id.text_grid_goods_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GuessGridViewHolder) convertView.getTag();
		}
		bindGuessView(items.get(position), viewHolder);
		return convertView;
	}
	
	/**
	 * Overwrites photo, name and price on every bind so a recycled cell never shows stale goods.
	 */
	private void bindGuessView(GuessYouLikeBean goods, GuessGridViewHolder holder) {
		
		String photoPath = goods.getPhoto();
		ImageLoader.display(photoPath,holder.photo);
		holder.nameText.setText(goods.getProductsName());
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(goods.getPrice()));

	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions are local to this page, so ids restart at 0 on each page.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildGuessView(position, convertView, parent);
	}
	
}
