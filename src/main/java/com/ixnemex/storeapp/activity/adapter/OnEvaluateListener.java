package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.usereval.UserOrderProductBean;

/**
 * Notified with the product to evaluate.
 */
public interface OnEvaluateListener {
	void onEvaluate(UserOrderProductBean product);
}
