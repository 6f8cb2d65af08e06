/*
 * Receives the result of the category SOAP request started by CategoryClickListener, and always
 * dismisses the progress dialog first. On a successful envelope it caches the parsed categories on
 * the host fragment and opens GrouponListActivity with them. On a transport failure or an
 * unsuccessful envelope it shows the same retry toast.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;

import com.ixnemex.storeapp.activity.GrouponListActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class CategoryLoadCallback implements SoapCallback {

    final CategoryClickListener parent;

    CategoryLoadCallback(CategoryClickListener categoryClickListener) {
        parent = categoryClickListener;
    }

    @Override
    public void onFailure(ZLException e, String soapAction) {
        parent.host.activity.dismissProgressDialog();
        parent.host.activity.showToast("获取分类信息失败,请重试");
    }

    @Override
    public void onSuccess(SoapResult result, String soapAction) {
        parent.host.activity.dismissProgressDialog();
        // The response value is parsed as JSON into a WsdlBean, and its success flag picks the
        // branch below.
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            // The cache is filled before the activity launches, so a later tap in
            // CategoryClickListener finds a non-empty list and opens the screen without a request.
            parent.host.grouponCategories = wsdlBean.getBeans(GrouponCategoryBean.class);
            Intent intent = new Intent(parent.host.activity, GrouponListActivity.class);
            intent.putExtra("CATEGORYS_LIST_STR", JsonUtil.toJson(parent.host.grouponCategories));
            parent.host.startActivity(intent);
        } else {
            parent.host.activity.showToast("获取分类信息失败,请重试");
        }
    }
}
