/*
 * Checks two screens opened by intent. The web page activity gets a title and an address as
 * extras, shows the title, and loads exactly that address into its WebView. When its WebViewClient
 * receives an app-scheme link, it starts the product page with the product id. The image viewer is
 * reached through an implicit action whose data holds a start index and a JSON list of image
 * addresses. That intent is resolved through the package manager, then the pager's item count,
 * current position and page indicator are checked.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrilin.touchgallery.JSDTouchImageActivity;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page opened with its title and address, and the full-screen image viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebAndImagesTest extends HomeTestBase {

    @Test
    public void theWebPageShowsItsTitleLoadsItsAddressAndFollowsAppLinks() throws Exception {
        // The query string is part of the address, so the assertion below shows the address is
        // loaded unchanged.
        String url = server.baseUrl() + "/page/fruit?v=1&districtId=1003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("ACTIVE_NAME_TAG", "进口水果节").putExtra("ACTIVE_URL_TAG", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("进口水果节", page.getTitleText().getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webview_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        forgetStarted();
        // The client is called directly, as a tapped link would call it; productId 2012 in the
        // link must arrive as the long PRODUCT_ID extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jsdapp://js.showProduct?productId=2012");
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(2012L, product.getLongExtra("PRODUCT_ID", 0));
    }

    @Test
    public void theImageViewerOpensAtTheGivenPicture() throws Exception {
        // A JSON array of three image addresses on the test server.
        String list = "[\"" + server.baseUrl() + "/img/p2011-1.png\",\"" + server.baseUrl()
                + "/img/p2011-2.png\",\"" + server.baseUrl() + "/img/p2011-3.png\"]";
        // After the scheme comes 1, then # and the list; the 1 selects the second picture, as
        // current item 1 and the indicator 2/3 show.
        Intent view = new Intent("com.ixnemex.storeapp.ac.viewimage", Uri.parse("ixnemex:1#" + list));
        // the app starts the viewer by this implicit intent
        Intent resolved = new Intent(view).setComponent(view.resolveActivity(
                RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(JSDTouchImageActivity.class.getName(), resolved.getComponent().getClassName());

        JSDTouchImageActivity viewer = Robolectric.buildActivity(JSDTouchImageActivity.class, resolved).setup().get();
        // Runs posted work so the pager has its adapter and position before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewer);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator counts from one: item 1 of 3 reads 2/3.
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.page_indicator)).getText().toString());
    }
}
