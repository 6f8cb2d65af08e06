/*
 * Reacts when a promotion group inside an ExGroupLayout is expanded. It builds that group's grid
 * from the ProductPackageBean stored in the group's tag, then collapses every other expanded
 * ExLayout among the group layout's direct children. Collapse events have no effect here.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;

import com.ixnemex.storeapp.bean.productdetail.ProductPackageBean;

/**
 * 促销分组展开、收缩监听器
 * 
 */
class LayoutExpandListener implements ExLayoutToggleListener {
	final ExGroupLayout layout;

	LayoutExpandListener(ExGroupLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onLayoutToggled(ExLayout exLayout, boolean expanded) {
		if (expanded) {
			Object tag = exLayout.getTag();
			if (tag != null && tag instanceof ProductPackageBean) {
				ProductPackageBean packageBean = (ProductPackageBean) tag;
				/* GridView */
				layout.initGrid(packageBean, exLayout.getContentView());
			}

			// 收缩其它已展开的分组
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = layout.getChildAt(i);
				if (child instanceof ExLayout && child != exLayout) {
					ExLayout exItem = (ExLayout) child;
					if (exItem.isExpanded()) {
						exItem.toggle();
					}
				}
			}
		}
	}

}
