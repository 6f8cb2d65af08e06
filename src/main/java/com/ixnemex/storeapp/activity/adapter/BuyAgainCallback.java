/*
 * Handles the server's reply to a buy-again request. Both paths first dismiss the progress dialog
 * that rebuyOrder opened. A failure shows a toast. A success flies a copy of each product image in
 * the order's gallery to the cart button, and the last flight carries a BuyAgainSuccessListener,
 * which updates the cart once the animation ends.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.ViewFlyAnimator;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

/**
 * Reaches the activity, the adapter and the row's views through the click listener that sent the
 * request.
 */
class BuyAgainCallback implements SoapCallback {
    final BuyAgainClickListener listener;
    BuyAgainCallback(BuyAgainClickListener _listener) {
        listener = _listener;
    }

    @Override
    public void onFailure(ZLException _exception, String _methodName) {
        listener.adapter.activity.dismissProgressDialog();
        listener.adapter.activity.showToast("再次购买失败：" + _exception.getLocalizedMessage());
    }

    @Override
    public void onSuccess(SoapResult _result, String _methodName) {
        listener.adapter.activity.dismissProgressDialog();

        // The reply value is JSON text, and isSuccessed chooses between the image animation and a
        // toast with the server's message.
        WsdlBean wsdlBean = JsonUtil.fromJson(_result.getValue().toString(), WsdlBean.class);

        if (wsdlBean.isSuccessed()) {
            // Counts the gallery's child views that exist right now, not its adapter's items; with
            // zero children no flight starts, so no end callback runs.
            int childCount = listener.viewHolder.gallery.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View rootView = listener.viewHolder.gallery.getChildAt(i);
                ImageView imageView = (ImageView)rootView.findViewById(R.id.img_my_order_product);
                ImageView flyView = new ImageView(listener.adapter.activity);
                flyView.setBackgroundColor(Color.TRANSPARENT);
                // The copy is square, using the source image's width for both sides.
                flyView.setLayoutParams(new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getWidth()));
                flyView.setImageDrawable(imageView.getDrawable());
                // only the last animation opens the shopping car when it ends
                if (i != childCount - 1) {
                    ViewFlyAnimator.startFlyAnimation(listener.adapter.activity, imageView, listener.adapter.activity.getCartButton(), flyView, null, 800);
                } else {
                    ViewFlyAnimator.startFlyAnimation(listener.adapter.activity, imageView, listener.adapter.activity.getCartButton(), flyView, new BuyAgainSuccessListener(this, wsdlBean), 800);
                }
            }
        } else {
            listener.adapter.activity.showToast("再次购买失败：" + wsdlBean.getMessage());
        }
    }


}
