/*
 * WebView client for WebViewActivity that shows a progress dialog while each page loads and routes
 * links: URLs with the jsdapp scheme go to UrlActionHandler, and other URLs load in the same view.
 */
package com.ixnemex.storeapp.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sina.weibo.sdk.utils.LogUtil;
import com.ixnemex.storeapp.handler.UrlActionHandler;

class WebViewClientImpl extends WebViewClient {
	final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity){
        this.activity = activity;
    }
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgressDialog();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showProgressDialog("玩命加载中...");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.e("weburl", url);
		if (url != null) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if(scheme!=null && !scheme.isEmpty() && scheme.equals("jsdapp")){
				new UrlActionHandler(activity).handleUrl(uri);
			}else{
				view.loadUrl(url);
			}
		}
		
		// Because every URL returns true, the WebView never navigates on its own; only the loadUrl
		// call above loads pages, and a null URL is dropped.
		return true;
	}
}
