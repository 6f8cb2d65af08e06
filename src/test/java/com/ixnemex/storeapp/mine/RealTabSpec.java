package com.ixnemex.storeapp.mine;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Test shadow that lets TabHost.TabSpec keep its own indicator (goes with RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
