/*
 * Switches the seckill screen to its first tab, which SecActivity binds to SecListFragment, when
 * the empty-list button is tapped.
 */
package com.ixnemex.storeapp.ac.sec;

import android.view.View;

class GoToOngoingTabListener implements View.OnClickListener {
    final SecKillListFragment fragment;

    GoToOngoingTabListener(SecKillListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.activity.getTabHost().setCurrentTab(0);
    }
}
