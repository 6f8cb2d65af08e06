package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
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

/** Log in with a user name and password (LoginActivity: Login). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StoreServer server;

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
        type(login, R.id.login_username, "zhangsan");
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_button).performClick();

        AppTestSupport.await("the login", () -> currentUser() != null, 10000);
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

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "zhangsan");
        type(login, R.id.login_password, "654321");
        login.findViewById(R.id.login_button).performClick();

        AppTestSupport.await("the refusal", () -> "密码错误".equals(lastToast()), 10000);
        assertNull(currentUser());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertTrue(!login.isFinishing());
    }
}
