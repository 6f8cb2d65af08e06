/*
 * Receives the tag that was given to a countdown once that countdown reaches zero.
 */
package com.ixnemex.storeapp.ctview;

public interface CountdownCallback {

	public void onCountdownFinished(String tag);

}
