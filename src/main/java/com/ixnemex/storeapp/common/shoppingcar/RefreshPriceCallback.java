/*
 * Applies a price refresh for one cart group. It takes the group's new package price and then, for
 * each returned product, finds the cart product with the same id and writes the new price into
 * both its product price and its cart price.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

import java.util.List;

class RefreshPriceCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final ResultCallback callback;
	
	RefreshPriceCallback(ShoppingCarNew cart, ResultCallback callback) {
		this.cart = cart;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean status, WsdlBean wsdl, String message, String tag) {
		if(status) {
			RefreshResultBean result = wsdl.getBean(RefreshResultBean.class);
			if(result != null) {
				ShoppingItemBean item = cart.get(result.getShoppingCartGroupId());
				item.setPackagePrice(result.getPackagePrice());
				List<ShoppingItemProduct> products = item.getProducts();
				List<RefreshResultProductBean> rproducts = result.getProducts();
				if(products != null && rproducts != null) {
					for(RefreshResultProductBean rproduct : rproducts) {
						for(ShoppingItemProduct sproduct : products) 
							if(rproduct.getProductId() == sproduct.getProductId()) {
								sproduct.setProductPrice(rproduct.getPrice());
								// Setting both prices equal makes the price-mismatch check in
								// checkShoppingItemBean pass for this product.
								sproduct.setShoppingCartPrice(rproduct.getPrice());
								break;
							}
							
					}
				}
				
			}
			
		}
		if(this.callback != null) {
			this.callback.onResult(status, wsdl, message, tag);
		}
	}
	
}
