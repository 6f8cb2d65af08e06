/*
 * Fills a grid with goods cells and recycles each cell through a holder kept in its view tag.
 * getView hands off to buildView, which inflates or reuses a cell. bindGoodsView then writes the
 * stock state, photo, price, rating, name and promotion icons for that position. Buy-button
 * presses travel through GoodsGridClickListener to the GoodsActionListener given at construction.
 * Once this adapter is registered as the item click listener, a tap on a whole cell opens the
 * product page for that goods.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Shared with GoodsGridClickListener, which reads it at click time; indexed directly by
	 * adapter position.
	 */
	List<GoodsBean> goods;
	/**
	 * Receives buy-button presses through GoodsGridClickListener.
	 */
	GoodsActionListener clickListener;
	/**
	 * Serves as the Context for promotion icons and as the starter of the product page.
	 */
	private BaseActivity activity;

	public GoodsGridAdapter(List<GoodsBean> goods, BaseActivity activity,
			GoodsActionListener clickListener) {
		super();
		this.goods = goods;
		this.clickListener = clickListener;
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	private View buildView(int position, View convertView, ViewGroup parent) {
		GoodsGridViewHolder viewHolder = null;
		// With no recycled cell, the layout is inflated and its children are looked up once; a
		// recycled cell reuses the holder found in its tag.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_goods_grid, null);
			viewHolder = new GoodsGridViewHolder();

			viewHolder.photo = (SquareImageView) convertView
					.findViewById(R.id.img_goods_photo);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_goods_price);
			viewHolder.buyButton = (Button) convertView
					.findViewById(R.id.btn_buy);
			viewHolder.promotionContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_promotion_container);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_goods_name);
			viewHolder.evaluationText = (TextView) convertView
					.findViewById(R.id.text_goods_evaluation);
			viewHolder.soldOutMask = (SquareImageView) convertView
					.findViewById(R.id.img_goods_soldout_mask);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsGridViewHolder) convertView.getTag();
		}
		bindGoodsView(goods.get(position), viewHolder, position);
		return convertView;
	}

	private void bindGoodsView(GoodsBean goods, GoodsGridViewHolder holder,
			int position) {
		// Both branches set state because a recycled cell may still show the previous goods; an
		// inventory of 0 disables buying and shows the sold-out mask.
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
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(goods.getPrice()));
		holder.evaluationText.setText("好评率："
				+ NumberFormatUtil.formatDecimal(goods.getEvaluations()) + "%");
		holder.nameText.setText(goods.getProductsName());
		// A fresh listener on each bind makes a recycled button report the current position, not
		// the one it was first bound to.
		holder.buyButton.setOnClickListener(new GoodsGridClickListener(this,
				holder, position));

		// Clearing first keeps an earlier goods' icons from piling up on reuse; promotions [A, B]
		// then add two icons in list order.
		holder.promotionContainer.removeAllViews();
		List<SalePromotionBean> promotions = goods.getSalePromotions();
		if (promotions != null && !promotions.isEmpty()) {
			holder.promotionContainer.setVisibility(View.VISIBLE);
			for (SalePromotionBean p : promotions) {
				ImageView image = new ImageView(activity);
				image.setImageResource(p.getSalePromotionPic()
						.getDrawableResId());
				holder.promotionContainer.addView(image);
			}
		} else {
			// INVISIBLE, unlike GONE, keeps the space the container takes in the layout.
			holder.promotionContainer.setVisibility(View.INVISIBLE);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is used directly as the index here, unlike the one-off shift in
		// GoodsListAdapter.
		GoodsBean item = goods.get(position);
		Intent intent = new Intent(activity, ProductPageActivity.class);
		intent.putExtra("PRODUCT_ID", item.getId());
		activity.startActivity(intent);
	}

}
