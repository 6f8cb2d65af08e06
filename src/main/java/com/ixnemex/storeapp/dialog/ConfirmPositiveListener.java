/*
 * Confirm button handler that calls onConfirm on the dialog's current callback and does nothing
 * when none is set. Dismissing the dialog is left to the callback.
 */
package com.ixnemex.storeapp.dialog;

import android.view.View;

class ConfirmPositiveListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmPositiveListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onConfirm();
		}
	}

}
