/*
 * Checks the tabbed product page, ProductDetailActivity, in its own Robolectric configuration,
 * with RealTabHost as a shadow and its package instrumented. The single test waits for the base
 * tab, checks name, price and the browsing-history row, then sets the quantity through the count
 * picker popup. It reuses ProductPageTest's static helpers to read text, find the NumberPicker and
 * collect the popup's buttons.
 */
package com.ixnemex.storeapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productdetail.ProductDetailActivity;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.RealTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * The product page's tabbed variant (ProductDetailActivity). Its tabs need the TabHost shadow that puts tab
 * indicators in the widget, in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class ProductDetailVariantTest extends ProductsTestBase {

    @Test
    public void theTabbedVariantShowsTheProductAndOpensItsCountPicker() throws Exception {
        final ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_ID", 1021L));
        await("the base tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name view may not exist until the tab content is built, so null is checked
                // before reading its text.
                TextView name = (TextView) detail.findViewById(R.id.productName);
                return name != null && name.getText().length() > 0;
            }
        });
        assertEquals("山野坊 手剥巴旦木 250g", ProductPageTest.text(detail, R.id.productName));
        assertEquals("￥29.90", ProductPageTest.text(detail, R.id.jiage));
        // Opening the page alone records product 1021 in the local browsing history.
        assertNotNull(new BrowsingHistoryDaoImpl(detail).findById(1021));
        // the quantity opens the count picker, whose choice becomes the quantity
        detail.findViewById(R.id.bt_number).performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The value is set on the picker directly. Only pressing the 确定 button copies it to the
        // page, which the check below shows as "3".
        ProductPageTest.find(popup.getContentView(), android.widget.NumberPicker.class).setValue(3);
        for (View b : ProductPageTest.buttons(popup.getContentView())) {
            if ("确定".equals(((TextView) b).getText().toString())) {
                b.performClick();
            }
        }
        assertEquals("3", ProductPageTest.text(detail, R.id.number));
    }
}
