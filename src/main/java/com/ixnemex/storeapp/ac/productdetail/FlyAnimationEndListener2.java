/*
 * Refreshes the cart count on the product detail activity once the fly animation started by
 * AddToCartCallback has finished.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.utils.AnimationEndCallback;

class FlyAnimationEndListener2 implements AnimationEndCallback {
    final AddToCartCallback owner;

    FlyAnimationEndListener2(final AddToCartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.owner.host.activity.refreshCartCount();
    }
}
