/*
 * Exercises the two ways of deleting cart lines: the delete button for every selected line, and
 * the warning on a line whose product was delisted. Both ask for confirmation in a dialog. The
 * test then waits until the list shows one row and compares the server's cart, the synced badge
 * count and the total. A third test checks that with nothing selected the button only shows a
 * toast. The seeded cart is 挂耳咖啡 (product 1062) × 2 and 奇异果 (product 2012) × 1, with every line
 * selected at first.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Deleting the selected lines, and a single line that can no longer be bought, after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CartDeleteTest {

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
    public void theSelectedLinesAreDeletedAfterTheConfirmation() throws Exception {
        View root = CartScreens.openCart(2).getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        // Clicking the 奇异果 checkbox unselects that line, leaving only the coffee line selected.
        CartScreens.row(list, 2012).findViewById(R.id.item_shopping_check).performClick();

        root.findViewById(R.id.btn_shopping_cart_operation2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除选中的商品么？", CartScreens.message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete reaches the server asynchronously, and the list is reloaded to one row when
        // it is done.
        AppTestSupport.await("the delete", () -> AppTestSupport.rowCount(list) == 1, 10000);

        // only 奇异果 (unselected) is left, on the server and on the screen
        assertEquals(1, server.store().cart(CartTestSupport.USER).size());
        assertEquals(2012L, server.store().cart(CartTestSupport.USER).get(0).items.get(0).product);
        // The badge count is now the 奇异果 line's count of 1.
        assertEquals(1, ShoppingCarNew.getInstance().getItemsCount());
        // The line that remains is unselected, so the total of the selected lines is 0.00.
        assertEquals("￥0.00", CartTestSupport.text(root, R.id.tv_subTitle));
    }

    @Test
    public void withNothingSelectedNothingIsAsked() throws Exception {
        View root = CartScreens.openCart(2).getWindow().getDecorView();
        ((android.widget.CheckBox) root.findViewById(R.id.chb_seleted_all)).performClick();
        int before = ShadowAlertDialog.getShownDialogs().size();

        root.findViewById(R.id.btn_shopping_cart_operation2).performClick();
        assertEquals("您还没有选择商品！", ShadowToast.getTextOfLatestToast());
        // No new dialog was shown, and the server still holds both lines.
        assertEquals(before, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(2, server.store().cart(CartTestSupport.USER).size());
    }

    @Test
    public void aDelistedLineIsRemovedFromItsWarning() throws Exception {
        // Setting the product's status to 0 makes the cart flag the 奇异果 line.
        server.store().products.get(2012L).status = 0;
        View root = CartScreens.openCart(2).getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        TextView warning = (TextView) CartScreens.row(list, 2012).findViewById(R.id.item_shopping_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("商品已下架\n点击从购物车中移除该商品", warning.getText().toString());
        // a line with a warning is left out of the total
        assertEquals("￥39.80", CartTestSupport.text(root, R.id.tv_subTitle));

        warning.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要移除该商品吗？", CartScreens.message(dialog));
        // this dialog has its 确定 in the negative slot
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.await("the delete", () -> AppTestSupport.rowCount(list) == 1, 10000);

        assertEquals(1, server.store().cart(CartTestSupport.USER).size());
        assertEquals(1062L, server.store().cart(CartTestSupport.USER).get(0).items.get(0).product);
        // The badge count is now the coffee line's count of 2.
        assertEquals(2, ShoppingCarNew.getInstance().getItemsCount());
    }
}
