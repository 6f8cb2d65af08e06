/*
 * Checks the phone and email typed into ContactEditDialog on confirm. If both pass, it closes the
 * dialog and hands them to the product page's submitPreorder; otherwise it shows a toast for the
 * first bad field. Cancel only closes the dialog.
 */
package com.ixnemex.storeapp.dialog;

import com.ixnemex.storeapp.utils.Validator;

class ContactDialogCallback implements DialogCallback {

	final ContactEditDialog owner;

	ContactDialogCallback(ContactEditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		String phoneNumber = owner.phoneEdit.getText().toString();
		String email = owner.emailEdit.getText().toString();
		// An empty field passes its check, so both fields are optional. The phone is checked
		// first, so when both are invalid only the phone message appears.
		if (phoneNumber == null || phoneNumber.isEmpty()
				|| Validator.isMobile(phoneNumber)) {
			if (email == null || email.isEmpty() || Validator.isEmail(email)) {
				// The dialog is dismissed before submitPreorder runs, so it is already closed
				// whatever that call does.
				owner.dismiss();
				owner.productPage.submitPreorder(phoneNumber, email);
			} else {
				owner.productPage.showToast("您填写的邮箱不正确");
			}
		} else {
			owner.productPage.showToast("您填写的手机号不正确");
		}

	}

	@Override
	public void onCancel() {
		owner.dismiss();
	}

}
