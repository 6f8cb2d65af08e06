/*
 * Opens the barcode scanner screen, ZxingBarCodeActivity, when the scan button on the home header
 * is tapped.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.zxing.ZxingBarCodeActivity;

class ScanClickListener implements View.OnClickListener {

	final MainFragment fragment;
	
	ScanClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity,
				ZxingBarCodeActivity.class));
	}

}
