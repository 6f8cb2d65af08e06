package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        final ListView list = CartScreens.list(root);
        AppTestSupport.await("the cart", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 10000);

        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fra_cart_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_fra_cart_login_prompt).getVisibility());
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewWhoseButtonGoesHome() throws Exception {
        server.store().carts.clear();
        ShoppingCarNewActivity activity = Robolectric.buildActivity(ShoppingCarNewActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        final View goHome = root.findViewById(R.id.btn_empty_cart_go_main);
        AppTestSupport.await("the empty cart", () -> goHome.isShown(), 10000);
        assertEquals("￥0.00", CartTestSupport.text(root, R.id.tv_subTitle));

        goHome.performClick();
        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("首页", next.getStringExtra("TO_FRAGMENT"));
    }

    @Test
    public void signedOutTheCartTabAsksToSignIn() throws Exception {
        App.getInstance().setUser(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("TO_FRAGMENT", "购物车");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.await("the cart tab", () -> root.findViewById(R.id.rl_fra_cart_login_prompt) != null, 5000);

        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_fra_cart_login_prompt).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_fra_cart_content).getVisibility());
        root.findViewById(R.id.btn_fra_cart_login).performClick();
        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
