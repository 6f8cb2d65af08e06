package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

/**
 * Opens the image viewer for a product's picture list at a given start index.
 */
class ProductImageClickListener implements View.OnClickListener {

	private List<String> imageUrls;

	private int index;
	
	final ProductBasePageFragment host;

	public ProductImageClickListener(final ProductBasePageFragment host, List<String> imageUrls,
			int index) {
		this.host = host;
		this.imageUrls = imageUrls;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (imageUrls != null && !imageUrls.isEmpty()) {
			Intent intent = new Intent();
			// The viewer is found by this implicit action, so it has to match a declared intent
			// filter.
			intent.setAction("com.ixnemex.storeapp.ac.viewimage");
			// The scheme "ixnemex" carries the index as the scheme part and the JSON URL list as
			// the fragment.
			intent.setData(Uri.fromParts("ixnemex", String.valueOf(index),
					Uri.decode(JsonUtil.toJson(imageUrls))));
			host.startActivity(intent);
		}
	}
}
