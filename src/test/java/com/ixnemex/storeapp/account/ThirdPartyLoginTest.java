/*
 * Drives the login screen's QQ, Weibo and WeChat icons against a local store server and checks who
 * ends up signed in. Each test sets the user that the matching SDK class will answer with, clicks
 * the icon, and polls currentUser() until the app holds a user. It then compares that UserBean
 * with the user the server created, which serverUser finds. WeChat takes an extra step: the click
 * starts WXEntryActivity, and the test builds that screen from the started intent so the answer
 * arrives. Setup and teardown give every test a fresh server and leave no SDK test user set.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.wxapi.WXEntryActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in through QQ, Weibo or WeChat (sign-in stand-ins), ending in ThirdPartyLogin_V1. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * A fresh server for each test, started in startServer and stopped in stopServer.
     */
    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        // The cancel test sets no user and expects every sign-in to report a cancellation, so no
        // test user may carry over from an earlier test.
        Tencent.setTestUser(null, null);
        SsoHandler.setTestUser(null, null);
        WXAPIFactory.setTestUser(null, null);
        server.stop();
    }

    /**
     * Scans the server's users in a line for the one created for this third-party type and id.
     * Returns null when there is none.
     */
    private Store.User serverUser(int type, String uid) {
        for (Store.User u : server.store().users.values()) {
            if (u.thirdType == type && uid.equals(u.thirdUid)) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void qqLoginCreatesAndStoresTheQqUser() throws Exception {
        Tencent.setTestUser("QQOPENID42", "小企鹅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq_icon).performClick();

        // The login completes asynchronously, so this polls for up to 10000 ms until the app holds
        // a user.
        AppTestSupport.await("the QQ login", () -> currentUser() != null, 10000);
        UserBean user = currentUser();
        // QQ logins are stored with type 3, Weibo with 1 and WeChat with 2. serverUser must be
        // asked with the same type.
        assertEquals(3, user.getType());
        assertEquals("QQOPENID42", user.getLoginId());
        assertEquals("小企鹅", user.getNickName());
        Store.User created = serverUser(3, "QQOPENID42");
        assertEquals(created.id, user.getId());
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void weiboLoginCreatesAndStoresTheWeiboUser() throws Exception {
        SsoHandler.setTestUser("5566778899", "微博达人");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_weibo_icon).performClick();

        AppTestSupport.await("the Weibo login", () -> currentUser() != null, 10000);
        UserBean user = currentUser();
        assertEquals(1, user.getType());
        assertEquals("5566778899", user.getLoginId());
        assertEquals("微博达人", user.getNickName());
        assertEquals(serverUser(1, "5566778899").id, user.getId());
    }

    @Test
    public void wechatLoginGoesThroughTheEntryScreenAndStoresTheWechatUser() throws Exception {
        WXAPIFactory.setTestUser("WXOPENID7", "微信好友");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wechat_icon).performClick();
        // The WeChat click starts WXEntryActivity instead of answering in place. The test waits up
        // to 5000 ms for that intent.
        Intent answer = AppTestSupport.awaitStarted(5000);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry screen from the started intent is what delivers the WeChat answer and
        // carries the login on.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();

        AppTestSupport.await("the WeChat login", () -> currentUser() != null, 10000);
        UserBean user = currentUser();
        assertEquals(2, user.getType());
        assertEquals("WXOPENID7", user.getLoginId());
        assertEquals("微信好友", user.getNickName());
        // The server keys the WeChat user as "union-WXOPENID7", while the app's login id is the
        // plain WXOPENID7.
        assertEquals(serverUser(2, "union-WXOPENID7").id, user.getId());
    }

    @Test
    public void aCancelledSignInLogsNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq_icon).performClick();
        // No test user is set, so each provider answers with the cancellation toast.
        AppTestSupport.await("the QQ answer", () -> "您取消了授权".equals(lastToast()), 5000);
        // Resetting the toasts stops the next await from matching the previous provider's toast.
        ShadowToast.reset();
        login.findViewById(R.id.login_weibo_icon).performClick();
        AppTestSupport.await("the Weibo answer", () -> "您取消了授权".equals(lastToast()), 5000);
        ShadowToast.reset();
        login.findViewById(R.id.login_wechat_icon).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, AppTestSupport.awaitStarted(5000)).setup();
        AppTestSupport.await("the WeChat answer", () -> "您取消了授权".equals(lastToast()), 5000);
        // After three cancellations nobody is signed in, and the login screen stays open.
        assertNull(currentUser());
        assertTrue(!login.isFinishing());
    }
}
