/*
 * Launches BillSelectActivity for a result when clicked. It sends the activity's billSelect,
 * serialized to JSON at click time, under the Bill extra, and the answer returns under request
 * code 1071.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

class BillSelectLauncher implements View.OnClickListener {

	final CheckActivity activity;

	BillSelectLauncher(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BillSelectActivity.class);
		intent.putExtra("Bill", JsonUtil.toJson(activity.billSelect));
		activity.startActivityForResult(intent, 1071);
	}

}
