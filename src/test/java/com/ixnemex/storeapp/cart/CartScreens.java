/*
 * Helpers shared by the cart tests for reaching the cart and checkout screens and picking views
 * out of them. openCart and openCheckout build the screens with Robolectric and poll through
 * AppTestSupport until the server's data is shown. row, find, button and message then locate views
 * on those screens, and group finds the matching line in the server's cart. row and group pair an
 * on-screen line with its server group by the id of the first product, so a test can name a line
 * by its product.
 */
package com.ixnemex.storeapp.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.robolectric.Robolectric;

/** Finding things on the cart screens and in the server's cart. */
final class CartScreens {

    private CartScreens() {
    }

    /** Opens the cart screen and waits until it shows at least that many lines. */
    static ShoppingCarNewActivity openCart(int lines) throws Exception {
        ShoppingCarNewActivity activity = Robolectric.buildActivity(ShoppingCarNewActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView());
        // Lines load asynchronously from the server. The wait ends as soon as at least that many
        // rows are present, or after 10000 ms.
        AppTestSupport.await("the cart", () -> AppTestSupport.rowCount(list) >= lines, 10000);
        return activity;
    }

    static ListView list(View root) {
        // The cart list sits inside the pull-to-refresh wrapper, and the inner ListView is the one
        // that holds the rows.
        return ((PullToRefreshListView) root.findViewById(R.id.pullListView)).getRefreshableView();
    }

    /** The on-screen row of the cart group whose first product is productId. */
    static View row(ListView list, long productId) {
        // The list is measured and laid out at 1080 by 4000 pixels so that it creates its row
        // views. The 4000-pixel height leaves room for every row of these small carts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        android.widget.ListAdapter rows = com.ixnemex.storeapp.AppTestSupport.rows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            // Adapter items that are not ShoppingItemBean are skipped, and a line is matched on
            // its first product only.
            if (item instanceof ShoppingItemBean
                    && ((ShoppingItemBean) item).getProducts().get(0).getProductId() == productId) {
                return com.ixnemex.storeapp.AppTestSupport.rowView(list, i);
            }
        }
        // Throwing an AssertionError turns a missing row into a test failure instead of a null
        // returned to the caller.
        throw new AssertionError("no cart row of product " + productId);
    }

    /** The user's server-side cart group whose first product is productId. */
    static Store.CartGroup group(StoreServer server, long productId) {
        // Only the groups of CartTestSupport.USER are searched, in the server's order. Every group
        // reached must have at least one item for get(0) to succeed.
        for (Store.CartGroup g : server.store().cart(CartTestSupport.USER)) {
            if (g.items.get(0).product == productId) {
                return g;
            }
        }
        throw new AssertionError("no server cart group of product " + productId);
    }

    /**
     * Depth-first search that tests the view itself before its children. Returns the first match,
     * or null when there is none.
     */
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

    /**
     * The same depth-first walk as find, matching a Button by its exact text.
     */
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
        // Reads the dialog's standard message view.
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the cart, presses 去结算 with every line selected, and opens the checkout it starts;
     * returns once its receiver address, delivery dates, account figures and freight are in.
     */
    static com.ixnemex.storeapp.activity.shopping.CheckActivity openCheckout() throws Exception {
        return openCheckout(true);
    }

    /** As openCheckout(); without a receiver address there are no delivery dates to wait for. */
    static com.ixnemex.storeapp.activity.shopping.CheckActivity openCheckout(boolean withAddress) throws Exception {
        com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity cart = org.robolectric.Robolectric
                .buildActivity(com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        ListView list = list(root);
        // Waits until the cart shows at least one row, so the checkout press has lines to send.
        com.ixnemex.storeapp.AppTestSupport.await("the cart", () -> com.ixnemex.storeapp.AppTestSupport.rowCount(list) >= 1, 10000);
        // Every line starts selected, so this press checks out the whole cart.
        root.findViewById(R.id.ll_include_check_all).performClick();
        // The started checkout intent must appear within 1000 ms. It is then launched by the test.
        android.content.Intent intent = com.ixnemex.storeapp.AppTestSupport.awaitStarted(1000);
        com.ixnemex.storeapp.activity.shopping.CheckActivity check = com.ixnemex.storeapp.AppTestSupport.launch(intent);
        View page = check.getWindow().getDecorView();
        // Each condition marks one part of the checkout as loaded: the coupon row is shown, the
        // delivery date spinner is enabled exactly when there is an address, the freight text
        // contains its bracket, and the balance hint is not "0".
        com.ixnemex.storeapp.AppTestSupport.await("the checkout figures", () -> page.findViewById(R.id.shopping_coupon_row).isShown()
                && ((android.widget.Spinner) page.findViewById(R.id.shopping_check_delivery_date_spinner)).isEnabled() == withAddress
                && CartTestSupport.text(page, R.id.shopping_check_freight).contains("(")
                && !"0".equals(CartTestSupport.text(page, R.id.shopping_balance_hint)), 10000);
        return check;
    }

    /** Picks the pay method on the checkout, submits, and opens the result screen it starts. */
    static com.ixnemex.storeapp.activity.shopping.OrderCreateResultActivity submit(
            com.ixnemex.storeapp.activity.shopping.CheckActivity check, int payMethodPosition) throws Exception {
        android.widget.Spinner methods = (android.widget.Spinner) check.findViewById(R.id.shopping_check_pay_method_spinner);
        methods.setSelection(payMethodPosition);
        com.ixnemex.storeapp.AppTestSupport.await("the pay method", () -> true, 0);
        // Submitting starts the result screen, and its intent may take up to 10000 ms to appear.
        check.findViewById(R.id.shopping_check_submit).performClick();
        android.content.Intent intent = com.ixnemex.storeapp.AppTestSupport.awaitStarted(10000);
        return com.ixnemex.storeapp.AppTestSupport.launch(intent);
    }
}
