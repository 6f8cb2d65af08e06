/*
 * Walks the three-step registration screen against a fresh StoreServer: phone and agreement, then
 * SMS code, then password. It also covers the captcha request, the refusals and the agreement
 * link. One next button advances whichever panel is showing, and each step waits for the following
 * panel to become visible before typing. Codes and captchas are read from the server's store.
 * RegActivity looks for its tabs in the TabWidget, so the class installs shadows that run
 * TabHost's and TabSpec's own code through Robolectric reflectors.
 */
package com.ixnemex.storeapp.account;

import static com.ixnemex.storeapp.account.AccountTestSupport.currentUser;
import static com.ixnemex.storeapp.account.AccountTestSupport.lastToast;
import static com.ixnemex.storeapp.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.ac.reg.RegActivity;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeserver.Passwords;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Register with phone, SMS code and password (RegActivity: UserIsRegisted, RegistgerVerifyCode,
 * CheckVerifyCode, Register_new), then the login screen logs in with the new account.
 */
@RunWith(RobolectricTestRunner.class)
// The extra instrumented package (nothing lives there) gives this class a sandbox of its own, so
// the TabHost shadows below stay out of the other tests' sandbox.
@Config(shadows = {RegisterTest.PlainTabHost.class, RegisterTest.PlainTabSpec.class},
        instrumentedPackages = "com.ixnemex.storeapp.account.regtabs")
public class RegisterTest {

    /**
     * Robolectric's own TabHost shadow keeps tabs out of the TabWidget, where RegActivity looks for
     * them; this one (a ShadowTabHost, so other tests in the same JVM are unaffected) runs the real
     * TabHost methods.
     */
    @Implements(TabHost.class)
    public static class PlainTabHost extends ShadowTabHost {
        /**
         * Robolectric injects the TabHost instance that this shadow is attached to.
         */
        @RealObject
        TabHost host;

        private TabHostReflector real() {
            // Builds a reflector over host on each call; its methods run TabHost's own code on
            // that instance.
            return Reflector.reflector(TabHostReflector.class, host);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec newTabSpec(String tag) {
            // Each override forwards to the framework method through the reflector. Calling
            // host.newTabSpec directly would land back in this shadow and recurse.
            return real().newTabSpec(tag);
        }

        @Implementation
        @Override
        protected void addTab(TabHost.TabSpec spec) {
            real().addTab(spec);
        }

        @Implementation
        @Override
        protected void setCurrentTab(int index) {
            real().setCurrentTab(index);
        }

        @Implementation
        @Override
        protected void setCurrentTabByTag(String tag) {
            real().setCurrentTabByTag(tag);
        }

        @Implementation
        @Override
        protected int getCurrentTab() {
            return real().getCurrentTab();
        }

        @Implementation
        @Override
        protected String getCurrentTabTag() {
            return real().getCurrentTabTag();
        }

        @Implementation
        @Override
        protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
            real().setOnTabChangedListener(listener);
        }

        @Implementation
        @Override
        protected View getCurrentView() {
            return real().getCurrentView();
        }

        @Implementation
        @Override
        protected TabWidget getTabWidget() {
            return real().getTabWidget();
        }
    }

    // Maps each method onto the TabHost method with the same signature. @Direct makes the call run
    // the framework body instead of going through the installed shadow.
    @ForType(TabHost.class)
    interface TabHostReflector {
        @Direct
        TabHost.TabSpec newTabSpec(String tag);

        @Direct
        void addTab(TabHost.TabSpec spec);

        @Direct
        void setCurrentTab(int index);

        @Direct
        void setCurrentTabByTag(String tag);

        @Direct
        int getCurrentTab();

        @Direct
        String getCurrentTabTag();

        @Direct
        void setOnTabChangedListener(TabHost.OnTabChangeListener listener);

        @Direct
        View getCurrentView();

        @Direct
        TabWidget getTabWidget();
    }

    /** Likewise for the tab specs, so their indicator views are really built. */
    @Implements(TabHost.TabSpec.class)
    public static class PlainTabSpec extends ShadowTabHost.ShadowTabSpec {
        /**
         * The real TabSpec this shadow wraps, injected by Robolectric.
         */
        @RealObject
        TabHost.TabSpec spec;

        private TabSpecReflector real() {
            return Reflector.reflector(TabSpecReflector.class, spec);
        }

