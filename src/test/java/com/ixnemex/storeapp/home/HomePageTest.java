/*
 * Robolectric tests of MainActivity's home tab, using the server, openMain and forgetStarted from
 * HomeTestBase. openLoadedHome waits for the index data. Each view is then checked against that
 * AppIndexAllBean: the area label, banner pager, seckill strip, floors, promotion and
 * recommendations. The tap test reads each started intent with
 * shadowOf(main).getNextStartedActivity right after its tap. Other tests stop the server to see
 * the failure toast, page through and wrap the recommendations, pull to reload, or clear the
 * server's seckills before opening.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.ac.sec.SecActivity;
import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.activity.GrouponListActivity;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.bean.AppIndexAllBean;
import com.ixnemex.storeapp.bean.appindex.FloorCateGoryBean;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page fills from the server for the default area, and its taps lead on. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTestBase {

    /**
     * Waits up to 10 s for the index bean. The other tests compare the layout with this bean, so
     * they call this first.
     */
    private MainActivity openLoadedHome() throws Exception {
        final MainActivity main = openMain().get();
        AppTestSupport.await("the index data", () -> main.getAppIndexAllBean() != null, 10000);
        return main;
    }

    @Test
    public void homeShowsAreaBannersSeckillAndFloors() throws Exception {
        MainActivity main = openLoadedHome();
        AppIndexAllBean index = main.getAppIndexAllBean();

        TextView area = (TextView) main.findViewById(R.id.locationTextView);
        // The label must show the name of the company address held by App, which is the default
        // area the index is loaded for.
        String name = App.getInstance().getCompanyAddress().getName();
        assertEquals(name, area.getText().toString());
        ViewPager banners = (ViewPager) main.findViewById(R.id.ad_view_pager);
        // the first and the last page are the wrap-around copies
        assertEquals(index.getAD().size() + 2, banners.getAdapter().getCount());
        // Item 1 is the first real banner, just after the leading wrap-around copy; with 3 ads the
        // adapter holds 5 pages.
        assertEquals(1, banners.getCurrentItem());
        LinearLayout seckill = (LinearLayout) main.findViewById(R.id.floor_seckill_layout);
        assertEquals(index.getSecKill().size(), seckill.getChildCount());
        LinearLayout floors = (LinearLayout) main.findViewById(R.id.floor_container);
        assertTrue(floors.getChildCount() > 0);
        // At most nine floors are rendered: a seed with 4 floors gives 4 children, one with 12
        // gives 9.
        assertEquals(Math.min(9, index.getFloor().size()), floors.getChildCount());
        for (int i = 0; i < floors.getChildCount(); i++) {
            // each category once, over the two rows (the seed's third floor has two)
            ViewGroup floor = (ViewGroup) floors.getChildAt(i);
            int shown = ((ViewGroup) floor.findViewById(R.id.ll_catory_one)).getChildCount()
                    + ((ViewGroup) floor.findViewById(R.id.ll_catory_two)).getChildCount();
            // Each floor shows at most six categories: a floor with 8 categories shows 6, and one
            // with 2 shows 2.
            assertEquals(Math.min(6, index.getFloor().get(i).getCategories().size()), shown);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.product_promotion).getVisibility());
        final View recommend = main.findViewById(R.id.grid_view);
        // The recommendation grid is filled after the index arrives, so it is awaited rather than
        // asserted at once.
        AppTestSupport.await("the recommendations", () -> recommend.isShown()
                && ((android.widget.GridView) recommend).getAdapter() != null, 10000);
    }

    @Test
    public void tapsOpenTheProductTheGoodsListTheWebPageAndTheGroupons() throws Exception {
        MainActivity main = openLoadedHome();
        AppIndexAllBean index = main.getAppIndexAllBean();
        int district = App.getInstance().getCompanyAddress().getDistrictId();
        forgetStarted();

        LinearLayout seckill = (LinearLayout) main.findViewById(R.id.floor_seckill_layout);
        seckill.getChildAt(0).findViewById(R.id.secondKillItemLayout).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        // The seckill product id is a string in the bean but reaches the product page as the long
        // extra PRODUCT_ID, so it is parsed before comparing.
        assertEquals(Long.parseLong(index.getSecKill().get(0).getProductId()), product.getLongExtra("PRODUCT_ID", 0));

        ViewGroup firstFloor = (ViewGroup) ((LinearLayout) main.findViewById(R.id.floor_container)).getChildAt(0);
        View button = ((ViewGroup) firstFloor.findViewById(R.id.ll_catory_one)).getChildAt(0);
        button.performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // Each category button carries its FloorCateGoryBean as its tag, and that bean's id is
        // passed on as CATEGORY_ID.
        assertEquals(((FloorCateGoryBean) button.getTag()).getCategoryId(), goods.getExtras().get("CATEGORY_ID"));

        firstFloor.findViewById(R.id.image).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(index.getFloor().get(0).getName(), page.getStringExtra("ACTIVE_NAME_TAG"));
        // The floor image opens a web page titled with the floor's name, and its URL ends with the
        // district, e.g. "&districtId=1003" for district 1003.
        assertTrue(page.getStringExtra("ACTIVE_URL_TAG").endsWith("&districtId=" + district));

        main.findViewById(R.id.image_sale).performClick();
        Intent sale = shadowOf(main).getNextStartedActivity();
        assertEquals("促销", sale.getStringExtra("ACTIVE_NAME_TAG"));
        // The promotion URL is joined to the district with '?', e.g. url U and district 1003 give
        // "U?districtId=1003", under the fixed title 促销.
        assertEquals(index.getSalesPromotion().getUrl() + "?districtId=" + district, sale.getStringExtra("ACTIVE_URL_TAG"));

        main.findViewById(R.id.floor_more).performClick();
        // The "more" link of the seckill strip opens SecActivity.
        assertEquals(SecActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the new-deal block and the brand block share one container, in that order
        ViewGroup blocks = (ViewGroup) main.findViewById(R.id.floor_brand_container);
        blocks.getChildAt(0).findViewById(R.id.s_1_image).performClick();
        Intent deal = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(index.getFavourable().get(0).getName(), deal.getStringExtra("ACTIVE_NAME_TAG"));
        // A new-deal item opens a web page whose URL ends with isForAD=false before the district.
        assertTrue(deal.getStringExtra("ACTIVE_URL_TAG").endsWith("&isForAD=false&districtId=" + district));
        blocks.getChildAt(1).findViewById(R.id.s_1_image).performClick();
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), brand.getComponent().getClassName());
        // A brand opens the goods list with its numeric id passed as the string extra GROUP_ID.
        assertEquals(String.valueOf(index.getBrandList().get(0).getId()), brand.getStringExtra("GROUP_ID"));

        main.findViewById(R.id.purchase_image).performClick();
        // The groupon list starts later than the other taps, so its intent is awaited for up to 10
        // s; the categories are passed as JSON text that must start as an array of objects.
        Intent groupons = AppTestSupport.awaitStarted(10000);
        assertEquals(GrouponListActivity.class.getName(), groupons.getComponent().getClassName());
        assertTrue(groupons.getStringExtra("CATEGORYS_LIST_STR").startsWith("[{"));
    }

    @Test
    public void aServerFailureOnTheHomePageIsShown() throws Exception {
        // A company address stored in prefs gives the area label a name even though the index
        // request fails.
        new PrefsStore(RuntimeEnvironment.getApplication()).putString(PrefsStore.ADDRESS_COMPANY_KEY,
                "{\"DistrictId\":1003,\"Name\":\"北京朝阳店\"}");
        // Stopping the server before the activity opens makes the index request fail from the
        // start.
        server.stop();
        final MainActivity main = openMain().get();
        AppTestSupport.await("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("获取数据失败"), 10000);
        assertEquals(null, main.getAppIndexAllBean());
        // The first two characters of the stored name 北京朝阳店 show that the label came from prefs,
        // not from the server.
        assertEquals("北京", ((TextView) main.findViewById(R.id.locationTextView)).getText().toString().substring(0, 2));
    }

    @Test
    public void recommendationsPageOnAndWrapAndAPullReloadsThePage() throws Exception {
        final MainActivity main = openLoadedHome();
        AppTestSupport.await("the first recommended page", () -> main.getRecommendProducts() != null, 10000);
        int count = main.getRecommendProducts().getCount();
        // Page count is a ceiling division by the page size of ten: 23 products give (23+9)/10 = 3
        // pages.
        int pages = (count + 9) / 10;
        assertTrue("the seed has more than one page of recommendations", pages > 1);
        assertEquals(1, main.getRecommendProducts().getCurrentIndex());
        assertEquals(10, ((android.widget.GridView) main.findViewById(R.id.grid_view)).getAdapter().getCount());

        // The loop runs one step past the last page to check the wrap: with 3 pages the taps
        // expect 2, 3 and then 1.
        for (int page = 2; page <= pages + 1; page++) {
            final int expected = page > pages ? 1 : page;
            main.findViewById(R.id.ma_main_uplayout).performClick();
            AppTestSupport.await("page " + expected, () -> main.getRecommendProducts().getCurrentIndex() == expected, 10000);
        }

        // The current bean is kept so the pull counts as done only once a different object
        // replaces it; after that the pull view must be back in RESET.
        final AppIndexAllBean before = main.getAppIndexAllBean();
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) main.findViewById(R.id.ma_main_downlayout);
        assertTrue(pull.pull(true));
        AppTestSupport.await("the reloaded page", () -> main.getAppIndexAllBean() != before, 10000);
        assertEquals(PullToRefreshBase.State.RESET, pull.getState());
    }

    @Test
    public void withoutSeckillItemsTheStripIsHidden() throws Exception {
        // The server's seckill list is emptied before opening, so the index arrives with none and
        // the strip must be hidden.
        server.store().seckills.clear();
        MainActivity main = openLoadedHome();
        assertEquals(0, main.getAppIndexAllBean().getSecKill().size());
        assertEquals(View.GONE, main.findViewById(R.id.floor_secdkill_container).getVisibility());
    }
}
