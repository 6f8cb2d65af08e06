/*
 * Builds a rect at 0,0 from the context's display metrics, so its width and height are the
 * display's pixel size.
 */
package com.ixnemex.storeapp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class ScreenUtil {

	public static Rect getScreenRect(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
	}
}
