/*
 * Checks the two item-list screens on a local server. In the first test, a row on the checkout
 * starts ProductListByPackageActivity without navigation, and launching that intent shows the
 * seeded cart's two lines and no floating cart button. In the second, ProductListActivity is
 * started directly with a PRODUCTS JSON extra. Its row shows the name, count and price, and
 * tapping the row opens that product's page by its ProductId.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.activity.shopping.CheckActivity;
import com.ixnemex.storeapp.activity.shopping.ProductListActivity;
import com.ixnemex.storeapp.activity.shopping.ProductListByPackageActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The item lists of a checkout and of an order. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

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
    public void theCheckoutsItemListShowsItsLines() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        // This row, despite its id, starts the package item list and not the address book.
        check.findViewById(R.id.shopping_check_address_row).performClick();
        Intent intent = AppTestSupport.awaitStarted(1000);
        assertEquals(ProductListByPackageActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed is true, so the assertion fails if the extra is missing as well as if
        // it is true.
        assertFalse(intent.getBooleanExtra("NEED_NAVIGATION", true));

        ProductListByPackageActivity list = AppTestSupport.launch(intent);
        ListView lines = (ListView) list.findViewById(R.id.search_result_list);
        // Two lines, matching the two lines in the user's seeded cart.
        assertEquals(2, lines.getAdapter().getCount());
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("单品", CartTestSupport.text(first, R.id.title));
        // without the navigation, no floating cart button
        assertEquals(null, list.getCartButton());
    }

    @Test
    public void anOrdersItemListShowsItsProductsAndOpensTheirPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
        // Fields the screen reads from each product entry; Photo is left empty.
        intent.putExtra("PRODUCTS", "[{\"ProductId\":1062,\"ProductName\":\"清源茶 挂耳咖啡 10片装\",\"Count\":2,"
                + "\"ProductPrice\":19.9,\"RuleValueName\":\"10片\",\"IsGift\":false,\"Photo\":\"\"}]");
        ProductListActivity activity = AppTestSupport.launch(intent);
        ListView list = (ListView) activity.findViewById(R.id.search_result_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("清源茶 挂耳咖啡 10片装", CartTestSupport.text(row, R.id.name));
        assertEquals("数量：2", CartTestSupport.text(row, R.id.count));
        // The price is shown with a ￥ sign and two decimals: 19.9 becomes 19.90.
        assertEquals("￥19.90", CartTestSupport.text(row, R.id.price));

        list.performItemClick(row, 0, 0);
        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(ProductPageActivity.class.getName(), next.getComponent().getClassName());
        // The product page gets the ProductId from the JSON as a long extra.
        assertEquals(1062L, next.getLongExtra("PRODUCT_ID", 0));
    }
}
