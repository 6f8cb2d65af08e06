/*
 * Robolectric tests log out from the 我的 tab of MainActivity against a StoreServer that is started
 * before each test and stopped after it. They then check what remains in the local user table and
 * whether the QQ (Tencent) or Weibo session is ended. logOutFromMine opens the tab, taps the user
 * action button and waits until currentUser() is null. stored() looks up a local row by login id.
 * Each test signs a user in first, so every test runs sign-in, then logout, then assertions.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.login.tencent.TencentHelper;
import com.ixnemex.storeapp.ac.login.weibo.AccessTokenKeeper;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeserver.StoreServer;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out (MineFragment.logout2 from the "我的" tab). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        // Resets the static Weibo test user so the uid set by the Weibo test does not reach the
        // next test; this runs before the server stops.
        SsoHandler.setTestUser(null, null);
        server.stop();
    }

    private Activity logOutFromMine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra carries the enum constant's toString, so MainActivity opens on the 我的 fragment
        // rather than the default one.
        intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
        final Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab's views may not exist right after setup, so the button is polled for up to 10000
        // ms before it is tapped.
        AppTestSupport.await("the mine tab", () -> main.findViewById(R.id.btn_user_action) != null, 10000);
        main.findViewById(R.id.btn_user_action).performClick();
        // Logout finishes asynchronously, so the helper returns only once currentUser() is null;
        // callers can then assert on the cleared state straight away.
        AppTestSupport.await("the logout", () -> currentUser() == null, 10000);
        return main;
    }

    /**
     * Linear scan over every stored user; it returns null when no row has that login id, which is
     * how the third-party tests see that a user is no longer listed.
     */
    private static UserBean stored(String loginId) {
        for (UserBean u : new UserDaoImpl(RuntimeEnvironment.getApplication()).getAll()) {
            if (loginId.equals(u.getLoginId())) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void logoutKeepsTheLocalUserWithoutAutoLogin() throws Exception {
        AccountTestSupport.signInSeedUser();
        Activity main = logOutFromMine();
        // a second tap before the home tab is back finds nobody logged in
        main.findViewById(R.id.btn_user_action).performClick();
        assertNull(currentUser());
        // The seed user's row must still exist here, otherwise the next line throws; logout keeps
        // it enabled and only turns auto-login off.
        UserBean user = stored(AccountTestSupport.SEED_NAME);
        assertFalse(user.isAutoLogin());
        assertTrue(user.isEnable());
        assertNull(new UserDaoImpl(RuntimeEnvironment.getApplication()).getCurrentUser());
    }

    @Test
    public void aQqUserIsLoggedOutOfQqToo() throws Exception {
        // An open id and token on the shared Tencent instance make the QQ session valid before
        // logout, so the later isSessionValid check shows that logout ended it.
        Tencent tencent = TencentHelper.getInstance(RuntimeEnvironment.getApplication()).getTencent();
        tencent.setOpenId("QQOPENID42");
        tencent.setAccessToken("token", "3600");
        assertTrue(tencent.isSessionValid());
        UserBean qqUser = AccountTestSupport.signInSeedUser();
        // Type 3 with the QQ open id as login id turns the signed-in seed user into a QQ user; it
        // is saved back so logout reads it from the database.
        qqUser.setType(3);
        qqUser.setLoginId("QQOPENID42");
        new UserDaoImpl(RuntimeEnvironment.getApplication()).saveUser(qqUser);

        logOutFromMine();
        assertFalse(tencent.isSessionValid());
        // a third-party user is disabled locally: no longer listed, no auto-login
        assertNull(stored("QQOPENID42"));
        assertNull(new UserDaoImpl(RuntimeEnvironment.getApplication()).getCurrentUser());
    }

    @Test
    public void aWeiboUserIsLoggedOutOfWeiboToo() throws Exception {
        // Sets the uid and name that SsoHandler returns, then taps the Weibo icon on a fresh
        // LoginActivity and waits up to 10 s for that sign-in.
        SsoHandler.setTestUser("5566778899", "微博达人");
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login_weibo_icon).performClick();
        AppTestSupport.await("the Weibo login", () -> currentUser() != null, 10000);

        logOutFromMine();
        // The stored Weibo token may be cleared after currentUser() is already null, so it is
        // polled for up to 5000 ms.
        AppTestSupport.await("the Weibo logout", () -> !AccessTokenKeeper
                .readAccessToken(RuntimeEnvironment.getApplication()).isSessionValid(), 5000);
        assertNull(stored("5566778899"));
    }
}
