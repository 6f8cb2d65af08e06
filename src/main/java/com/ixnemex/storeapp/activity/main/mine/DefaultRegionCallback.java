/*
 * Handles the SOAP reply to a default-region request from the company address screen. The JSON
 * result is parsed into a WsdlBean, and on success its AddressCompanyEntity payload is handed to
 * returnAddress. A transport failure or an unsuccessful result shows a toast, and the progress
 * dialog is dismissed in every path.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class DefaultRegionCallback implements SoapCallback {

    final UserAddressCompayActivity activity;

    DefaultRegionCallback(UserAddressCompayActivity companyAddressActivity) {
        this.activity = companyAddressActivity;
    }

    @Override
    public void onFailure(ZLException toster, String str) {
        this.activity.dismissProgressDialog();
        this.activity.showToast("获取默认地区失败:" + toster.getMessage());
    }

    @Override
    public void onSuccess(SoapResult sr, String str) {
        WsdlBean bean = JsonUtil.fromJson(sr.getValue().toString(), WsdlBean.class);
        if (bean.isSuccessed()) {
            this.activity.returnAddress((AddressCompanyEntity) bean.getBean(AddressCompanyEntity.class));
        } else {
            // A reply that parses but reports no success shows the server's message, prefixed by
            // the str passed with the callback.
            this.activity.showToast(str + "失败:" + bean.getMessage());
        }
        // Dismissing after returnAddress keeps the dialog up while the address is applied.
        this.activity.dismissProgressDialog();
    }
}
