/*
 * Switches the evaluation list to good reviews (score type 3) when that tab is tapped. It also
 * changes the empty-list text and reloads from page 1.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodReviewClickListener implements View.OnClickListener {
	final ProductEvaluationFragment host;

	GoodReviewClickListener(ProductEvaluationFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already active does nothing, so no duplicate reload starts.
		if (host.scoreType != 3) {
			host.setScoreType(3);
			host.emptyText.setText("暂无好评");

			host.loadEvaluations(host.productDetailActivity.getProductId(), 1,
					ListLoadMethod.init);
		}

	}

}
