package com.ixnemex.storeapp.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

/** Finding things on the cart screens and in the server's cart. */
final class CartScreens {

    private CartScreens() {
    }

    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.pullListView)).getRefreshableView();
    }

    /** The on-screen row of the cart group whose first product is productId. */
    static View row(ListView list, long productId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ShoppingItemBean
                    && ((ShoppingItemBean) item).getProducts().get(0).getProductId() == productId) {
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no cart row of product " + productId);
    }

    /** The user's server-side cart group whose first product is productId. */
    static Store.CartGroup group(StoreServer server, long productId) {
        for (Store.CartGroup g : server.store().cart(CartTestSupport.USER)) {
            if (g.items.get(0).product == productId) {
                return g;
            }
        }
        throw new AssertionError("no server cart group of product " + productId);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of a shown dialog. */
    static String message(android.app.AlertDialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
