/*
 * Turns URLs whose host names a js.* action into app navigation or cart requests for the
 * BaseActivity it was built with. handleUrl dispatches on the host: it shows a product, adds to
 * the cart, or opens a goods group list, and ignores other hosts. Adding to the cart needs a
 * logged-in user, then asks the server whether the product has multiple attributes. The
 * AddToCartCallback and GoodsAttrCallback replies call back into this object's activity and into
 * openAttributeSelect.
 */
package com.ixnemex.storeapp.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByProductId;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * url控制器
 * 
 *
 */
public class UrlActionHandler {
	BaseActivity activity;
	public UrlActionHandler(BaseActivity activity){
		super();
		this.activity = activity;
	}
	
	/**
	 * 打开商品详情页面
	 * @param productId
	 */
	public static void openProductPage(long productId){
		Intent intent = new Intent(App.getInstance(),ProductPageActivity.class);
		intent.putExtra("PRODUCT_ID", productId);
		// The activity is started from the application context rather than an activity, which
		// Android allows only with FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().startActivity(intent);
	}
	
	/**
	 * 打开商品信息选择界面
	 * @param productId
	 */
	void openAttributeSelect(long productId) {
		AddressCompanyEntity addressCompanyEntity = App.getInstance().getCompanyAddress();
    	// Without a stored company address there is no district id, so nothing happens: no dialog
    	// is shown and no request is sent.
    	if(addressCompanyEntity != null){
    		activity.showProgressDialog("正在跳转到商品属性选择页");
    		Map<String,Object> params = new HashMap<String, Object>();
    		ProductsGetByProductId proGetByPId = new ProductsGetByProductId();
    		proGetByPId.setDistrictId(addressCompanyEntity.getDistrictId());
    		proGetByPId.setProductId(productId);
    		String json = JsonUtil.toJson(proGetByPId);
    		params.put("json", json);
    		SoapLauncher.launch("ProductsGetByProductId_new", 
    				new SoapRequestTask(new GoodsAttrCallback(this)), params);
    	}
	}
	
	
	public void addToCart(long productId , double price) {
		// When no user is logged in, the user is sent to login and the request is dropped; they
		// must tap again after logging in.
		if (activity.getCurrentUser() == null) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			 Map<String,Object> params = new HashMap<String, Object>();
			 params.put("productId" , productId);
			 SoapRequestTask task = new SoapRequestTask(new AddToCartCallback(this, productId, price));
			 activity.showProgressDialog("正在加入购物车...");
			 SoapLauncher.launch("ProductsIsProductHaveMultRules", task, params);
		}
	}
	
	
	public void handleUrl(Uri uri) {
		String host = uri.getHost();
		if (host == null || host.isEmpty()) {
			
		} else if (host.equals("js.showProduct")) {
			String productId = uri.getQueryParameter("productId");
			// Null, empty, and the text "null" in any case all count as absent; for example,
			// productId=NULL opens nothing.
			if (productId != null && !productId.isEmpty()  
					&& !productId.toLowerCase(Locale.CHINA).equals("null"))
				openProductPage(Long.valueOf(productId));
		} else if (host.equals("js.shoppingCar")) {
			// 加入购物车
			String productId = uri.getQueryParameter("productId");
			String price = uri.getQueryParameter("price");
			if (productId != null && !productId.isEmpty() &&
					!productId.toLowerCase(Locale.CHINA).equals("null")) {
				// A missing or empty price becomes 0.00; for example, ?productId=12 adds product
				// 12 at price 0.0.
				addToCart(Long.valueOf(productId), Double.parseDouble(TextUtils.isEmpty(price) ? "0.00" : price));
			}
		} else if (host.equals("js.showGroup")) {
			showGroup(uri);
		}
	}

	public void showGroup(Uri uir) {
		String groupId = uir.getQueryParameter("groupid");
		if (groupId != null && !groupId.isEmpty() && !groupId.toLowerCase(Locale.CHINA).equals("null")) {
			Intent intent = new Intent(this.activity, GoodsListActivity.class);
			// CATEGORY_ID is set to -1 beside the group id, and the group id is passed on as the
			// raw query string without parsing.
			intent.putExtra("CATEGORY_ID", -1);
			intent.putExtra("GROUP_ID", groupId);
			this.activity.startActivity(intent);
		}
	}
}
