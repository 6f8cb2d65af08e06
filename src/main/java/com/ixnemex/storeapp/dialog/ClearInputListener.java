/*
 * On click, replaces the phone field's text in its ContactEditDialog with the dialog's current
 * hint. That hint is empty until showWithHint sets it, so an earlier click clears the field.
 */
package com.ixnemex.storeapp.dialog;

import android.view.View;

class ClearInputListener implements View.OnClickListener {

	final ContactEditDialog owner;

	ClearInputListener(ContactEditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.phoneEdit.setText(owner.hint);
	}

}
