/*
 * Handles taps on a full guess-you-like page: reads the tapped item from the grid's own adapter
 * and passes it to the pager adapter's GuessYouLikeListener.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;

class GuessFullPageClickListener implements AdapterView.OnItemClickListener {

	final GuessPagerAdapter outer;

	GuessFullPageClickListener(GuessPagerAdapter outer) {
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
