/*
 * Reading goes straight to BitmapFactory after an existence check. Writing creates missing
 * folders, writes the bitmap as a full-quality JPEG and always closes the stream. Errors are only
 * logged.
 */
package com.ixnemex.storeapp.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnemex.storeapp.utils.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes bitmaps as image files (the cropped avatar).
 */
public class BitmapFileUtil {

	/**
	 * Returns null when the file is missing or not a picture.
	 */
	public static Bitmap decodeBitmap(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		// BitmapFactory returns null for a file it can't decode, which gives the "not a picture"
		// case.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * Writes the bitmap as a JPEG file and returns the file's absolute path.
	 */
	public static String saveBitmap(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			if (file.getParentFile() != null) {
				// The result of mkdirs is ignored; if the folder can't be made, opening the stream
				// fails and that failure is logged.
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// JPEG keeps no transparency, so see-through parts of the bitmap are not kept in the
			// file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			LogUtil2.logException("BitmapFileUtil", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil2.logException("BitmapFileUtil", e);
				}
			}
		}
		// The path is returned whether or not the write succeeded; a failure shows only in the
		// log.
		return file.getAbsolutePath();
	}
}
