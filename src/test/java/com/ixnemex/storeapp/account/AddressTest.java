/*
 * Exercises the address screens against the local store server. The seed user is signed in before
 * each test and the server is stopped after it. Tests build the manager and edit activities
 * directly from intents and drive the region wheel popup and the position picker by hand. Results
 * pass between activities through shadow receiveResult, and both the screens and the server's
 * address records are checked. The seed user starts with two addresses, and the assertions rely on
 * their order.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static com.ixnemex.storeapp.account.AccountTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.AddressEditActivity;
import com.ixnemex.storeapp.activity.AddressManagerActivity;
import com.ixnemex.storeapp.activity.PositionSelectActivity;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.ctview.ADWhileView;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage addresses (AddressManagerActivity, AddressEditActivity with the region picker and the
 * position picker: AddressGetByUserId, AddressInsert, AddressUpdate, AddressDelete, IsReturnGoods).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
        AccountTestSupport.signInSeedUser();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Keeps the server's store order, so a newly added address is the last entry and tests can
     * index by position.
     */
    private List<Store.Address> serverAddresses() {
        List<Store.Address> list = new ArrayList<Store.Address>();
        for (Store.Address a : server.store().addresses) {
            if (a.user == AccountTestSupport.SEED_ID) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * pick is the string sent under the ISGETRESUT extra, "yes" or "no"; orderNumber is sent only
     * when given. The list is filled from the server after setup, so this waits up to 10000 ms for
     * its adapter before returning.
     */
    private AddressManagerActivity openManager(String pick, String orderNumber) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class);
        intent.putExtra("ISGETRESUT", pick);
        if (orderNumber != null) {
            intent.putExtra("OrderNumber", orderNumber);
        }
        final AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        AppTestSupport.await("the list", () -> list(manager).getAdapter() != null, 10000);
        return manager;
    }

    private static ListView list(Activity manager) {
        return (ListView) manager.findViewById(R.id.addressList);
    }

    private static AddressBean row(Activity manager, int position) {
        return (AddressBean) list(manager).getAdapter().getItem(position);
    }

    /** Moves a wheel to index, passing through another item when it is there already. */
    private static void choose(ADWhileView wheel, int index) {
        if (wheel.getCurrentItem() == index) {
            wheel.setCurrentItem(index + 1);
        }
        wheel.setCurrentItem(index);
    }

    /** Picks the first district of the first city of the first province in the region picker. */
    private static void pickRegion(AddressEditActivity edit) throws Exception {
        // The picker is a popup window, found through the application shadow. Its province data
        // comes from the server, so the wheels are used only once the province adapter has items.
        // They are set top down, province, city, district, before confirm.
        edit.findViewById(R.id.area_address_select).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ADWhileView province = (ADWhileView) picker.getContentView().findViewById(R.id.address_select_province_wheel);
        AppTestSupport.await("the regions", () -> province.getAdapter() != null && province.getAdapter().getItemsCount() > 0, 10000);
        choose(province, 0);
        choose((ADWhileView) picker.getContentView().findViewById(R.id.address_select_city_wheel), 0);
        choose((ADWhileView) picker.getContentView().findViewById(R.id.address_select_district_wheel), 0);
        picker.getContentView().findViewById(R.id.date_picker_confirm).performClick();
    }

    /** Save: geocoding, then the position picker's confirm, then the save request. */
    private static void saveThroughPositionPicker(AddressEditActivity edit) throws Exception {
        edit.findViewById(R.id.save).performClick();
        // The position picker is started only after geocoding, so this waits for it; peek leaves
        // the intent in place for the get below, which consumes it.
        AppTestSupport.await("the position picker", () -> shadowOf(edit).peekNextStartedActivityForResult() != null, 10000);
        Intent positionIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PositionSelectActivity.class.getName(), positionIntent.getComponent().getClassName());
        // Built from the same intent so it gets the extras the edit screen sent. Its confirm must
        // set result 3242, which is handed back to the edit screen with the original request
        // intent as if the picker had closed.
        PositionSelectActivity position = Robolectric.buildActivity(PositionSelectActivity.class, positionIntent).setup().get();
        viewWithText(position.getWindow().getDecorView(), "确定").performClick();
        assertEquals(3242, shadowOf(position).getResultCode());
        shadowOf(edit).receiveResult(positionIntent, 3242, shadowOf(position).getResultIntent());
        // The edit screen finishes only once the save request is answered, so finishing marks the
        // end of the save.
        AppTestSupport.await("the save", () -> edit.isFinishing(), 10000);
    }

    @Test
    public void addAnAddressThroughTheRegionAndPositionPickers() throws Exception {
        AddressManagerActivity manager = openManager("no", null);
        assertEquals(2, list(manager).getAdapter().getCount());
        assertEquals("张三", row(manager, 0).getReciverName());

        viewWithText(manager.getWindow().getDecorView(), "新增").performClick();
        // The add button starts the edit screen for a result; this intent builds that screen and
        // later carries the result back to the manager.
        Intent editIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals("NEW", editIntent.getStringExtra("OPEN_METHOD"));
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        type(edit, R.id.name_edit, "王五");
        type(edit, R.id.detail_edit, "人民路1号");
        type(edit, R.id.phone_edit, "13700001234");
        ((CompoundButton) edit.findViewById(R.id.default_switch)).setChecked(false);
        pickRegion(edit);
        String region = ((TextView) edit.findViewById(R.id.area_address_select)).getText().toString();
        // The region label joins province, city and district with spaces, so three parts mean all
        // three wheels were picked.
        assertEquals(3, region.trim().split(" ").length);

        saveThroughPositionPicker(edit);
        // 1053 is the result code of a newly saved address; the manager's reload below is fed with
        // it.
        assertEquals(1053, shadowOf(edit).getResultCode());
        List<Store.Address> addresses = serverAddresses();
        assertEquals(3, addresses.size());
        Store.Address added = addresses.get(2);
        assertEquals("王五", added.reciverName);
        // The server keeps the region as three fields; joined with spaces they must equal the
        // label.
        assertEquals(region.trim(), added.province + " " + added.city + " " + added.district);
        // The default switch was turned off before saving, so the new record must not be the
        // default.
        assertFalse(added.isDefault);

        // Delivered by hand because the edit screen was built on its own; the manager then reloads
        // from the server and shows three rows.
        shadowOf(manager).receiveResult(editIntent, 1053, null);
        AppTestSupport.await("the reload", () -> list(manager).getAdapter().getCount() == 3, 10000);
    }

    @Test
    public void editMakesTheAddressDefaultAndDeleteRemovesIt() throws Exception {
        AddressManagerActivity manager = openManager("no", null);
        // Row 1 is the second seed address; in "no" mode a row click opens it for modifying.
        shadowOf(list(manager)).performItemClick(1);
        Intent editIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals("MODIFY", editIntent.getStringExtra("OPEN_METHOD"));
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        assertEquals("李四", ((TextView) edit.findViewById(R.id.name_edit)).getText().toString());
        ((CompoundButton) edit.findViewById(R.id.default_switch)).setChecked(true);
        // Default was switched on for the second address, so after saving the server must have
        // moved the default off the first one, leaving exactly one.
        saveThroughPositionPicker(edit);
        assertEquals(1054, shadowOf(edit).getResultCode());
        List<Store.Address> addresses = serverAddresses();
        assertFalse(addresses.get(0).isDefault);
        assertTrue(addresses.get(1).isDefault);

        // The first edit screen has finished, so a fresh one is built from the same MODIFY intent
        // to reach the delete button.
        AddressEditActivity again = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        viewWithText(again.getWindow().getDecorView(), "删除").performClick();
        AppTestSupport.await("the delete", () -> again.isFinishing(), 10000);
        // The progress dialog shown for the delete must be closed once the screen finishes.
        assertFalse(again.getProgressDialog().isShowing());
        assertEquals(1, serverAddresses().size());
        assertEquals("张三", serverAddresses().get(0).reciverName);
    }

    /**
     * In "yes" mode a row click answers the caller at once with result 1013 and the address as
     * JSON under GET_RESULT_ADDRESSBEAN.
     */
    @Test
    public void pickAnAddressForCheckoutAndForAReturn() throws Exception {
        AddressManagerActivity checkout = openManager("yes", null);
        shadowOf(list(checkout)).performItemClick(1);
        assertEquals(1013, shadowOf(checkout).getResultCode());
        AddressBean picked = JsonUtil.fromJson(shadowOf(checkout).getResultIntent()
                .getStringExtra("GET_RESULT_ADDRESSBEAN"), AddressBean.class);
        assertEquals("李四", picked.getReciverName());

        // The last seed order with status 9 is kept; its number puts the manager into the return
        // case, where a row click finishes only after the server's check is answered.
        Store.Order received = null;
        for (Store.Order o : server.store().orders(AccountTestSupport.SEED_ID)) {
            if (o.status == 9) {
                received = o;
            }
        }
        final AddressManagerActivity refund = openManager("yes", received.number);
        shadowOf(list(refund)).performItemClick(0);
        AppTestSupport.await("the return check", () -> refund.isFinishing(), 10000);
        assertEquals(1013, shadowOf(refund).getResultCode());
    }

    /**
     * Each save shows only the first failing check, in the order name, region, detail, phone, so
     * fields are filled one at a time and each next message is asserted; a five-digit phone is
     * refused. Nothing reaches the server and the screen stays open.
     */
    @Test
    public void emptyOrWrongFieldsAreRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class);
        intent.putExtra("OPEN_METHOD", "NEW");
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        edit.findViewById(R.id.save).performClick();
        assertEquals("收货人姓名不能为空", lastToast());
        type(edit, R.id.name_edit, "王五");
        edit.findViewById(R.id.save).performClick();
        assertEquals("你还没有选择区域", lastToast());
        pickRegion(edit);
        edit.findViewById(R.id.save).performClick();
        assertEquals("详细地址不能为空", lastToast());
        type(edit, R.id.detail_edit, "人民路1号");
        type(edit, R.id.phone_edit, "12345");
        edit.findViewById(R.id.save).performClick();
        assertEquals("联系电话输入错误", lastToast());
        assertEquals(2, serverAddresses().size());
        assertFalse(edit.isFinishing());
    }
}
