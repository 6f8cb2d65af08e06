// Stand-in for the AndBase class AbNumericWheelAdapter (not served by any registry): only the
// members this app calls. Items are the whole numbers from min to max, inclusive.
package com.ab.view.wheel;

public class AbNumericWheelAdapter implements AbWheelAdapter {

    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_MAX_VALUE = 9;

    private final int minValue;
    private final int maxValue;

    /** Items 0 to 9. */
    public AbNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public AbNumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** The number at index as decimal text, e.g. "7" at index 2 of 5..10; null out of range. */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public int getMaximumLength() {
        return Math.max(Integer.toString(minValue).length(), Integer.toString(maxValue).length());
    }
}
