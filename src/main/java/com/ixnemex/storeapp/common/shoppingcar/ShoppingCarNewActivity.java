/*
 * Hosts the cart fragment in a standalone screen. onCreate hides the title bar, sets the layout
 * and picks the first attached MAShoppingCarFra. onResume asks that fragment to load the cart with
 * ListLoadMethod.init every time the screen comes to the front, so changes made elsewhere appear
 * on return.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MAShoppingCarFra;
import com.ixnemex.storeapp.common.ListLoadMethod;

import java.util.List;

public class ShoppingCarNewActivity extends BaseActivity {
	private MAShoppingCarFra cartFragment;
	
	protected boolean isLoginRequired() {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setVisibility(View.GONE);
		setContentView(R.layout.activity_shopping_car);
		List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
		// The fragment is looked up rather than created, so it must already be attached once
		// setContentView returns.
		for(Fragment f : fragments) {
			if(f instanceof MAShoppingCarFra) {
				cartFragment = (MAShoppingCarFra)f;
				break;
			}
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		cartFragment.loadCart(ListLoadMethod.init);
	}
}
