/*
 * A numeric wheel adapter over an inclusive range that also keeps the range bounds and the wheel
 * it feeds. This lets it map a value to its wheel index and read the wheel's current value back as
 * an int.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ixnemex.storeapp.ctview.ADWhileView;

public class NumericRangeWheelAdapter extends AbNumericWheelAdapter {

	private int minValue;
	
	private int maxValue;
	
	private ADWhileView wheelView;

	public NumericRangeWheelAdapter() {
		
	}

	public NumericRangeWheelAdapter(ADWhileView wheelView, int minValue,
			int maxValue) {
		super(minValue, maxValue);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.wheelView = wheelView;
	}

	/**
	 * @return the maxValue
	 */
	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * 允许传入一个整数返回对应的位置
	 */
	public int valueToIndex(int value) {
		if (value >= minValue && value <= maxValue) {
			// Example: for a range of 1 to 12, value 5 gives index 4. A value outside the range
			// gives 0, the first entry.
			return value - minValue;
		} else {
			return 0;
		}
	}

	public int getCurrentValue() {
		// Parses the item text at the wheel's current index, which must be a plain integer.
		String currentText = getItem(wheelView.getCurrentItem());
		return Integer.valueOf(currentText);
	}
}
