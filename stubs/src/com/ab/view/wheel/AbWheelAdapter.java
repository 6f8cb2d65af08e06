// Stand-in for the AndBase interface AbWheelAdapter (not served by any registry): only the
// members this app implements and calls.
package com.ab.view.wheel;

public interface AbWheelAdapter {

    int getItemsCount();

    /** The text of the item at index, or null when there is none. */
    String getItem(int index);

    /** The longest item text length, used to size the wheel. */
    int getMaximumLength();
}
