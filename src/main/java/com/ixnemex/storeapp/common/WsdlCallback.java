/*
 * Turns both SOAP outcomes into a single onResult call. A transport failure, or a response whose
 * WsdlBean reports failure, gives false with a message and null data. A successful bean is passed
 * on with a null message.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

public abstract class WsdlCallback implements SoapCallback
{
	
	@Override
	public void onFailure(ZLException ex, String apiName)
	{
		/* 接口请求失败 */
		onResult(false, null, ex.getMessage(), apiName);
	}
	
	@Override
	public void onSuccess(SoapResult result, String apiName)
	{
		/* 先转成最底层的bean */
		WsdlBean wb = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		/* 如果接口没有报错,返回wsdl类 */
		if (wb.isSuccessed())
		{
			onResult(true, wb, null, apiName);
		}
		else
		{
			/* 接口请求后如果没有报错,但是WSDL中bean说明请求出错 */
			onResult(false, null, wb.getMessage(), apiName);
		}
	}
	
	public abstract void onResult(boolean isSuccess, WsdlBean data,
		String message, String apiName);
	
}
