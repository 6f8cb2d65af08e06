/*
 * Switches the evaluation list to bad reviews (score type 1) when that tab is tapped. It also
 * changes the empty-list text and reloads from page 1.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class BadReviewClickListener implements View.OnClickListener {
	final ProductEvaluationFragment host;

	BadReviewClickListener(ProductEvaluationFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already active does nothing, so no duplicate reload starts.
		if (host.scoreType != 1) {
			host.setScoreType(1);
			host.emptyText.setText("暂无差评");
			host.loadEvaluations(host.productDetailActivity.getProductId(), 1,
					ListLoadMethod.init);
		}

	}

}
