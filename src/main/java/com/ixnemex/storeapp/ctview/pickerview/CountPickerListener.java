package com.ixnemex.storeapp.ctview.pickerview;

/**
 * 数量选择的侦听器
 */
public interface CountPickerListener {

	/**
	 * 用户点击了确定按钮，返回选中的数量和调用show时传入的tag。
	 */
	void onCountPicked(String count, String tag);
}
