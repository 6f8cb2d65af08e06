/*
 * Checks the cart screen against the seeded server cart: the listed lines and their total, the
 * empty cart, the signed-out prompt, pull-to-refresh, a line with no products, and a package line
 * with a discount. Every test starts its own server and signs user 1 in. Tests change the server's
 * data in place, before or while the screen is open, then wait for the screen to catch up.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart screen loads the signed-in user's cart from the server and shows its totals. */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

    private StoreServer server;

    @Before
    public void setUp() {
        server = CartTestSupport.startServer();
        CartTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCartScreenShowsTheServersCartWithItsTotal() throws Exception {
        // the seeded cart of user 1: 挂耳咖啡 x 2 at its seckill price 19.9, and 奇异果 49.9 x 1
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        final View root = activity.getWindow().getDecorView();
        final ListView list = CartScreens.list(root);

        // A signed-in user sees the cart content and not the login prompt.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fra_cart_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_fra_cart_login_prompt).getVisibility());
        // 2 × 19.9 + 49.9 = 89.70.
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewWhoseButtonGoesHome() throws Exception {
        // Clearing every cart on the server leaves the user with no lines.
        server.store().carts.clear();
        ShoppingCarNewActivity activity = Robolectric.buildActivity(ShoppingCarNewActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        final View goHome = root.findViewById(R.id.btn_empty_cart_go_main);
        // The empty view appears once the empty answer has arrived.
        AppTestSupport.await("the empty cart", () -> goHome.isShown(), 10000);
        assertEquals("￥0.00", CartTestSupport.text(root, R.id.tv_subTitle));

        goHome.performClick();
        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The button asks MainActivity for the home tab through the TO_FRAGMENT extra.
        assertEquals("首页", next.getStringExtra("TO_FRAGMENT"));
    }

    @Test
    public void signedOutTheCartTabAsksToSignIn() throws Exception {
        // Clearing the app's user undoes the sign-in done in setUp.
        App.getInstance().setUser(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("TO_FRAGMENT", "购物车");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits until the prompt view exists at all before its visibility is read.
        AppTestSupport.await("the cart tab", () -> root.findViewById(R.id.rl_fra_cart_login_prompt) != null, 5000);

        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_fra_cart_login_prompt).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_fra_cart_content).getVisibility());
        root.findViewById(R.id.btn_fra_cart_login).performClick();
        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPullFromTheTopReloadsTheCartFromTheServer() throws Exception {
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        PullToRefreshListView pull = (PullToRefreshListView) root.findViewById(R.id.pullListView);
        ListView list = pull.getRefreshableView();

        // meanwhile the 奇异果 line was removed elsewhere (say on another device)
        server.store().carts.remove(CartScreens.group(server, 2012));
        // Pulling from the top starts a reload. The list drops to the single coffee row, and the
        // total drops to 2 × 19.9 = 39.80.
        pull.pull(true);
        AppTestSupport.await("the reload", () -> AppTestSupport.rowCount(list) == 1, 10000);
        assertEquals("￥39.80", CartTestSupport.text(root, R.id.tv_subTitle));
        // The refresh indicator has stopped once the reload is done.
        assertEquals(false, pull.isRefreshing());
    }

    @Test
    public void aLineWithoutProductsIsLeftOutWithoutHidingTheLinesAfterIt() throws Exception {
        com.ixnemex.storeserver.Store.CartGroup empty = new com.ixnemex.storeserver.Store.CartGroup();
        empty.id = "90002";
        empty.user = CartTestSupport.USER;
        empty.count = 1;
        // The group has no items and is inserted first, so it is the first line the app reads.
        server.store().carts.add(0, empty);

        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        // Both seeded lines still show and the total stays 89.70. The empty group's count of 1 × 0
        // products adds nothing to 2 + 1 = 3.
        assertEquals(2, AppTestSupport.rowCount(list));
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
        assertEquals(3, com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew.getInstance().getItemsCount());
    }

    @Test
    public void aPackageLineShowsItsDiscountAndTheSavingsBar() throws Exception {
        // without a discount the savings bar is hidden
        ShoppingCarNewActivity plain = CartScreens.openCart(2);
        View plainRoot = plain.getWindow().getDecorView();
        ListView plainList = CartScreens.list(plainRoot);
        assertEquals(View.GONE, plainRoot.findViewById(R.id.ll_fra_cart_bottom).getVisibility());

        // package 1 (坚果 59.9 + 曲奇 45.8, 10 off) bought twice
        com.ixnemex.storeserver.Store.CartGroup pack = new com.ixnemex.storeserver.Store.CartGroup();
        pack.id = "90003";
        pack.user = CartTestSupport.USER;
        pack.packageId = 1;
        pack.count = 2;
        for (long product : new long[] {1011, 1031}) {
            com.ixnemex.storeserver.Store.CartItem item = new com.ixnemex.storeserver.Store.CartItem();
            item.product = product;
            item.price = server.store().products.get(product).price;
            pack.items.add(item);
        }
        // The package is added after the first screen has loaded, so only the second screen shows
        // it.
        server.store().carts.add(pack);

        // There are three lines now: the two seeded ones and the package.
        ShoppingCarNewActivity activity = CartScreens.openCart(3);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        View row = CartScreens.row(list, 1011);
        assertEquals("套餐", CartTestSupport.text(row, R.id.item_shopping_type_text));
        // The discount shown is 10 per package × 2 = 20.00.
        assertEquals("￥20.00", CartTestSupport.text(row, R.id.item_shopping_discount_text));
        // 2 x (105.7 - 10)
        assertEquals("￥191.40", CartTestSupport.text(row, R.id.item_shopping_price_text));
        // The seeded lines are shown as 单品.
        assertEquals("单品", CartTestSupport.text(CartScreens.row(list, 2012), R.id.item_shopping_type_text));
        // 89.70 + 191.40, of which 20 saved
        assertEquals("￥281.10", CartTestSupport.text(root, R.id.tv_subTitle));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fra_cart_bottom).getVisibility());
        // The savings bar sums the discounts of all lines, which here is only the package's 20.00.
        assertEquals("￥20.00", CartTestSupport.text(root, R.id.tv_fra_cart_price));
    }
}
