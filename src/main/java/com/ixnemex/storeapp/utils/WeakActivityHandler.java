package com.ixnemex.storeapp.utils;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its activity only through a weak reference; get() returns null once the
 * activity has been collected.
 */
public class WeakActivityHandler<T extends Activity> extends Handler {
    public WeakActivityHandler(T activity) {
        activityRef = new WeakReference<T>(activity);
    }
    
    public WeakReference<T> activityRef;
}
