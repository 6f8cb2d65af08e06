/*
 * Reports that an AbWheelView's selected index moved from oldIndex to newIndex.
 */
package com.ixnemex.storeapp.ctview;

import com.ab.view.wheel.AbWheelView;

public interface WheelChangeListener {
	void onWheelChanged(AbWheelView wheel, int oldIndex, int newIndex);
}
