/*
 * Task that returns the coupon list of the listener's activity to its first item.
 */
package com.ixnemex.storeapp.activity.main.mine;

class ScrollToTopTaskThree implements Runnable {
	final CouponTabClickListener holder;

	ScrollToTopTaskThree(CouponTabClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		this.holder.activity.couponList.setSelection(0);
	}
}
