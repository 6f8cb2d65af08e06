package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.ad.AdmBean;

/**
 * Banner page click handler for a loop pager with one extra page at each end.
 */
class LoopBannerClickListener implements View.OnClickListener {
	final AdPagerAdapter adapter;
	final int position;
	LoopBannerClickListener(AdPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Pages 0 and size + 1 are the wrap-around copies of the last and first ads
		AdmBean ad;
		// Example with 3 ads: page 0 maps to ad 2, page 4 to ad 0, pages 1 to 3 to ads 0 to 2.
		if (position == 0) ad = adapter.ads.get(adapter.ads.size() - 1);
		else if (position == adapter.ads.size() + 1) ad = adapter.ads.get(0);
		else ad = adapter.ads.get(position - 1);

		adapter.callback.onBannerClick(ad);
	}
}
