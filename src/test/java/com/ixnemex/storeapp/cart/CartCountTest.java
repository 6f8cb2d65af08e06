/*
 * Checks that the item count synced from the server reaches the cart screen's floating button. The
 * test adds a package line to the server's cart and takes the server's own count as the expected
 * value. It then asks ShoppingCarNew to sync and waits until its count matches. Only after that
 * does it open the cart screen, whose button shows the count.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart badge shows the server's item count (Σ count × products of a line). */
@RunWith(RobolectricTestRunner.class)
public class CartCountTest {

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
    public void theSyncedCountIsShownOnTheFloatingCartButton() throws Exception {
        // a package line (坚果+曲奇: 2 products) bought twice, besides the seeded 2 + 1
        com.ixnemex.storeserver.Store.CartGroup pack = new com.ixnemex.storeserver.Store.CartGroup();
        // The group is added to the list before its fields are set. This still works because the
        // list holds the same object that is filled in below.
        server.store().carts.add(pack);
        pack.id = "90001";
        pack.user = CartTestSupport.USER;
        pack.packageId = 1;
        pack.count = 2;
        for (long product : new long[] {1011, 1031}) {
            com.ixnemex.storeserver.Store.CartItem item = new com.ixnemex.storeserver.Store.CartItem();
            item.product = product;
            item.price = server.store().products.get(product).price;
            pack.items.add(item);
        }
        // The seeded lines count 2 + 1 = 3 and the package line counts 2 × 2 products = 4, so the
        // total is 3 + 4 = 7.
        int expected = server.store().cartCount(CartTestSupport.USER);
        assertEquals(7, expected);

        ShoppingCarNew.getInstance().syncItemsCount(CartTestSupport.USER, null);
        // The sync answers asynchronously. The screen is opened only once ShoppingCarNew holds the
        // count, so the button can show it at once.
        AppTestSupport.await("the count", () -> ShoppingCarNew.getInstance().getItemsCount() == expected, 10000);

        ShoppingCarNewActivity activity = Robolectric.buildActivity(ShoppingCarNewActivity.class).setup().get();
        assertEquals("7", activity.getCartButton().getTipStr());
    }
}
