/*
 * Recomputes the day range whenever the year wheel moves, so the February length follows leap
 * years. The indices are ignored because updateDayWheel reads the current values.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import com.ab.view.wheel.AbWheelView;
import com.ixnemex.storeapp.ctview.WheelChangeListener;

class YearWheelListener implements WheelChangeListener {
	final DatePickerWindow window;

	YearWheelListener(DatePickerWindow window) {
		this.window = window;
	}

	@Override
	public void onWheelChanged(AbWheelView wheel, int oldValue, int newValue) {
		window.updateDayWheel();	
	}
}
