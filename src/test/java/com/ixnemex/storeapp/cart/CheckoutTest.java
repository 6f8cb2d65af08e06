/*
 * Checks the checkout screen of the signed-in user's seeded cart against a live local server. It
 * covers the default receiver, the delivery slots, freight and payable, and the balance and coupon
 * figures. A second receiver is returned from the address book by handing the checkout a
 * hand-built address JSON. A company invoice goes through the real BillSelectActivity, and its
 * result is fed back to the checkout. The pay-method spinner's order is pinned down, and the other
 * tests select pay methods by those positions.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.AddressManagerActivity;
import com.ixnemex.storeapp.activity.shopping.BillSelectActivity;
import com.ixnemex.storeapp.ctview.CheckView;
import com.ixnemex.storeapp.activity.shopping.CheckActivity;
import com.ixnemex.storeapp.bean.myorder.DeliveryBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.utils.storage.PrefsStore;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The checkout screen's receiver, delivery dates, freight, invoice, pay method and payable total. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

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
    public void theCheckoutShowsTheDefaultReceiverDatesFreightAndPayable() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        View page = check.getWindow().getDecorView();

        assertEquals("收货人:张三", CartTestSupport.text(page, R.id.shopping_check_receiver));
        assertEquals("建国路88号SOHO现代城A座1201", CartTestSupport.text(page, R.id.shopping_check_detaillAddress));
        // three days of two slots each, and the first one's message under the dates
        Spinner dates = (Spinner) page.findViewById(R.id.shopping_check_delivery_date_spinner);
        // The spinner's adapter holds every slot as its own entry, and the first entry is selected
        // by default.
        assertEquals(6, dates.getAdapter().getCount());
        assertTrue(((DeliveryBean) dates.getSelectedItem()).getDate().endsWith("上午 09:00-12:00"));
        // goods 89.70 are under the store's 99 for free delivery: freight 8
        assertEquals("￥89.70", CartTestSupport.text(page, R.id.shopping_check_shimheji_text));
        // Only the prefix is compared, because the label continues after the free-delivery
        // threshold.
        assertTrue(CartTestSupport.text(page, R.id.shopping_check_freight).startsWith("￥8.00(满99.00元免运费"));
        // 89.70 goods plus 8.00 freight gives 97.70.
        assertEquals("￥97.70", CartTestSupport.text(page, R.id.shopping_check_paytotal));
        // the account figures: balance 200, and the coupons usable for these goods (新人5元券 only)
        assertEquals("￥200.00", CartTestSupport.text(page, R.id.shopping_balance_value));
        Spinner coupons = (Spinner) page.findViewById(R.id.shopping_check_coupon_spinner);
        // Two entries for one usable coupon. CheckoutTotalsTest selects position 1 to apply it.
        assertEquals(2, coupons.getAdapter().getCount());
    }

    @Test
    public void anotherReceiverChosenInTheAddressBookIsShownAndItsDistrictApplied() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        View page = check.getWindow().getDecorView();

        // Tapping this row starts AddressManagerActivity for a result instead of opening it
        // plainly; the extra and request code below are what the checkout sends.
        page.findViewById(R.id.shopping_check_address_add_row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("yes", asked.intent.getStringExtra("ISGETRESUT"));
        assertEquals(1022, asked.requestCode);

        // the address book answers with 李四's address in 海淀区 (district 1004)
        Store.Address other = null;
        // Takes the user's non-default address, the last one if there are several; with none,
        // other stays null and building the JSON throws.
        for (Store.Address a : server.store().addresses) {
            if (a.user == CartTestSupport.USER && !a.isDefault) {
                other = a;
            }
        }
        // String fields are quoted and the numeric ones (Id, DistrictId, lat, lng) are not,
        // matching the shape the checkout parses from the GET_RESULT_ADDRESSBEAN extra.
        String json = "{\"Id\":" + other.id + ",\"ReciverName\":\"" + other.reciverName + "\",\"Mobile\":\"" + other.mobile
                + "\",\"Province\":\"" + other.province + "\",\"City\":\"" + other.city + "\",\"District\":\""
                + other.district + "\",\"Address\":\"" + other.address + "\",\"DistrictId\":" + other.districtId
                + ",\"lat\":" + other.lat + ",\"lng\":" + other.lng + "}";
        // Hands the result straight to the checkout with result code 1013 under the original
        // request.
        shadowOf(check).receiveResult(asked.intent, 1013, new Intent().putExtra("GET_RESULT_ADDRESSBEAN", json));

        assertEquals("收货人:李四", CartTestSupport.text(page, R.id.shopping_check_receiver));
        assertEquals(1004, App.getInstance().getCompanyAddress().getDistrictId());
        // The checkout stores the received JSON unchanged in PrefsStore under KEY_ADDRESS.
        assertEquals(json, new PrefsStore(check).getString(PrefsStore.KEY_ADDRESS));
        Spinner dates = (Spinner) page.findViewById(R.id.shopping_check_delivery_date_spinner);
        // Choosing a new district reloads the delivery dates, so the test polls until the spinner
        // is enabled again.
        AppTestSupport.await("the new dates", () -> dates.isEnabled(), 10000);
    }

    @Test
    public void aCompanyInvoiceChosenOnTheInvoiceScreenIsShown() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        View page = check.getWindow().getDecorView();
        assertEquals("发票抬头:个人", CartTestSupport.text(page, R.id.shopping_check_invoice_title));

        // The invoice row starts BillSelectActivity for a result with request code 1071, and that
        // intent is then launched as a real activity.
        page.findViewById(R.id.shopping_check_invoice_row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(1071, asked.requestCode);
        BillSelectActivity bill = AppTestSupport.launch(asked.intent);
        View billPage = bill.getWindow().getDecorView();

        billPage.findViewById(R.id.bill_select_title_company).performClick();
        // the company title may not be empty
        CartScreens.button(billPage, "完成").performClick();
        assertEquals("发票抬头不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) billPage.findViewById(R.id.bill_select_title_edit)).setText("示例科技有限公司");
        billPage.findViewById(R.id.bill_select_content_product).performClick();
        CartScreens.button(billPage, "完成").performClick();
        // After a title and a content are set, 完成 finishes the screen with result code 1073, which
        // is passed back to the checkout below.
        assertTrue(bill.isFinishing());
        assertEquals(1073, shadowOf(bill).getResultCode());

        shadowOf(check).receiveResult(asked.intent, 1073, shadowOf(bill).getResultIntent());
        assertEquals("发票抬头:示例科技有限公司", CartTestSupport.text(page, R.id.shopping_check_invoice_title));
        // the screen shows the content as the choice that was made is labelled
        assertEquals("发票内容:" + ((CheckView) billPage.findViewById(R.id.bill_select_content_product)).getText(),
                CartTestSupport.text(page, R.id.shopping_check_invoice_content));
    }

    @Test
    public void thePayMethodsAreOfferedInTheirOrder() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        Spinner methods = (Spinner) check.findViewById(R.id.shopping_check_pay_method_spinner);
        // These positions are the ones CartScreens.submit and setSelection use elsewhere: 0 is
        // cash on arrival, 1 is Alipay and 2 is UnionPay.
        assertEquals(3, methods.getAdapter().getCount());
        assertEquals(PayMethod.ARRIVED, methods.getAdapter().getItem(0));
        assertEquals(PayMethod.ALIPAY, methods.getAdapter().getItem(1));
        assertEquals(PayMethod.UNIONPAY, methods.getAdapter().getItem(2));
    }
}
