/*
 * Switches the given ExLayout between expanded and collapsed each time its title is clicked.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;

/**
 * 显示、收缩内容点击标题事件
 * 
 */
class ExLayoutTitleClickListener implements View.OnClickListener {
	final ExLayout layout;

	ExLayoutTitleClickListener(ExLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		this.layout.toggle();
	}
}
