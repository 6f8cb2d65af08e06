/*
 * Click handler that builds an Intent for MainActivity whose TO_FRAGMENT extra names the 商品分类
 * entry, then passes it to the owning AnimatedPopup's dismissWithIntent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;

class CategoryNavListener implements View.OnClickListener{
	final AnimatedPopup owner;
	CategoryNavListener(AnimatedPopup owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// 跳转到主Activity中的商品分类Fragment
		Intent intent = new Intent(owner.activity, MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.商品分类.toString());
		owner.dismissWithIntent(intent);
	}
}
