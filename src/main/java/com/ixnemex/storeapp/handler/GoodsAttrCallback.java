/*
 * Receives the product-attribute reply requested by UrlActionHandler.openAttributeSelect. When the
 * server reports success, it opens GoodsAttrSelActivity for that product with quantity 1. The
 * progress dialog is dismissed on every outcome, and a failed call and an unsuccessful result show
 * the same retry toast.
 */
package com.ixnemex.storeapp.handler;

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

class GoodsAttrCallback implements SoapCallback{

	final UrlActionHandler parent;
    
    GoodsAttrCallback(UrlActionHandler parent) {
    	this.parent = parent;
	}
    
    @Override
    public void onFailure(ZLException e, String msg) {
    	parent.activity.dismissProgressDialog();
        parent.activity.showToast("请求商品属性失败,请重试");
    }
    @Override
    public void onSuccess(SoapResult result, String msg) {
        parent.activity.dismissProgressDialog();
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if(wsdlBean.isSuccessed()){
            ProductBaseBean productBaseBean = wsdlBean.getBean(ProductBaseBean.class);
            Intent intent = new Intent(parent.activity, GoodsAttrSelActivity.class);
            List<Object> productBeans = new ArrayList<Object>();
            // The activity receives a JSON array under PRO_FOR_ATT_BEAN holding one converted
            // product, so it reads a list even when there is only one item.
            productBeans.add(productBaseBean.convert2ProductBeanForAttBean());
            intent.putExtra("PRO_FOR_ATT_BEAN", JsonUtil.toJson(productBeans));
            intent.putExtra("PRODUCT_COUNT", 1);
            parent.activity.startActivity(intent);
        }else{
        	parent.activity.showToast("请求商品属性失败,请重试");
        }
    }
	
}
