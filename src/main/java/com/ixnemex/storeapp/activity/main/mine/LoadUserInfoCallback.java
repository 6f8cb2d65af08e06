/*
 * Handles the user-info SOAP reply by parsing it into a WsdlBean. On success it pushes the unread
 * total into MainActivity's shopping-car tip and four counts into the fragment's badge views. Each
 * badge shows its count as text and is visible only when that count is above zero; otherwise it is
 * set to GONE and takes no layout space. A failure does nothing, so the badges keep their last
 * values.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserInfoBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

/**
 * 用户信息的加载回调
 */
class LoadUserInfoCallback implements SoapCallback {
    final MineFragment fragment;

    LoadUserInfoCallback(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onFailure(ZLException paramZLException, String paramString) {
    }

    @Override
    public void onSuccess(SoapResult result, String paramString) {
        final WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);

        if (wsdlBean.isSuccessed()) {
            final UserInfoBean infoBean = wsdlBean.getBean(UserInfoBean.class);
            // shoppingCarTipView is static on MainActivity, so this fragment callback updates the
            // main screen's tip directly.
            MainActivity.shoppingCarTipView.setCount(infoBean.getUserNoReadTotalCount());
            // 更新各个提醒数据
            fragment.unpaidCountView.setText(infoBean.getUnpay() + "");
            // The mapping is deliberate here: the pending badge shows the not-yet-evaluated count,
            // and the shipped badge shows the unread-message count. Change each text line together
            // with its matching visibility check below.
            fragment.pendingCountView.setText(infoBean.getUserNoEvaluationCount() + "");
            fragment.shippedCountView.setText(infoBean.getUserNoReadMessageCount() + "");
            fragment.receivedCountView.setText(infoBean.getUnDelivery() + "");

            // For example, an unpaid count of 3 shows "3" and makes the badge visible, while 0
            // hides it entirely.
            if (infoBean.getUnpay() > 0) {
                fragment.unpaidCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.unpaidCountView.setVisibility(View.GONE);
            }

            if (infoBean.getUserNoEvaluationCount() > 0) {
                fragment.pendingCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.pendingCountView.setVisibility(View.GONE);
            }

            if (infoBean.getUserNoReadMessageCount() > 0) {
                fragment.shippedCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.shippedCountView.setVisibility(View.GONE);
            }

            if (infoBean.getUnDelivery() > 0) {
                fragment.receivedCountView.setVisibility(View.VISIBLE);
            } else {
                fragment.receivedCountView.setVisibility(View.GONE);
            }
        }
    }
}
