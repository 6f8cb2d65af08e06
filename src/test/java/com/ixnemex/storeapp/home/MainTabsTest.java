/*
 * Drives MainActivity's TabHost. The checks cover what a tab switch shows, the login redirect of
 * the mine tab, tab selection by the TO_FRAGMENT extra, the back key's return-then-exit behaviour
 * and the badges on the tab indicators. Tabs are reached by index through the platform tabhost id,
 * and the badges are found through Robolectric's spec lookup by tag name.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.ctview.ShoppincarTipView;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.main.CategoryFragment;
import com.ixnemex.storeapp.ac.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Switching tabs, the mine tab's login check, TO_FRAGMENT, back and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends HomeTestBase {

    private static TabHost tabs(MainActivity main) {
        return (TabHost) main.findViewById(android.R.id.tabhost);
    }

    @Test
    public void tabsSwitchAndBackReturnsHome() throws Exception {
        MainActivity main = openMain().get();
        tabs(main).setCurrentTab(1);
        // The fragment transaction for the new tab commits on the main looper, so the looper is
        // idled before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("商品分类") instanceof CategoryFragment);
        assertEquals("商品分类", main.getTitleText().getText().toString());

        // Back on a tab other than home returns to tab 0 instead of leaving.
        main.onBackPressed();
        assertEquals(0, tabs(main).getCurrentTab());
    }

    @Test
    public void mineTabAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
        MainActivity main = openMain().get();
        forgetStarted();
        // Tab 4 is the mine tab. With no user set, the switch is undone to tab 0 and LoginActivity
        // is started, told that it came from MainActivity.
        tabs(main).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MainActivity", login.getStringExtra("FROM_AC"));
        assertEquals(0, tabs(main).getCurrentTab());
    }

    @Test
    public void toFragmentFromAnotherScreenSelectsThatTab() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        // A tab name in TO_FRAGMENT selects that tab, here tab 3. An unknown name falls back to
        // tab 0, which the second check shows when coming from tab 3.
        controller.newIntent(new Intent().putExtra("TO_FRAGMENT", "购物车"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs(controller.get()).getCurrentTab());

        controller.newIntent(new Intent().putExtra("TO_FRAGMENT", "no such tab"));
        assertEquals(0, tabs(controller.get()).getCurrentTab());
    }

    @Test
    public void twoBacksOnHomeLeaveForTheLauncher() throws Exception {
        MainActivity main = openMain().get();
        forgetStarted();
        // The first back only shows the exit toast and starts nothing. The second back starts the
        // launcher's home intent.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        AppTestSupport.await("nothing", () -> true, 0);
    }

    /** The badge in a tab's indicator (Robolectric's TabHost shadow keeps indicators on the specs). */
    private static ShoppincarTipView badge(MainActivity main, String tab) {
        // The indicator is found by the tab's tag text, and the badge is the stipview inside it.
        View indicator = shadowOf(shadowOf(tabs(main)).getSpecByTag(tab)).getIndicatorAsView();
        return (ShoppincarTipView) indicator.findViewById(R.id.stipview);
    }

    @Test
    public void badgesShowTheCartCountAndTheUnreadMessages() throws Exception {
        // A user with id 1 is set before opening, so the resume asks the server for that user's
        // unread count.
        UserBean user = new UserBean();
        user.setId(1);
        App.getInstance().setUser(user);
        // The cart count is set on the ShoppingCarNew singleton before the screen opens, and the
        // cart badge must show it.
        ShoppingCarNew.getInstance().setItemsCount(3);
        ActivityController<MainActivity> controller = openMain();
        final MainActivity main = controller.get();
        final ShoppincarTipView mineBadge = badge(main, "我的");
        // user 1 of the seed has unread messages and an unpaid order
        AppTestSupport.await("the unread count", () -> mineBadge.getText().toString().matches("[1-9][0-9]*"), 10000);

        ShoppincarTipView cartBadge = badge(main, "购物车");
        cartBadge.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertEquals("3", cartBadge.getText().toString());
        assertEquals(View.GONE, badge(main, "首页").getVisibility());

        // logged out, the mine badge is empty on the next resume
        App.getInstance().setUser(null);
        // The badges are refreshed on resume, so after the user is removed, one pause and resume
        // empties the mine badge.
        controller.pause().resume();
        assertEquals("", mineBadge.getText().toString());
    }
}
