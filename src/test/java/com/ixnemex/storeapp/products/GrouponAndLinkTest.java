/*
 * Exercises the groupon screens and the in-page link handler under Robolectric, against the test
 * server that the base class exposes as server. Each test starts an activity with intent extras
 * and passes a condition to await for data that loads asynchronously. It then clicks views and
 * checks the screen, the next started intent, or the records in server.store(). Tests that change
 * a cart call signIn first and then look for rows whose user is 1. Two static helpers find the
 * first WebView in a view tree and check that the attribute screen was opened.
 */
package com.ixnemex.storeapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.activity.GrouponDetailActivity;
import com.ixnemex.storeapp.activity.GrouponListActivity;
import com.ixnemex.storeapp.bean.groupon.GrouponListBean;
import com.ixnemex.storeapp.ctview.ExLayout;
import com.ixnemex.storeapp.handler.UrlActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Groupons (list, category, detail, buy) and links in web pages. */
@RunWith(RobolectricTestRunner.class)
public class GrouponAndLinkTest extends ProductsTestBase {

    /**
     * Category list handed to the list screen as a JSON string. Each entry's position in the array
     * equals its Id, so grid position 2 is the entry with Id 2, named 生活.
     */
    static final String CATEGORIES = "[{\"Id\":0,\"Name\":\"全部\"},{\"Id\":1,\"Name\":\"美食\"},{\"Id\":2,\"Name\":\"生活\"}]";

