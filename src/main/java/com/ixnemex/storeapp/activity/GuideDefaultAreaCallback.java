/*
 * Sets the app's company address from the default area request on the guide screen. On a
 * successful reply, an address already saved in PrefsStore takes the place of the one in the
 * reply, and the chosen address goes to App. A transport failure shows the exception message. An
 * unsuccessful reply shows the method name with the server message.
 */
package com.ixnemex.storeapp.activity;

import android.text.TextUtils;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

/**
 * 类描述：获取默认地区信息
 */
class GuideDefaultAreaCallback implements SoapCallback {


    final GuideActivity activity;

    GuideDefaultAreaCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ZLException ex, String methodName) {

        activity.showToast("获取默认地区失败:" + ex.getMessage());
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(SoapResult result, String methodName) {
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            AddressCompanyEntity address = null;
            // 本地已保存地区时优先使用本地的
            if (!TextUtils.isEmpty(new PrefsStore(activity).getString(PrefsStore.ADDRESS_COMPANY_KEY))) {
                // The saved JSON is read again here and parsed, so the reply's own address goes
                // unused whenever a saved one exists.
                address = JsonUtil.fromJson(new PrefsStore(activity).getString(PrefsStore.ADDRESS_COMPANY_KEY), AddressCompanyEntity.class);
            } else {
                address = ((AddressCompanyEntity) wsdlBean.getBean(AddressCompanyEntity.class));
            }
            // setCompanyAddress is called only on a successful reply; a failure makes no call to
            // App.
            App.getInstance().setCompanyAddress(address);
        } else {
            activity.showToast(methodName + "失败:" + wsdlBean.getMessage());
        }
        // The dialog closes on success and on server failure; onFailure closes it too.
        activity.dismissProgressDialog();
    }
}
