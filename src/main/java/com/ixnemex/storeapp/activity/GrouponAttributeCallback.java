/*
 * Handles the reply to a request for a groupon product's attributes. On success it opens
 * GoodsAttrSelActivity with a JSON list of one converted product and a product count of 1. A
 * transport failure and an unsuccessful reply both show the same retry toast.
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

class GrouponAttributeCallback implements SoapCallback {

    final GrouponDetailActivity activity;

    GrouponAttributeCallback(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ZLException e, String methodName) {

        activity.dismissProgressDialog();
        activity.showToast("请求商品属性失败,请重试");
    }

    @Override
    public void onSuccess(SoapResult result, String methodName) {
        // The dialog closes before parsing, so every reply that arrives ends it, whatever it says.
        activity.dismissProgressDialog();
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {

            ProductBaseBean productBean = wsdlBean.getBean(ProductBaseBean.class);

            Intent intent = new Intent(activity, GoodsAttrSelActivity.class);
            // The extra is a JSON array, here holding one element made by
            // convert2ProductBeanForAttBean.
            List products = new ArrayList<>();
            products.add(productBean.convert2ProductBeanForAttBean());
            intent.putExtra("PRO_FOR_ATT_BEAN", JsonUtil.toJson(products));
            intent.putExtra("PRODUCT_COUNT", 1);
            activity.startActivity(intent);
        } else {
            activity.showToast("请求商品属性失败,请重试");
        }
    }
}
