package com.ixnemex.storeapp.ctview.pickerview;

/**
 * 日期选择的侦听器，可以返回格式化的字符串
 */
public interface DateSelectListener {

	/**
	 * 用户点击了确定按钮，返回用户的日期信息。<br>
	 * 日期信息格式：[YYYY-MM-DD]
	 */
	void onDateSelected(String date);
}
