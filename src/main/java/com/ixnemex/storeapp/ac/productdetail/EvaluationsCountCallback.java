/*
 * Receives the result of the evaluation-count request started by ProductEvaluationFragment. On
 * success it caches the counts on the detail activity and binds them to the fragment header; on a
 * server or request failure it shows a toast instead.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.EvaluationsCountBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class EvaluationsCountCallback implements SoapCallback {
	final ProductEvaluationFragment host;

	EvaluationsCountCallback(ProductEvaluationFragment host) {
		this.host = host;
	}

	@Override
	public void onFailure(ZLException ex, String action) {
		host.productDetailActivity.dismissProgressDialog();
		host.productDetailActivity.showToast("获取商品评价统计失败:" + ex.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		// The dialog is closed before parsing, so it goes away whether or not the server reports
		// success.
		host.productDetailActivity.dismissProgressDialog();
		WsdlBean res = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);

		if (res.isSuccessed()) {
			EvaluationsCountBean bean = res.getBean(EvaluationsCountBean.class);
			// Keeping the counts on the activity lets a later fragment view bind them directly
			// without sending another request.
			host.productDetailActivity.setEvaluationsCount(bean);
			host.bindEvaluationsCount(bean);
		} else {
			host.productDetailActivity.showToast("获取商品评价统计失败:" + res.getMessage());
		}
	}
}
