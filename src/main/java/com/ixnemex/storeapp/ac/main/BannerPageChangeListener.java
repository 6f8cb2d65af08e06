/*
 * Keeps the banner carousel looping. The first and last pager positions are wrap-around slots that
 * jump, without animation, to the real page at the opposite end.
 */
package com.ixnemex.storeapp.ac.main;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainFragment fragment;

	BannerPageChangeListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// For example, with a count of 5, selecting 0 jumps to 3 and selecting 4 jumps to 1.
		// Positions 1 to 3 light dots 0 to 2 and nudge the scroll view.
		if (position == 0) {
			fragment.bannerPager.setCurrentItem(
					fragment.bannerAdapter.getCount() - 2, false);
		} else if (position == fragment.bannerAdapter.getCount() - 1) {
			fragment.bannerPager.setCurrentItem(1, false);
		} else {
			fragment.bannerDots.setDot_currentIndex(position - 1);
			fragment.bounceScroll();
		}
	}

}
