/*
 * Notified with the text of the newly checked tag after the selection changes.
 */
package com.ixnemex.storeapp.ctview;

public interface TagChangeListener {
	public void onTagChanged(String newTag);
}
