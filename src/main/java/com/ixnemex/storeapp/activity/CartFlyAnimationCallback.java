/*
 * Refreshes the goods list's cart count once the fly-to-cart animation ends, reaching the activity
 * through the insert callback that started the animation.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.utils.AnimationEndCallback;

/**
 * 类描述:购物车动画回调<br/>
 */

class CartFlyAnimationCallback implements AnimationEndCallback {

    final CartInsertResultCallback parent;

    CartFlyAnimationCallback(CartInsertResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {

        parent.parent.activity.refreshCartCount();
    }
}
