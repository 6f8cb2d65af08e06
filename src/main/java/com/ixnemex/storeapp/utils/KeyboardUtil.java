package com.ixnemex.storeapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘控制工具类
 */
public class KeyboardUtil {

	/**
	 * 隐藏键盘
	 */
	public static final void hideKeyboard(Activity activity) {
		// Without a focused view that has a window token there is nothing to hide from, so the
		// call does nothing.
		View view = activity.getCurrentFocus();
		if (view != null && view.getWindowToken() != null) {
			try {
				InputMethodManager input = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly; any
				// exception is ignored.
				input.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 显示键盘
	 */
	public static final void showKeyboard(Activity activity, EditText editText) {
		View view = activity.getCurrentFocus();
		// The focus check uses the activity's current focus, but the keyboard is requested for
		// editText, which may be a different view.
		if (view != null && view.getWindowToken() != null) {
			try {
				InputMethodManager input = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				input.showSoftInput(editText, 0);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static final void hideKeyboardFromView(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the input method is active, using editText's window token rather than
		// the focused view's.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
