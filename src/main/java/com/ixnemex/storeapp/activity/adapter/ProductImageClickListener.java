/*
 * On click, opens an image viewer through an implicit intent with a custom action. The intent's
 * data URI carries the tapped picture's index and the whole picture list as JSON. The activity is
 * started through the adapter's activity, and nothing happens when the list is null or empty.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

class ProductImageClickListener implements View.OnClickListener {

	final GoodsAttrAdapter adapter;

	/**
	 * pictures 表示当前商品的图片集合
	 * 
	 * position 在图片集合中点中的图片位置
	 */

	private List<String> pictures;

	private int position;

	public ProductImageClickListener(GoodsAttrAdapter adapter,
			List productPictures, int position) {
		this.adapter = adapter;
		this.pictures = productPictures;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (pictures != null && !pictures.isEmpty()) {
			Intent imageIntent = new Intent();
			imageIntent.setAction("com.ixnemex.storeapp.ac.viewimage");
			// In Uri.fromParts the index becomes the scheme-specific part and the JSON list
			// becomes the fragment, so the receiver must read both back from those parts.
			imageIntent.setData(Uri.fromParts("ixnemex",
					String.valueOf(position),
					Uri.decode(JsonUtil.toJson(pictures))));
			adapter.activity.startActivity(imageIntent);
		}
	}

}
