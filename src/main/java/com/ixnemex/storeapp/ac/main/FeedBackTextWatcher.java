/*
 * Keeps a hint on the feedback activity's countText that shows how many of 500 characters remain,
 * so 120 typed characters give 380. An empty field clears the hint. Only afterTextChanged does any
 * work.
 */
package com.ixnemex.storeapp.ac.main;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;
	
	FeedBackTextWatcher(FeedBackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if(editable.length()==0){
			activity.countText.setHint("");
		}else{
			activity.countText.setHint("你还可以输入"+(500-editable.length())+"个字符");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
	}
}
