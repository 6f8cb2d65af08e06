/*
 * Recomputes the day range whenever the month wheel moves. The indices are ignored because
 * updateDayWheel reads the current values itself.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ab.view.wheel.AbWheelView;
import com.ixnemex.storeapp.ctview.WheelChangeListener;

class MonthWheelListener implements WheelChangeListener {
	final DatePickerWindow window;

	MonthWheelListener(DatePickerWindow window) {
		this.window = window;
	}

	@Override
	public void onWheelChanged(AbWheelView wheel, int oldValue, int newValue) {
		window.updateDayWheel();
	}
}
