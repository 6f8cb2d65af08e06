/*
 * Handles the reply that supplies the service addresses. On success it stores them in
 * SoapLauncher's static URL fields and continues startup through initStartup; a failed call or an
 * unsuccessful reply shows a toast instead. Both callbacks dismiss the progress dialog.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.ServicePath;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ServicePathCallback implements SoapCallback {
	final GuideActivity activity;

    ServicePathCallback(GuideActivity activity){
        this.activity = activity;
    }

	@Override
	public void onFailure(ZLException e, String message) {
		activity.showToast("初始服务版本失败！,请检查网络");
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String message) {
		WsdlBean wsdl = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		LogUtil2.logWarn("service:", wsdl.getResult());
		if (wsdl.isSuccessed()) {
			ServicePath sevice = wsdl.getBean(ServicePath.class);
			// These static fields are set before initStartup runs, so requests made during startup
			// already see the new addresses.
			SoapLauncher.httpServiceUrl = sevice.getAppServiceSSL();
			SoapLauncher.httpsServiceUrl = sevice.getAppService();
			LogUtil2.logWarn("getAppServiceForAndroid:",sevice.getAppService()+"Soap.SERVER_URL"+SoapLauncher.httpsServiceUrl);
			activity.initStartup();
		} else {
			activity.showToast(message + "失败:"+wsdl.getMessage());
		}
		activity.dismissProgressDialog();
	}
}
