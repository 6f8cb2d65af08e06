/*
 * Holds two service address strings, one plain and one under the SSL name; nothing here chooses
 * between them or checks their form.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class ServicePath implements Serializable {

	private static final long serialVersionUID = 1L;
	private String AppService;
	private String AppServiceSSL;

	public String getAppService() {
		return this.AppService;
	}

	public String getAppServiceSSL() {
		return this.AppServiceSSL;
	}

	public void setAppService(String appService) {
		this.AppService = appService;
	}

	public void setAppServiceSSL(String appServiceSSL) {
		this.AppServiceSSL = appServiceSSL;
	}
}
