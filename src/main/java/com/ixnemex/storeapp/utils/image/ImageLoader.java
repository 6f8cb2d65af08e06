/*
 * Has the same simple name as the library class, so the library's is written out in full.
 */
package com.ixnemex.storeapp.utils.image;

import android.widget.ImageView;

/**
 * Shows an image from a URL (or an assets:// path) in a view through the app's image loader.
 */
public class ImageLoader {

	public static void display(String url, ImageView view) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
	}
}
