/*
 * Receives a product's base details and opens GoodsAttrSelActivity so attributes can be chosen.
 * The progress dialog is dismissed on every outcome. A failed call and an unsuccessful response
 * show the same toast.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;

import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;

class ProductAttrQueryCallback implements SoapCallback {

	final GoodsListActivity activity;

	ProductAttrQueryCallback(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException exception, String exceptionMsg) {
		activity.dismissProgressDialog();
		activity.showToast("请求商品属性失败,请重试");
	}

	@Override
	public void onSuccess(SoapResult result, String resultValue) {
		activity.dismissProgressDialog();
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (bean.isSuccessed()) {
			// getBean parses the response payload into a ProductBaseBean, which is converted for
			// the attribute screen below.
			ProductBaseBean productBean = bean.getBean(ProductBaseBean.class);
			Intent intent = new Intent(activity, GoodsAttrSelActivity.class);
			// The converted product is sent as a one-element JSON list under PRO_FOR_ATT_BEAN,
			// with PRODUCT_COUNT set to 1.
			List<Object> list = new ArrayList<Object>();
			list.add(productBean.convert2ProductBeanForAttBean());
			intent.putExtra("PRO_FOR_ATT_BEAN", JsonUtil.toJson(list));
			intent.putExtra("PRODUCT_COUNT", 1);
			activity.startActivity(intent);
		} else {
			activity.showToast("请求商品属性失败,请重试");
		}
	}
}
