package com.ixnemex.storeapp.ctview.pickerview;

/**
 * 选择窗口的侦听器，返回选中的第一级和第二级文字
 */
public interface CitySelectListener {

	/**
	 * 用户点击了确定按钮。只有一级的选择（如性别）时 city 为空字符串。
	 */
	void onCitySelected(String province, String city);
}
