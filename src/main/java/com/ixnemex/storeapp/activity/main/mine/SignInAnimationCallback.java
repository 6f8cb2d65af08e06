/*
 * Runs when the sign-in fly animation ends and passes the SignedBean kept from the server reply to
 * the fragment's showSignedResult, so the result appears only after the animation.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.SignedBean;
import com.ixnemex.storeapp.utils.AnimationEndCallback;

class SignInAnimationCallback implements AnimationEndCallback {
    final SignInResultCallback parent;
    final SignedBean bean;

    SignInAnimationCallback(SignInResultCallback gVar,SignedBean signedBean) {
        this.parent = gVar;
        this.bean = signedBean;
    }

    @Override
    public void onFinished() {
        this.parent.fragment.showSignedResult(this.bean);
    }
}
