package com.ixnemex.storeapp.mine;

import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Test shadow: Robolectric's TabHost shadow keeps the tabs but puts no indicator views in the
 * TabWidget (it hangs them on the TabHost), while the order screen styles each tab's indicator
 * through the widget. This one moves each tab's indicator view into the widget, as a real TabHost
 * has it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowTabHost {

    @RealObject
    TabHost tabHost;

    @Override
    @Implementation
    protected void addTab(TabHost.TabSpec tabSpec) {
        super.addTab(tabSpec);
        ShadowTabSpec spec = Shadow.extract(tabSpec);
        View indicator = spec.getIndicatorAsView();
        if (indicator != null && tabHost.getTabWidget() != null) {
            // the default shadow puts the indicator on the TabHost itself
            tabHost.removeView(indicator);
            tabHost.getTabWidget().addView(indicator);
        }
    }
}
