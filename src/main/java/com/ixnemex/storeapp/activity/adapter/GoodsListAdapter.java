/*
 * Fills a list with goods rows and recycles row views through a holder kept in each row's tag.
 * getView goes to buildGoodsListView, which inflates or reuses a row. bindGoodsListView then
 * writes the stock state, photo, name, rating, price, crossed-out market price and promotion
 * icons. Buy-button presses reach the GoodsActionListener through GoodsListClickListener. Once
 * this adapter is set as the item click listener, a row tap opens the product page with the
 * position shifted back by one.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.bean.productdetail.SalePromotionBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Read at click time by GoodsListClickListener, using the unshifted bound position.
	 */
	List<GoodsBean> goods;
	GoodsActionListener clickListener;
	/**
	 * Context for promotion icons and the starter of the product page.
	 */
	private BaseActivity activity;
	
	public GoodsListAdapter(List<GoodsBean> goods, BaseActivity activity,
			GoodsActionListener clickListener) {
		super();
		this.goods = goods;
		this.clickListener = clickListener;
		this.activity = activity;
	}

	private View buildGoodsListView(int position, View convertView, ViewGroup parent) {
		GoodsListViewHolder viewHolder = null;
		// Inflates and looks up children only for a new row; recycled rows take the holder from
		// their tag.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_goods_list, null);
			viewHolder = new GoodsListViewHolder();
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.img_list_goods_photo);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_goods_name);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_list_goods_price);
			viewHolder.marketPriceText = (TextView)convertView
					.findViewById(R.id.text_goods_market_price);
			viewHolder.buyButton = (Button) convertView
					.findViewById(R.id.btn_buy);
			viewHolder.promotionContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_promotion_container);
			viewHolder.evaluationText = (TextView) convertView
					.findViewById(R.id.text_goods_evaluation);
			viewHolder.soldOutMask = (ImageView) convertView
					.findViewById(R.id.img_goods_soldout_mask);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsListViewHolder) convertView.getTag();
		}
		bindGoodsListView(goods.get(position), viewHolder, position);
		return convertView;
	}
	

	private void bindGoodsListView(GoodsBean goods, GoodsListViewHolder holder,
			int position) {
		// Both branches set state since a recycled row may carry the last goods' sold-out look; an
		// inventory of 0 disables the button and shows the mask.
		if (goods.getTotalInventory() == 0) {
			holder.buyButton.setEnabled(false);
			holder.soldOutMask.setVisibility(View.VISIBLE);
		} else {
			holder.buyButton.setEnabled(true);
			holder.soldOutMask.setVisibility(View.GONE);
		}

		String photoPath = goods.getPhoto();
		ImageLoader.display(photoPath,
				holder.photo);
		holder.nameText.setText(goods.getProductsName());
		holder.evaluationText.setText("好评率："
				+ NumberFormatUtil.formatDecimal(goods.getEvaluations()) + "%");
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(goods.getPrice()));
		holder.marketPriceText.setText("￥" + NumberFormatUtil.formatDecimal(goods.getMarketPrice()));
		// setFlags replaces the whole paint flag set, so after the strike-through flag is set the
		// next line turns anti-aliasing back on.
		holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.marketPriceText.getPaint().setAntiAlias(true);
		// Rebuilt on each bind so the recycled button reports this row's position.
		holder.buyButton.setOnClickListener(new GoodsListClickListener(this,
				holder, position));
		
		// Icons are cleared before refilling so a recycled row drops old ones; unlike the grid,
		// the container's visibility is not changed here.
		holder.promotionContainer.removeAllViews();
		List<SalePromotionBean> promotions = goods.getSalePromotions();
		if (promotions != null && !promotions.isEmpty()) {
			for (SalePromotionBean p : promotions) {
				ImageView image = new ImageView(activity);
				image.setImageResource(p.getSalePromotionPic()
						.getDrawableResId());
				holder.promotionContainer.addView(image);
			}
		}
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, with no shift applied.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildGoodsListView(position, convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// list positions are shifted by one
		GoodsBean item = goods.get(position - 1);
		Intent intent = new Intent(activity, ProductPageActivity.class);
		// The goods id goes under the PRODUCT_ID extra, the same key the grid adapter uses.
		intent.putExtra("PRODUCT_ID", item.getId());
		activity.startActivity(intent);
	}

}