    @Test
    public void listsGrouponsByCategory() throws Exception {
        // The categories arrive through the CATEGORYS_LIST_STR extra rather than being fetched, so
        // the popup grid has exactly these three entries.
        GrouponListActivity activity = start(GrouponListActivity.class,
                new Intent().putExtra("CATEGORYS_LIST_STR", CATEGORIES));
        final ListAdapter list = rowsOf((PullToRefreshListView) activity.findViewById(R.id.grouponlist_listview));
        // the running groupons of every category; the ended kettle groupon is not listed
        awaitRows("the groupons", list, 3);
        assertEquals(3, list.getCount());

        // the category popup from the title's icon: 生活
        ViewGroup right = activity.getTitleRightLayout();
        // The category icon is taken as the last child of the title's right layout, so adding a
        // view after it would change which view gets clicked.
        right.getChildAt(right.getChildCount() - 1).performClick();
        // The popup is read back from the application shadow as the most recently shown one, so
        // the icon click must come just before this line.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.popup_menu_category_grid);
        // Position and id are both 2, which selects the third entry in CATEGORIES (Id 2, 生活).
        grid.performItemClick(null, 2, 2);
        await("the 生活 groupons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the count and the id are checked. A stale list that happens to hold one row
                // therefore cannot pass until it holds groupon 3.
                return list.getCount() == 1 && ((GrouponListBean) list.getItem(0)).getId() == 3;
            }
        });
        assertEquals("生活", activity.getTitleText().getText().toString());
    }

    @Test
    public void opensAGrouponShowsItsDescriptionAndBuysIt() throws Exception {
        // The detail screen's buy button adds to a cart, so a user must be signed in before the
        // click. The server-side check below looks for user 1.
        signIn();
        final GrouponDetailActivity detail = start(GrouponDetailActivity.class,
                new Intent().putExtra("GROUPON_ID_TAG", 1L).putExtra("GROUPON_NAME_TAG", "烟台红富士苹果"));
        // The name view is filled after the groupon loads, so a non-empty name shows that the
        // price is set as well.
        await("the groupon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tvGroponName)).getText().length() > 0;
            }
        });
        assertEquals("果之源 烟台红富士苹果 5kg", ((TextView) detail.findViewById(R.id.tvGroponName)).getText().toString());
        assertEquals("￥39.90", ((TextView) detail.findViewById(R.id.tvGrouponPrice)).getText().toString());

        ExLayout more = (ExLayout) detail.findViewById(R.id.expandLayout);
        // The description WebView is only given data once the expandable layout is toggled open.
        // The search for it therefore runs after the toggle.
        more.toggle();
        final WebView web = findWebView(more);
        await("the product description", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("烟台红富士苹果"));

        detail.findViewById(R.id.btnGrouponBuyNow).performClick();
        await("the groupon product in the cart at the groupon price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cart price is a double, so it is compared to 39.9 within 0.001 rather than
                // exactly. This confirms the groupon price was used for product 2021.
                return server.store().carts.stream().anyMatch(g -> g.user == 1 && g.items.stream()
                        .anyMatch(i -> i.product == 2021 && Math.abs(i.price - 39.9) < 0.001));
            }
        });
    }

    /**
     * Depth-first search in child order. It returns the first WebView found, descends into nested
     * groups before moving to the next sibling, and returns null when the tree has none.
     */
    static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView w = findWebView((ViewGroup) group.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void aSoldOutGrouponCannotBeBought() throws Exception {
        // No sign-in here: a sold-out groupon is expected to block the purchase before any cart
        // call is made.
        final GrouponDetailActivity detail = start(GrouponDetailActivity.class,
                new Intent().putExtra("GROUPON_ID_TAG", 4L).putExtra("GROUPON_NAME_TAG", "电水壶"));
        final Button buy = (Button) detail.findViewById(R.id.btnGrouponBuyNow);
        // The button's text changes to 已抢光 only after the groupon loads. Waiting for that text
        // ensures the enabled state is read after the screen has applied the sold-out state.
        await("the groupon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已抢光".equals(buy.getText().toString());
            }
        });
        assertFalse(buy.isEnabled());
    }

    @Test
    public void linksOpenProductsGroupsAndTheCart() throws Exception {
        signIn();
        GoodsListActivity host = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 112));
        UrlActionHandler links = new UrlActionHandler(host);

        // Each link uses the ixnemex scheme, with the action in the host part and its arguments in
        // the query. showProduct should start ProductPageActivity with the id as a long extra.
        links.handleUrl(Uri.parse("ixnemex://js.showProduct?productId=1031"));
        // The first start is read from the application shadow; later ones go through nextStarted
        // on the host.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1031L, page.getLongExtra("PRODUCT_ID", 0));

        links.handleUrl(Uri.parse("ixnemex://js.showGroup?groupid=2"));
        Intent group = nextStarted(host);
        assertEquals(GoodsListActivity.class.getName(), group.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so reading -1 proves the handler set CATEGORY_ID
        // explicitly. The group id arrives as the string "2", not an int.
        assertEquals(-1, group.getIntExtra("CATEGORY_ID", 0));
        assertEquals("2", group.getStringExtra("GROUP_ID"));

        // A shoppingCar link for product 1032, which has a single rule, goes straight into user
        // 1's cart. The cart is checked on the server, not on screen.
        links.handleUrl(Uri.parse("ixnemex://js.shoppingCar?productId=1032&price=12.5"));
        await("the linked product in the cart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().carts.stream().anyMatch(g -> g.user == 1
                        && g.items.stream().anyMatch(i -> i.product == 1032));
            }
        });
    }

    @Test
    public void productsWithSeveralRulesGoToTheAttributeScreen() throws Exception {
        signIn();
        // the milk groupon: its product comes in two sizes
        final GrouponDetailActivity detail = start(GrouponDetailActivity.class,
                new Intent().putExtra("GROUPON_ID_TAG", 2L).putExtra("GROUPON_NAME_TAG", "纯牛奶"));
        await("the groupon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tvGroponName)).getText().length() > 0;
            }
        });
        // Product 1041 has two sizes, so buy now opens the attribute screen instead of adding to
        // the cart.
        detail.findViewById(R.id.btnGrouponBuyNow).performClick();
        assertAttributeScreen(detail, "1041");

        // a page link putting the nuts (two weights, two flavours) into the cart
        GoodsListActivity host = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 112));
        // The same rule holds for a link: product 1011 has several weight and flavour choices, so
        // the link also leads to the attribute screen.
        new UrlActionHandler(host).handleUrl(Uri.parse("ixnemex://js.shoppingCar?productId=1011&price=59.9"));
        assertAttributeScreen(host, "1011");
    }

    static void assertAttributeScreen(final android.app.Activity from, String productId) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent it saw back to this
        // method, because captured locals must be final.
        final Intent[] open = new Intent[1];
        await("the attribute screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // nextStarted is polled inside the condition, so the first non-null intent is kept
                // once the screen's asynchronous check starts the activity.
                open[0] = nextStarted(from);
                return open[0] != null;
            }
        });
        assertEquals(com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity.class.getName(),
                open[0].getComponent().getClassName());
        // The product travels as a string in PRO_FOR_ATT_BEAN, so only a substring match on the id
        // is asserted.
        assertTrue(open[0].getStringExtra("PRO_FOR_ATT_BEAN").contains(productId));
    }
}
