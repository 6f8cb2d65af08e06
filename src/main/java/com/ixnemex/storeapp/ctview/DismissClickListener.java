/*
 * Click handler that closes the given UpdatePopup whenever the view it is bound to is tapped.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final UpdatePopup popup;
    DismissClickListener(UpdatePopup popup){
    	this.popup = popup;
    }
	@Override
	public void onClick(View v) {

		popup.dismiss();

	}
}
