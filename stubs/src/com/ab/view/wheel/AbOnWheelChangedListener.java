// Stand-in for the AndBase interface AbOnWheelChangedListener (not served by any registry): only
// the member this app implements.
package com.ab.view.wheel;

public interface AbOnWheelChangedListener {

    /** Called after the wheel's current item changed from oldValue to newValue (indexes). */
    void onChanged(AbWheelView wheel, int oldValue, int newValue);
}
