/*
 * Checks that line selection is kept on the app side and drives the total and the checkout
 * control. One test unselects 奇异果, then opens the cart again. It reads the choice back both from
 * ShoppingCarNew and from the new screen's checkbox. The other test turns select-all off and on,
 * checking the total and whether the checkout control is enabled.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Selecting lines is local, kept in the app's selection table across reloads, and drives the total. */
@RunWith(RobolectricTestRunner.class)
public class CartSelectionTest {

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
    public void anUnselectedLineLeavesTheTotalAndStaysUnselectedAfterAReload() throws Exception {
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        CheckBox selectAll = (CheckBox) root.findViewById(R.id.chb_seleted_all);
        // Every line starts selected.
        assertTrue(selectAll.isChecked());

        CartScreens.row(list, 2012).findViewById(R.id.item_shopping_check).performClick();
        // With 奇异果 left out, the total is the coffee's 2 × 19.9 = 39.80. Select-all clears because
        // not every line is selected.
        assertEquals("￥39.80", CartTestSupport.text(root, R.id.tv_subTitle));
        assertFalse(selectAll.isChecked());

        // a reload from the server (as on the next visit) keeps the choice
        String groupId = CartScreens.group(server, 2012).id;
        // A second cart screen loads the cart from the server again.
        activity = CartScreens.openCart(2);
        View root2 = activity.getWindow().getDecorView();
        ListView list2 = CartScreens.list(root2);
        assertFalse(ShoppingCarNew.getInstance().get(groupId).isSelected());
        assertFalse(((CheckBox) CartScreens.row(list2, 2012).findViewById(R.id.item_shopping_check)).isChecked());
        assertEquals("￥39.80", CartTestSupport.text(root2, R.id.tv_subTitle));
    }

    @Test
    public void selectAllSelectsEveryLineAndUnselectsThemAgain() throws Exception {
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        CheckBox selectAll = (CheckBox) root.findViewById(R.id.chb_seleted_all);

        selectAll.performClick();
        assertFalse(selectAll.isChecked());
        // With no line selected, the total is 0.00 and the checkout control is disabled.
        assertEquals("￥0.00", CartTestSupport.text(root, R.id.tv_subTitle));
        assertFalse(root.findViewById(R.id.ll_include_check_all).isEnabled());

        selectAll.performClick();
        assertTrue(selectAll.isChecked());
        // With every line selected again, the total is 2 × 19.9 + 49.9 = 89.70.
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
        assertTrue(root.findViewById(R.id.ll_include_check_all).isEnabled());
    }
}
