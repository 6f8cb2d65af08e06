package com.ixnemex.storeapp.ctview;

/**
 * 展开收缩事件监听器
 * 
 */
public interface ExLayoutToggleListener {
	/**
	 * 当展开或收缩事件触发时调用
	 * 
	 * @param layout
	 */
	void onLayoutToggled(ExLayout layout, boolean expanded);
}
