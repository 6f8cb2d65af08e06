/*
 * Refreshes the cart count in GoodsAttrSelActivity once the fly animation started by
 * CartAddCallbackHost has finished.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.utils.AnimationEndCallback;

class FlyAnimationEndListener implements AnimationEndCallback {
	final CartAddCallbackHost owner;

	FlyAnimationEndListener(final CartAddCallbackHost owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
		owner.host.activity.refreshCartCount();
	}
}
