/*
 * Handles taps on the last, partly filled guess page the same way: the grid's adapter supplies the
 * product and the pager adapter's listener receives it.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;

class GuessRemainderClickListener implements AdapterView.OnItemClickListener {

	final GuessPagerAdapter outer;

	GuessRemainderClickListener(GuessPagerAdapter outer) {
		this.outer = outer;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GuessYouLikeBean item = (GuessYouLikeBean) parent.getAdapter()
				.getItem(position);
		outer.listener.onGuessYouLikeClick(item);
	}
}
