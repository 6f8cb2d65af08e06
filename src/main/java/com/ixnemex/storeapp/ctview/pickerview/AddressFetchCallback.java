/*
 * Handles the server's answer to the sync check that AddressSelectWindow.syncAddresses starts. A
 * failure or an unsuccessful reply puts an error in the status text. A successful reply either
 * starts a full area sync or clears the status and loads the stored areas.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class AddressFetchCallback implements SoapCallback {

	final AddressSelectWindow window;

	AddressFetchCallback(AddressSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onFailure(ZLException e, String methodName) {
		window.statusText.setText("获取数据失败，请重试");
	}

	@Override
	public void onSuccess(SoapResult result, String param) {
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (bean.isSuccessed()) {
			Boolean dataUpdated = Boolean.valueOf(bean.getResult());
			// A true result runs syncAreas for the user parsed back from param, which is the JSON
			// that syncAddresses attached to the request.
			if (dataUpdated) {
				// 数据已更新，重新同步
				window.syncAreas(JsonUtil.fromJson(param, UserBean.class));
			} else {
				window.statusText.setText("");
				// 数据无需更新，可以直接加载
				window.loadLocalAddresses();
			}
		} else {
			window.statusText.setText("获取数据失败，请重试");
		}
	}

}
