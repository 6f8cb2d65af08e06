/*
 * Click handler for a score tab that switches the evaluation page to score type 3, sets the text
 * shown for an empty list, and reloads the first page from scratch.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodEvaluationTabListener implements View.OnClickListener {

	final ProductEvaluationPageActivity activity;

	GoodEvaluationTabListener(ProductEvaluationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing, so no reload happens.
		if (activity.scoreType == 3) {
			return;
		}
		activity.selectScoreType(3);
		activity.emptyText.setText("暂无好评");
		activity.loadEvaluations(activity.productId, 1 , ListLoadMethod.init);
	}

}
