/*
 * SOAP callback for the evaluation-count request on the evaluation page. Both outcomes first
 * dismiss the page's progress dialog. Transport errors and server-reported failures each end in a
 * toast that carries the message.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.EvaluationsCountBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class EvaluationCountCallback implements SoapCallback {

	final ProductEvaluationPageActivity activity;

	EvaluationCountCallback(ProductEvaluationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException exception, String url) {
		activity.dismissProgressDialog();
		activity.showToast("获取商品评价统计失败:" + exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String url) {
		activity.dismissProgressDialog();
		// The SOAP value is JSON text wrapping a success flag, a message and a payload. Only when
		// the flag is set is the payload read as an EvaluationsCountBean and passed to showCounts.
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue()
				.toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			EvaluationsCountBean countBean = wsdlBean
					.getBean(EvaluationsCountBean.class);
			activity.showCounts(countBean);
		} else {
			activity.showToast("获取商品评价统计失败:" + wsdlBean.getMessage());
		}
	}

}
