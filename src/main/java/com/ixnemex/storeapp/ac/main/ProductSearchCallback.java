/*
 * Handles the SOAP reply of a product lookup for MainActivity. The reply's result text is read as
 * a product id, and any id other than -1 opens ProductPageActivity. A transport failure and an
 * unsuccessful reply both show ERROR_MESSAGE. The progress dialog is closed first on every path.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;

import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ProductSearchCallback implements SoapCallback
{
    ProductSearchCallback(MainActivity a)
    {
        activity = a;
    }

    @Override
    public void onFailure(ZLException exception, String operation)
    {
        activity.dismissProgressDialog();
        activity.showToast(ERROR_MESSAGE);
    }

    @Override
    public void onSuccess(SoapResult result, String operation)
    {
        activity.dismissProgressDialog();
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed())
        {
            // Long.valueOf throws NumberFormatException if the result text is not a whole number.
            // A value of -1 is treated as no match.
            long productId = Long.valueOf(wsdlBean.getResult());
            if (productId == -1)
                activity.showToast("没有检索到该商品");
            else
            {
                Intent intent = new Intent(activity, ProductPageActivity.class);
                // PRODUCT_ID carries the id parsed a second time from the same result text.
                intent.putExtra("PRODUCT_ID", Long.valueOf(wsdlBean.getResult()));
                activity.startActivity(intent);
            }
        }
        else
            activity.showToast(ERROR_MESSAGE);
    }

    final MainActivity activity;

    private static final String ERROR_MESSAGE = "检索商品失败，请重试";
}
