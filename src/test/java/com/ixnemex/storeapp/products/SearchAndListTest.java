/*
 * Runs the search and product-list screens against the store server of ProductsTestBase. It covers
 * keyword suggestions and history, sorting and grid mode, filtering by specification, quick add to
 * cart for products with one or several rules, sub-categories, paging, and a search started from a
 * list. Where one screen starts another, the test reads the intent with nextStarted, starts the
 * target itself with that intent, and hands any result back with receiveResult, because
 * Robolectric only records the start. Waits poll the list's current adapter until the server's
 * rows arrive, and the checks compare those rows with the seed's products and with the server's
 * store.
 */
package com.ixnemex.storeapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.Catage2Activity;
import com.ixnemex.storeapp.activity.FilterActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.activity.SearchActivity;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.bean.SearchListBean;
import com.ixnemex.storeapp.db.dao.impl.SearchHistoryDaoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Search, product lists, filters, quick add to cart, sub-categories. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListTest extends ProductsTestBase {

    /**
     * Looks the adapter up on each call, so polls made after a reload read whatever the list holds
     * at that moment.
     */
    static ListAdapter listOf(GoodsListActivity activity) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        return rowsOf(list);
    }

    @Test
    public void searchSuggestsSavesHistoryAndOpensTheList() throws Exception {
        // FROM_MAIN is set to true. With it the action button is expected to start the list, while
        // the search opened from a list, without it, returns a result instead.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("FROM_MAIN", true));
        final ListView suggestions = (ListView) search.findViewById(R.id.search_suggestion_listview);
        ((EditText) search.findViewById(R.id.search_keywordinput)).setText("坚果");
        await("suggestions for 坚果", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = suggestions.getAdapter();
                // The wait needs at least two rows and reads the second, whose text must contain
                // the keyword.
                return a.getCount() > 1 && ((SearchListBean) a.getItem(1)).getDisplayText().contains("坚果");
            }
        });
        search.findViewById(R.id.search_action_button).performClick();

        Intent list = nextStarted(search);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("坚果", list.getStringExtra("CONDITION"));
        // The keyword must have been saved to the app's own search history database.
        assertNotNull(new SearchHistoryDaoImpl(search).findEntityByKey("坚果"));

        // the next search screen shows the keyword as history, with the clear row after it
        SearchActivity again = start(SearchActivity.class, new Intent());
        ListAdapter history = ((ListView) again.findViewById(R.id.search_suggestion_listview)).getAdapter();
        assertEquals("坚果", ((SearchListBean) history.getItem(0)).getDisplayText());
        assertEquals("清空历史记录", ((SearchListBean) history.getItem(history.getCount() - 1)).getDisplayText());
    }

    @Test
    public void listsACategorySortsByPriceAndTogglesTheGrid() throws Exception {
        final GoodsListActivity activity = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 111));
        // Waits for both products of category 111 before reading the first one.
        awaitRows("category 111", listOf(activity), 2);
        // by sales (the default tab): the almonds (1250 sold) come before the nuts (860)
        assertEquals(1021, ((GoodsBean) listOf(activity).getItem(0)).getId());

        // the first tap on price sorts upwards, the second downwards
        activity.findViewById(R.id.vSortPrice).performClick();
        await("the list sorted by rising price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = listOf(activity);
                // Strict ordering needs the two prices to differ; the count check skips a list
                // caught in the middle of a reload.
                return a.getCount() == 2 && ((GoodsBean) a.getItem(0)).getPrice() < ((GoodsBean) a.getItem(1)).getPrice();
            }
        });
        activity.findViewById(R.id.vSortPrice).performClick();
        await("the list sorted by falling price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = listOf(activity);
                return a.getCount() == 2 && ((GoodsBean) a.getItem(0)).getPrice() > ((GoodsBean) a.getItem(1)).getPrice();
            }
        });

        // Switching the view mode hides the list and shows the grid.
        activity.findViewById(R.id.ivListViewMode).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pullToRefreshGridView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pullToRefreshListView).getVisibility());
    }

    @Test
    public void filtersTheListBySpecification() throws Exception {
        final GoodsListActivity activity = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 111));
        awaitRows("category 111", listOf(activity), 2);
        activity.findViewById(R.id.ivFilterButton).performClick();
        // A one-slot array lets the Callable pass the intent out, because an anonymous class can
        // only capture final locals.
        final Intent[] open = new Intent[1];
        await("the filter screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                open[0] = nextStarted(activity);
                return open[0] != null;
            }
        });
        // Robolectric records the start but does not carry it out, so the test starts
        // FilterActivity itself with the recorded intent.
        FilterActivity filter = start(FilterActivity.class, open[0]);
        ListView values = (ListView) filter.findViewById(R.id.filter_value_list);
        // the first specification is 产地 with 国产 and 进口; pick 进口
        values.performItemClick(null, 1, 1);
        filter.findViewById(R.id.filter_confirm).performClick();
        // 4016 is the result code the filter screen sets on confirm, and the same code is handed
        // back below.
        assertEquals(4016, shadowOf(filter).getResultCode());

        // Delivers the result to the list as if FilterActivity had finished, together with the
        // request intent it was started with.
        shadowOf(activity).receiveResult(open[0], 4016, shadowOf(filter).getResultIntent());
        await("the filtered list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = listOf(activity);
                // Of the two products in the category, only 1021 matches the chosen value.
                return a.getCount() == 1 && ((GoodsBean) a.getItem(0)).getId() == 1021;
            }
        });
    }

    @Test
    public void quickAddsASingleRuleProductToTheCart() throws Exception {
        // Signs in as user 1, so the tap adds to that user's cart.
        signIn();
        GoodsListActivity activity = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 112));
        ListAdapter adapter = listOf(activity);
        awaitRows("category 112", adapter, 2);
        // Kept final so the lambda in the wait below can read it.
        final long id = ((GoodsBean) adapter.getItem(0)).getId();
        // The row is built through the adapter with the inner ListView as its parent, so its buy
        // button has the list's listener.
        View row = row(adapter, 0, ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView());
        row.findViewById(R.id.btn_buy).performClick();
        await("the product in user 1's cart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().carts.stream().anyMatch(g -> g.user == 1
                        && g.items.stream().anyMatch(i -> i.product == id));
            }
        });
        // the photo flies to the cart button, whose badge then counts the cart's items
        final int items = server.store().carts.stream().filter(g -> g.user == 1)
                .mapToInt(g -> g.count * (int) g.items.stream().filter(i -> !i.gift).count()).sum();
        // The badge must show items, which sums over user 1's cart groups each group's count times
        // its non-gift items; a group of count 2 with one plain item and one gift adds 2.
        final GoodsListActivity screen = activity;
        await("the cart badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper's clock on 100 ms, so steps posted with a delay
                // before the badge update get to run.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return String.valueOf(items).equals(screen.getCartButton().getTipStr());
            }
        });
    }

    @Test
    public void showsTheSubCategoriesOfAParent() throws Exception {
        // C_ID 11 names the parent category, and C_TITLE is the title the screen must include.
        Catage2Activity activity = start(Catage2Activity.class,
                new Intent().putExtra("C_ID", 11).putExtra("C_TITLE", "休闲零食"));
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.category_list);
        await("the sub-categories", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for an adapter that holds exactly the parent's two sub-categories.
                return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2;
            }
        });
        assertEquals("坚果炒货", ((com.ixnemex.storeapp.bean.CategoryBean) list.getExpandableListAdapter().getGroup(0)).getName());
        assertTrue(activity.getTitleText().getText().toString().contains("休闲零食"));
    }

    @Test
    public void quickAddOfAProductWithSeveralRulesOpensTheAttributes() throws Exception {
        signIn();
        final GoodsListActivity activity = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 111));
        ListAdapter adapter = listOf(activity);
        awaitRows("category 111", adapter, 2);
        // Finds the row of product 1011 whichever order the list came back in.
        int nuts = ((GoodsBean) adapter.getItem(0)).getId() == 1011 ? 0 : 1;
        View row = row(adapter, nuts, ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView());
        row.findViewById(R.id.btn_buy).performClick();
        final Intent[] open = new Intent[1];
        await("the attribute screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                open[0] = nextStarted(activity);
                return open[0] != null;
            }
        });
        assertEquals(com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity.class.getName(),
                open[0].getComponent().getClassName());
        // The extra is text, so the check only requires 1011 to appear somewhere in it.
        assertTrue(open[0].getStringExtra("PRO_FOR_ATT_BEAN").contains("1011"));
    }

    @Test
    public void pagesWithPullUpAndReloadsWithPullDown() throws Exception {
        // an empty keyword finds every listed product: 18 in the seed, 16 to a page
        GoodsListActivity activity = start(GoodsListActivity.class, new Intent().putExtra("CONDITION", ""));
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        final ListAdapter adapter = rowsOf(list);
        // The first page fills 16 rows.
        awaitRows("the first page", adapter, 16);
        assertEquals(16, adapter.getCount());

        // pull(false) asks for the next page, which adds the last 2 of the 18 products.
        list.pull(false);
        awaitRows("the second page", adapter, 18);
        assertEquals(18, adapter.getCount());

        // pull(true) reloads the list from its first page.
        list.pull(true);
        await("the list reloaded from page 1", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the refresh has also ended, not just until the count is back at 16.
                return adapter.getCount() == 16 && !list.isRefreshing();
            }
        });
    }

    @Test
    public void aSearchFromTheListReturnsItsKeywordAndTheListReloads() throws Exception {
        final GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("CATEGORY_ID", 111));
        awaitRows("category 111", listOf(list), 2);
        // Tapping the search text on a list opens SearchActivity.
        list.findViewById(R.id.tvSearchText).performClick();
        Intent open = nextStarted(list);
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        // Started with the list's intent, which has no FROM_MAIN, the search screen ends with a
        // result instead of starting a new list.
        SearchActivity search = start(SearchActivity.class, open);
        ((EditText) search.findViewById(R.id.search_keywordinput)).setText("牛奶");
        search.findViewById(R.id.search_action_button).performClick();
        // 3016 is the result code, and RESULT_STR carries the keyword.
        assertEquals(3016, shadowOf(search).getResultCode());
        assertEquals("牛奶", shadowOf(search).getResultIntent().getStringExtra("RESULT_STR"));

        // Hands the result back so the list reloads with the keyword.
        shadowOf(list).receiveResult(open, 3016, shadowOf(search).getResultIntent());
        await("the milk", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = listOf(list);
                // Two products must match, and the first one's name must contain the keyword.
                return a.getCount() == 2 && ((GoodsBean) a.getItem(0)).getProductsName().contains("牛奶");
            }
        });
        // After a keyword search the filter button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.ivFilterButton).getVisibility());
    }
}
