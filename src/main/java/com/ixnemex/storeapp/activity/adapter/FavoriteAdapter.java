/*
 * Shows favorite products in a list with photo, name and formatted price. Each row's move/click
 * text gets a FavoriteClickListener that remembers the row position. At click time, that listener
 * forwards to the OnFavoriteClickListener set through setItemClickListener. Rows are recycled
 * through FavoriteViewHolder.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.favorite.FavoriteBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
	
	/**
	 * Package-private so FavoriteClickListener can read it at click time. It may stay null, and
	 * clicks are then ignored.
	 */
	OnFavoriteClickListener listener = null;
	
	private List<FavoriteBean> favorites;
	
	public FavoriteAdapter(List<FavoriteBean> favorites) {
		super();
		this.favorites = favorites;
	}
	
	@SuppressLint("InflateParams")
	private View getFavoriteView(int position, View convertView,
			ViewGroup parent) {
		FavoriteViewHolder holder;
		// A new row is inflated and its views are cached in the holder tag. A recycled row only
		// has its holder read back.
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.favorite_proudct_item, null);
			holder = new FavoriteViewHolder();
			holder.clickView = (TextView) convertView.findViewById(R.id.txt_favorite_move);
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_favorite_leftImage);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_favorite_Title);
			holder.priceView = (TextView) convertView.findViewById(R.id.txt_favorite_detail);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		bindFavorite(favorites.get(position), holder, position);
		return convertView;
	}
	
	private void bindFavorite(final FavoriteBean item, FavoriteViewHolder holder, final int position) {
		
		ImageLoader.display(item.getPhoto(), holder.photoView);
		
		holder.nameView.setText(item.getProductsName());
		// The price is prefixed with the yuan sign and formatted by
		// NumberFormatUtil.formatDecimal.
		holder.priceView.setText("￥" + NumberFormatUtil.formatDecimal(item.getPrice()));
		
		
		// A fresh listener is attached on every bind. A recycled row therefore reports its current
		// position, not the one it was first built for.
		holder.clickView.setOnClickListener(new FavoriteClickListener(this, position));
	}
	
	/**
	 * Can be set before or after rows are bound, because the listener field is looked up only when
	 * a click happens.
	 */
	public void setItemClickListener(OnFavoriteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, matching what getItem indexes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getFavoriteView(position, convertView, parent);
	}

}
