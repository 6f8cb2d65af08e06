/*
 * Base64-decodes the text, then decodes the bytes as an image.
 */
package com.ixnemex.storeapp.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Turns the captcha image the server sends (base64 text of the picture) into a bitmap.
 */
public class CaptchaImageLoader {

	/**
	 * Returns null when the text is empty or not a picture.
	 */
	public static Bitmap decodeBitmap(String base64) {
		if (base64 == null || base64.isEmpty()) {
			return null;
		}
		try {
			// Bad base64 makes decode throw IllegalArgumentException, caught below; bytes that are
			// not an image make decodeByteArray return null.
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
