/*
 * Final step of the add-to-cart flow: closes the progress dialog, then either refreshes the cart
 * count and confirms the add, or shows the tip text returned by the cart insert.
 */
package com.ixnemex.storeapp.handler;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;

class InsertCartCallback implements ResultCallback {

	final AddToCartCallback parent;
	
	InsertCartCallback(AddToCartCallback parent) {
		this.parent = parent;
	}
    @Override
    public void onResult(boolean isSuccess, WsdlBean wsdlBean, String tip, String obj) {
    	parent.parent.activity.dismissProgressDialog();
        if(isSuccess){
        	parent.parent.activity.refreshCartCount();
        	parent.parent.activity.showToast("加入成功！");
        }else{
        	parent.parent.activity.showToast(tip);
        }
    }
}
