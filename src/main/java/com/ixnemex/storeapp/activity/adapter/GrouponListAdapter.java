/*
 * Fills a list with groupon deals and recycles rows through a holder kept in each tag.
 * buildGrouponView inflates or reuses a row. bindGrouponView then writes the photo, name,
 * description, price, market value, current order count and a full-deal mask. Once this adapter is
 * set as the item click listener, a row tap opens the groupon detail page with the deal's id and
 * name, shifting the position back by one.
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

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.GrouponDetailActivity;
import com.ixnemex.storeapp.bean.groupon.GrouponListBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class GrouponListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	/**
	 * Indexed by position for display and by position minus one on tap.
	 */
	private List<GrouponListBean> grouponList;
	/**
	 * Starts the detail page on tap.
	 */
	private BaseActivity activity;
	
	public GrouponListAdapter(List<GrouponListBean> grouponList, BaseActivity activity) {
		super();
		this.grouponList = grouponList;
		this.activity = activity;
	}

	@SuppressLint("InflateParams") 
	private View buildGrouponView(int position, View convertView, ViewGroup parent) {
		GrouponListViewHolder viewHolder = null;
		// A new row is inflated and its seven child views cached only when no recycled view is
		// given.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_grouponlist, null);
			viewHolder = new GrouponListViewHolder();
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.img_list_goods_photo);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_goods_name);
			viewHolder.descriptionText = (TextView)convertView
					.findViewById(R.id.text_goods_description);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_list_goods_price);
			viewHolder.marketPriceText = (TextView)convertView
					.findViewById(R.id.text_goods_market_price);
			viewHolder.orderCountText = (TextView)convertView
					.findViewById(R.id.text_goods_order_count);
			viewHolder.soldOutMask = (ImageView) convertView
					.findViewById(R.id.img_goods_soldout_mask);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GrouponListViewHolder) convertView.getTag();
		}
		bindGrouponView(grouponList.get(position), viewHolder, position);
		return convertView;
	}
	
	private void bindGrouponView(GrouponListBean groupon, GrouponListViewHolder holder,
			int position) {
		String photoPath = groupon.getPhoto();
		ImageLoader.display(photoPath, holder.photo);
		holder.nameText.setText(groupon.getProductsName());
		holder.descriptionText.setText(groupon.getDescriptions());
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(groupon.getPrice()));
		holder.marketPriceText.setText("价值:￥" + NumberFormatUtil.formatDecimal(groupon.getMarketPrice()));
		holder.orderCountText.setText(groupon.getCurrentOrder() + "人");
		// A deal is full once current orders reach the maximum: with a maximum of 50, counts of 50
		// or 51 show the mask and 49 hides it. Both branches run so recycled rows are reset.
		if(groupon.getCurrentOrder() >= groupon.getMaxOrder()) 
			holder.soldOutMask.setVisibility(View.VISIBLE);
		else holder.soldOutMask.setVisibility(View.GONE);
	}
	
	@Override
	public int getCount() {
		return grouponList.size();
	}

	@Override
	public Object getItem(int position) {
		return grouponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are unshifted positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildGrouponView(position, convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GrouponListBean grouponListBean = grouponList.get(position-1);// list positions are shifted by one
		Intent intent = new Intent(activity,GrouponDetailActivity.class);
		// Both the id and the name go to the detail page, under GROUPON_ID_TAG and
		// GROUPON_NAME_TAG.
		intent.putExtra("GROUPON_ID_TAG", grouponListBean.getId());
		intent.putExtra("GROUPON_NAME_TAG", grouponListBean.getProductsName());
		activity.startActivity(intent);
	}

}
