package com.ixnemex.storeapp.ctview;

import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;

/**
 * 分类选择器
 * 
 */
public interface CategorySelectListener {
	/**
	 * 分类已被选择
	 * 
	 * @param category
	 */
	public void onCategorySelected(GrouponCategoryBean category);
}
