/*
 * Handles the SOAP reply to a sign-in request from the mine fragment, and the sign-in image is
 * re-enabled in every path. On success, a temporary text view showing the points earned is built,
 * measured and flown from the sign-in image to the score view over 500 ms. SignInAnimationCallback
 * then shows the result once the animation ends. A failure shows a toast instead.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.bean.SignedBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.ViewFlyAnimator;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class SignInResultCallback implements SoapCallback {
    final MineFragment fragment;

    SignInResultCallback(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onFailure(ZLException toster, String str) {
        this.fragment.baseActivity.showToast("签到失败:" + toster.getMessage());
        this.fragment.signInImage.setEnabled(true);
    }

    @Override
    public void onSuccess(SoapResult sr, String str) {
        this.fragment.signInImage.setEnabled(true);
        WsdlBean bean = JsonUtil.fromJson(sr.getValue().toString(), WsdlBean.class);
        if (bean.isSuccessed()) {
            SignedBean signedBean = (SignedBean) bean.getBean(SignedBean.class);
            // The floating label is created here and never placed in a layout, so it is measured
            // by hand and given that width and height as layout params before being animated.
            TextView textView = new TextView(this.fragment.baseActivity);
            textView.setText("+" + signedBean.getScores());
            textView.setTextColor(-65536);
            textView.setTextSize((float) AbViewUtil.dip2px(this.fragment.baseActivity, 14.0f));
            AbViewUtil.measureView(textView);
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            ViewFlyAnimator.startFlyAnimation(this.fragment.baseActivity, this.fragment.signInImage, this.fragment.scoreView, textView, new SignInAnimationCallback(this,signedBean), 500L);
            // Returning here means the toast below is shown only for unsuccessful replies.
            return;
        }
        this.fragment.baseActivity.showToast("签到失败:" + bean.getMessage());
    }
}
