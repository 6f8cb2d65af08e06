/*
 * Returning true tells ExpandableListView that the group tap is handled, so tapping a group never
 * expands or collapses it.
 */
package com.ixnemex.storeapp.ac.main;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    GroupClickListener(CategoryFragment f)
    {
        fragment = f;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return true;
    }

    final CategoryFragment fragment;
}
