/*
 * Opens the promotion tab once the area is known and checks that its web view loads the server's
 * promotion page with the area's district in the query. It then feeds a jsdapp: link to the page's
 * WebViewClient to check that the link starts the product page instead of being loaded.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabHost;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The promotion tab loads the server's page for the area; jsdapp: links act in the app. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTabTest extends HomeTestBase {

    @Test
    public void promotionPageLoadsForTheAreaAndItsProductLinkOpensTheProduct() throws Exception {
        final MainActivity main = openMain().get();
        // The page URL carries the district, so the tab is switched only after App has a company
        // address.
        AppTestSupport.await("the home area", () -> App.getInstance().getCompanyAddress() != null, 10000);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The web view is looked up inside the condition because findViewById returns null until
        // the tab's content exists. The URL is also awaited, since the load comes after that.
        AppTestSupport.await("the promotion page", () -> main.findViewById(R.id.web_view_promotion) != null
                && shadowOf((WebView) main.findViewById(R.id.web_view_promotion)).getLastLoadedUrl() != null, 10000);
        WebView web = (WebView) main.findViewById(R.id.web_view_promotion);

        String url = shadowOf(web).getLastLoadedUrl();
        // For district 1003 the URL reads baseUrl + "/page/promotion?districtId=1003".
        assertTrue(url, url.startsWith(server.baseUrl() + "/page/promotion?districtId="));
        assertTrue(url, url.endsWith("=" + App.getInstance().getCompanyAddress().getDistrictId()));

        ShadowWebView shadow = shadowOf(web);
        forgetStarted();
        // Calls the client directly as the web view would for a clicked link. The productId query
        // value 2011 must arrive as the long PRODUCT_ID extra.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "jsdapp://js.showProduct?productId=2011");
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(2011L, product.getLongExtra("PRODUCT_ID", 0));
    }
}
