/*
 * Click handler for the empty-list button that switches the host activity to the tab at index 1.
 */
package com.ixnemex.storeapp.ac.sec;

import android.view.View;

class SecEmptyClickListener implements View.OnClickListener {

    final SecListFragment fragment;

    SecEmptyClickListener(SecListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getTabHost().setCurrentTab(1);
    }

}
