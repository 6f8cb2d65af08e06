/*
 * SOAP callback for an address save that keeps the AddressBean that was sent; on a successful
 * server reply it hands that same bean back through returnAddress, and transport errors or refused
 * saves become toasts.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class AddressSaveCallback implements SoapCallback {
	final AddressManagerActivity activity;
	final AddressBean addressBean;

    AddressSaveCallback(AddressManagerActivity activity,AddressBean addressBean){
        this.activity = activity;
        this.addressBean = addressBean;
    }
	@Override
	public void onFailure(ZLException e, String message) {
		activity.showToast("" + e.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String message) {
		// The reply value is JSON for a WsdlBean; isSuccessed picks between returning the address
		// and showing the server's message.
		WsdlBean wsdl = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdl.isSuccessed()) {
			activity.returnAddress(addressBean);
		} else {
			activity.showToast(wsdl.getMessage());
		}
	}

}
