package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the cart screen loads the signed-in user's cart from the server and shows its totals. */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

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
    public void theCartScreenShowsTheServersCartWithItsTotal() throws Exception {
        // the seeded cart of user 1: 挂耳咖啡 x 2 at its seckill price 19.9, and 奇异果 49.9 x 1
        ShoppingCarNewActivity activity = Robolectric.buildActivity(ShoppingCarNewActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        final ListView list = ((PullToRefreshListView) root.findViewById(R.id.pullListView)).getRefreshableView();
        AppTestSupport.await("the cart", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 10000);

        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fra_cart_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_fra_cart_login_prompt).getVisibility());
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
    }
}
