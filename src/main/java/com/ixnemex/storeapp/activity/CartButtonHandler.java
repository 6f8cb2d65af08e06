package com.ixnemex.storeapp.activity;

import android.graphics.Point;

/**
 * What the floating cart button does: a click opens the popup menu from the button, and the end of
 * a drag keeps the button's new place as the app's screen point (where the next screen puts it).
 */
class CartButtonHandler {

	final BaseActivity activity;

	CartButtonHandler(BaseActivity activity) {
		this.activity = activity;
	}

	void handleClick() {
		activity.cartDragHelper.showFromAnchor();
	}

	void onDragEnd(Point point) {
		activity.getApp().setScreenSize(point);
	}
}
