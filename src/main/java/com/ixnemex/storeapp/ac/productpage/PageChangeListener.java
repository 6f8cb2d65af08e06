/*
 * Makes the product image pager loop endlessly and keeps the dot indicator in step with it.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ProductPageActivity activity;

	PageChangeListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
		// Do nothing.
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
		// Do nothing.
	}

	@Override
	public void onPageSelected(final int index) {
		// The first and last pages act as wrap-around copies. Landing on page 0 jumps without
		// animation to count - 2; with 5 pages, that is page 3.
		if (index == 0) { // 首位为最后
			activity.imagePager.setCurrentItem((activity.picturePagerAdapter.getCount() - 2), false);
		} else if (index == (activity.picturePagerAdapter.getCount() - 1)) {// 末尾为最前
			activity.imagePager.setCurrentItem(1, false);
		} else {
			// Real pages start at 1, so page index 1 maps to dot 0.
			activity.dotView.setDot_currentIndex(index - 1);
		}
	}
}
