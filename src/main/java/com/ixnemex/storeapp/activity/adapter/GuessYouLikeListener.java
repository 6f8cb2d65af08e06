/*
 * Receives the guess-you-like product a user tapped on a pager page.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;

public interface GuessYouLikeListener {

	void onGuessYouLikeClick(GuessYouLikeBean product);
}
