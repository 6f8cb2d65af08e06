/*
 * Task that scrolls the coupon list in the listener's activity back to its first item.
 */
package com.ixnemex.storeapp.activity.main.mine;

class ScrollToTopTaskOne implements Runnable {
	final CouponTabClickListener holder;

	ScrollToTopTaskOne(CouponTabClickListener holder2) {
		this.holder = holder2;
	}

	@Override
	public void run() {
		this.holder.activity.couponList.setSelection(0);
	}
}
