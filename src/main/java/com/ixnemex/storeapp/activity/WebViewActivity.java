/*
 * Shows a web page whose title and URL come from the ACTIVE_NAME_TAG and ACTIVE_URL_TAG intent
 * extras. The WebView decodes text as UTF-8, skips the cache, disables zoom and runs JavaScript.
 * Back first walks the page's own history before the activity closes.
 */
package com.ixnemex.storeapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.utils.LogUtil2;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
	
	private String title;
	private String url;
	
	private WebView webView;
	
	@Override
	public void onBackPressed() {
		// Back steps through pages visited inside the WebView and leaves the activity only when
		// there is no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_webview);
		
		title = getIntent().getStringExtra("ACTIVE_NAME_TAG");
		this.getTitleText().setText(title);
		
		url = getIntent().getStringExtra("ACTIVE_URL_TAG");
		
		webView = (WebView) this.findViewById(R.id.webview_webview);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
		
		LogUtil2.logWarn("url", url);
		webView.loadUrl(url);
		webView.requestFocus();
	}
}
