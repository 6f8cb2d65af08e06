/*
 * Shows a product's rich HTML description in a full-screen WebView. onCreate reads the product id
 * from the intent, sets up the WebView, and starts one SOAP request whose reply comes back to this
 * activity. A successful reply's result string is wrapped in a UTF-8 page and loaded, and any
 * failure ends in a toast. Unlike the fragment version, nothing is cached, so each launch fetches
 * again.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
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

public class ProductHtmlPageActivity extends BaseActivity implements SoapCallback {

	private long productId;
	private WebView webView;

	/**
	 * The product id is serialized as JSON under the "json" parameter, with this activity as the
	 * callback.
	 */
	private void loadDescription(long productId) {
		showProgressDialog("获取商品图文详情...");

		Map<String, Object> parameters = new HashMap<String, Object>();
		ProductsGetDescriptionByProductId bean = new ProductsGetDescriptionByProductId();
		bean.setProductId(productId);
		parameters.put("json", JsonUtil.toJson(bean));
		SoapRequestTask task = new SoapRequestTask(this);
		SoapLauncher.launch("ProductsGetDescriptionByProductId_new", task, parameters);
	}

	/**
	 * Wraps the fragment in a full page with a UTF-8 meta tag so the WebView renders Chinese text
	 * correctly.
	 */
	private void loadHtml(String html) {
		String content = "<!Doctype html><html>" + "<head>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" + "</head>"
				+ "<body style='margin:0 auto'>" + html + "</body></html>";
		// A null base URL loads the wrapped string directly rather than from a page address.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	/**
	 * The WebView must be found here before loadDescription runs, because onSuccess writes into
	 * it.
	 */
	private void initViews() {
		webView = (WebView) this.findViewById(R.id.webView_product_detail);

		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		WebChromeClient chromeClient = new WebChromeClient();
		webView.setWebChromeClient(chromeClient);
	}

	/**
	 * The tag is ignored because this activity issues only one kind of request.
	 */
	@Override
	public void onFailure(ZLException exception, String tag) {
		dismissProgressDialog();
		showToast("获取商品图文详情失败:"+exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult soapResult, String tag) {
		dismissProgressDialog();
		WsdlBean result = JsonUtil.fromJson(soapResult.getValue().toString(), WsdlBean.class);
		// The reply's success flag, not just transport success, decides whether HTML is shown.
		if (result.isSuccessed()) {
			String html = result.getResult();
			this.loadHtml(html);
		} else {
			showToast("获取商品图文详情失败:" + result.getMessage());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the fragment's layout, which supplies the webView_product_detail view that
		// initViews looks up.
		setContentView(R.layout.fragment_product_detail_html);
		getTitleText().setText("图文详情");
		
		// A missing PRODUCT_ID extra yields 0, which is still requested.
		productId = this.getIntent().getLongExtra("PRODUCT_ID", 0);
		initViews();
		loadDescription(productId);
	}
}
