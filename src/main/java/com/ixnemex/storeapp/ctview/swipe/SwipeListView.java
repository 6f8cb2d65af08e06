/*
 * Turns the platform item-click callback into one that carries only the row position. Rows count
 * as open when their view is scrolled sideways.
 */
package com.ixnemex.storeapp.ctview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.ctview.SwipeRightListView;

/**
 * The swipe list of the favorites screen: a SwipeRightListView that passes row taps to a
 * SwipeItemClickListener and can close every row swiped open.
 */
public class SwipeListView extends SwipeRightListView {

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListViewListener(final SwipeItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}

	public void closeOpenedItems() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Any sideways scroll counts as open, and only rows laid out on screen are visited,
			// since getChildAt covers visible children only; each one goes to closeItem.
			if (child.getScrollX() != 0) {
				closeItem(child);
			}
		}
	}
}
