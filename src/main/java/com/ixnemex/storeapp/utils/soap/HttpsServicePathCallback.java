/*
 * Receives the reply to the service-path lookup that HttpsSoapTask starts, and stores two service
 * base URLs in SoapLauncher's static fields; later tasks put these in front of the method name. A
 * successful JSON reply supplies the addresses. A failed call or an unsuccessful reply stores
 * default addresses instead, and the named system properties can override those defaults.
 */
package com.ixnemex.storeapp.utils.soap;

import com.ixnemex.storeapp.bean.ServicePath;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;

/**
 * 处理经https后返回的ServicePath
 */
class HttpsServicePathCallback implements SoapCallback{
	HttpsServicePathCallback(HttpsSoapTask httpssoaptask) {
		task = httpssoaptask;
	}

	@Override
	public void onFailure(ZLException e, String tag) {
		SoapLauncher.httpServiceUrl = SoapLauncher.fallbackUrl("storeapp.fallbackService", "http://203.0.113.10:9005/appservice.asmx");
		SoapLauncher.httpsServiceUrl = SoapLauncher.fallbackUrl("storeapp.fallbackServiceSSL", "https://203.0.113.10:9006/appservice.asmx");
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		WsdlBean bean = JsonUtil
				.fromJson(result.getValue().toString(), WsdlBean.class);
		// isSuccessed being false means the service answered without paths, so the same defaults
		// are used as on failure.
		if (bean.isSuccessed()) {
			ServicePath servicePath = bean.getBean(ServicePath.class);
			SoapLauncher.httpServiceUrl = servicePath.getAppServiceSSL();
			SoapLauncher.httpsServiceUrl = servicePath.getAppService();
		} else {
			SoapLauncher.httpServiceUrl = SoapLauncher.fallbackUrl("storeapp.fallbackService", "http://203.0.113.10:9005/appservice.asmx");
			SoapLauncher.httpsServiceUrl = SoapLauncher.fallbackUrl("storeapp.fallbackServiceSSL", "https://203.0.113.10:9006/appservice.asmx");
		}
	}

	private final HttpsSoapTask task;
}
