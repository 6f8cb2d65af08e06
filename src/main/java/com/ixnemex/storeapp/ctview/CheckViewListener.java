package com.ixnemex.storeapp.ctview;

/**
 * 带选择框的item的点击监听器
 * 
 */
public interface CheckViewListener {
	/**
	 * 选择状态改变时调用
	 * 
	 * @param checkView
	 */
	public void onCheckChanged(CheckView checkView);
}
