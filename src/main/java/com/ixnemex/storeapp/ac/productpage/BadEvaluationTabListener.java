/*
 * Click handler for a score tab that switches the evaluation page to score type 1, sets the text
 * shown for an empty list, and reloads the first page from scratch.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class BadEvaluationTabListener implements View.OnClickListener {

	final ProductEvaluationPageActivity activity;

	BadEvaluationTabListener(ProductEvaluationPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing, so no reload happens.
		if (activity.scoreType == 1) {
			return;
		}
		activity.selectScoreType(1);
		activity.emptyText.setText("暂无差评");
		activity.loadEvaluations(activity.productId, 1 , ListLoadMethod.init);
	}

}
