/*
 * Shows a product's rich HTML description in a WebView inside ProductDetailActivity. When the view
 * is created, the fragment reuses HTML the activity already holds, or else requests it by SOAP and
 * acts as that request's callback. A successful reply is stored back on the activity before being
 * rendered, so a recreated view skips the request. The activity field is set in onCreateView, so
 * the callbacks depend on that having run first.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetDescriptionByProductId;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailHtmlFragment extends Fragment implements SoapCallback {

	private WebView webView;

	private ProductDetailActivity activity;

	/**
	 * Sends the product id as a JSON object under the single parameter "json", with this fragment
	 * receiving onSuccess or onFailure.
	 */
	private void loadDescription(long productId) {
		activity.showProgressDialog("获取商品图文详情...");

		Map<String, Object> parameters = new HashMap<String, Object>();
		ProductsGetDescriptionByProductId bean = new ProductsGetDescriptionByProductId();
		bean.setProductId(productId);
		parameters.put("json", JsonUtil.toJson(bean));
		SoapRequestTask task = new SoapRequestTask(this);
		SoapLauncher.launch("ProductsGetDescriptionByProductId_new", task, parameters);
	}

	/**
	 * The fragment is wrapped in a full page with a UTF-8 meta tag so the WebView does not fall back
	 * to another charset for Chinese text.
	 */
	private void loadHtml(String html) {
		String content = "<!Doctype html><html>" + "<head>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" + "</head>"
				+ "<body style='margin:0 auto'>" + html + "</body></html>";
		// Passing a null base URL and null history URL loads the string directly as the page.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		activity.dismissProgressDialog();
		activity.showToast("获取商品图文详情失败:"+exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult soapResult, String tag) {
		activity.dismissProgressDialog();
		// The reply value is parsed as a JSON WsdlBean, whose success flag decides between
		// rendering and a toast.
		WsdlBean result = JsonUtil.fromJson(soapResult.getValue().toString(), WsdlBean.class);
		if (result.isSuccessed()) {
			String html = result.getResult();
			// Caches the HTML on the activity through setProductName; onCreateView reads it back
			// with getProductName to decide whether to request again.
			activity.setProductName(html);
			this.loadHtml(html);
		} else {
			activity.showToast("获取商品图文详情失败:" + result.getMessage());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_product_detail_html, container, false);
		webView = (WebView) root.findViewById(R.id.webView_product_detail);

		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		WebChromeClient chromeClient = new WebChromeClient();
		webView.setWebChromeClient(chromeClient);

		// The host must be a ProductDetailActivity or this cast throws; it is assigned before any
		// request so the callbacks can use it.
		activity = (ProductDetailActivity) this.getActivity();
		String productDes = activity.getProductName();
		// Both null and empty cached text count as missing and trigger a network load.
		if (AbStrUtil.isEmpty(productDes)) {
			this.loadDescription(activity.getProductId());
		} else {
			loadHtml(productDes);
		}

		return root;
	}
}
