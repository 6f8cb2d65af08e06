package com.ixnemex.storeapp.mine;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test shadow that lets TabHost run its own code: Robolectric's default TabHost shadow adds no tab
 * indicator views, while the order screen styles each tab's indicator view.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
