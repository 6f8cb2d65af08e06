/*
 * Fills a product-detail package grid with one cell per ProductPackageItemBean, showing its first
 * picture, price and name. Cells recycle through PackageItemHolder tags, and bindPackageItem sets
 * each field on every bind.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageItemBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class ProductPackageAdapter extends BaseAdapter {

	private List<ProductPackageItemBean> items;

	public ProductPackageAdapter(List<ProductPackageItemBean> items) {
		this.items = items;
	}

	private View getPackageView(int position, View convertView,
			ViewGroup parent) {
		PackageItemHolder holder;
		if (convertView == null) {
			convertView = View
					.inflate(parent.getContext(),
							R.layout.listitem_productdetail_package_grid,
							null);
			holder = new PackageItemHolder();
			holder.imageView = (SquareImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.priceText);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.titleText);
			convertView.setTag(holder);
		} else {
			holder = (PackageItemHolder) convertView.getTag();
		}

		ProductPackageItemBean item = items.get(position);
		bindPackageItem(item, holder);
		return convertView;
	}

	private void bindPackageItem(ProductPackageItemBean item,
			PackageItemHolder holder) {
		List<String> pictures = item.getPictures();
		// Only the first picture is shown. With a null or empty list no image is requested, so a
		// recycled cell keeps the image it showed before.
		if (pictures != null && !pictures.isEmpty()) {
			ImageLoader.display(pictures.get(0), holder.imageView);
		}
		// The price shows the full-width currency sign followed by NumberFormatUtil's formatted
		// value.
		holder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(item.getPrice()));
		holder.nameText.setText(item.getProductsName());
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
		// The cell id is the position, so ids change whenever the items list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getPackageView(position, convertView, parent);
	}

}
