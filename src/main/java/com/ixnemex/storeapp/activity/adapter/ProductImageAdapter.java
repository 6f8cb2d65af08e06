/*
 * Shows an order's products as image-and-name items, and also acts as the item click listener that
 * opens the product page. getView recycles rows through ProductImageHolder tags, and bindProduct
 * loads the photo through ImageLoader and sets the name. A click parses the product id string to a
 * long and passes it under PRODUCT_ID.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.myorder.MyorderProductImageBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class ProductImageAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<MyorderProductImageBean> products;
	/**
	 * This context is used to start ProductPageActivity when an item is clicked.
	 */
	private Context context;

	public ProductImageAdapter(List<MyorderProductImageBean> products,
			Context context) {
		this.context = context;
		this.products = products;
	}

	private View getProductView(int position, View convertView,
			ViewGroup parent) {
		ProductImageHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.listitem_myorder_productimage,
					null);
			holder = new ProductImageHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.titleText);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (ProductImageHolder) convertView.getTag();
		}

		MyorderProductImageBean product = products.get(position);
		bindProduct(product, holder);
		return convertView;
	}

	private void bindProduct(MyorderProductImageBean product,
			ProductImageHolder holder) {
		// The photo is requested again on every bind, so a recycled row switches to the new
		// product's image.
		ImageLoader.display(product.getPhoto(), holder.imageView);
		holder.nameText.setText(product.getProductName());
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getProductView(position, convertView, parent);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, ProductPageActivity.class);
		// productId is stored as a string. Long.parseLong throws NumberFormatException for a value
		// that is not a whole number, such as "12a".
		intent.putExtra(
				"PRODUCT_ID",
				Long.parseLong(products.get(position).getProductId()));
		context.startActivity(intent);
	}
}
