/*
 * Static helpers shared by the account tests. They start the local store server and put the seed
 * user into both the local database and the App object as logged in. They also type into edit
 * fields, read the latest toast and find views by their exact text. Tests call startServer in
 * @Before and signInSeedUser when the screen under test needs someone logged in.
 */
package com.ixnemex.storeapp.account;

import android.widget.EditText;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeserver.Passwords;
import com.ixnemex.storeserver.StoreServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Shared steps of the account tests: the server replacement with the app pointed at it (as the
 * splash's service-path answer does), a signed-in seed user, and reading toasts.
 */
final class AccountTestSupport {

    /** The seed user of the server replacement. */
    static final int SEED_ID = 1;
    /**
     * Seed credentials; the tests log in with them and compare the server's stored MD5 against
     * them, so they must agree with the user the server starts with.
     */
    static final String SEED_NAME = "zhangsan";
    static final String SEED_MOBILE = "13800138000";
    static final String SEED_PASSWORD = "123456";

    private AccountTestSupport() {
    }

    static StoreServer startServer() {
        return AppTestSupport.startServer();
    }

    /** Stores the seed user as logged in, the way LoginActivity leaves it (database and App). */
    static UserBean signInSeedUser() {
        // The password is kept as the MD5 of SEED_PASSWORD, the form the server's user record
        // holds; autoLogin true makes this the database's remembered user that the login screen
        // fills in.
        UserBean user = new UserBean();
        user.setId(SEED_ID);
        user.setLoginId(SEED_NAME);
        user.setMobile(SEED_MOBILE);
        user.setNickName("张三");
        user.setMd5PwdStr(Passwords.md5(SEED_PASSWORD));
        user.setAutoLogin(true);
        user.setEnable(true);
        user.setType(0);
        new UserDaoImpl(RuntimeEnvironment.getApplication()).saveUser(user);
        ((App) RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    static UserBean currentUser() {
        return ((App) RuntimeEnvironment.getApplication()).getCurrentUser();
    }

    static String lastToast() {
        // Null when no toast has been shown yet.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * Throws ClassCastException when the id names a view that is not an EditText; the View
     * overload serves roots other than an activity.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(android.view.View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The first view under root showing exactly this text. */
    static android.view.View viewWithText(android.view.View root, String text) {
        // findViewsWithText also returns views whose text only contains the search string,
        // ignoring case, so results are filtered to exact matches; a short label thus skips a
        // longer one that contains it.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
