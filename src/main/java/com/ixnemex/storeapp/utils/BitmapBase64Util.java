/*
 * Turns a Bitmap into Base64 text by compressing it to JPEG in memory and encoding the bytes;
 * returns null if the bitmap is null or an IOException occurs.
 */
package com.ixnemex.storeapp.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapBase64Util {
	/**
	 * 将bitmap转化成base64字符
	 */
	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream outputStream = null;
		String base64Content = null;
		try {
			if (bitmap != null) {
				outputStream = new ByteArrayOutputStream();
				// Quality 50 of 100 trades image fidelity for a shorter Base64 string.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

				outputStream.flush();
				outputStream.close();

				byte[] b = outputStream.toByteArray();
				// Base64.DEFAULT inserts line breaks into long output, so the string contains
				// newlines.
				base64Content = Base64.encodeToString(b, Base64.DEFAULT);
				return base64Content;
			}

		} catch (IOException e) {
			LogUtil2.logException("Base64Tools", e);
		} finally {
			// Closing a ByteArrayOutputStream twice has no effect, so this repeat close after the
			// success path is harmless.
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e) {
					LogUtil2.logException("Base64Tools", e);
				}
			}
		}

		return base64Content;
	}

}
