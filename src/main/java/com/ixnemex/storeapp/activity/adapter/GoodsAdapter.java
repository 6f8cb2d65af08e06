package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private List<GoodsBean> goods;
	
	public GoodsAdapter(List<GoodsBean> goods) {
		super();
		this.goods = goods;
	}

	private View getItemView(int position, View view, ViewGroup parent) {
		GoodsHolder holder = null;

		// Only a fresh view runs the findViewById lookups. A recycled view reuses the holder saved
		// in its tag, and bindItem then overwrites every field it shows.
		if(view == null){
			view = View.inflate(parent.getContext(), R.layout.item_goods, null);
			
			holder = new GoodsHolder();
			holder.photoView = (SquareImageView) view.findViewById(R.id.img_goods_photo);
			holder.priceView = (TextView) view.findViewById(R.id.text_goods_price);
			holder.nameView = (TextView) view.findViewById(R.id.text_goods_name);
			
			view.setTag(holder);
		}else{
			holder = (GoodsHolder) view.getTag();
		}
		
		GoodsBean item = goods.get(position);
		bindItem(item, holder);

		return view;
	}

	private void bindItem(GoodsBean item, GoodsHolder holder) {
		ImageLoader.display(item.getPhoto(), holder.photoView);
		holder.priceView.setText("￥" + NumberFormatUtil.formatDecimal(item.getPrice()));
		holder.nameView.setText(item.getProductsName());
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return getItemView(position, view, parent);
	}
}
