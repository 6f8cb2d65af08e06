/*
 * Static helpers shared by the mine tests. Starting the server and signing in pass through to
 * AppTestSupport. Launching sets the intent's target class and runs the activity through setup.
 * The view helpers walk a view tree depth-first to find a view of a class, gather visible texts,
 * or search them for a text. awaitStarted polls the application's queue of started activities,
 * discarding those of other classes until the wanted one appears.
 */
package com.ixnemex.storeapp.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeserver.StoreServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Arranging steps of the "mine" tests: the server, the app pointed at it, and the seeded user 1 signed in. */
final class MineTestSupport {

    /** Seeded user 1 (password 123456), district 1003. */
    static final int USER = 1;
    static final int DISTRICT = 1003;

    private MineTestSupport() {
    }

    static StoreServer startServer() {
        return AppTestSupport.startServer();
    }

    /** The state a sign-in leaves: the user held by the app, and the chosen district. */
    static UserBean signIn() {
        return AppTestSupport.signIn();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The target class is set on the caller's intent, so callers pass an Intent carrying only
        // extras.
        intent.setClass(App.getInstance(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return c.setup().get();
    }

    /** The next activity the app asked to start, or null. */
    static Intent nextStarted(Activity activity) {
        // Reads the application-wide queue; every read removes the intent it returns.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The first view of the class under the view, or null. */
    static <V extends View> V find(View v, Class<V> cls) {
        // Pre-order search: the view itself is tested before its children, and the first match in
        // child order wins.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the app to start an activity of the class, passing over the other started ones. */
    static Intent awaitStarted(final Class<? extends Activity> cls) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.await("an activity " + cls.getSimpleName(), new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i;
                // Each poll drains the queue until it is empty or a match is found. Non-matching
                // intents, and intents with no component, are consumed and lost to later reads.
                while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                        next[0] = i;
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
        // The one-element array lets the anonymous class hand the match back out.
        return next[0];
    }

    static String text(View root, int id) {
        // Fails with a cast or null-pointer exception if the id is not a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // A view that is not VISIBLE drops its whole subtree, including any visible children.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            // Subclasses of TextView, such as buttons and edit fields, add their text too.
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    static boolean shows(Activity activity, String text) {
        for (String s : texts(activity.getWindow().getDecorView())) {
            // Substring match, so a short text also matches any longer text containing it.
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
