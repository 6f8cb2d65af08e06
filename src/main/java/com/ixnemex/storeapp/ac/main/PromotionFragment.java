/*
 * Shows the promotions web page inside a WebView. On first creation it asks the SOAP service for
 * the page URL, stores that URL on MainActivity as its fragment tag, and loads it with the
 * district id appended. If the activity already holds a tag, the request is skipped and that URL
 * is loaded directly. onResume reloads through the service when the app-wide refresh flag is set,
 * and handleBackKey walks back through WebView history before the activity leaves.
 */
package com.ixnemex.storeapp.ac.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

public class PromotionFragment extends Fragment implements SoapCallback {
    private WebView webView;
    /**
     * Assigned in onCreateView; loadPromotions, both callbacks and PromotionWebViewClient read it,
     * so they depend on the view having been created.
     */
    MainActivity activity;

    /**
     * Turns JavaScript on and zoom off, and installs PromotionWebViewClient so link taps inside
     * the page go through its scheme check.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.web_view_promotion);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PromotionWebViewClient(this));
        webView.requestFocus();
    }

    /**
     * Nothing loads without a company address; otherwise the URL gets the district id, e.g. U with
     * district 7 becomes U?districtId=7.
     */
    private void loadPromotionPage(String activeUrl) {
        AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
        if (companyEntity != null) {
            String url = activeUrl + "?" + "districtId" + "=" + companyEntity.getDistrictId();
            LogUtil2.logDebug("MAPromotionsPageFra", url);
            webView.loadUrl(url);
        }
    }

    /**
     * Shows the progress dialog and starts the request with this fragment as callback, so
     * onSuccess or onFailure always dismisses the dialog.
     */
    public void loadPromotions() {
        activity.showProgressDialog("数据获取中...");
        SoapLauncher.launch(
                "AppSalePromotionPage",
                new SoapRequestTask(PromotionFragment.this),
                null
        );
    }

    @Override
    public void onFailure(ZLException e, String soapAction) {
        activity.dismissProgressDialog();
        activity.showToast("请重试");
    }

    @Override
    public void onSuccess(SoapResult result, String soapAction) {
        activity.dismissProgressDialog();
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if(wsdlBean.isSuccessed()){
            // The returned URL is trimmed before use, so surrounding whitespace reaches neither
            // loadUrl nor the stored tag.
            String promotionPageUrl = wsdlBean.getResult().trim();
            // Caching the URL on the activity lets a recreated view load the page in onCreateView
            // without another request.
            activity.setFragmentTag(promotionPageUrl);
            loadPromotionPage(promotionPageUrl);
        }else{
            activity.showToast("请重试");
        }
    }

    /**
     * Returns true only when the WebView has no history to go back to, leaving the back key to the
     * caller. Otherwise it goes back one page and returns false.
     */
    public boolean handleBackKey() {
        boolean exitApp = true;
        if (webView.canGoBack()) {
            webView.goBack();
            exitApp = false;
        }
        return exitApp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion_mall, container, false);
        ((BaseActivity) getActivity()).getTitleBar().setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).getTitleText().setText("促销");
        // Assigned before any load path runs, because loadPromotions calls activity methods right
        // away.
        activity = (MainActivity) getActivity();
        initWebView(rootView);
        // A null tag means no URL has been fetched yet for this activity.
        if (activity.getFragmentTag() == null) {
            loadPromotions();
        } else {
            loadPromotionPage(activity.getFragmentTag());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caching is turned off on every resume, so later page loads fetch fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The flag is cleared before reloading, so one set of the flag causes exactly one reload.
        if(App.getInstance().isNeedRefresh()){
            App.getInstance().setNeedRefresh(false);
            loadPromotions();
        }
    }
}
