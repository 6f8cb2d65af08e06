package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the home page fills from the server for the default area. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTestBase {

    @Test
    public void homeShowsAreaBannersSeckillAndFloors() throws Exception {
        final MainActivity main = openMain().get();
        AppTestSupport.await("the index data", () -> main.getAppIndexAllBean() != null, 10000);

        TextView area = (TextView) main.findViewById(R.id.locationTextView);
        assertEquals(App.getInstance().getCompanyAddress().getName(), area.getText().toString());
        LinearLayout floors = (LinearLayout) main.findViewById(R.id.floor_container);
        assertEquals(Math.min(9, main.getAppIndexAllBean().getFloor().size()), floors.getChildCount());
        assertTrue(floors.getChildCount() > 0);
        LinearLayout seckill = (LinearLayout) main.findViewById(R.id.floor_seckill_layout);
        assertEquals(main.getAppIndexAllBean().getSecKill().size(), seckill.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.product_promotion).getVisibility());
    }
}
