package com.ixnemex.storeapp.ctview;

/**
 * 滚动回调函数
 */
public interface ScrollCallback {
	/**
	 * 当滚动变化时调用
	 * 
	 * @param scrollY
	 *            滚动的距离
	 */
	void onScrolled(int scrollY);
}
