// Stand-in for the Baidu map SDK class GeoCoder (not served by any registry): only the members this
// app calls. Geocoding is a web service that is not rebuilt: geocode() posts to the main thread a
// result at the position named by the System properties storeapp.location.lat and
// storeapp.location.lng (defaults 39.915, 116.404); a request with neither city nor address
// answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result;
        if (option == null || (isBlank(option.city) && isBlank(option.address))) {
            result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            LatLng location = new LatLng(doubleProperty("storeapp.location.lat", 39.915),
                    doubleProperty("storeapp.location.lng", 116.404));
            result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        // Always true here, even when the result will be RESULT_NOT_FOUND; in the SDK the return
        // tells whether the search request was sent.
        return true;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    private static double doubleProperty(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (isBlank(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
