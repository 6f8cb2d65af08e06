/*
 * Tests the product page and the screens reached from it: the attribute chooser, cart and package
 * adding, out-of-stock reservation, favourites, evaluations, HTML description, district change and
 * promotion blocks. Pages are opened with openPage, which waits until the name is shown.
 * openAttributes follows the add-to-cart intent into GoodsAttrSelActivity and waits until no
 * progress dialog is showing. Server effects are checked in server.store(), while the badge and
 * toasts are checked on screen. Static view-tree helpers (text, find, buttons, tag) are also used
 * by the other test classes in this package.
 */
package com.ixnemex.storeapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.ac.productpage.ProductEvaluationPageActivity;
import com.ixnemex.storeapp.ac.productpage.ProductHtmlPageActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.ctview.TagSelectLayout;
import com.ixnemex.storeapp.ctview.TagView;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.concurrent.Callable;

/** The product page, attributes, cart, reservation, favourites, evaluations. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends ProductsTestBase {

    /**
     * Starts the page for the id and returns only after the name view has text, meaning the
     * product has loaded.
     */
    static ProductPageActivity openPage(long productId) throws Exception {
        final ProductPageActivity page = start(ProductPageActivity.class, new Intent().putExtra("PRODUCT_ID", productId));
        await("the product page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) page.findViewById(R.id.name)).getText().length() > 0;
            }
        });
        return page;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, or NullPointerException if the view
     * is absent.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the attribute screen from the page's add-to-cart button and waits for its rule search. */
    static GoodsAttrSelActivity openAttributes(ProductPageActivity page) throws Exception {
        page.findViewById(R.id.add_to_cart).performClick();
        // The click only records an intent. The attribute screen is then started by hand with that
        // same intent, so its extras are exactly what the page sent.
        Intent intent = nextStarted(page);
        assertEquals(GoodsAttrSelActivity.class.getName(), intent.getComponent().getClassName());
        final GoodsAttrSelActivity attrs = start(GoodsAttrSelActivity.class, intent);
        awaitNoProgress(attrs);
        return attrs;
    }

    static void awaitNoProgress(final com.ixnemex.storeapp.activity.BaseActivity activity) throws Exception {
        await("the request to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null dialog counts as finished, covering screens that never created one.
                return activity.getProgressDialog() == null || !activity.getProgressDialog().isShowing();
            }
        });
    }

    @Test
    public void showsTheProductAndRecordsBrowsing() throws Exception {
        ProductPageActivity page = openPage(1011);
        assertEquals("山野坊 每日坚果 500g 原味", text(page, R.id.name));
        assertEquals("￥59.90", text(page, R.id.price));
        assertEquals("/袋", text(page, R.id.unit));
        assertEquals("已售:860", text(page, R.id.sales));
        // The guess-you-like section must be visible for its pager to be used below.
        assertEquals(View.VISIBLE, page.findViewById(R.id.like_ll).getVisibility());
        // a guess-you-like cell opens that product's page
        com.ixnemex.storeapp.activity.adapter.GuessPagerAdapter like = (com.ixnemex.storeapp.activity.adapter.GuessPagerAdapter)
                ((android.support.v4.view.ViewPager) page.findViewById(R.id.like_vp)).getAdapter();
        // Page 0 of the pager is a grid whose adapter items are GuessYouLikeBean. The first item's
        // id is read before clicking so the started intent can be compared with it.
        android.widget.GridView cells = (android.widget.GridView) like.getPageView(0);
        long liked = ((com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean) cells.getAdapter().getItem(0)).getId();
        cells.performItemClick(null, 0, 0);
        Intent next = nextStarted(page);
        assertEquals(ProductPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liked, next.getLongExtra("PRODUCT_ID", 0));
        // The row kept here holds the first visit's date for the later comparison.
        UserBrowsingHistoryEntity seen = new BrowsingHistoryDaoImpl(page).findById(1011);
        assertNotNull(seen);

        // a second visit moves the same row's date forward
        Thread.sleep(5);
        openPage(1011);
        assertTrue(new BrowsingHistoryDaoImpl(page).findById(1011).getBrowsing_date() > seen.getBrowsing_date());
        // Counting rows for 1011 in the first 100 entries shows that the revisit updated the
        // existing row rather than adding a second one.
        int rows = 0;
        for (UserBrowsingHistoryEntity e : new BrowsingHistoryDaoImpl(page).getPage(0, 100)) {
            rows += e.getProductId() == 1011 ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    @Test
    public void choosesAttributesAndQuantity() throws Exception {
        final GoodsAttrSelActivity attrs = openAttributes(openPage(1011));
        TextView count = (TextView) attrs.findViewById(R.id.count_tv);
        assertEquals("1", count.getText().toString());
        attrs.findViewById(R.id.increase_iv).performClick();
        // Choosing a new weight resets the count, so the increase to 2 is checked before the
        // change.
        assertEquals("2", count.getText().toString());

        // 1kg instead of 500g: the row becomes product 1012
        ListView list = (ListView) attrs.findViewById(R.id.attr_listview);
        // Selecting 1kg in row 0 triggers a rule search. The row's product then becomes 1012 and
        // the count falls back to "1".
        tag(list, 0, "1kg").performClick();
        awaitNoProgress(attrs);
        await("the 1kg product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = ((ListView) attrs.findViewById(R.id.attr_listview)).getAdapter();
                return ((com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean) a.getItem(0)).getId() == 1012;
            }
        });
        assertEquals("1", count.getText().toString());
        assertTrue(attrs.findViewById(R.id.bottom_view_confirm).isEnabled());

        // the count picker, limited to the stock (40), sets the quantity
        attrs.findViewById(R.id.bottom_view_confirm).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.NumberPicker wheel = find(popup.getContentView(), android.widget.NumberPicker.class);
        // The picker's maximum is the chosen product's stock, 40 for product 1012.
        assertEquals(40, wheel.getMaxValue());
        wheel.setValue(5);
        for (View b : buttons(popup.getContentView())) {
            if ("确定".equals(((TextView) b).getText().toString())) {
                b.performClick();
            }
        }
        assertEquals("5", count.getText().toString());
    }

    /**
     * Pre-order depth-first search that counts the root itself. It returns the first view of the
     * given type, or null when none exists.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every Button in tree order. When several buttons match, as with the 确定 loop, each
     * of them is clicked.
     */
    static java.util.List<View> buttons(View root) {
        java.util.List<View> out = new java.util.ArrayList<View>();
        if (root instanceof android.widget.Button) {
            out.add(root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(buttons(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** The tag with the text in the first rule row that has it, in a freshly bound row view. */
    static TagView tag(ListView list, int position, String text) {
        // Passing null as the convert view binds a new row. Clicking its tag therefore acts on
        // adapter state, not on a view already on screen.
        View row = list.getAdapter().getView(position, null, list);
        LinearLayout rules = (LinearLayout) row.findViewById(R.id.rule_layout);
        for (int r = 0; r < rules.getChildCount(); r++) {
            // Each rule row keeps its TagSelectLayout as the first child of its tag_select_layout,
            // and that layout's children are TagViews.
            TagSelectLayout tags = (TagSelectLayout) ((LinearLayout) rules.getChildAt(r).findViewById(R.id.tag_select_layout)).getChildAt(0);
            for (int t = 0; t < tags.getChildCount(); t++) {
                TagView tag = (TagView) tags.getChildAt(t);
                if (tag.getTagText().equals(text)) {
                    return tag;
                }
            }
        }
        // Failing with an AssertionError names the missing tag instead of returning null and
        // failing later on the click.
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void addsTheChosenProductToTheCartFromThePage() throws Exception {
        signIn();
        GoodsAttrSelActivity attrs = openAttributes(openPage(1011));
        attrs.findViewById(R.id.increase_iv).performClick();
        // The top-right button adds the chosen product with count 2. The server check requires
        // packageId 0 and a single item, product 1011.
        attrs.findViewById(R.id.top_view_rightbtn).performClick();
        await("two of product 1011 in the cart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().carts.stream().anyMatch(g -> g.user == 1 && g.packageId == 0 && g.count == 2
                        && g.items.size() == 1 && g.items.get(0).product == 1011);
            }
        });
        // after the picture's flight to the cart the badge shows the cart's item count
        final int items = server.store().carts.stream().filter(g -> g.user == 1)
                .mapToInt(g -> g.count * (int) g.items.stream().filter(i -> !i.gift).count()).sum();
        final GoodsAttrSelActivity screen = attrs;
        await("the cart badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check advances the main looper by 100 ms, so delayed work such as the
                // flight animation can finish before the badge is read.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return String.valueOf(items).equals(screen.getCartButton().getTipStr());
            }
        });
    }

    @Test
    public void addsThePagesPackageToTheCart() throws Exception {
        signIn();
        // shampoo 3011 and conditioner 3012 (package 2) have no attribute to choose
        final ProductPageActivity page = openPage(3011);
        // The count is taken before the click, so only the package's own contribution is checked
        // afterwards.
        final int before = cartItems();
        page.findViewById(R.id.package_gl).findViewById(R.id.buy).performClick();
        await("package 2 in the cart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Gifts are left out, and the remaining product ids are sorted before comparing,
                // so item order on the server does not matter.
                return server.store().carts.stream().anyMatch(g -> g.user == 1 && g.packageId == 2 && g.count == 1
                        && g.items.stream().filter(i -> !i.gift).map(i -> i.product).sorted()
                                .collect(java.util.stream.Collectors.toList()).equals(java.util.Arrays.asList(3011L, 3012L)));
            }
        });
        // the badge shows the cart's item count, now two more
        final int items = cartItems();
        // Package 2 with count 1 and two non-gift items adds 1 × 2 = 2 to the total.
        assertEquals(before + 2, items);
        await("the cart badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(items).equals(page.getCartButton().getTipStr());
            }
        });
        assertEquals("加入成功！", lastToast());
    }

    /** The signed-in user's cart item count on the server, as the badge counts it (gifts left out). */
    int cartItems() {
        return server.store().carts.stream().filter(g -> g.user == 1)
                .mapToInt(g -> g.count * (int) g.items.stream().filter(i -> !i.gift).count()).sum();
    }

    @Test
    public void reservesAnOutOfStockProduct() throws Exception {
        signIn();
        final ProductPageActivity page = openPage(1051);
        // A stock of "0" makes the add-to-cart button read 预约购买, and tapping it opens the
        // reservation dialog instead of the attribute screen.
        assertEquals("0", text(page, R.id.quantity));
        assertEquals("预约购买", ((TextView) page.findViewById(R.id.add_to_cart)).getText().toString());
        page.findViewById(R.id.add_to_cart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.confirm_text)).setText("13800138000");
        dialog.findViewById(R.id.confirm_button).performClick();
        await("the reservation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "预定成功".equals(lastToast());
            }
        });
        assertEquals(1, server.store().aogInforms.size());
    }

    @Test
    public void favouritesAndUnfavouritesAProduct() throws Exception {
        signIn();
        final ProductPageActivity page = openPage(1012);
        assertEquals("收 藏", text(page, R.id.favorite_text));
        page.findViewById(R.id.favorite_icon).performClick();
        await("the favourite", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已收藏".equals(text(page, R.id.favorite_text));
            }
        });
        assertTrue(server.store().favorites.stream().anyMatch(f -> f.user == 1 && f.product == 1012));

        // the page opened again knows it is a favourite, and a tap removes it
        final ProductPageActivity again = openPage(1012);
        assertEquals("已收藏", text(again, R.id.favorite_text));
        again.findViewById(R.id.favorite_icon).performClick();
        await("the favourite removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收 藏".equals(text(again, R.id.favorite_text));
            }
        });
        // Removal is confirmed on the server, not only through the label text.
        assertFalse(server.store().favorites.stream().anyMatch(f -> f.user == 1 && f.product == 1012));
    }

    @Test
    public void readsTheEvaluationsByScore() throws Exception {
        ProductPageActivity page = openPage(1011);
        page.findViewById(R.id.reviews_row).performClick();
        Intent intent = nextStarted(page);
        assertEquals(ProductEvaluationPageActivity.class.getName(), intent.getComponent().getClassName());
        final ProductEvaluationPageActivity evaluations = start(ProductEvaluationPageActivity.class, intent);
        await("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The total 3 equals the good count 2 plus the middling count 1 checked below.
                return text(evaluations, R.id.text_total).equals("全部评价(3)");
            }
        });
        assertEquals("(2)", text(evaluations, R.id.text_good_count));
        assertEquals("(1)", text(evaluations, R.id.text_mid_count));
        final ListAdapter list = rowsOf((PullToRefreshListView) evaluations.findViewById(R.id.list_evaluation));
        // The list first shows two rows, matching the good count.
        awaitRows("the good evaluations", list, 2);

        evaluations.findViewById(R.id.layout_tab_good).performClick();
        // After the tab click, the list is expected to show a single row.
        await("the middling evaluation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 1;
            }
        });
    }

    @Test
    public void showsTheHtmlDescription() throws Exception {
        final ProductHtmlPageActivity html = start(ProductHtmlPageActivity.class, new Intent().putExtra("PRODUCT_ID", 1011L));
        final WebView web = (WebView) html.findViewById(R.id.webView_product_detail);
        await("the description", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        // The HTML is checked through the shadow's last loadDataWithBaseURL call, not through a
        // rendered page.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("精选六种坚果果干"));
    }

    @Test
    public void changesTheDeliveryDistrict() throws Exception {
        ProductPageActivity page = openPage(1011);
        // The listener class is loaded by name and built through its declared constructor with
        // setAccessible, because the test cannot reach it directly.
        Class<?> cls = Class.forName("com.ixnemex.storeapp.ac.productpage.DistrictPickListener");
        Constructor<?> make = cls.getDeclaredConstructor(ProductPageActivity.class);
        make.setAccessible(true);
        AddressSelectListener picked = (AddressSelectListener) make.newInstance(page);
        DistrictEntity nanjing = new DistrictEntity();
        nanjing.setDistrictId(2012);
        nanjing.setDistrictName("鼓楼区");
        // Only the district argument is set. District 2012 should switch the company address to
        // the store in that district.
        picked.onAddressSelected("鼓楼区", null, nanjing, null);
        await("the Nanjing store", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.getInstance().getCompanyAddress().getDistrictId() == 2012;
            }
        });
        assertEquals("南京鼓楼店", App.getInstance().getCompanyAddress().getName());
    }

    @Test
    public void showsEachKindOfPromotion() throws Exception {
        // a running groupon: its description as text
        ProductPageActivity apples = openPage(2021);
        // Each product's first promotion view is read: a groupon text for 2021, a coupon for 4021
        // and a gift list for 1031.
        View groupon = ((android.view.ViewGroup) apples.findViewById(R.id.promotion_show_layout)).getChildAt(0);
        assertEquals("烟台苹果团购价，满10份成团", ((TextView) groupon.findViewById(R.id.giftName)).getText().toString());
        // a coupon return: its dates and use count
        ProductPageActivity earphones = openPage(4021);
        View coupon = ((android.view.ViewGroup) earphones.findViewById(R.id.promotion_show_layout)).getChildAt(0);
        // For the coupon, tv5 holds the use count "1", and a non-empty start date shows that the
        // dates were filled.
        assertEquals("1", ((TextView) coupon.findViewById(R.id.tv5)).getText().toString());
        assertTrue(((TextView) coupon.findViewById(R.id.startDate_bottom)).getText().length() > 0);
        // a gift: the gift product listed
        ProductPageActivity cookies = openPage(1031);
        View gift = ((android.view.ViewGroup) cookies.findViewById(R.id.promotion_show_layout)).getChildAt(0);
        assertEquals(1, ((ListView) gift.findViewById(R.id.giftProduct_list)).getAdapter().getCount());
    }
}
