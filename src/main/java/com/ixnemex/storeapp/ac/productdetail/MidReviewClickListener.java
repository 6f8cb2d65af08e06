/*
 * Switches the evaluation list to medium reviews (score type 2) when that tab is tapped. It also
 * changes the empty-list text and reloads from page 1.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class MidReviewClickListener implements View.OnClickListener {
	final ProductEvaluationFragment host;

	MidReviewClickListener(ProductEvaluationFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already active does nothing, so no duplicate reload starts.
		if (host.scoreType != 2) {
			host.setScoreType(2);
			host.emptyText.setText("暂无中评");

			host.loadEvaluations(host.productDetailActivity.getProductId(), 1,
					ListLoadMethod.init);
		}

	}

}
