/*
 * Handles the cart insert result for the goods list. The progress dialog closes in both cases. On
 * success a copy of the tapped goods image flies to the cart button; on failure the server message
 * is shown.
 */
package com.ixnemex.storeapp.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;
import com.ixnemex.storeapp.utils.ViewFlyAnimator;

/**
 * 类描述:商品插入购物车后的操作回调<br/>
 */

class CartInsertResultCallback implements ResultCallback {

    final GoodsAddToCartCallback parent;

    CartInsertResultCallback(GoodsAddToCartCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isSuccessed, WsdlBean bean, String message, String result) {

        parent.activity.dismissProgressDialog();
        if (isSuccessed) {

            // The copy is a new view with the same drawable, so the list's own image stays in
            // place while the copy moves.
            ImageView flyImg = new ImageView(parent.activity);
            flyImg.setBackgroundColor(Color.TRANSPARENT);
            int width = parent.imageView.getWidth();
            int height = parent.imageView.getWidth();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            flyImg.setLayoutParams(params);
            flyImg.setImageDrawable(parent.imageView.getDrawable());

            // The value 800 is passed to startFlyAnimation, and the cart count refresh waits for
            // its end callback in CartFlyAnimationCallback.
            ViewFlyAnimator.startFlyAnimation(parent.activity, parent.imageView, parent.activity.getCartButton(), flyImg, new CartFlyAnimationCallback(this), 800);
        } else {
            parent.activity.showToast(message);
        }
    }
}
