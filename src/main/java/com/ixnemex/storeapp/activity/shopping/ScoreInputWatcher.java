/*
 * Keeps the score field on checkout between zero and selectedIndex, recomputing totals on each
 * change.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.text.Editable;
import android.text.TextWatcher;

class ScoreInputWatcher implements TextWatcher {
	final CheckActivity activity;
	ScoreInputWatcher(CheckActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void afterTextChanged(Editable s) {
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateTotals();
		//限制积分输入
		if (s.length() > 0) {
			try {
				int i = Integer.valueOf(s.toString());
				if (i == 0) {
					return;
				}
				
				if (i < 0) {
					activity.scoreEdit.setText("0");
				} else {
					// Above the limit, input is clamped: with selectedIndex 20, typing 35 becomes
					// "20", and a limit of zero forces "0". Text that is not an integer also
					// resets to "0", while an empty field is left alone.
					if (activity.accountInfo != null && i > activity.selectedIndex) {
						if (activity.selectedIndex > 0) {
							activity.scoreEdit.setText(activity.selectedIndex + "");
						} else {
							activity.scoreEdit.setText("0");
						}
					}
				}
			} catch (Exception e) {
				activity.scoreEdit.setText("0");
			}
		}
	}
}
