package com.ixnemex.storeapp.utils;

import android.content.Context;

/**
 * Screen density helpers.
 */
public class DensityUtils {

	/** dp to pixels, rounded. */
	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/** The screen's width in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
