/*
 * Tests the password-change screen with the seed user signed in and the local server running.
 * change types the old, new and confirm passwords and clicks the button found by its label; error
 * reads the screen's inline message. Length and match checks are done on the screen and show their
 * message at once. A wrong old password is refused only after the server answers, so that case
 * waits.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static com.ixnemex.storeapp.account.AccountTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.mine.ModPwdActivity;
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

/** Change the password (ModPwdActivity: PasswordChange). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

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

    private void change(ModPwdActivity activity, String old, String pwd, String confirm) {
        type(activity, R.id.mod_pwd_old, old);
        type(activity, R.id.mod_pwd_new, pwd);
        type(activity, R.id.mod_pwd_confirm, confirm);
        viewWithText(activity.getWindow().getDecorView(), "确认修改").performClick();
    }

    private static String error(ModPwdActivity activity) {
        return ((TextView) activity.findViewById(R.id.modpwd_error)).getText().toString();
    }

    @Test
    public void changeStoresTheNewPasswordAndAsksForANewLogin() throws Exception {
        ModPwdActivity activity = Robolectric.buildActivity(ModPwdActivity.class).setup().get();
        change(activity, "123456", "secret99", "secret99");

        // A successful change starts the main screen with the updatepwd action; waiting for that
        // intent also means the server request has finished.
        Intent main = AppTestSupport.awaitStarted(10000);
        assertEquals("com.ixnemex.storeapp.ac.main.updatepwd", main.getAction());
        assertEquals(Passwords.md5("secret99"), server.store().user(AccountTestSupport.SEED_ID).md5);
        // The loop keeps the last user getAll returns; with only the seed user saved, that is the
        // seed user.
        UserBean stored = null;
        for (UserBean u : new UserDaoImpl(activity).getAll()) {
            stored = u;
        }
        assertEquals(Passwords.md5("secret99"), stored.getMd5PwdStr());
        // Besides the new MD5, the stored user loses auto-login.
        assertFalse(stored.isAutoLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongOldPasswordAndBadNewOnesAreRefused() throws Exception {
        final ModPwdActivity activity = Robolectric.buildActivity(ModPwdActivity.class).setup().get();
        // Both refusals come from checks on the screen, so the message is read right after the
        // click: first a new password under six characters, then a confirmation that differs.
        change(activity, "123456", "abc", "abc");
        assertEquals("新密码不能小于6位", error(activity));
        change(activity, "123456", "secret99", "secret98");
        assertEquals("两次输入密码不一致", error(activity));

        change(activity, "999999", "secret99", "secret99");
        AppTestSupport.await("the refusal", () -> error(activity).equals("密码修改失败:原密码错误"), 10000);
        // The refused change leaves the server holding the MD5 of the old password.
        assertEquals(Passwords.md5("123456"), server.store().user(AccountTestSupport.SEED_ID).md5);
        assertFalse(activity.isFinishing());
    }
}
