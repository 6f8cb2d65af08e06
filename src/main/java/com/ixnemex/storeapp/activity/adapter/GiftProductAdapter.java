/*
 * Shows gift products with photo and name, and opens the product page when a row is clicked. The
 * activity passed in is used only to start ProductPageActivity, and the gift list is shared by
 * reference. For clicks to work, the adapter must also be registered as the list's item click
 * listener.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.productdetail.GiftProductBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

/**
 * 赠品列表
 * */
public class GiftProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private List<GiftProductBean> gifts;
	/**
	 * Used as the Context for the intent and to start the product page.
	 */
	private BaseActivity activity;
	
	public GiftProductAdapter(BaseActivity activity, List<GiftProductBean> gifts) {
		super();
		this.activity = activity;
		this.gifts = gifts;
	}
	
	/**
	 * 构造列表项
	 * */
	@SuppressLint("InflateParams")
	private View getGiftView(int position, View convertView, ViewGroup parent) {
		GiftProductViewHolder holder;
		if(convertView == null) {
			// Inflating against the parent without attaching gives the row the parent's layout
			// params, while the ListView still adds the row itself.
			convertView = App.getInstance().getLayoutInflater().inflate(R.layout.gift_product_item, parent, false);
			holder = new GiftProductViewHolder();
			holder.photoView = (ImageView) convertView.findViewById(R.id.gift_product_img);
			// The name view is looked up by txt_favorite_Title inside gift_product_item.
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_favorite_Title);
			convertView.setTag(holder);
		} else {
			holder = (GiftProductViewHolder) convertView.getTag();
		}
		bindGift(gifts.get(position), holder);
		return convertView;
	}
	
	/**
	 * 绑定数据项
	 * */
	private void bindGift(GiftProductBean item, GiftProductViewHolder holder) {
		ImageLoader.display(item.getPhoto(), holder.photoView);
		holder.nameView.setText(item.getName());
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getGiftView(position, convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as the list index with no header offset. A header added to the list
		// would shift every click by one.
		GiftProductBean item = gifts.get(position);
		Intent intent = new Intent(activity, ProductPageActivity.class);
        // The product page reads the product id from the "PRODUCT_ID" extra.
        intent.putExtra("PRODUCT_ID", item.getProductId());
        activity.startActivity(intent);
	}

}
