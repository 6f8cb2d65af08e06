/*
 * Two-method callback that the confirm dialog's buttons call, onConfirm for the confirm button and
 * onCancel for the cancel button.
 */
package com.ixnemex.storeapp.dialog;

/**
 * 双按钮对话框按钮回调
 */
public interface DialogCallback {

	void onConfirm();

	void onCancel();

}
