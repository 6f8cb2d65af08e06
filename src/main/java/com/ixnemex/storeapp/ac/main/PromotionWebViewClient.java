/*
 * Intercepts navigation in the promotions WebView. URLs whose scheme is jsdapp go to
 * UrlActionHandler with the fragment's activity, and any other URL is loaded into the same view.
 */
package com.ixnemex.storeapp.ac.main;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnemex.storeapp.handler.UrlActionHandler;

class PromotionWebViewClient extends WebViewClient {
    final PromotionFragment fragment;

    PromotionWebViewClient(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            String jsdapp = uri.getScheme();
            // app links are handled natively, everything else stays in the web view
            if (jsdapp != null && !jsdapp.isEmpty() && jsdapp.equals("jsdapp")) {
                new UrlActionHandler(fragment.activity).handleUrl(uri);
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true marks every URL as handled here, so the WebView never navigates on its
        // own; a null URL is simply ignored.
        return true;
    }
}
