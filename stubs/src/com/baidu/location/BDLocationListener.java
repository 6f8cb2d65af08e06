// Stand-in for the Baidu location SDK interface BDLocationListener (not served by any registry):
// only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
