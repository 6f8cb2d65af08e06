/*
 * Checks the store region screen against a fresh StoreServer. The region list mirrors the server's
 * companies. Choosing a region, by tapping a row or by locating from the signed-in user's default
 * address, starts the main screen with the region as JSON and closes the list. The locate test
 * works out the expected region from the server's own address and company data.
 */
package com.ixnemex.storeapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.mine.UserAddressCompayActivity;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose the store region (UserAddressCompayActivity: AddressCompany, AddressUserDefault). */
@RunWith(RobolectricTestRunner.class)
public class StoreRegionTest {

    /**
     * The action of the intent that carries the chosen region to the main screen.
     */
    private static final String ACTION = "com.ixnemex.storeapp.ac.main.updatecompaynyaddress";

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private UserAddressCompayActivity openRegions() throws Exception {
        final UserAddressCompayActivity activity = Robolectric.buildActivity(UserAddressCompayActivity.class).setup().get();
        // The list counts as loaded when it holds as many rows as the server has companies.
        AppTestSupport.await("the regions", () -> list(activity).getAdapter().getCount() == server.store().companies.size(), 10000);
        return activity;
    }

    private static ListView list(UserAddressCompayActivity activity) {
        return (ListView) activity.findViewById(R.id.area_list);
    }

    @Test
    public void pickingARegionHandsItToTheMainScreen() throws Exception {
        UserAddressCompayActivity activity = openRegions();
        Store.Company second = server.store().companies.get(1);
        // Rows keep the server's order, so row 1 is the second company.
        AddressCompanyEntity row = (AddressCompanyEntity) list(activity).getAdapter().getItem(1);
        assertEquals(second.name, row.getName());

        shadowOf(list(activity)).performItemClick(1);
        Intent main = AppTestSupport.awaitStarted(2000);
        assertEquals(ACTION, main.getAction());
        // The chosen region travels as JSON in the AddressCompanyEntity extra.
        AddressCompanyEntity chosen = JsonUtil.fromJson(main.getStringExtra("AddressCompanyEntity"), AddressCompanyEntity.class);
        assertEquals(second.districtId, chosen.getDistrictId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingPicksTheRegionOfTheSignedInUsersDefaultAddress() throws Exception {
        AccountTestSupport.signInSeedUser();
        UserAddressCompayActivity activity = openRegions();
        // The locate button picks a region from the signed-in user's default address on the
        // server.
        activity.findViewById(R.id.select_area).performClick();
        Intent main = AppTestSupport.awaitStarted(10000);
        assertEquals(ACTION, main.getAction());
        AddressCompanyEntity chosen = JsonUtil.fromJson(main.getStringExtra("AddressCompanyEntity"), AddressCompanyEntity.class);
        // The seed user's default address gives the district, and the first company whose own
        // district or covers list holds it is expected. For example, with companies A (district 1,
        // covers [5]) and B (district 5), district 5 picks A.
        int defaultDistrict = 0;
        for (Store.Address a : server.store().addresses) {
            if (a.user == AccountTestSupport.SEED_ID && a.isDefault) {
                defaultDistrict = a.districtId;
            }
        }
        Store.Company expected = null;
        for (Store.Company c : server.store().companies) {
            if (expected == null && (c.districtId == defaultDistrict || c.covers.contains(defaultDistrict))) {
                expected = c;
            }
        }
        assertEquals(expected.districtId, chosen.getDistrictId());
    }
}
