/*
 * Receives the company-info reply started by FetchServicePhoneListener and dismisses its progress
 * dialog on every path. A failed request, an unsuccessful reply and an empty phone number all end
 * in the same "no contact" toast. Only a non-empty number opens a confirmation dialog, whose
 * button is handled by CallPhoneListener.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.text.TextUtils;

import com.ixnemex.storeapp.bean.ServicePhone;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ServicePhoneCallback implements SoapCallback {
    /**
     * This reference is kept so CallPhoneListener can reach the fragment through this callback.
     */
    final FetchServicePhoneListener clickListener;

    ServicePhoneCallback(FetchServicePhoneListener listener) {
        clickListener = listener;
    }

    @Override
    public void onFailure(ZLException paramZLException, String paramString) {
        clickListener.fragment.baseActivity.dismissProgressDialog();
        clickListener.fragment.baseActivity.showToast("该区域暂无联系方式");
    }

    @Override
    public void onSuccess(SoapResult result, String paramString) {
        // The dialog is dismissed before parsing, so it closes even if the reply turns out
        // unsuccessful.
        clickListener.fragment.baseActivity.dismissProgressDialog();
        final WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue()
                .toString(), WsdlBean.class);

        if (wsdlBean.isSuccessed()) {
            final ServicePhone servicePhone = wsdlBean
                    .getBean(ServicePhone.class);
            // TextUtils.isEmpty treats both null and "" as empty, so either one takes the toast
            // path.
            if (TextUtils.isEmpty(servicePhone.getServicePhone())) {
                clickListener.fragment.baseActivity.showToast("该区域暂无联系方式");
            } else {
                clickListener.fragment.baseActivity.showDialog("联系客服", servicePhone.getServicePhone(),
                        new CallPhoneListener(this, servicePhone));
            }
        } else {
            clickListener.fragment.baseActivity.showToast("该区域暂无联系方式");
        }
    }
}
