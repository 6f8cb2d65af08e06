/*
 * Opens the category popup just under the title bar, at the visible frame's top plus the title
 * bar's height: a top of 50 px and a 96 px bar give an offset of 146.
 */
package com.ixnemex.storeapp.activity;

import android.graphics.Rect;
import android.view.View;

class GrouponListHeightClickListener implements View.OnClickListener {

    final GrouponListActivity activity;

    GrouponListHeightClickListener(GrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int toolbarHeight = activity.getTitleBar().getHeight();

        int height = rect.top + toolbarHeight;

        activity.categoryPopup.showAtOffset(height);
    }
}
