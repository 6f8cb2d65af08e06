/*
 * Click handler that builds an Intent for MainActivity whose TO_FRAGMENT extra names the 我的 entry,
 * then passes it to the owning AnimatedPopup's dismissWithIntent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;

class MyAccountNavListener implements View.OnClickListener{
	final AnimatedPopup owner;
	MyAccountNavListener(AnimatedPopup owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// 跳转到主Activity中的我的Fragment
		Intent intent = new Intent(owner.activity, MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
		owner.dismissWithIntent(intent);
	}
}
