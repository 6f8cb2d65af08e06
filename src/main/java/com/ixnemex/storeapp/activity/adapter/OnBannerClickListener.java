package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.ad.AdmBean;

/**
 * Receives the ad behind the clicked banner page, with wrap-around pages already mapped.
 */
public interface OnBannerClickListener {
	void onBannerClick(AdmBean ad);
}
