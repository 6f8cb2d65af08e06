package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

/**
 * Notified of a delete; the view is null when it comes from the removal dialog.
 */
public interface OnItemDeleteListener {
	void onDeleteClick(View view, int position);
}
