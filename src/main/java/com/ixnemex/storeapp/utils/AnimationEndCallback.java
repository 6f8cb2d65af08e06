/*
 * Single-method callback that the fly animation listener invokes when the animation ends.
 */
package com.ixnemex.storeapp.utils;

public interface AnimationEndCallback {

    void onFinished();
}
