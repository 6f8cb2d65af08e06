/*
 * Replaces Robolectric's TabHost shadow for tests that name it in @Config, so that each tab's
 * indicator view ends up inside the TabWidget as on a device. addTab lets the parent shadow
 * register the tab first, then moves the indicator it attached to the TabHost over to the widget
 * with weighted layout params.
 */
package com.ixnemex.storeapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Test shadow: Robolectric's TabHost shadow keeps the tabs but puts no indicator views in the
 * TabWidget (it hangs them on the TabHost), while the order, seckill and product screens style
 * each tab's indicator through the widget. This one moves each tab's indicator view into the
 * widget, as a real TabHost has it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowTabHost {

    /**
     * Tests using this shadow also name this (empty) package to instrument, which gives them a
     * Robolectric sandbox of their own: a sandbox shared with tests using the default TabHost
     * shadow keeps whichever shadow class it met first for FragmentTabHost.
     */
    public static final String OWN_SANDBOX = "com.ixnemex.storeapp.realtabs";

    /**
     * The TabHost this shadow is attached to, injected by Robolectric.
     */
    @RealObject
    TabHost tabHost;

    @Override
    @Implementation
    protected void addTab(TabHost.TabSpec tabSpec) {
        // Must run first: the parent shadow records the tab and attaches the indicator, and only
        // after that can the indicator be taken off the TabHost.
        super.addTab(tabSpec);
        ShadowTabSpec spec = Shadow.extract(tabSpec);
        View indicator = spec.getIndicatorAsView();
        // Tabs whose indicator is not a view, and hosts without a widget, are left as the parent
        // shadow set them.
        if (indicator != null && tabHost.getTabWidget() != null) {
            // the default shadow puts the indicator on the TabHost itself
            tabHost.removeView(indicator);
            // and gives it the TabHost's full-size params, which a real TabWidget.addView keeps
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            // Indicators are added in addTab order, so with width 0 and weight 1 four tabs each
            // get a quarter of the widget.
            tabHost.getTabWidget().addView(indicator);
        }
    }
}
