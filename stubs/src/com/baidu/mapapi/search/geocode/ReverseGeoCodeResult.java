// Stand-in for the Baidu map SDK class ReverseGeoCodeResult (not served by any registry): only the
// members this app calls (none; it only appears in the listener's signature).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
