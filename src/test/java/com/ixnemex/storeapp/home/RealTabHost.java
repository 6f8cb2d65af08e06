package com.ixnemex.storeapp.home;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's TabHost and TabSpec shadows (which keep tab indicators out of the
 * TabWidget) by none, so the real TabHost runs: SecActivity styles each tab's indicator view.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The real TabSpec, for the same reason. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
