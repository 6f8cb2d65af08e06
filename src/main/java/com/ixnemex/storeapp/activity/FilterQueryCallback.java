/*
 * Receives the filter-list response requested by FilterButtonClickListener. The progress dialog is
 * dismissed on every outcome. A successful response is stored in the activity's filters and
 * opened; otherwise only a toast is shown.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;

class FilterQueryCallback implements SoapCallback {

	final FilterButtonClickListener owner;

	FilterQueryCallback(FilterButtonClickListener listener) {
		owner = listener;
	}

	@Override
	public void onFailure(ZLException exception, String exceptionMsg) {
		owner.activity.dismissProgressDialog();
		owner.activity.showToast("查询失败：" + exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String resultValue) {
		owner.activity.dismissProgressDialog();
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (bean.isSuccessed()) {
			List<FilterBean> filters = bean.getBeans(FilterBean.class);
			// A missing list is stored as an empty one, so filters is non-null and the next click
			// opens the screen without a new request.
			if (filters == null) {
				owner.activity.filters = new ArrayList<FilterBean>();
			} else {
				owner.activity.filters = filters;
			}
			owner.activity.openFilter(owner.activity.filters);
		} else {
			owner.activity.showToast("查询失败,请重试");
		}
	}

}
