/*
 * Walks the forgotten-password flow against a fresh StoreServer per test: from the login screen's
 * link, through the user lookup, to the new-password screen. openNewPasswordScreen chains the
 * activities by awaiting each started intent and launching it, so a test begins on the seed
 * account's new-password screen. The SMS code is read from the server's store. Success or refusal
 * is judged by the last toast and by the MD5 hash the server keeps.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.login.ResetPwdActivity;
import com.ixnemex.storeapp.ac.login.WriteNewPwdActivity;
import com.ixnemex.storeserver.Passwords;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password (ResetPwdActivity, WriteNewPwdActivity: UserIsRegisted, RegistgerVerifyCode, PasswordForget). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the login screen's "forgot password" to the new-password screen of the user. */
    private WriteNewPwdActivity openNewPasswordScreen(String user) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.jsd_forgetpwd).performClick();
        // The forgot-password link starts ResetPwdActivity, which the helper then launches itself.
        Intent next = AppTestSupport.awaitStarted(2000);
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        ResetPwdActivity reset = AppTestSupport.launch(next);
        // The lookup accepts either the login name or the mobile; the tests pass one or the other.
        type(reset, R.id.username, user);
        reset.findViewById(R.id.button_next).performClick();
        // A known user leads on to WriteNewPwdActivity, which is launched and returned.
        Intent write = AppTestSupport.awaitStarted(10000);
        assertEquals(WriteNewPwdActivity.class.getName(), write.getComponent().getClassName());
        return AppTestSupport.launch(write);
    }

    @Test
    public void resetWithTheSmsCodeSetsTheNewPassword() throws Exception {
        WriteNewPwdActivity write = openNewPasswordScreen(AccountTestSupport.SEED_NAME);
        // The new-password screen shows the server's mobile for the seed user, even when the login
        // name was typed.
        assertEquals(AccountTestSupport.SEED_MOBILE,
                ((android.widget.TextView) write.findViewById(R.id.edittext_forget_phone)).getText().toString());
        write.findViewById(R.id.send_code_button).performClick();
        AppTestSupport.await("the SMS code", () -> server.store().lastSmsCode(AccountTestSupport.SEED_MOBILE) != null, 10000);
        // After the send, the code button stays disabled while its countdown runs.
        AppTestSupport.await("the countdown", () -> !write.findViewById(R.id.send_code_button).isEnabled(), 5000);

        type(write, R.id.edittext_ver_psw, server.store().lastSmsCode(AccountTestSupport.SEED_MOBILE));
        type(write, R.id.edittext_new_psw, "newpass88");
        type(write, R.id.edittext_renew_psw, "newpass88");
        write.findViewById(R.id.button_sure).performClick();

        AppTestSupport.await("the reset", () -> "重置成功".equals(lastToast()), 10000);
        // The server now holds the MD5 of the new password, and the screen closes.
        assertEquals(Passwords.md5("newpass88"), server.store().user(AccountTestSupport.SEED_ID).md5);
        assertTrue(write.isFinishing());
    }

    @Test
    public void anUnknownUserIsRefused() throws Exception {
        // Opened directly without the login screen, since only the lookup refusal is checked.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.username, "nobody");
        reset.findViewById(R.id.button_next).performClick();
        AppTestSupport.await("the refusal", () -> "用户不存在，请检查用户名".equals(lastToast()), 10000);
    }

    @Test
    public void badInputAndAWrongCodeLeaveThePasswordAlone() throws Exception {
        WriteNewPwdActivity write = openNewPasswordScreen(AccountTestSupport.SEED_MOBILE);
        write.findViewById(R.id.send_code_button).performClick();
        AppTestSupport.await("the SMS code", () -> server.store().lastSmsCode(AccountTestSupport.SEED_MOBILE) != null, 10000);
        String code = server.store().lastSmsCode(AccountTestSupport.SEED_MOBILE);

        type(write, R.id.edittext_ver_psw, code);
        type(write, R.id.edittext_new_psw, "short");
        type(write, R.id.edittext_renew_psw, "short");
        write.findViewById(R.id.button_sure).performClick();
        // Length and match are checked without waiting, so these refusals come before any server
        // call.
        assertEquals("密码不能小于6位", lastToast());

        type(write, R.id.edittext_new_psw, "newpass88");
        type(write, R.id.edittext_renew_psw, "newpass89");
        write.findViewById(R.id.button_sure).performClick();
        assertEquals("两次密码输入不一致", lastToast());

        // Now the code is wrong (123456, or 654321 when 123456 was the real one) and both password
        // fields hold newpass88, so only the server's code check can refuse.
        type(write, R.id.edittext_ver_psw, code.equals("123456") ? "654321" : "123456");
        type(write, R.id.edittext_renew_psw, "newpass88");
        write.findViewById(R.id.button_sure).performClick();
        AppTestSupport.await("the refusal", () -> "重置密码失败:验证码错误或已过期".equals(lastToast()), 10000);
        // The stored hash is still that of the seed password.
        assertEquals(Passwords.md5(AccountTestSupport.SEED_PASSWORD), server.store().user(AccountTestSupport.SEED_ID).md5);
        assertNotNull(write);
    }
}
