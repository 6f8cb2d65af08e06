/*
 * Handles the reply to the multi-attribute check that UrlActionHandler.addToCart sends for one
 * product. A true result sends the user to attribute selection through openAttributeSelect. Any
 * other result builds a one-item cart insert at the price carried in from the URL and passes it to
 * ShoppingCarNew with an InsertCartCallback, which ends the flow. The progress dialog shown by
 * addToCart is dismissed here on failure and on the multi-attribute path, and by
 * InsertCartCallback otherwise.
 */
package com.ixnemex.storeapp.handler;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertProductBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class AddToCartCallback implements SoapCallback {
	final UrlActionHandler parent;
	final long productId;
	final double price;
	
	AddToCartCallback(UrlActionHandler parent, long productId, double price) {
		this.parent = parent;
		this.productId = productId;
		this.price = price;
	}
	
    @Override
    public void onFailure(ZLException e, String msg) {
        parent.activity.dismissProgressDialog();
        parent.activity.showToast("加入购物车失败请重试");
    }
    @Override
    public void onSuccess(SoapResult result, String msg) {
        WsdlBean wbs = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        // The comparison ignores case, so "TRUE" or "True" also count as multi-attribute; any
        // other text takes the single-attribute branch.
        boolean haveAtt = wbs.getResult().toLowerCase(Locale.CHINA).equals("true");
        if(haveAtt){
            //有多属性--跳转商品属性选择页
        	parent.activity.dismissProgressDialog();
            parent.openAttributeSelect(productId);
        }else{
            //单属性--添加购物车
            List<InsertBean> insertBeans = new ArrayList<InsertBean>();
            InsertBean insertBean = new InsertBean();
            // Package id 0 and quantity 1 are fixed, so only the product id and price change from
            // call to call.
            insertBean.setPackageId(0l);
            insertBean.setShoppingCount(1);
            // getCurrentUser() was non-null when the request started; a logout before the reply would
            // fail here.
            insertBean.setUserId(parent.activity.getCurrentUser().getId());
            ArrayList<InsertProductBean> insertProductBeans = new ArrayList<InsertProductBean>();
            InsertProductBean insertProductBean = new InsertProductBean();
            insertProductBean.setId(productId);
            insertProductBean.setPrice(price);
            insertProductBeans.add(insertProductBean);
            insertBean.setProducts(insertProductBeans);
            insertBeans.add(insertBean);
            // The new callback keeps this object so it can reach the activity through
            // parent.parent when the insert replies.
            ShoppingCarNew.getInstance().insert(insertBeans,new InsertCartCallback(this));
        }
    }
	
}
