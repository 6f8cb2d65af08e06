/*
 * Shows recommended products as grid cells with photo, price, name and a sold count, recycling
 * cells through a holder in the view tag. buildRecommendView inflates or reuses a cell, and
 * bindRecommendView fills in its texts.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.appindex.RecommendProduct;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseAdapter{

	/**
	 * Read directly by getCount, getItem and getView; not copied.
	 */
	private List<RecommendProduct> products;
	
	public RecommendAdapter(List<RecommendProduct> products) {
		super();
		this.products = products;
	}

	private View buildRecommendView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder viewHolder = null;
		// Inflation and the four view lookups happen only for a new cell.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_goods_grid_recommend, null);
			viewHolder = new RecommendViewHolder();

			viewHolder.photo = (SquareImageView) convertView
					.findViewById(R.id.img_goods_photo);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_goods_price);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_grid_goods_name);
			viewHolder.saleCountText = (TextView)convertView
					.findViewById(R.id.text_goods_sale_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendViewHolder) convertView.getTag();
		}
		bindRecommendView(products.get(position), viewHolder);
		return convertView;
	}
	
	private void bindRecommendView(RecommendProduct goods, RecommendViewHolder holder) {
		String photoPath = goods.getPhoto();
		ImageLoader.display(photoPath,holder.photo);
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(goods.getPrice()));
		holder.nameText.setText(goods.getProductsName());
		// The plain count is written first and is kept for counts below 10000.
		holder.saleCountText.setText("已售:"+goods.getSaleCount());
		// From 10000 up, the count is shown in units of ten thousand with a trailing w: 25000
		// becomes 2.5 before formatDecimal and gets the suffix, and exactly 10000 becomes 1.0.
		if(goods.getSaleCount() >= 10000){
			double ws = (double)goods.getSaleCount() / 10000.0;
			holder.saleCountText.setText("已售:"+NumberFormatUtil.formatDecimal(ws)+"w");
		}
		
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildRecommendView(position, convertView, parent);
	}
	
}
