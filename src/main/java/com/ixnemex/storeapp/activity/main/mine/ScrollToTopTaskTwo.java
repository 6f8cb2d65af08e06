/*
 * Task that resets the coupon list in the listener's activity to show its first item.
 */
package com.ixnemex.storeapp.activity.main.mine;

class ScrollToTopTaskTwo implements Runnable {
	final CouponTabClickListener holder;

	ScrollToTopTaskTwo(CouponTabClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// 到顶部
		this.holder.activity.couponList.setSelection(0);
	}
}
