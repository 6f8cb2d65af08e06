package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.usereval.UserOrderProductBean;

/**
 * Forwards an evaluate click for one product when a listener is set.
 */
class EvaluateClickListener implements View.OnClickListener {
	final EvaluationOrderAdapter adapter;
	final UserOrderProductBean product;
	
	EvaluateClickListener(EvaluationOrderAdapter adapter, UserOrderProductBean product) {
		this.adapter = adapter;
		this.product = product;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.evaluateListener != null) adapter.evaluateListener.onEvaluate(product);
	}
}
