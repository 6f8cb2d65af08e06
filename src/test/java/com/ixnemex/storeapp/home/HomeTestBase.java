/*
 * Supplies each home test with a fresh StoreServer, started before the test and stopped after it,
 * and a way to open MainActivity as the app's start chain does. Subclasses can change the server's
 * store between startServer and openMain to shape what the screen loads.
 */
package com.ixnemex.storeapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the home tests: the server replacement on loopback with the app's service
 * address pointed at it (as the splash does), and the main screen opened the way the start chain
 * opens it.
 */
public abstract class HomeTestBase {

    /**
     * Replaced for every test. Tests reach its store through this field, or stop it, to set up
     * what the screen will see.
     */
    protected StoreServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected ActivityController<MainActivity> openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start, resume and visible, so callers get a
        // shown screen. They keep the controller to deliver new intents or to pause and resume it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Drops the activities started so far, so the next awaitStarted sees only new ones. */
    protected static void forgetStarted() {
        // Each call takes one intent off the queue, and the loop has no body because the removal
        // itself is the work. It ends once the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
