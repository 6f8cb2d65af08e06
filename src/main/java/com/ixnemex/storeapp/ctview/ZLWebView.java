/*
 * WebView subclass that only forwards the three standard constructors and adds no behaviour of its
 * own.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZLWebView extends WebView {

	public ZLWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public ZLWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ZLWebView(Context context) {
		super(context);

	}

}
