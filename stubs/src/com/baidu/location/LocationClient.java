// Stand-in for the Baidu location SDK class LocationClient (not served by any registry): only the
// members this app calls. No device is asked: start() posts to the main thread a fix built from
// System properties (see BDLocation) and hands it to every registered listener; with a scan span
// of 1000 ms or more in the option, a new fix follows every span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = BDLocation.fromSettings();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            int span = option == null ? 0 : option.getScanSpan();
            if (started && span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliverFix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliverFix);
    }

    public boolean isStarted() {
        return started;
    }
}
