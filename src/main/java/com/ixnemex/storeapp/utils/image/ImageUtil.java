package com.ixnemex.storeapp.utils.image;

import android.widget.ImageView;

/**
 * Shows images from URLs through the app's image loader.
 */
public class ImageUtil {

	public static void displayImage(String url, ImageView view) {
		ImageLoader.display(url, view);
	}

	/** For avatars: the view (a RoundedImageView) draws the picture as a circle. */
	public static void displayRoundedImage(String url, ImageView view) {
		ImageLoader.display(url, view);
	}
}
