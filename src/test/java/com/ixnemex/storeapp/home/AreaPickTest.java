/*
 * Covers the two ways the delivery area changes on the main screen. In the first, an area is
 * picked in the picker, and its answer comes back through a new intent. In the second, the located
 * position falls outside the saved area and the user accepts the dialog that offers the switch.
 * Each test checks the saved JSON, App's company address and its refresh flags, then what the
 * screen does next. The coordinates are read from system properties, so they are set inside one
 * test and cleared after every test.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.main.mine.UserAddressCompayActivity;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Picking the delivery area, and the prompt when the located area differs. */
@RunWith(RobolectricTestRunner.class)
public class AreaPickTest extends HomeTestBase {

    /**
     * The JSON string the picker hands back, which is stored as is under ADDRESS_COMPANY_KEY. Its
     * DistrictId 2012 is what App's parsed company address must report afterwards.
     */
    private static final String NANJING = "{\"DistrictId\":2012,\"Name\":\"南京鼓楼店\"}";

    /**
     * Without this, the coordinates set by one test would stay in the JVM's system properties, and
     * every later test would open with that location and could raise the area prompt.
     */
    @After
    public void clearLocation() {
        System.clearProperty("storeapp.location.lat");
        System.clearProperty("storeapp.location.lng");
    }

    @Test
    public void thePickedAreaIsSavedAndEveryTabReloadsForIt() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        final MainActivity main = controller.get();
        // Waits for the first index load. forgetStarted then drops the starts made while opening,
        // so the next started intent is the one the location tap produced.
        AppTestSupport.await("the index data", () -> main.getAppIndexAllBean() != null, 10000);
        forgetStarted();
        main.findViewById(R.id.location_layout).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAddressCompayActivity.class.getName(), pick.getComponent().getClassName());

        // the picker answers through MainActivity.onNewIntent
        controller.newIntent(new Intent("com.ixnemex.storeapp.ac.main.updatecompaynyaddress")
                .putExtra("AddressCompanyEntity", NANJING));
        // The raw extra is saved unchanged, and App also holds it parsed.
        assertEquals(NANJING, new PrefsStore(main).getString(PrefsStore.ADDRESS_COMPANY_KEY));
        assertEquals(2012, App.getInstance().getCompanyAddress().getDistrictId());
        assertTrue(App.getInstance().isCategoryRefreshNeeded());
        assertTrue(App.getInstance().isNeedRefresh());

        // The hash of the bean loaded for the old area is kept so the await below can tell it
        // apart from a bean reloaded for the new area. Pausing and resuming is what lets the
        // screen act on the refresh flags.
        final int before = main.getAppIndexAllBean().hashCode();
        controller.pause().resume();
        assertEquals("南京鼓楼店", ((TextView) main.findViewById(R.id.locationTextView)).getText().toString());
        AppTestSupport.await("the index data of the new area",
                () -> main.getAppIndexAllBean().hashCode() != before, 10000);
        // Once the reload is done, the address-changed flag reads false again.
        assertEquals(false, App.getInstance().isAddressChanged());
    }

    @Test
    public void aLocatedAreaThatDiffersIsOfferedAndTakenOnOk() throws Exception {
        // Saves district 1003 as the chosen area so that the located point, which belongs to
        // another district, differs from it and the prompt appears.
        new PrefsStore(RuntimeEnvironment.getApplication()).putString(PrefsStore.ADDRESS_COMPANY_KEY,
                "{\"DistrictId\":1003,\"Name\":\"北京朝阳店\"}");
        // the location stand-in reports a place in Guangzhou
        System.setProperty("storeapp.location.lat", "23.125");
        System.setProperty("storeapp.location.lng", "113.361");
        MainActivity main = openMain().get();
        AppTestSupport.await("the area-switch prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前定位区域和平台区域不一致，是否进行区域的切换?",
                shadowOf(prompt).getMessage().toString());

        forgetStarted();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK handler posted to the main looper before App's state and the
        // started intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting replaces the saved 1003 with 3011, the district of the located point. It also
        // raises all three flags so that every tab reloads.
        assertEquals(3011, App.getInstance().getCompanyAddress().getDistrictId());
        assertTrue(App.getInstance().isAddressChanged());
        assertTrue(App.getInstance().isCategoryRefreshNeeded());
        assertTrue(App.getInstance().isNeedRefresh());
        // Accepting restarts MainActivity with TO_FRAGMENT naming the home tab.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("首页", home.getStringExtra("TO_FRAGMENT"));
    }
}