        @Implementation
        @Override
        protected String getTag() {
            return real().getTag();
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setIndicator(View view) {
            // Building the indicator from the given view is what puts it into the TabWidget, where
            // RegActivity finds it.
            return real().setIndicator(view);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setIndicator(CharSequence label) {
            return real().setIndicator(label);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setIndicator(CharSequence label, android.graphics.drawable.Drawable icon) {
            return real().setIndicator(label, icon);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setContent(Intent intent) {
            return real().setContent(intent);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setContent(TabHost.TabContentFactory factory) {
            return real().setContent(factory);
        }

        @Implementation
        @Override
        protected TabHost.TabSpec setContent(int viewId) {
            return real().setContent(viewId);
        }
    }

    // Follows the same pattern as TabHostReflector, for TabSpec's own methods.
    @ForType(TabHost.TabSpec.class)
    interface TabSpecReflector {
        @Direct
        String getTag();

        @Direct
        TabHost.TabSpec setIndicator(View view);

        @Direct
        TabHost.TabSpec setIndicator(CharSequence label);

        @Direct
        TabHost.TabSpec setIndicator(CharSequence label, android.graphics.drawable.Drawable icon);

        @Direct
        TabHost.TabSpec setContent(Intent intent);

        @Direct
        TabHost.TabSpec setContent(TabHost.TabContentFactory factory);

        @Direct
        TabHost.TabSpec setContent(int viewId);
    }

    // The fresh store has no account for this number, as registerThenLogInWithTheNewAccount shows
    // by creating one.
    private static final String PHONE = "13912345678";

    private StoreServer server;

    @Before
    public void startServer() {
        server = AccountTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RegActivity openRegister() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // The next button's presence shows that the form's layout is in place.
        AppTestSupport.await("the form", () -> reg.findViewById(R.id.next_button) != null, 2000);
        return reg;
    }

    // The same next button advances every step; what it does depends on which panel is showing.
    private static View next(Activity reg) {
        return reg.findViewById(R.id.next_button);
    }

    /** Step 0: phone and agreement, then the SMS code is asked for. */
    private void askCode(final RegActivity reg, String phone) throws Exception {
        type(reg, R.id.edit_phone, phone);
        // A typed phone number is enough to enable the button; the agreement is only checked on
        // click.
        assertTrue(next(reg).isEnabled());
        ((CheckBox) reg.findViewById(R.id.agree_check)).setChecked(true);
        next(reg).performClick();
    }

    private void awaitStep2Panel(final RegActivity reg) throws Exception {
        // Step 2 is reached once the code request succeeds and the step2 panel becomes visible.
        AppTestSupport.await("the code step",
                () -> reg.findViewById(R.id.step2_panel).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The last child of the title bar's right-hand layout is the register entry, and the next
        // lines confirm that it starts RegActivity for a result.
        login.getTitleRightLayout().getChildAt(login.getTitleRightLayout().getChildCount() - 1).performClick();
        Intent regIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegActivity.class.getName(), regIntent.getComponent().getClassName());
        // The captured intent is launched by hand, since Robolectric does not start the next
        // activity on its own.
        final RegActivity reg = Robolectric.buildActivity(RegActivity.class, regIntent).setup().get();

        askCode(reg, PHONE);
        awaitStep2Panel(reg);
        // The code is read from the server's record of the last SMS sent to this phone.
        String code = server.store().lastSmsCode(PHONE);
        assertNotNull(code);

        type(reg, R.id.edit_code, code);
        next(reg).performClick();
        AppTestSupport.await("the password step",
                () -> reg.findViewById(R.id.step3_panel).getVisibility() == View.VISIBLE, 10000);

        type(reg, R.id.edit_password, "abc12345");
        type(reg, R.id.edit_reg_password_repeat, "abc12345");
        next(reg).performClick();
        // Registration ends by finishing the activity, so waiting for that covers the server call.
        AppTestSupport.await("the registration", () -> reg.isFinishing(), 10000);

        Store.User created = server.store().userByName(PHONE);
        assertNotNull(created);
        // The server keeps the MD5 of the password, compared here with the same hash of the typed
        // text.
        assertEquals(Passwords.md5("abc12345"), created.md5);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        Intent result = shadowOf(reg).getResultIntent();
        assertEquals(PHONE, result.getStringExtra("username"));

        // Feeding RegActivity's result back into LoginActivity makes it log in with the returned
        // username, which is awaited through currentUser.
        shadowOf(login).receiveResult(regIntent, Activity.RESULT_OK, result);
        AppTestSupport.await("the login", () -> currentUser() != null, 10000);
        assertEquals(created.id, currentUser().getId());
        assertEquals(PHONE, currentUser().getMobile());
    }

    @Test
    public void theCaptchaDialogAppearsWhenTheServerAsksForIt() throws Exception {
        Store.Sms sms = new Store.Sms();
        // Three earlier sends are recorded for the phone before the screen opens, which in this
        // test makes the server ask for a captcha on the next code request.
        sms.sends = 3;
        server.store().sms.put(PHONE, sms);
        final RegActivity reg = openRegister();

        askCode(reg, PHONE);
        AppTestSupport.await("the captcha", () -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String captcha = server.store().lastCaptcha(PHONE);
        assertNotNull(captcha);
        // The captcha field belongs to the dialog's window, so type is given the dialog's root
        // view instead of the activity.
        type(dialog.findViewById(R.id.code_edit).getRootView(), R.id.code_edit, captcha);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitStep2Panel(reg);
        // Confirming the captcha brings the SMS code, and the server no longer holds the used
        // captcha.
        assertNotNull(server.store().lastSmsCode(PHONE));
        assertNull(server.store().lastCaptcha(PHONE));
    }

    @Test
    public void aPhoneAlreadyRegisteredIsRefused() throws Exception {
        RegActivity reg = openRegister();
        askCode(reg, AccountTestSupport.SEED_MOBILE);
        AppTestSupport.await("the refusal", () -> "您输入的电话号码已注册！".equals(lastToast()), 10000);
        // The screen stays on step 1, and no code is sent for an existing number.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.step1_panel).getVisibility());
        assertNull(server.store().lastSmsCode(AccountTestSupport.SEED_MOBILE));
    }

    @Test
    public void theAgreementMustBeTicked() throws Exception {
        RegActivity reg = openRegister();
        type(reg, R.id.edit_phone, PHONE);
        ((CheckBox) reg.findViewById(R.id.agree_check)).setChecked(false);
        next(reg).performClick();
        // Checked right after the click without waiting, so this refusal comes from the screen
        // before any server call, as the null SMS code confirms.
        assertEquals("请先同意注册协议", lastToast());
        assertNull(server.store().lastSmsCode(PHONE));
    }

    @Test
    public void aWrongCodeAndBadPasswordsAreRefused() throws Exception {
        final RegActivity reg = openRegister();
        askCode(reg, PHONE);
        awaitStep2Panel(reg);
        String code = server.store().lastSmsCode(PHONE);
        // Any code that differs from the real one will do: 111111, or 222222 when 111111 was the
        // code sent.
        String wrong = code.equals("111111") ? "222222" : "111111";

        type(reg, R.id.edit_code, wrong);
        next(reg).performClick();
        AppTestSupport.await("the wrong code", () -> "验证码错误或已过期".equals(lastToast()), 10000);
        // A wrong code keeps the password panel hidden; the real code then goes through in the
        // same session.
        assertEquals(View.GONE, reg.findViewById(R.id.step3_panel).getVisibility());

        type(reg, R.id.edit_code, code);
        next(reg).performClick();
        AppTestSupport.await("the password step",
                () -> reg.findViewById(R.id.step3_panel).getVisibility() == View.VISIBLE, 10000);

        type(reg, R.id.edit_password, "abc12");
        type(reg, R.id.edit_reg_password_repeat, "abc12");
        next(reg).performClick();
        // Five characters is below the six-character minimum, and the refusal needs no waiting.
        assertEquals("密码不能小于6位", lastToast());

        type(reg, R.id.edit_password, "abc12345");
        type(reg, R.id.edit_reg_password_repeat, "abc12346");
        next(reg).performClick();
        // Same length but one differing character. Neither refusal finishes the screen or creates
        // the user.
        assertEquals("两次密码输入不一致", lastToast());
        assertFalse(reg.isFinishing());
        assertNull(server.store().userByName(PHONE));
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() throws Exception {
        RegActivity reg = openRegister();
        reg.findViewById(R.id.agreement_link).performClick();
        Intent page = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page opens in WebViewActivity with a title extra and a URL extra.
        assertEquals("注册协议", page.getStringExtra("ACTIVE_NAME_TAG"));
        assertNotNull(page.getStringExtra("ACTIVE_URL_TAG"));
    }
}
