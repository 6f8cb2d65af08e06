/*
 * Opens an image viewer on the tapped picture of a product gallery. The whole picture list and the
 * tapped index are packed into one data URI and sent to the "com.ixnemex.storeapp.ac.viewimage"
 * action.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

class ImageClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	private List<String> pictures;

	private int index;

	public ImageClickListener(final ProductPageActivity activity, final List<String> pictures, final int index) {
		this.activity = activity;
		this.pictures = pictures;
		this.index = index;
	}

	@Override
	public void onClick(final View v) {
		// With no pictures there is nothing to show, so the click is ignored.
		if (pictures == null || pictures.isEmpty())
			return;
		final Intent intent = new Intent();
		intent.setAction("com.ixnemex.storeapp.ac.viewimage");
		// The index becomes the scheme-specific part and the JSON picture list becomes the
		// fragment, so both travel in a single URI.
		final Uri data = Uri.fromParts("ixnemex", String.valueOf(index), Uri.decode(JsonUtil.toJson(pictures)));
		intent.setData(data);
		activity.startActivity(intent);
	}
}
