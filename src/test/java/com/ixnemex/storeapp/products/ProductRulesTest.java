/*
 * Robolectric tests of product rules, built on ProductsTestBase and the ProductPageTest helpers
 * that open a product page and its attribute selector. They cover stock limits on the attribute
 * selector, an empty search, filter reset, sign-in guards, an unknown product, a missing delivery
 * district and a district with no store. Each test starts an activity and polls with await for a
 * toast or view state. It then checks the views, or server.store() to see that nothing reached the
 * server.
 */
package com.ixnemex.storeapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.activity.FilterActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** The rules the product jobs rest on: stock, empty results, filter reset, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest extends ProductsTestBase {

    @Test
    public void anOutOfStockChoiceSetsTheCountToZeroAndBlocksConfirm() throws Exception {
        // Opens the attribute selector from the page of product 1011, whose options lead to other
        // product ids.
        final GoodsAttrSelActivity attrs = ProductPageTest.openAttributes(ProductPageTest.openPage(1011));
        ListView list = (ListView) attrs.findViewById(R.id.attr_listview);
        // 500g 盐焗 is product 1013, which has no stock
        ProductPageTest.tag(list, 0, "盐焗").performClick();
        final TextView count = (TextView) attrs.findViewById(R.id.count_tv);
        // Choosing the option loads the other product asynchronously, so the test waits until the
        // count shows 0.
        await("the out-of-stock product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(count.getText().toString());
            }
        });
        assertFalse(attrs.findViewById(R.id.bottom_view_confirm).isEnabled());
        assertTrue(lastToast().contains("没有库存"));

        // adding it anyway is refused before anything is sent
        signIn();
        attrs.findViewById(R.id.top_view_rightbtn).performClick();
        assertTrue(lastToast().contains("没有库存"));
        // No cart group on the server may hold an item of product 1013, which proves the request
        // never went out.
        assertTrue(server.store().carts.stream().noneMatch(g -> g.items.stream().anyMatch(i -> i.product == 1013)));
    }

    @Test
    public void theLastUnitInStockCanStillBeConfirmed() throws Exception {
        // Stock is set to one in the server store before the page opens, so the selector's limits
        // come from that value.
        server.store().products.get(1011L).stock = 1;
        GoodsAttrSelActivity attrs = ProductPageTest.openAttributes(ProductPageTest.openPage(1011));
        // the count picker, limited to the one left, picks it
        attrs.findViewById(R.id.bottom_view_confirm).performClick();
        // The confirm tap opens the count picker in a popup, whose maximum must equal the single
        // unit left.
        android.view.View picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, ProductPageTest.find(picker, android.widget.NumberPicker.class).getMaxValue());
        // The popup's buttons are searched by text, and only 确定 is tapped to accept the picked
        // value.
        for (android.view.View b : ProductPageTest.buttons(picker)) {
            if ("确定".equals(((TextView) b).getText().toString())) {
                b.performClick();
            }
        }
        assertEquals("1", ((TextView) attrs.findViewById(R.id.count_tv)).getText().toString());
        // With the count at the stock limit, increase is disabled while confirm stays enabled.
        assertFalse(attrs.findViewById(R.id.increase_iv).isEnabled());
        assertTrue(attrs.findViewById(R.id.bottom_view_confirm).isEnabled());
    }

    @Test
    public void aSearchWithoutMatchesShowsAnEmptyList() throws Exception {
        // CONDITION makes the list a search, here for text that matches no product.
        final GoodsListActivity activity = start(GoodsListActivity.class,
                new Intent().putExtra("CONDITION", "没有这种商品"));
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        await("the empty search", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loading counts as finished when there is no progress dialog or it is no longer
                // showing.
                return activity.getProgressDialog() == null || !activity.getProgressDialog().isShowing();
            }
        });
        assertEquals(0, rowsOf(list).getCount());
        assertEquals("没有这种商品", ((TextView) activity.findViewById(R.id.tvSearchText)).getText().toString());
        // With no results the filter button is hidden, and the search text is still shown.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ivFilterButton).getVisibility());
    }

    @Test
    public void resettingTheFiltersClearsEveryChoice() throws Exception {
        // Two specifications: 产地 with two values and 包装 with one. The key spelling "Vaules" is
        // what FilterBean reads here.
        String filters = "[{\"SpecificationId\":1,\"SpecificationName\":\"产地\",\"Vaules\":["
                + "{\"ValueId\":101,\"SpecificationValue\":\"国产\"},{\"ValueId\":102,\"SpecificationValue\":\"进口\"}]},"
                + "{\"SpecificationId\":2,\"SpecificationName\":\"包装\",\"Vaules\":[{\"ValueId\":103,\"SpecificationValue\":\"袋装\"}]}]";
        FilterActivity filter = start(FilterActivity.class, new Intent().putExtra("ALL_FILTERS", filters));
        ((ListView) filter.findViewById(R.id.filter_value_list)).performItemClick(null, 0, 0);
        ((ListView) filter.findViewById(R.id.filter_list)).performItemClick(null, 1, 1);
        ((ListView) filter.findViewById(R.id.filter_value_list)).performItemClick(null, 0, 0);
        // Before the reset, one value is picked in each specification: value 0 of the first, then
        // the second is selected in the spec list and its value 0 is picked.
        filter.findViewById(R.id.filter_reset).performClick();
        filter.findViewById(R.id.filter_confirm).performClick();

        // The result returns the whole filter list as JSON under the same key; both specs must
        // come back with nothing selected.
        List<FilterBean> back = JsonUtil.fromJsonList(
                shadowOf(filter).getResultIntent().getStringExtra("ALL_FILTERS"), FilterBean.class);
        assertEquals(2, back.size());
        for (FilterBean f : back) {
            assertEquals(null, f.getCurrentSelected());
        }
    }

    @Test
    public void favouritesAndQuickAddNeedASignedInUser() throws Exception {
        ProductPageActivity page = ProductPageTest.openPage(1011);
        page.findViewById(R.id.favorite_icon).performClick();
        // Favouriting without a signed-in user starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 112));
        PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView);
        ListAdapter adapter = rowsOf(view);
        // Waits for category 112's rows, so that the first row's buy button exists.
        awaitRows("category 112", adapter, 1);
        row(adapter, 0, view.getRefreshableView()).findViewById(R.id.btn_buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // No favourite for product 1011 under user 0 exists on the server, so the tap sent
        // nothing.
        assertTrue(server.store().favorites.stream().noneMatch(f -> f.product == 1011 && f.user == 0));
    }

    @Test
    public void anUnknownProductIsReportedAndThePageCloses() throws Exception {
        // Product 999999 is not in the server store.
        final ProductPageActivity page = start(ProductPageActivity.class, new Intent().putExtra("PRODUCT_ID", 999999L));
        await("the missing-product message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该商品不存在".equals(lastToast());
            }
        });
        // The page closes after a delay, so the main looper is advanced 1100 ms before isFinishing
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutADeliveryDistrictThePageSaysSoInsteadOfLoading() throws Exception {
        // A null company address leaves the app without a delivery district.
        App.getInstance().setCompanyAddress(null);
        ProductPageActivity page = start(ProductPageActivity.class, new Intent().putExtra("PRODUCT_ID", 1011L));
        // The always-true condition only gives queued work a turn before the dialog and the toast
        // are checked.
        await("a while", () -> true);
        assertFalse(page.getProgressDialog().isShowing());
        assertEquals("没有定位到您的位置", lastToast());
    }

    @Test
    public void withoutADeliveryDistrictTheListShowsNoLoadingDialog() throws Exception {
        App.getInstance().setCompanyAddress(null);
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 111));
        assertTrue(list.getProgressDialog() == null || !list.getProgressDialog().isShowing());
    }

    @Test
    public void aDistrictNoStoreServesKeepsTheOldDistrict() throws Exception {
        ProductPageActivity page = ProductPageTest.openPage(1011);
        // DistrictPickListener is built by reflection with setAccessible, and its constructor
        // takes the page.
        Class<?> cls = Class.forName("com.ixnemex.storeapp.ac.productpage.DistrictPickListener");
        java.lang.reflect.Constructor<?> make = cls.getDeclaredConstructor(ProductPageActivity.class);
        make.setAccessible(true);
        com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener picked =
                (com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener) make.newInstance(page);
        com.ixnemex.storeapp.db.entity.region.DistrictEntity suzhou = new com.ixnemex.storeapp.db.entity.region.DistrictEntity();
        // District 2021 is picked; the expected toast says that 姑苏区 does not have the product.
        suzhou.setDistrictId(2021);
        picked.onAddressSelected("姑苏区", null, suzhou, null);
        await("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "姑苏区不存在该商品".equals(lastToast());
            }
        });
        // The refusal leaves the company address on district 1003.
        assertEquals(1003, com.ixnemex.storeapp.App.getInstance().getCompanyAddress().getDistrictId());
    }
}
