/*
 * Tests the login screen against the local store server, starting signed out. Each test builds
 * LoginActivity, types credentials and clicks login, then waits for the reply. The checks cover
 * the App's current user, the remembered user in the local database, the cart count taken from the
 * server, and toasts. They also cover the password visibility box, the return to the main screen's
 * mine tab when the main screen asked for login, and the pre-filled remembered user name.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeserver.Passwords;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with a user name and password (LoginActivity: Login). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StoreServer server;

    /**
     * Unlike the other account tests no user is signed in here, since login itself is under test.
     */
    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginStoresTheUserAndGoesBack() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Set to -1 so the cart-count wait below cannot pass on a value left from before the
        // login.
        ShoppingCarNew.getInstance().setItemsCount(-1);
        type(login, R.id.login_username, "zhangsan");
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_button).performClick();

        // currentUser turns non-null once the reply has been stored in App; the synced cart count
        // may land later, hence its own wait.
        AppTestSupport.await("the login", () -> currentUser() != null, 10000);
        // the cart count is synced from the server
        final int serverCount = server.store().cartCount(1);
        AppTestSupport.await("the cart count", () -> ShoppingCarNew.getInstance().getItemsCount() == serverCount, 10000);
        UserBean user = currentUser();
        assertEquals(1, user.getId());
        assertEquals("张三", user.getNickName());
        assertEquals("zhangsan", user.getLoginId());
        assertEquals(Passwords.md5("123456"), user.getMd5PwdStr());
        assertEquals("登录成功", lastToast());
        assertTrue(login.isFinishing());

        // remembered: the database's current (auto-login) user is the one just logged in
        UserBean stored = new UserDaoImpl(login).getCurrentUser();
        assertEquals("zhangsan", stored.getLoginId());
        assertTrue(stored.isAutoLogin());
    }

    /**
     * Each click toggles the input type: the first shows the password as visible text, the second
     * masks it again.
     */
    @Test
    public void theShowPasswordBoxShowsThePasswordAsTextAndHidesItAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        android.widget.EditText password = (android.widget.EditText) login.findViewById(R.id.login_password);
        login.findViewById(R.id.login_showpassword_checkbox).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        login.findViewById(R.id.login_showpassword_checkbox).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "zhangsan");
        type(login, R.id.login_password, "654321");
        login.findViewById(R.id.login_button).performClick();

        // After the refusal toast no user is set, the login button is enabled for another try and
        // the screen stays open.
        AppTestSupport.await("the refusal", () -> "密码错误".equals(lastToast()), 10000);
        assertNull(currentUser());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void loginAskedForByTheMainScreenGoesBackToItsMineTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // With FROM_AC set to MainActivity, login ends by starting the main screen with
        // TO_FRAGMENT naming its mine tab, instead of only finishing.
        intent.putExtra("FROM_AC", "MainActivity");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Logs in with the mobile number instead of the login name; the same user, id 1, results.
        type(login, R.id.login_username, AccountTestSupport.SEED_MOBILE);
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_button).performClick();

        Intent main = AppTestSupport.awaitStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.MainFragment.我的.toString(), main.getStringExtra("TO_FRAGMENT"));
        assertEquals(1, currentUser().getId());
    }

    @Test
    public void theOneRememberedUserIsFilledIn() throws Exception {
        // Leaves one remembered user in the database, whose login name the screen must show in its
        // user field as soon as it is created.
        AccountTestSupport.signInSeedUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(AccountTestSupport.SEED_NAME,
                ((android.widget.EditText) login.findViewById(R.id.login_username)).getText().toString());
    }
}
