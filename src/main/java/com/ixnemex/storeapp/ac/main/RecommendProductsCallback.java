/*
 * Receives one page of recommended products for MainFragment. It stamps the page with the page
 * number that was requested, caches it in the activity and shows it.
 */
package com.ixnemex.storeapp.ac.main;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.appindex.RecommendProducts;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class RecommendProductsCallback implements SoapCallback {

	final MainFragment fragment;

	/**
	 * Page index sent with the request. The reply is stamped with it so LoadMoreClickListener
	 * knows the current page.
	 */
	final int requestIndex;

	RecommendProductsCallback(MainFragment fragment, int index) {
		this.fragment = fragment;
		this.requestIndex = index;
	}

	/**
	 * A failure is ignored, and the previous page stays on screen.
	 */
	@Override
	public void onFailure(ZLException exception, String whichApi) {
	}

	@Override
	public void onSuccess(SoapResult result, String whichApi) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			fragment.recommendProducts = wsdlBean
					.getBean(RecommendProducts.class);
			fragment.recommendProducts.setCurrentIndex(requestIndex);
			fragment.activity.setRecommendProducts(fragment.recommendProducts);
			fragment.showRecommendProducts(fragment.recommendProducts);
		}
	}

}
