/*
 * Tapping the recommendation header scrolls to it and loads the next page of recommendations,
 * wrapping back to page 1 after the last page.
 */
package com.ixnemex.storeapp.ac.main;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener{

	final MainFragment fragment;
	
	LoadMoreClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Scrolls the index layout down by the header's height.
		int mood = fragment.refreshView
				.getIndexLayout().getMa_main_uplayout().getHeight();
		fragment.refreshView.getIndexLayout()
				.scrollTo(0, mood);
		
		// With nothing loaded yet, loading starts at page 1.
		if (fragment.recommendProducts == null) {
			fragment.loadRecommendProducts(1);
		} else {
			// 判断页数
			int last = fragment.recommendProducts.getCount() % 10;
			// Pages hold 10 items. For 25 items the remainder is 5, so avg becomes 3 pages; 20
			// items give exactly 2 pages. On the last page it loads page 1, otherwise the current
			// page plus 1.
			int avg = fragment.recommendProducts.getCount() / 10;
			if (last == 0) {
				// 只有avg页
				if (fragment.recommendProducts.getCurrentIndex() == avg) {
					// 到了最后一页，返回第一页
					fragment.loadRecommendProducts(1);
				} else {
					fragment.loadRecommendProducts(fragment.recommendProducts
							.getCurrentIndex() + 1);
				}
			} else {
				avg++;
				// 共avg + 1页
				if (fragment.recommendProducts.getCurrentIndex() == avg) {
					// 到了最后一页，返回第一页
					fragment.loadRecommendProducts(1);
				} else {
					fragment.loadRecommendProducts(fragment.recommendProducts
							.getCurrentIndex() + 1);
				}
			}
		}
	}

}
