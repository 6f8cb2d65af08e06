/*
 * Gives each products test a fresh StoreServer before it runs and stops the server after it.
 * Before each test it also puts the app in a signed-out state with delivery district 1003. It
 * holds the small steps the tests share: starting an activity, polling a condition, reading list
 * rows, taking the next started intent and reading the latest toast.
 */
package com.ixnemex.storeapp.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The products tests' shared steps: a fresh store server, the delivery district of the seed's
 * Beijing store, and (for the jobs that need it) a signed-in seed user.
 */
public abstract class ProductsTestBase {

    /**
     * The timeout that every await() here hands on to AppTestSupport.await.
     */
    static final long WAIT = 10000;

    StoreServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
        // signed out: the app's database outlives a test, so a user another test saved is dropped
        new UserDaoImpl(App.getInstance()).clear();
        App.getInstance().setUser(null);
        AddressCompanyEntity company = new AddressCompanyEntity();
        // Tests later compare the company address with district 1003.
        company.setDistrictId(1003);
        company.setName("北京朝阳店");
        App.getInstance().setCompanyAddress(company);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in the seed's first user (id 1) the way the app keeps a signed-in user. */
    void signIn() {
        UserBean user = new UserBean();
        // Only the id and mobile are set, and the user is kept on App alone, not saved through
        // UserDaoImpl.
        user.setId(1);
        user.setMobile("13800138000");
        App.getInstance().setUser(user);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        AppTestSupport.await(what, condition, WAIT);
    }

    /** The app's adapter of a pull-to-refresh list, without the list's header row. */
    static ListAdapter rowsOf(com.handmark.pulltorefresh.library.PullToRefreshListView list) {
        return AppTestSupport.rows(list.getRefreshableView());
    }

    /** Waits until the list adapter holds at least n rows. */
    static void awaitRows(String what, final ListAdapter adapter, final int n) throws Exception {
        await(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter keeps the wait going instead of failing at once.
                return adapter != null && adapter.getCount() >= n;
            }
        });
    }

    static Intent nextStarted(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the start after it, or
        // null if there was none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View row(ListAdapter adapter, int position, android.view.ViewGroup parent) {
        // A null convert view makes the adapter build a new row on each call.
        return adapter.getView(position, null, parent);
    }
}
