/*
 * Watches the balance amount field on checkout and recomputes totals on every change. It trims
 * input to two decimal places and clamps it between zero and the account balance.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnemex.storeapp.utils.NumberFormatUtil;

class AmountInputWatcher implements TextWatcher {
	final CheckActivity activity;
	AmountInputWatcher(CheckActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void afterTextChanged(Editable s) {
    	String num = s.toString();
    	int start = num.indexOf(".");
    	if(start>0){//有小数点
    		if(num.length() - start - 1 >  2){//小数点后不允许超过两位数；例如会出现“1.212”,应该去"2"
    			// Removes the third digit after the point: for "1.212" the point is at index 1, so
    			// delete(4, 5) drops the final "2".
    			s.delete(start + 2 + 1, start + 3 + 1);
    		}
    	}
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateTotals();
		//限制余额输入
		String amount = s.toString();
		if (amount == null || amount.isEmpty()) {
			return;
		}
		
		// A lone "." would fail to parse and be reset to "0.00", so it becomes "0." with the
		// cursor at the end.
		if (amount.equals(".")) {
			activity.balanceEdit.setText("0.");
			activity.balanceEdit.setSelection("0.".length());
			return;
		} 
		
		try {
			double i = Double.valueOf(amount);
			if (i == 0) {
				return;
			}

			if (i < 0) {
				activity.balanceEdit.setText("0.00");
			} else {
				// With a balance of 50, typing 80 replaces the text with the formatted 50; without
				// account info no upper cap is applied.
				if (activity.accountInfo != null && i > activity.accountInfo.getBalance()) {
					if (activity.accountInfo.getBalance() > 0) {
						activity.balanceEdit.setText(NumberFormatUtil.formatDecimal(activity.accountInfo.getBalance()));
					} else {
						activity.balanceEdit.setText("0.00");
					}
				}
			}
		} catch (Exception e) {
			activity.balanceEdit.setText("0.00");
		}
	}
}
