/*
 * Receives the groupon product's HTML description, stores it in detailContent and shows it in the
 * web view. Storing it lets GrouponDetailExpandListener skip the request on later expands.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class GrouponDescriptionCallback implements SoapCallback {

    final GrouponDetailExpandListener parent;

    GrouponDescriptionCallback(GrouponDetailExpandListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ZLException e, String methodName) {
        // A failure only closes the dialog; detailContent stays unset, so the next expand asks
        // again.
        parent.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(SoapResult result, String methodName) {
        parent.activity.dismissProgressDialog();
        WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (wsdlBean.isSuccessed()) {
            parent.activity.detailContent = wsdlBean.getResult();
            // This first load uses loadDataWithBaseURL with a null base, as the cached path does.
            parent.activity.webView.loadDataWithBaseURL(null, parent.activity.detailContent, "text/html", "UTF-8", null);
        }
    }
}
