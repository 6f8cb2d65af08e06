// Stand-in for the Baidu map SDK interface OnGetGeoCoderResultListener (not served by any
// registry): only the members this app calls.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
