/*
 * Clears both caches of the Universal Image Loader singleton, so views shown afterwards load their
 * images again.
 */
package com.ixnemex.storeapp.utils.image;

/**
 * The image loader's caches.
 */
public class ImageCacheUtil {

	/** Empties the image loader's memory and disk caches. */
	public static void clearCache() {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}
}
