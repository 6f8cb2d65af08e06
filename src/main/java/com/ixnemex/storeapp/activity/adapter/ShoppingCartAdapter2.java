package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class ShoppingCartAdapter2 extends BaseAdapter {

	/**
	 * This label is owned by the caller and is also written by CartCheckListener. It must be
	 * non-null, since notifyDataSetChanged writes to it.
	 */
	TextView totalPriceView;
	List<ShoppingCarItemBean> items;
	/**
	 * This is the width in pixels given to each row's delete view.
	 */
	private int itemWidth;
	
	public ShoppingCartAdapter2(List<ShoppingCarItemBean> items, int itemWidth, TextView totalPriceView) {
		super();
		this.items = items;
		this.itemWidth = itemWidth;
		this.totalPriceView = totalPriceView;
	}
	
	/**
	 * Skips items that are unchecked, whose product price differs from the cart price, whose
	 * status is 0, or whose count exceeds the stock. For example, checked items at 12.5×2 and 3×1
	 * give 28.0. If the second item's count were 5 against a stock of 4, the total would be 25.0.
	 */
	final double calculateTotal() {
		double total = 0;
		for (ShoppingCarItemBean item : items) {
			if (!item.isChecked() || 
					item.getProductPrice() != item.getShoppingCartPrice() ||
					item.getStatus() == 0 || 
					item.getShoppingCount() > item.getInventory()) continue;
			total += item.getShoppingCartPrice() * item.getShoppingCount();
		}
		return total;
	}
	
	private View getItemView(int position, View view, ViewGroup parent) {
		CartItemHolder holder = null;
		if(view == null){
			view = View.inflate(parent.getContext(), R.layout.item_shopping_cart_group2, null);
			
			holder = new CartItemHolder();
			
			holder.contentView = view.findViewById(R.id.rl_cart_item_content);
			holder.deleteView = view.findViewById(R.id.text_goods_delete);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_cart_item_select);
			holder.photoView = (ImageView) view.findViewById(R.id.img_goods_photo);
			holder.nameView = (TextView) view.findViewById(R.id.text_goods_name);
			holder.ruleView = (TextView) view.findViewById(R.id.text_goods_rule);
			
			holder.quantityLayout = view.findViewById(R.id.rl_goods_num);
			holder.quantityView = (TextView) view.findViewById(R.id.text_goods_num);
			holder.priceView = (TextView) view.findViewById(R.id.text_goods_price);
			holder.hintLayout = view.findViewById(R.id.rl_cart_item_hint);
			holder.hintText = (TextView) view.findViewById(R.id.text_cart_item_hint);
			
			view.setTag(holder);
		}else{
			holder = (CartItemHolder) view.getTag();
		}
		
		ShoppingCarItemBean item = items.get(position);
		bindItem(item, holder, position);
		
		return view;
	}

	private void bindItem(ShoppingCarItemBean item, CartItemHolder holder, final int position) {
		// Listeners are rebuilt on every bind and hold the position at that moment. After the
		// items list changes, the rows must be rebound through notifyDataSetChanged before those
		// positions are valid again.
		holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
		
		// The tag and listener are set before setChecked. If that call fires on a recycled view,
		// the listener then resolves this row's position and just writes back the item's own state
		// before updating the total.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnCheckedChangeListener(new CartCheckListener(this));
		
		// Layout params are reset on each bind so that the content fills the row and the delete
		// view keeps the itemWidth width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.contentView.setLayoutParams(params);
		params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.deleteView.setLayoutParams(params);
		
		holder.nameView.setText(item.getProductName());
		holder.quantityView.setText(String.valueOf(item.getShoppingCount()));
		
		ImageLoader.display(item.getPhoto(), holder.photoView);
		
		String rule = item.getRuleValueName();
		if (rule != null && !rule.trim().isEmpty()) {
			holder.ruleView.setVisibility(View.VISIBLE);
			holder.ruleView.setText(item.getRuleValueName());
		} else holder.ruleView.setVisibility(View.GONE);
		holder.priceView.setText("￥" + NumberFormatUtil.formatDecimal(item.getShoppingCartPrice()));
		holder.checkBox.setChecked(item.isChecked());
		holder.quantityLayout.setOnClickListener(new QuantityTextClickListener(this, position));
		
		// The first matching state wins: delisted, then price changed, then no stock, then a count
		// above the stock. An item that is delisted and also repriced shows only the removal hint.
		// Every branch sets or clears the click handler so a recycled row drops the old one.
		if (item.getStatus() == 0) {
			holder.hintLayout.setVisibility(View.VISIBLE);
			holder.hintText.setText("该商品已下架\n点击从购物车移除");
			holder.hintLayout.setOnClickListener(new RemoveConfirmListener(this, position));
		} else if (item.getProductPrice() != item.getShoppingCartPrice()) {
			holder.hintLayout.setVisibility(View.VISIBLE);
			holder.hintText.setText("商品价格已经发生变化\n点击重新加入购物车");
			holder.hintLayout.setOnClickListener(new ReAddConfirmListener(this, position));
		} else if (item.getInventory() <= 0) {
			holder.hintLayout.setVisibility(View.VISIBLE);
			holder.hintText.setText("该商品没有库存");
			holder.hintLayout.setOnClickListener(null);
		} else if (item.getInventory() < item.getShoppingCount()) {
			holder.hintLayout.setVisibility(View.VISIBLE);
			holder.hintText.setText("库存不足，请修改购买数量");
			holder.hintLayout.setOnClickListener(new StockHintDismissListener(this));
		} else {
			holder.hintLayout.setVisibility(View.GONE);
			holder.hintLayout.setOnClickListener(null);
		}
	}

	OnQuantityClickListener quantityClickListener = null;

	public void setQuantityClickListener(OnQuantityClickListener l) {
		this.quantityClickListener = l;
	}

	OnItemDeleteListener deleteListener = null;

	public void setDeleteListener(OnItemDeleteListener l) {
		this.deleteListener = l;
	}
	
	OnAddToCartListener addToCartListener = null;	
	public void setAddToCartListener(OnAddToCartListener addToCartListener) {
		this.addToCartListener = addToCartListener;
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return getItemView(position, view, parent);
	}

	@Override
	public void notifyDataSetChanged() {
		// The total is refreshed before the rows are redrawn, so the label reflects the current
		// check, price and stock state of the items.
		totalPriceView.setText("￥" + com.ixnemex.storeapp.utils.NumberFormatUtil.formatDecimal(calculateTotal()));
		super.notifyDataSetChanged();
	}
}
