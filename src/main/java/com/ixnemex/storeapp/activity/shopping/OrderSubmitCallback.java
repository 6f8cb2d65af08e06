/*
 * Handles the reply to an order submitted from checkout. On success it clears the remembered
 * checkout address when a default exists, empties and resyncs the shared cart, and replaces
 * checkout with OrderCreateResultActivity carrying the created orders as JSON. On failure it
 * toasts the server message.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.OrderCreateResultBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.UserIdBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import java.util.List;

class OrderSubmitCallback implements SoapCallback {
	final CheckActivity activity;
	OrderSubmitCallback(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException ex, String action) {
		activity.dismissProgressDialog();
		activity.showToast("提交失败:" + ex.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		activity.dismissProgressDialog();
		
		String json = result.getValue().toString();
		WsdlBean wsdlBean = JsonUtil.fromJson(json, WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			if (activity.hasDefaultAddress) {
				// The address picked at checkout is cleared only when a default address exists,
				// so the next checkout shows the default again.
				new PrefsStore(activity).putString(PrefsStore.KEY_ADDRESS, "");
			}
			
			activity.showToast("订单提交成功");
			
			Intent intent = new Intent(activity, OrderCreateResultActivity.class);
			List<OrderCreateResultBean> results = wsdlBean.getBeans(OrderCreateResultBean.class);
			for (OrderCreateResultBean bean : results) {
			}
			intent.putExtra("OrderCreateResultBean", JsonUtil.toJson(results));
			// The local cart is zeroed and cleared first, so its count and contents read empty at
			// once. The sync then uses the user's id and, when a company address is set, its
			// district, with no listener for the result.
			ShoppingCarNew.getInstance().setItemsCount(0);
			ShoppingCarNew.getInstance().clear();
			UserIdBean temp = new UserIdBean();
			temp.setUserId(activity.getCurrentUser().getId());
			AddressCompanyEntity ad = App.getInstance().getCompanyAddress();
			if (ad != null) {
				temp.setDistrictId(ad.getDistrictId());
			}
			ShoppingCarNew.getInstance().sync(temp, null);
			// Checkout is finished so it is not left on the back stack beneath the result screen.
			activity.finish();
			activity.startActivity(intent);
		} else {
			activity.showToast("提交失败:" + wsdlBean.getMessage());
			// A reply saying the product price has changed also leaves checkout through the back
			// action.
			if (wsdlBean.getMessage().contains("商品价格已经发生变化")) {
				activity.onBackPressed();
			}
		}
	}
}
